package start

import android.content.Context
import app.cylatix.syveza.endpoint.SmartWeightEndpointSelectorLauncher
import com.google.gson.Gson
import com.syveza.app.mvp.application.MyApplication
import java.io.File

/**
 * Writes the endpoint config as a download leaves it in filesDir (endpoints-default.json and, for
 * India, endpoints-ind.json). SmartWeightEndpointSelectorLauncher.loadEndpointConfig reads it
 * before its built-in JSON, so it points the app's endpoint selection at this machine.
 */
fun writeEndpointConfig(context: Context, hosts: Map<String, Int>, default: String = "", schedule: Int = 60) {
    val json = Gson().toJson(mapOf(
        "shcedule" to schedule,
        "default_endpoints" to default,
        "luanch_endpoints" to hosts.map { mapOf("host" to it.key, "weight" to it.value) },
    ))
    for (name in listOf(SmartWeightEndpointSelectorLauncher.DEFAULT_FILE_NAME, SmartWeightEndpointSelectorLauncher.IND_FILE_NAME)) {
        File(context.filesDir, name).writeText(json)
    }
}

/**
 * MyApplication as every Robolectric test runs it (robolectric.properties): before onCreate, an
 * endpoint config that lists no host, so that no test probes the hosts written in the launcher.
 * A test that wants the selection at work writes its own config before the main looper runs the
 * start that onCreate posts.
 */
class TestApplication : MyApplication() {
    override fun onCreate() {
        writeEndpointConfig(this, emptyMap())
        super.onCreate()
    }
}
