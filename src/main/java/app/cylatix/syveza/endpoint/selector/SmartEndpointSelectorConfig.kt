package app.cylatix.syveza.endpoint.selector

import java.util.concurrent.TimeUnit

/**
 * Tuning of [SmartWeightedEndpointSelector].
 *
 * @param alpha share of the newest round trip in ewmaRtt
 * @param rttWindow how many recent round trips lastRtts keeps
 * @param switchRatio a healthy endpoint in use gives way only to one scoring below switchRatio times its score
 * @param failureRtt the round trip a failed probe counts as, in [unit]
 * @param maxWeight the weight at which an endpoint's score is its ewmaRtt; lower weights raise the score
 * @param maxFailures failed probes in a row after which an endpoint is unhealthy
 * @param switchInterval least time between two switches away from a healthy endpoint, in [unit]
 * @param period time between two probe rounds, in [unit]
 */
class SmartEndpointSelectorConfig(
    val alpha: Double,
    val rttWindow: Int,
    val switchRatio: Double,
    val failureRtt: Long,
    val maxWeight: Double,
    val maxFailures: Int,
    val switchInterval: Long,
    val period: Long,
    val unit: TimeUnit,
) {
    companion object {
        val DEFAULT = SmartEndpointSelectorConfig(0.3, 3, 0.5, 30000L, 10.00, 2, 60000L, 60000L, TimeUnit.MILLISECONDS)
    }
}
