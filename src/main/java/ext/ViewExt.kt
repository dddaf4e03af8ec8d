package ext

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import click.clickWithDebounce

/** A debounced click (the one in click.*) written as a plain listener lambda. */
fun View.setClickListener(listener: (View) -> Unit) = clickWithDebounce(listener)

/** The message list's notification header: the app's notification settings, where they are turned on. */
fun handleHeader1Click(context: Context) {
    context.startActivity(
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

/** The same debounced click with a listener object (the posts tab's release menu). */
fun View.setClickListener(listener: View.OnClickListener) = clickWithDebounce(listener::onClick)
