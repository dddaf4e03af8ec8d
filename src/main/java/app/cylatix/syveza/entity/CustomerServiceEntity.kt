package app.cylatix.syveza.entity

/** api/v1/im/customerService: the service chat's IM user id and the web help page. */
class CustomerServiceEntity {
    var seniorWaiterUserId: String? = null
    var generalWaiterUrl: String? = null
    var generalWaiterShow: Boolean = false
}
