/*
 * Holds one endpoint-selection event report as mutable fields with an untyped data payload.
 * Callers fill it through setters; only eventId and name can be read back through getters.
 */
package app.cylatix.syveza.endpoint.metric;

/** An event report of the endpoint selection (startup, switch), sent as the data of an AppEventEntity. */
public class EventMetrics {
    private String eventId;
    private String name;
    private Object data;
    private String bundleId;
    private String eventTime;
    private String appVersion;
    private String osVersion;
    private String platform;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Typed Object, so whatever report the caller sets is carried as is.
     */
    public void setData(Object data) {
        this.data = data;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    /** Epoch milliseconds. */
    public void setEventTime(String eventTime) {
        // Kept as a String even though it holds a number, so the caller converts the milliseconds
        // itself.
        this.eventTime = eventTime;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
