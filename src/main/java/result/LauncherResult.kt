/*
 * Gives the AndroidX activity result type a shorter local name.
 */
package result

typealias LauncherResult = androidx.activity.result.ActivityResult
