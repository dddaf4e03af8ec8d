package common

import java.util.Calendar

/** Calendar questions about times in milliseconds, in the device's time zone. */
class DateHelper private constructor() {
    fun isToday(time: Long): Boolean {
        val then = Calendar.getInstance().apply { timeInMillis = time }
        val now = Calendar.getInstance()
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }

    companion object {
        private val helper = DateHelper()

        @JvmStatic
        fun getInstance(): DateHelper = helper
    }
}
