package bus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.cylatix.syveza.base.BaseActivity
import com.base.common.util.event.Event
import util.ActivityHolder

/** The app's event bus: an event goes, on the main thread, to receiverEvent of every open BaseActivity that is shown. */
object EventBus {
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(event: Event<*>) {
        main.post {
            for (activity in ActivityHolder.getActivities().values) {
                val shown = (activity as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true
                if (activity is BaseActivity<*> && shown) activity.receiverEvent(event)
            }
        }
    }
}
