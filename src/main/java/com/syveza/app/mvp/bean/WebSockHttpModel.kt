/*
 * Runs request/response calls over a websocket by matching replies to requests through an id. The
 * public sendMessage overloads wrap a url and optional data into a body bean, then an envelope
 * with a fresh id, then JSON. The private sendMessage then registers the callback with its send
 * time and sends. removeMap takes a reply's JSON text and resolves the entry by its code, while a
 * one-second timer runs checkMap and fails entries older than TIME_OUT with 504. The timer starts
 * after a successful send and stops whenever the map becomes empty, and map and task state are
 * changed under this object's monitor.
 */
package com.syveza.app.mvp.bean

import app.alsavik.tr.R
import com.base.common.util.DimenUtil
import com.base.common.util.JsonUtils
import com.syveza.app.mvp.application.MyApplication
import java.io.Serializable
import java.lang.ref.SoftReference
import java.util.Timer
import java.util.TimerTask
import kotlin.Pair
import model.BaseModel
import socket.SocketCallback
import websocket.SocketManager
import org.json.JSONObject

object WebSockHttpModel : BaseModel() {
    /**
     * Maps request id to its send time in milliseconds and a soft reference to the callback. If
     * the callback is collected, a reply or timeout is dropped silently, though the entry is still
     * removed.
     */
    private val httpSocketMap = HashMap<String, Pair<Long, SoftReference<SocketCallback?>>>()
    /**
     * One Timer thread for the object's lifetime; only its tasks are cancelled, never the Timer.
     */
    private val websocketHttpTimer = Timer()
    private var websocketHttpTimeTask: TimerTask? = null

    /**
     * Example: {"id":"a","body":{"code":310}} calls onSuccess with the whole raw text. A missing
     * body or code gives 500 and onFailure with msg or the default string. Text that is not JSON
     * makes the JSONObject constructor throw. The entry is removed whether or not a callback was
     * found.
     */
    @Synchronized
    fun removeMap(socketMsg: String?) {
        // Messages that are blank or carry no id are not treated as replies; they only give the
        // timer a chance to stop.
        if (socketMsg.isNullOrBlank()) {
            if (httpSocketMap.isEmpty()) {
                stopHttpTimer()
            }
            return
        }
        val json = JSONObject(socketMsg)
        if (!json.has("id")) {
            if (httpSocketMap.isEmpty()) {
                stopHttpTimer()
            }
            return
        }
        val id = json.getString("id")
        var bodyJson: JSONObject? = null
        if (json.has("body")) {
            bodyJson = json.getJSONObject("body")
        }
        var code = 500
        if (bodyJson != null && bodyJson.has("code")) {
            code = bodyJson.getInt("code")
        }
        var errorMsg = getNormalErrorStr()
        if (bodyJson != null && bodyJson.has("msg")) {
            errorMsg = bodyJson.getString("msg")
        }

        val socketCall = httpSocketMap[id]
        if (socketCall != null) {
            if (code == 200 || code == 310) {
                socketCall.second.get()?.onSuccess(socketMsg)
            } else {
                socketCall.second.get()?.onFailure(code, errorMsg)
            }
        }
        httpSocketMap.remove(id)
        if (httpSocketMap.isEmpty()) {
            stopHttpTimer()
        }
    }

