/*
 * Probes endpoints concurrently, one asynchronous OkHttp call each, and turns each call's network
 * events into timing segments. probe starts a Probe per endpoint. Each Probe enqueues its call,
 * and its callback sets a volatile metric and counts down a latch the probes share. probe waits on
 * that latch, then gives every unfinished probe an unhealthy metric. select then picks from the
 * healthy metrics and puts the chosen endpoint's metric first.
 */
package app.cylatix.syveza.endpoint.selection.okhttp

import app.cylatix.syveza.endpoint.metric.EndpointMetric
import app.cylatix.syveza.endpoint.selection.Result
import app.cylatix.syveza.endpoint.selection.WeightedEndpointSelection
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * Probes GET host + uri of all endpoints at once with OkHttp. Healthy: an HTTP 2xx reply whose
 * body, where it carries the app's "code", says 200. Among the healthy ones the shortest round
 * trip per unit of weight wins.
 */
class FastOkHttpWeightedEndpointSelection : WeightedEndpointSelection {
    /**
     * Each probe builds its own client from this one with newBuilder, so the 5 s connect and 10 s
     * call timeouts apply to every probe and also bound probe's wait.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .callTimeout(10, TimeUnit.SECONDS)
        .build()

    override fun select(endpoints: List<String>, fallback: String, uri: String): Result? =
        select(endpoints.associateWith { 1 }, fallback, uri)

    override fun select(weights: Map<String, Int>, fallback: String, uri: String): Result? {
        val metrics = probe(weights.filterValues { it > 0 }.keys, uri)
        // Division by zero cannot happen: only endpoints with a weight above 0 are probed.
        // Example: 300 ms at weight 3 scores 100, and 150 ms at weight 1 scores 150, so the first
        // wins.
        val best = metrics.filter { it.isHealthy }.minByOrNull { it.rtt.toDouble() / weights.getValue(it.endpoint) }
        // With no healthy probe, a non-empty fallback is used even though it may never have been
        // probed; an empty one makes select return null.
        val endpoint = best?.endpoint ?: fallback.ifEmpty { return null }
        // true sorts before false and the sort is stable, so the chosen endpoint's metric comes
        // first and the rest keep probe order.
        return Result(endpoint, metrics.sortedByDescending { it.endpoint == endpoint })
    }

    override fun probe(endpoints: Collection<String>, uri: String): List<EndpointMetric> {
        // For an empty collection the latch starts at 0, await returns at once and the result is
        // an empty list.
        val done = CountDownLatch(endpoints.size)
        val probes = endpoints.map { Probe(it, done).apply { start(uri) } }
        // Waits at most the call timeout plus 1000 ms (11000 ms here).
        done.await(client.callTimeoutMillis + 1000L, TimeUnit.MILLISECONDS)
        // A probe that has not finished counts as unhealthy, with the call timeout as its round
        // trip and no segments.
        return probes.map { it.metric ?: EndpointMetric(it.endpoint, false, client.callTimeoutMillis.toLong(), HashMap()) }
    }

    /** One probe; its call's events give the timing segments. */
    private inner class Probe(val endpoint: String, private val done: CountDownLatch) : EventListener(), Callback {
        /**
         * Taken before the call is enqueued, so the round trip also includes any time the call
         * waits in OkHttp's queue.
         */
        private val start = System.nanoTime()
        private val marks = HashMap<String, Long>()
        private val segments = HashMap<String, Any>()

        @Volatile
        var metric: EndpointMetric? = null

        fun start(uri: String) {
            // Hosts are written with and without a trailing "/".
            val url = (endpoint.trimEnd('/') + "/" + uri).toHttpUrlOrNull() ?: return finish(false, -1)
            // The event listener is set per client, so each probe needs its own client to receive
            // only its own call's events.
            client.newBuilder().eventListener(this).build()
                .newCall(Request.Builder().url(url).build())
                .enqueue(this)
        }

        override fun dnsStart(call: Call, domainName: String) = mark("dns")
        override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) = span("dns")
        override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) = mark("connect")
        override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) = span("connect")
        override fun secureConnectStart(call: Call) = mark("tls")
        override fun secureConnectEnd(call: Call, handshake: Handshake?) = span("tls")
        /**
         * Measured from the probe's start, not from a matching mark.
         */
        override fun responseHeadersStart(call: Call) {
            segments["ttfb"] = sinceStart()
        }

        override fun onFailure(call: Call, e: IOException) = finish(false, -1)

        override fun onResponse(call: Call, response: Response) {
            val healthy = response.use {
                // A body that is not JSON, has no code, or is missing all count as code 200. For
                // example, {"code":500} in a 2xx reply is unhealthy.
                it.isSuccessful && runCatching { JSONObject(it.body!!.string()).optInt("code", 200) }.getOrDefault(200) == 200
            }
            finish(healthy, response.code)
        }

        private fun mark(name: String) {
            marks[name] = System.nanoTime()
        }

        private fun span(name: String) {
            // Only a start mark followed by its end event records a segment, so a failed connect
            // attempt leaves no connect segment.
            marks[name]?.let { segments[name] = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - it) }
        }

        private fun sinceStart() = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)

        /**
         * Runs once per probe, from onFailure, onResponse or a bad URL. The metric receives this
         * probe's own segments map.
         */
        private fun finish(healthy: Boolean, code: Int) {
            val rtt = sinceStart()
            segments["total"] = rtt
            segments["code"] = code
            metric = EndpointMetric(endpoint, healthy, rtt, segments)
            done.countDown()
        }
    }
}
