package app.cylatix.syveza.endpoint.selector

import app.cylatix.syveza.endpoint.selection.WeightedEndpointSelection
import app.cylatix.syveza.log.NSLogUtils
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * Keeps the best endpoint in use: probes host + uri of every endpoint with a weight above 0 every
 * period, scores each by its smoothed round trip and weight (lower is better) and switches when the
 * endpoint in use turns unhealthy, or when another scores far better and the last switch is old
 * enough. Without weights every endpoint weighs the same. Observers run on the probing thread.
 */
class SmartWeightedEndpointSelector(
    private val endpoints: List<String>,
    defaultEndpoint: String,
    private val uri: String,
    private val selection: WeightedEndpointSelection,
    private val config: SmartEndpointSelectorConfig,
    private val weights: Map<String, Int>? = null,
) {
    fun interface Observer {
        /** bestEndpoint is the endpoint in use after the round; previousEndpoint the one before it. */
        fun onRound(previousEndpoint: String?, bestEndpoint: String?, snapshot: Map<String, EndpointStats>)
    }

    /** An endpoint's record after a round; ewmaRtt and lastRtts in ms. */
    class EndpointStats(val endpoint: String, val score: Double, val ewmaRtt: Double, val lastRtts: List<Long>)

    /** Returned by [start]. */
    class Started internal constructor(private val firstRound: CountDownLatch) {
        /** Waits until the first round is over. */
        fun block() = firstRound.await()
    }

    private class Record {
        var ewmaRtt = 0.0
        val lastRtts = ArrayDeque<Long>()
        var successes = 0
        var failures = 0
    }

    private val observers = CopyOnWriteArrayList<Pair<Boolean, Observer>>()
    private val records = HashMap<String, Record>()
    private var current = defaultEndpoint
    private var lastSwitch = 0L
    private val executor = Executors.newSingleThreadScheduledExecutor { Thread(it, "endpoint-selector").apply { isDaemon = true } }

    /** With onSwitchOnly the observer hears only rounds that switch; else every round that finds a healthy endpoint. */
    fun addObserver(onSwitchOnly: Boolean, observer: Observer) {
        observers.add(onSwitchOnly to observer)
    }

    /** The first round runs at once, the next ones every period. */
    fun start(): Started {
        val firstRound = CountDownLatch(1)
        executor.scheduleWithFixedDelay({
            try {
                round()
            } catch (e: Exception) {
                NSLogUtils.logError("endpoint selection round failed: $e")
            } finally {
                firstRound.countDown()
            }
        }, 0, config.period, config.unit)
        return Started(firstRound)
    }

    fun shutdown() {
        executor.shutdownNow()
    }

    private fun weightOf(endpoint: String): Double =
        if (weights == null) config.maxWeight else (weights[endpoint] ?: 0).toDouble()

    private fun healthy(endpoint: String) =
        records[endpoint]?.let { it.successes > 0 && it.failures < config.maxFailures } == true

    private fun score(endpoint: String) = records.getValue(endpoint).ewmaRtt * config.maxWeight / weightOf(endpoint)

    private fun round() {
        val probed = endpoints.distinct().filter { weightOf(it) > 0 }
        val failureRtt = config.unit.toMillis(config.failureRtt)
        for (metric in selection.probe(probed, uri)) {
            val record = records.getOrPut(metric.endpoint) { Record() }
            val rtt = if (metric.isHealthy) metric.rtt else failureRtt
            record.ewmaRtt = if (record.lastRtts.isEmpty()) rtt.toDouble() else config.alpha * rtt + (1 - config.alpha) * record.ewmaRtt
            record.lastRtts.addLast(rtt)
            if (record.lastRtts.size > config.rttWindow) record.lastRtts.removeFirst()
            if (metric.isHealthy) {
                record.successes++
                record.failures = 0
            } else {
                record.failures++
            }
        }
        val best = probed.filter(::healthy).minByOrNull(::score) ?: return
        val previous = current
        val now = System.currentTimeMillis()
        val switch = best != current && (!healthy(current) ||
                (score(best) < config.switchRatio * score(current) && now - lastSwitch >= config.unit.toMillis(config.switchInterval)))
        if (switch) {
            current = best
            lastSwitch = now
        }
        val snapshot = probed.associateWith { EndpointStats(it, score(it), records.getValue(it).ewmaRtt, records.getValue(it).lastRtts.toList()) }
        for ((onSwitchOnly, observer) in observers) {
            if (switch || !onSwitchOnly) observer.onRound(previous, current, snapshot)
        }
    }
}