    /**
     * Runs on the Timer thread, so timeout callbacks arrive off the main thread. Removing through
     * the iterator avoids a ConcurrentModificationException. Example: sent at 1000, checked at
     * 6001, 5001 > 5000, so it times out; at exactly 6000 it waits one more tick.
     */
    @Synchronized
    fun checkMap() {
        val tnowTime = System.currentTimeMillis()
        val iterator = httpSocketMap.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val overTime = tnowTime - entry.value.first > TIME_OUT
            if (overTime) {
                // 超时
                val socketCall = entry.value.second.get()
                socketCall?.onFailure(
                    504,
                    ""
                )
                iterator.remove()
            }
        }
        if (httpSocketMap.isEmpty()) {
            stopHttpTimer()
        }
    }

    /**
     * A blank url fails at once with 500 and never reaches the map.
     */
    fun sendMessage(url: String?, socketCallback: SocketCallback?) {
        if (url.isNullOrBlank()) {
            socketCallback?.onFailure(500, getNormalErrorStr())
            return
        }
        val webSocketBodyBean = BaseWebSocketBodyBean<Serializable>()
        webSocketBodyBean.path = url
        return sendMessage(webSocketBodyBean, socketCallback)
    }

    /**
     * Unlike the path-only overload, this one also fails when param is null.
     */
    fun <T : Serializable> sendMessage(url: String?, param: T?, socketCallback: SocketCallback?) {
        if (url.isNullOrBlank() || param == null) {
            socketCallback?.onFailure(500, getNormalErrorStr())
            return
        }
        val webSocketBodyBean = BaseWebSocketBodyBean<T>()
        webSocketBodyBean.path = url
        webSocketBodyBean.data = param
        return sendMessage(webSocketBodyBean, socketCallback)
    }

    fun <T : Serializable> sendMessage(
        webSocketBodyBean: BaseWebSocketBodyBean<T>?,
        socketCallback: SocketCallback?
    ) {
        if (webSocketBodyBean == null) {
            socketCallback?.onFailure(500, getNormalErrorStr())
            return
        }
        val bean = getSocketBean(webSocketBodyBean)
        return sendMessage(bean, socketCallback)
    }

    fun <T: Serializable> sendMessage(
        webSocketBean: BaseWebSockBean<T>?,
        socketCallback: SocketCallback?
    ) {
        // Every failure before the socket send is reported as 500 with the default message, and
        // nothing is registered.
        if (webSocketBean == null) {
            socketCallback?.onFailure(500, getNormalErrorStr())
            return
        }
        val json = JsonUtils.toJson(webSocketBean)
        val id = webSocketBean.id
        if (json.isNullOrBlank() || id == null) {
            socketCallback?.onFailure(500, getNormalErrorStr())
            return
        }
        val flag = sendMessage(id, json, socketCallback)
        if (!flag) {
            socketCallback?.onFailure(
                500,
                getNormalErrorStr()
            )
        }
    }

    fun getNormalCodeThrowable(): CodeThrowable {
        val msg: String = getNormalErrorStr()
        val throwable = CodeThrowable(500, msg)
        return throwable
    }

    fun getNormalErrorStr(): String {
        val msg: String = DimenUtil.getString(MyApplication.getInstance(), R.string.wk)
        return msg
    }

    /**
     * Example: at 5000 ms with random 42 the id is "5000_42", and the random part runs from 0 to
     * 99. tp is fixed at 10 and ts is set to the current time.
     */
    fun <T: Serializable> getSocketBean(webSocketBodyBean: BaseWebSocketBodyBean<T>): BaseWebSockBean<T> {
        val webSockBean = BaseWebSockBean<T>()
        webSockBean.body = webSocketBodyBean
        val random = (Math.random() * 100).toInt()
        val id = System.currentTimeMillis().toString() + "_" + random
        webSockBean.id = id
        webSockBean.tp = 10
        webSockBean.ts = System.currentTimeMillis()
        return webSockBean
    }

    private fun sendMessage(
        id: String,
        json: String,
        socketCallback: SocketCallback?
    ): Boolean {
        // The entry is registered before sending and removed if the socket rejects the message.
        // On false, the caller reports 500 and nothing waits.
        synchronized(this) {
            httpSocketMap[id] =
                Pair(System.currentTimeMillis(), SoftReference<SocketCallback?>(socketCallback))
        }
        // The send runs outside the lock, so removeMap and checkMap are not blocked while it is in
        // progress.
        val result = SocketManager.send(json)
        synchronized(this) {
            if (result) {
                startHttpTimer()
            } else {
                httpSocketMap.remove(id)
            }
        }
        return result
    }

    /**
     * Does nothing while a task exists, so repeated successful sends share one schedule; the first
     * check runs with no delay.
     */
    private fun startHttpTimer() {
        if (websocketHttpTimeTask == null) {
            // 每秒检查一次超时请求
            val task = object : TimerTask() {
                override fun run() {
                    checkMap()
                }
            }
            websocketHttpTimeTask = task
            websocketHttpTimer.scheduleAtFixedRate(task, 0, 1000)
        }
    }

    /**
     * Clearing the field lets a later startHttpTimer schedule a new task on the same Timer, since
     * a cancelled TimerTask cannot be scheduled again.
     */
    private fun stopHttpTimer() {
        websocketHttpTimeTask?.cancel()
        websocketHttpTimeTask = null
    }

    /**
     * In milliseconds, compared against differences of System.currentTimeMillis.
     */
    private const val TIME_OUT = 5 * 1000
}
