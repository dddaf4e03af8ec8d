/*
 * Shows command messages as text rows, tinting inbound and outbound ones differently and
 * translating the inbound ones. A cached tranCommand is shown directly. Otherwise, when
 * autoTranslate is on, a translate request is sent, and applyTranslation stores and displays the
 * result. The TextView tag holds the bound item, so a late response only updates a view that still
 * shows it.
 */
package com.syveza.app.mvp.ui.adapter

import android.widget.TextView
import app.alsavik.tr.R
import com.base.common.util.DimenUtil
import com.base.common.util.JsonUtils
import com.base.common.util.StringUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syveza.app.mvp.bean.TranslateBean
import com.syveza.app.mvp.bean.ZegoCustomCommandBean
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import http.HttpClientFactory
import config.ApiUrlBuilder
import api.endpoints.ApiEndpoints

class ZegoCustomCommandAdapter(var autoTranslate: Boolean = true)
    : BaseQuickAdapter<ZegoCustomCommandBean, BaseViewHolder>(R.layout.hd) {

    override fun convert(helper: BaseViewHolder, item: ZegoCustomCommandBean) {
        val content = helper.getView<TextView>(R.id.aep)
        content.text = item.command
        // The tag is set before any request, so applyTranslation can compare identity when the
        // response arrives after the view has been rebound.
        content.tag = item
        if (item.direct == MsgDirectionEnum.In) {
            content.setTextColor(DimenUtil.getColor(mContext, R.color.d5))
            if (StringUtil.isNotEmpty(item.tranCommand)) {
                content.text = item.tranCommand
            } else if (autoTranslate) {

                // On success the text is cached on the item and written into the TextView captured
                // at bind time if that view still shows this item.
                val b = HttpClientFactory.createRequest()
                // Each bind of an inbound item without a cached translation sends a request, so
                // rebinding before the reply arrives sends another.
                b
                    .url(ApiUrlBuilder.build(ApiEndpoints.translate))
                    .param("text", item.command)
                    .onSuccess { r ->
                        applyTranslation(item, content, r)
                    }
                    .build()
                    .execute()
            }
        } else {
            content.setTextColor(DimenUtil.getColor(mContext, R.color.a6n))
        }
        // With five or more items, row 0 uses s1 and the rest use xm. For example, six items give
        // s1 once, and four items give xm everywhere.
        if (data.size >= 5) {
            if (helper.layoutPosition == 0) {
                content.setBackgroundResource(R.drawable.s1)
            } else {
                content.setBackgroundResource(R.drawable.xm)
            }
        } else {
            content.setBackgroundResource(R.drawable.xm)
        }
    }

    companion object {
        /**
         * It lives in the companion, so the callback holds no adapter reference. An empty or
         * missing data.text leaves both the item and the view unchanged.
         */
        private fun applyTranslation(item: ZegoCustomCommandBean, content: TextView, r: String?) {
            val bean = JsonUtils.fromJson(r, TranslateBean::class.java)
            if (StringUtil.isNotEmpty(bean.data?.text)) {
                item.tranCommand = bean.data?.text
                if (content.tag === item) {
                    content.text = item.tranCommand
                }
            }
        }
    }
}
