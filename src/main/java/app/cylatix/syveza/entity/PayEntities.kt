package app.cylatix.syveza.entity

/** A Google Play order the server made: its id and the label the purchase carries back. */
class CreateOrderEntity(val orderId: String? = null, val orderLabel: String? = null)

/** One step of a purchase (query, create, cancel, pay, launch), reported to the server; kept across recreation (Parcelable). */
class PayEventEntity() : android.os.Parcelable {
    var name: String? = null
    var trace: String? = null
    var productId: String? = null
    var data: String? = null
    var status: Int = 0
    var duration: Long = 0
    var orderId: String? = null
    var orderLabel: String? = null
    var orderType: Int = 0
    var message: String? = null

    private constructor(p: android.os.Parcel) : this() {
        name = p.readString(); trace = p.readString(); productId = p.readString(); data = p.readString()
        status = p.readInt(); duration = p.readLong(); orderId = p.readString(); orderLabel = p.readString()
        orderType = p.readInt(); message = p.readString()
    }

    override fun writeToParcel(p: android.os.Parcel, flags: Int) {
        p.writeString(name); p.writeString(trace); p.writeString(productId); p.writeString(data)
        p.writeInt(status); p.writeLong(duration); p.writeString(orderId); p.writeString(orderLabel)
        p.writeInt(orderType); p.writeString(message)
    }

    override fun describeContents() = 0

    companion object CREATOR : android.os.Parcelable.Creator<PayEventEntity> {
        override fun createFromParcel(p: android.os.Parcel) = PayEventEntity(p)
        override fun newArray(size: Int) = arrayOfNulls<PayEventEntity>(size)
    }
}
