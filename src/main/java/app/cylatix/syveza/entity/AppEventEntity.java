/*
 * Carries one app event to the server as a plain mutable bean: its id, name, acting user and a
 * free-form data payload. Each field has an unchecked getter and setter.
 */
package app.cylatix.syveza.entity;

/** An app event the server records (CommonRepository.sendEvent): its id, name, user and data. */
public class AppEventEntity {
    private String eventId;
    private String name;
    private String userId;
    /**
     * Typed Object so that any payload, such as an EventMetrics report, can be attached.
     */
    private Object data;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
