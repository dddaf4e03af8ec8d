package app.cylatix.syveza.endpoint.selection

import app.cylatix.syveza.endpoint.metric.EndpointMetric

/** Health probes of API endpoints (host + uri) and a one-off choice among them. */
interface WeightedEndpointSelection {
    /** Every endpoint weighs the same. */
    fun select(endpoints: List<String>, fallback: String, uri: String): Result?

    /**
     * Probes every endpoint whose weight is above 0 and picks a healthy one, favouring short round
     * trips and high weights. With none healthy, the fallback is chosen; null when it is empty.
     */
    fun select(weights: Map<String, Int>, fallback: String, uri: String): Result?

    /** Probes the endpoints at once and returns one metric each, in their order. */
    fun probe(endpoints: Collection<String>, uri: String): List<EndpointMetric>
}
