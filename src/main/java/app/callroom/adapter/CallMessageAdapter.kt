/*
 * Shows call-room messages in a RecyclerView and picks each row's layout and holder from the
 * message's numeric type. The adapter reads `messages` directly for the count, the view type and
 * binding, so a caller that changes the list must also send the matching notify call. Type 1 rows
 * show message text with a translate toggle, and a tap on it goes out through `listener`. Types 2
 * to 6, and any unmatched type, show a fixed string for that type, while type 7 shows a tips row.
 * Every holder extends BaseViewHolder2, so binding never branches on the concrete class.
 */
package app.callroom.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.cylatix.syveza.call.entity.CallMessageEntity
import app.alsavik.tr.R
import com.syveza.app.databinding.AdapterItemCallRoomMsgTextBinding
import com.syveza.app.databinding.AdapterItemCallRoomMsgTipsBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.UserBean
import click.clickWithDebounce as setThrottleClickListener

class CallMessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** 消息列表 */
    val messages: MutableList<CallMessageEntity> = mutableListOf()

    /**
     * The entity's type value is used as the view type as it is, so the branches in
     * onCreateViewHolder must match the type values that messages carry.
     */
    override fun getItemViewType(position: Int): Int {
        val messageEntity = this.messages[position]
        return messageEntity.type
    }


    override fun getItemCount(): Int {
        return this.messages.size
    }

    /**
     * Only 1 and 7 get their own holders; 2 to 6 and every other value, including 0 or negatives,
     * fall through to TextViewHolder on the shared text layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                val binding =
                    AdapterItemCallRoomMsgTextBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                TranslatableViewHolder(binding)
            }

            2, 3, 4, 5, 6 -> {
                val binding =
                    AdapterItemCallRoomMsgTextBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                TextViewHolder(binding)
            }

            7 -> {
                val binding =
                    AdapterItemCallRoomMsgTipsBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                TipsViewHolder(binding)
            }

            else -> {
                val binding =
                    AdapterItemCallRoomMsgTextBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                TextViewHolder(binding)
            }
        }

    }

    /**
     * The cast holds because every branch of onCreateViewHolder returns a BaseViewHolder2
     * subclass.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val messageEntity: CallMessageEntity = this.messages[position]
        val holder2 = holder as BaseViewHolder2
        holder2.bind(messageEntity)
    }

    abstract class BaseViewHolder2(binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(entity: CallMessageEntity)
    }


    inner class TranslatableViewHolder(val binding: AdapterItemCallRoomMsgTextBinding) :
        BaseViewHolder2(binding) {
        /**
         * Uses layoutPosition read at click time, not the position at bind time. Does nothing when
         * no listener is set.
         */
        private fun onTranslateClick(
            adapter: CallMessageAdapter,
            holder: TranslatableViewHolder,
            data: CallMessageEntity,
            v: View,
        ) {
            // 点击事件
            adapter.listener?.onItemClick(holder.binding, v, holder.layoutPosition, data)
        }

        /**
         * Content comes from obj.toString(), and a null or empty result hides both the text and
         * the translate button. Otherwise the text shows translateContent when isShowTranslate is
         * set, or the original text when it is not.
         */
        override fun bind(data: CallMessageEntity) {
            val user: UserBean? = data.user
            val context: Context = this.binding.root.context
            val content = data.obj?.toString()
            this.binding.tvContent.text = content
            if (content.isNullOrEmpty()) {
                // 隐藏
                this.binding.tvContent.visibility = View.GONE
                this.binding.tvTranslate.visibility = View.GONE
            } else {
                // 可见
                if (data.isShowTranslate) {
                    this.binding.tvContent.text = data.translateContent
                } else {
                    this.binding.tvContent.text = content
                }
                this.binding.tvContent.visibility = View.VISIBLE
                // The button is hidden only when the sender's id equals the current user's id, so
                // a message with a null user still shows it.
                this.binding.tvTranslate.visibility =
                    if (user != null && user.id == MyApplication.getCurrentUser().id) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
            // 设置点击事件
            this.binding.tvTranslate.setThrottleClickListener({
                onTranslateClick(this@CallMessageAdapter, this, data, it)
            })

            // Three label states in all: translateStatus alone gives the grey style, and otherwise
            // the purple style takes one of two labels depending on isShowTranslate.
            if (data.translateStatus) {
                this.binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    context.getDrawable(R.mipmap.gv), null, null, null
                )
                this.binding.tvTranslate.text = context.getString(R.string.ho)
                this.binding.tvTranslate.setTextColor(Color.parseColor("#999999"))
            } else {
                this.binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    context.getDrawable(R.mipmap.ij), null, null, null
                )
                this.binding.tvTranslate.setTextColor(Color.parseColor("#D29BFC"))
                if (!data.isShowTranslate) {
                    this.binding.tvTranslate.text = context.getString(R.string.hm)
                } else {
                    this.binding.tvTranslate.text = context.getString(R.string.hn)
                }
            }

            // Cleared before filling because holders are reused, so a message with a null user
            // would otherwise keep the previous sender's nickname and level tag.
            this.binding.tvNickname.text = ""
            this.binding.charmTagView.visibility = View.GONE
            this.binding.wealthTagView.visibility = View.GONE
            user?.let {
                this.binding.tvNickname.text = user.nickname

                // Only the exact value "F" shows charmLevel; any other gender, including null,
                // shows wealthLevel.
                if (it.gender == "F") {
                    this.binding.charmTagView.data = user.charmLevel
                    this.binding.charmTagView.visibility = View.VISIBLE
                    this.binding.wealthTagView.visibility = View.GONE
                } else {
                    this.binding.wealthTagView.data = user.wealthLevel
                    this.binding.wealthTagView.visibility = View.VISIBLE
                    this.binding.charmTagView.visibility = View.GONE
                }
            }
        }

    }


    /**
     * Ignores obj entirely and shows only a fixed string chosen by type.
     */
    inner class TextViewHolder(val binding: AdapterItemCallRoomMsgTextBinding) :
        BaseViewHolder2(binding) {
        override fun bind(data: CallMessageEntity) {
            val user: UserBean? = data.user
            // Each of types 2 to 6 maps to its own string, and any other type gets a2k, the same
            // fallback TipsViewHolder shows for empty content.
            if (data.type == 2) {
                this.binding.tvContent.setText(R.string.y4)

            } else if (data.type == 3) {
                this.binding.tvContent.setText(R.string.y2)

            } else if (data.type == 4) {
                this.binding.tvContent.setText(R.string.xx)

            } else if (data.type == 5) {
                this.binding.tvContent.setText(R.string.xz)
            } else if (data.type == 6) {
                this.binding.tvContent.setText(R.string.y1)
            } else {
                this.binding.tvContent.setText(R.string.a2k)
            }

            // The text layout is shared with TranslatableViewHolder, so colour, background and the
            // translate button are forced here rather than left to the layout.
            this.binding.tvContent.setTextColor(Color.parseColor("#FFFFFF"))
            this.binding.tvContent.setBackgroundResource(0)
            this.binding.tvTranslate.visibility = View.GONE

            // Same reset-then-fill as in TranslatableViewHolder, for the same recycling reason.
            this.binding.tvNickname.text = ""
            this.binding.charmTagView.visibility = View.GONE
            this.binding.wealthTagView.visibility = View.GONE
            user?.let {
                this.binding.tvNickname.text = user.nickname
                if (it.gender == "F") {
                    this.binding.charmTagView.data = user.charmLevel
                    this.binding.charmTagView.visibility = View.VISIBLE
                    this.binding.wealthTagView.visibility = View.GONE
                } else {
                    this.binding.wealthTagView.data = user.wealthLevel
                    this.binding.wealthTagView.visibility = View.VISIBLE
                    this.binding.charmTagView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Not inner because it needs nothing from the adapter.
     */
    class TipsViewHolder(val binding: AdapterItemCallRoomMsgTipsBinding) :
        BaseViewHolder2(binding) {
        override fun bind(msg: CallMessageEntity) {
            val context: Context = this.binding.root.context
            // A null obj and an obj whose toString is empty both fall back to a2k.
            if (msg.obj?.toString().isNullOrEmpty()) {
                // 没有文本内容暂无内容
                this.binding.tvContent.text = context.getString(R.string.a2k)
            } else {
                this.binding.tvContent.text = msg.obj.toString()
            }
        }
    }

    /**
     * The binding is typed as ViewBinding, so a receiver that needs tvTranslate must cast it to
     * the text binding.
     */
    interface OnItemClickListener {
        fun onItemClick(
            binding: ViewBinding,
            v: View,
            position: Int,
            data: CallMessageEntity
        )
    }

    /**
     * Read only when a translate tap happens, so taps before it is set are dropped.
     */
    var listener: OnItemClickListener? = null
}
