/*
 * Turns each live-room request into a blocking POST through the companion's call. The method's
 * arguments become a JSON body, the reply's envelope (code, msg, data) fills a DataResponse, and
 * data is read as the Class or Type each method passes. base runs the same call for paths whose
 * data is not needed. No state is kept between calls, so the methods can run in any order, but
 * each one holds its thread until the server answers or the request fails.
 */
package app.cylatix.syveza.mvvm.repository

import app.cylatix.syveza.entity.LiveConfigEntity
import app.cylatix.syveza.entity.LiveList
import app.cylatix.syveza.entity.LiveSendComboGiftReqBean
import app.cylatix.syveza.entity.VideoGiftEntity
import app.cylatix.syveza.entity.WatchLiveEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.live.entity.LiveGiftListEntity
import app.cylatix.syveza.live.entity.LiveOnlineUserEntity
import app.cylatix.syveza.live.entity.LiveRankListEntity
import app.cylatix.syveza.live.entity.LiveUserCardEntity
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.syveza.app.mvp.bean.ComboSendGiftBean
import com.syveza.app.mvp.bean.MyWalletBean
import config.ApiUrlBuilder
import http.HttpClientFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.lang.reflect.Type

/**
 * The live rooms' server paths (api/v1/live/...), answered on the calling (IO) thread as a
 * DataResponse: code 200 with data, or the refusal's code and msg, or -1 when the server could not
 * be reached.
 */
class LiveRepository {

    fun liveList(offset: Int) = call<LiveList>("api/v1/live/list", mapOf("offset" to offset), LiveList::class.java)

    /**
     * Only the config's id goes to the server.
     */
    fun enterLiveStream(data: LiveConfigEntity) =
        call<WatchLiveEntity>("api/v1/live/enter", mapOf("liveId" to data.id), WatchLiveEntity::class.java)

    /** The current user's card, or [userId]'s. */
    fun getUserCard(userId: String? = null) =
        call<LiveUserCardEntity>("api/v1/live/userCard", mapOf("userId" to userId), LiveUserCardEntity::class.java)

    fun checkPreVideoStreamIm(streamId: String, message: String) =
        base("api/v1/live/checkMessage", mapOf("streamId" to streamId, "message" to message))

    fun getTop3UserList(imRoomId: String) =
        call<LiveRankListEntity>("api/v1/live/top3", mapOf("imRoomId" to imRoomId), LiveRankListEntity::class.java)

    fun rankList(liveId: String, period: String, offset: Int) = call<LiveRankListEntity>(
        "api/v1/live/rank", mapOf("liveId" to liveId, "period" to period, "offset" to offset), LiveRankListEntity::class.java
    )

    /**
     * A TypeToken is used here because a plain Class would lose ListResponse's element type.
     */
    fun onlineUsers(roomId: String, offset: Int) = call<ListResponse<LiveOnlineUserEntity>>(
        "api/v1/live/onlineUsers", mapOf("roomId" to roomId, "offset" to offset),
        object : TypeToken<ListResponse<LiveOnlineUserEntity>>() {}.type
    )

    /**
     * Same path as giftPanel; the two differ only in the type the data is parsed into.
     */
    fun giftList() = call<VideoGiftEntity>("api/v1/live/gift/list", emptyMap(), VideoGiftEntity::class.java)

    /**
     * A single send, with no combo fields in the body.
     */
    fun sendGift(streamId: String, giftId: String, count: Int) = call<ComboSendGiftBean>(
        "api/v1/live/gift/send", mapOf("streamId" to streamId, "giftId" to giftId, "count" to count), ComboSendGiftBean::class.java
    )

    /** The gift panel's send: each send in a combo adds to its total (comboResponse). */
    fun sendComboGift(request: LiveSendComboGiftReqBean) = call<ComboSendGiftBean>(
        "api/v1/live/gift/send", mapOf(
            "streamId" to request.roomId, "giftId" to request.giftId, "count" to request.num,
            "comboId" to request.combo?.comboId, "comboCount" to request.combo?.count
        ), ComboSendGiftBean::class.java
    )

    fun giftPanel() = call<LiveGiftListEntity>("api/v1/live/gift/list", emptyMap(), LiveGiftListEntity::class.java)

    fun wallet() = call<MyWalletBean.DataBean>("api/v1/wallet", emptyMap(), MyWalletBean.DataBean::class.java)

    companion object {
        // Runs call with Any as the type so that data of any shape parses, then keeps only code
        // and msg.
        fun base(path: String, params: Map<String, Any?>): BaseResponse {
            val r = call<Any>(path, params, Any::class.java)
            return BaseResponse(r.code, r.msg)
        }

        fun <T> call(path: String, params: Map<String, Any?>, type: Type): DataResponse<T> {
            val response = DataResponse<T>()
            try {
                // ApiUrlBuilder turns the relative path into the full URL, and the params map
                // becomes the JSON body, one key per entry.
                val request = Request.Builder().url(ApiUrlBuilder.buildUrl(path))
                    .post(Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaType())).build()
                // execute blocks until the reply arrives, and use closes the reply once it has
                // been read.
                HttpClientFactory.client.newCall(request).execute().use { reply ->
                    val json = runCatching { JsonParser.parseString(reply.body?.string().orEmpty()).asJsonObject }.getOrNull()
                    // On a 2xx reply the envelope's code wins, or 200 when the body has none or is
                    // not a JSON object. Otherwise the HTTP status is kept: a 500 stays 500 even
                    // if the body names another code.
                    response.code = if (reply.isSuccessful) json?.get("code")?.asInt ?: 200 else reply.code
                    // A missing or JSON-null msg falls back to the HTTP reason phrase.
                    response.msg = json?.get("msg")?.takeIf { !it.isJsonNull }?.asString ?: reply.message
                    val data = json?.get("data")
                    // Data is parsed only when isSuccess holds for the code just set and the field
                    // is present and not null. A parse failure throws into the catch below.
                    if (response.isSuccess && data != null && !data.isJsonNull) response.data = Gson().fromJson<T>(data, type)
                }
            } catch (e: Exception) {
                // Any exception, whether from building the URL, the network or parsing data, ends
                // as -1 with the exception's message, replacing any code already set.
                response.code = -1
                response.msg = e.message
            }
            // Exceptions never escape, so callers only need to check the response's code.
            return response
        }
    }
}
