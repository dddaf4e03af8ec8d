package app.cylatix.syveza.endpoint.selection

import app.cylatix.syveza.endpoint.metric.EndpointMetric

/** One selection: the endpoint chosen and the probes it was chosen from, the chosen one's first. */
class Result(val endpoint: String, val metrics: List<EndpointMetric>)
