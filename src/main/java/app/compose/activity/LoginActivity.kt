package app.compose.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.util.UserRouter

/** The launcher: the Compose login screen; its "login" event opens the main screen. */
class LoginActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LiveDataBus.with("login").observe(this) { if (it != null) UserRouter.openHomeAfterLogin(this) }
        setContent { InitUI() }
    }
}
