package app.cylatix.syveza.entity

/** The endpoint config (endpoints-*.json, or the launcher's built-in JSON), keys spelled as the file spells them. */
class EndpointJsonBean {
    /** Seconds between two probe rounds. */
    var shcedule: Int = 60
    var default_endpoints: String = ""
    var luanch_endpoints: List<Endpoint> = emptyList()

    class Endpoint {
        var host: String = ""
        var weight: Int = 0
    }
}
