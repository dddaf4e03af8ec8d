/*
 * Checks the endpoint selection that MyApplication starts at launch. Each test writes an endpoint
 * config of weighted StandInServer URLs, then pumps the main looper until
 * ApiUrlBuilder.defaultUrl() names the expected host. Started servers are kept in running, so
 * tearDown can shut the selector down and stop every server that is still up. down() stops a
 * server early and drops it from that list.
 */
package app.cylatix.syveza.endpoint

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.syveza.app.mvp.application.MyApplication
import config.ApiUrlBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import start.writeEndpointConfig

/**
 * The endpoint selection as MyApplication.onCreate starts it, on an endpoint config in filesDir
 * that lists stand-in servers: it probes them and saves the chosen one as the API host.
 */
@RunWith(RobolectricTestRunner::class)
class SmartWeightEndpointSelectorLauncherTest {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private val running = mutableListOf<StandInServer>()

    private fun server() = StandInServer.start(0).also { running += it }

    private fun StandInServer.down() {
        stop()
        running -= this
    }

    @After
    fun tearDown() {
        app.endpointLauncher.shutdownSmartEndpointSelector()
        running.forEach { it.stop() }
    }

    /** Runs the main looper (the start onCreate posted, the reports) until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        // Ten seconds bound the loop. If the condition is still false at that point, the final
        // assertTrue fails the test instead of the loop running on.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun startSavesTheHealthyHostAndNeverProbesAWeightZeroOne() {
        val healthy = server()
        val unreachable = server().apply { down() }
        val switchedOff = server()
        // The stopped server outweighs the healthy one, 10 against 5, yet the healthy one must be
        // saved. Weight 0 must keep switchedOff from ever being checked.
        writeEndpointConfig(app, mapOf(healthy.url() to 5, unreachable.url() to 10, switchedOff.url() to 0))

        waitFor { ApiUrlBuilder.defaultUrl() == healthy.url() }
        assertTrue(healthy.healthChecks() > 0)
        assertEquals(0, switchedOff.healthChecks())
    }

    @Test
    fun whenTheHostInUseStopsAnsweringALaterRoundSwitchesAndReportsIt() {
        val first = server()
        val second = server().apply { setHealthy(false) }
        // second starts unhealthy, so only first can be chosen in the first round.
        writeEndpointConfig(app, mapOf(first.url() to 10, second.url() to 10), default = first.url(), schedule = 1)
        waitFor { ApiUrlBuilder.defaultUrl() == first.url() }

        // Only a later round can see first stop and second recover.
        first.down()
        second.setHealthy(true)
        waitFor { ApiUrlBuilder.defaultUrl() == second.url() }
        waitFor { second.appEvents().any { it["name"].asString == "smart_endpoint_switch" } }
        // The report's fields sit under data.data of the first smart_endpoint_switch event.
        val report = second.appEvents().first { it["name"].asString == "smart_endpoint_switch" }["data"].asJsonObject["data"].asJsonObject
        assertEquals(first.url(), report["previousEndpoint"].asString)
        assertEquals(second.url(), report["bestEndpoint"].asString)
    }
}
