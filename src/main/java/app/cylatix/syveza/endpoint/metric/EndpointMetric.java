package app.cylatix.syveza.endpoint.metric;

import java.util.HashMap;

/** One health probe of an endpoint: whether it answered healthy, its round trip and the call's timing segments. */
public class EndpointMetric {
    private final String endpoint;
    private final boolean healthy;
    private final long rtt;
    private final HashMap<String, Object> segments;

    public EndpointMetric(String endpoint, boolean healthy, long rtt, HashMap<String, Object> segments) {
        this.endpoint = endpoint;
        this.healthy = healthy;
        this.rtt = rtt;
        this.segments = segments;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public boolean isHealthy() {
        return healthy;
    }

    /** Milliseconds from the call's start to its answer or failure. */
    public long getRtt() {
        return rtt;
    }

    /** dns, connect, tls, ttfb and total in ms (those the call went through) and code, the HTTP status (-1: no reply). */
    public HashMap<String, Object> getSegments() {
        return segments;
    }
}
