/*
 * Shows each string as the text of the a9a TextView, one per row, and registers no click listener
 * itself.
 */
package com.syveza.app.mvp.ui.adapter

import android.widget.TextView
import app.alsavik.tr.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MoreDialogAdapter : BaseQuickAdapter<String, BaseViewHolder> {

    constructor() : super(R.layout.gh)

    override fun convert(helper: BaseViewHolder, item: String) {
        val btn = helper.getView<TextView>(R.id.a9a)
        btn.text = item
    }
}
