package app.cylatix.syveza.bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * The app's event bus: one LiveData per event name. Screens take what arrives as a one-shot event,
 * so an observer is handed only the values posted after it subscribed; `value` still reads the last one.
 */
object LiveDataBus {
    private val bus = HashMap<String, EventLiveData<Any?>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> =
        bus.getOrPut(key) { EventLiveData() } as MutableLiveData<T>

    fun with(key: String): MutableLiveData<Any?> = with(key, Any::class.java) as MutableLiveData<Any?>

    private class EventLiveData<T> : MutableLiveData<T>() {
        private var version = 0

        /** Passes on the values set after [start]; equal to another for the same observer, so it is removed under either. */
        private inner class Later(val observer: Observer<in T>, val start: Int) : Observer<T> {
            override fun onChanged(value: T) {
                if (version > start) observer.onChanged(value)
            }

            override fun equals(other: Any?) = other is EventLiveData<*>.Later && other.observer == observer
            override fun hashCode() = observer.hashCode()
        }

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) = super.observe(owner, Later(observer, version))

        override fun observeForever(observer: Observer<in T>) = super.observeForever(Later(observer, version))

        @Suppress("UNCHECKED_CAST")
        override fun removeObserver(observer: Observer<in T>) =
            super.removeObserver(observer as Any as? EventLiveData<T>.Later ?: Later(observer, version))
    }
}
