package util

import android.app.Activity
import android.content.Context

/** The open activities, the last resumed last, one per class; MyApplication adds each as it resumes, so a screen being created still finds the one it replaces. */
object ActivityHolder {
    private val activities = LinkedHashMap<Class<*>, Activity>()

    @JvmStatic
    fun add(activity: Activity) {
        activities.remove(activity.javaClass)
        activities[activity.javaClass] = activity
    }

    @JvmStatic
    fun remove(activity: Activity) {
        if (activities[activity.javaClass] === activity) activities.remove(activity.javaClass)
    }

    @JvmStatic
    fun getActivities(): MutableMap<Class<*>, Activity> = LinkedHashMap(activities)

    @JvmStatic
    fun getActivity(cls: Class<*>): Activity? = activities[cls]

    @JvmStatic
    fun find(cls: Class<*>): Activity? = activities[cls]

    @JvmStatic
    fun contains(cls: Class<*>): Boolean = activities.containsKey(cls)

    @JvmStatic
    fun isActivityExist(cls: Class<*>): Boolean = contains(cls)

    @JvmStatic
    fun isActivityOpen(cls: Class<*>): Boolean = contains(cls)

    @JvmStatic
    fun getTopActivity(): Activity? = activities.values.lastOrNull()

    @JvmStatic
    fun getContext(): Context? = getTopActivity()

    @JvmStatic
    fun finishActivity(activity: Activity) {
        remove(activity)
        activity.finish()
    }

    /** Finishes every open activity. */
    @JvmStatic
    fun clear() {
        val open = activities.values.toList()
        activities.clear()
        open.forEach { it.finish() }
    }
}
