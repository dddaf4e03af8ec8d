package app.cylatix.syveza.entity

/** A chat's config (api/v1/im/chatConfig): the input hint and the gold one message costs. */
class ChatConfigEntity {
    var prompt: String? = null
    var goldCost: Int = 0
}
