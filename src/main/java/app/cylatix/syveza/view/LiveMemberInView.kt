/*
 * Shows member-entered messages from a live room one at a time in a pill-shaped label, queuing any
 * that arrive while one is on screen. addMember either starts showMessage or appends to
 * pendingMessages. Each message slides up and then fades out. The end of the fade posts showNext,
 * which takes the oldest queued message or hides the view when the queue is empty.
 */
package app.cylatix.syveza.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView

import app.cylatix.syveza.live.entity.LiveRoomMessageEntity
import app.alsavik.tr.R

import com.blankj.utilcode.util.SizeUtils

import java.util.ArrayList

/**
 * desc   : Member enter view
 */
class LiveMemberInView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * True while a message animation is running, and addMember reads it to decide between queuing
     * and showing.
     */
    private var showing: Boolean = false
    private val nameView = TextView(context)
    /**
     * Works as a FIFO queue: entries are appended at the end and removed from index 0.
     */
    private val pendingMessages: java.util.ArrayList<LiveRoomMessageEntity> = java.util.ArrayList()
    /**
     * 12dp converted to pixels, used as the left and right padding inside the background.
     */
    private val horizontalPadding = SizeUtils.dp2px(12f)

    init {
        val rootView = FrameLayout(context)

        val rootLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        rootView.layoutParams = rootLayoutParams
        rootView.setBackgroundResource(R.drawable.q4)

        rootView.setPadding(horizontalPadding, 0, horizontalPadding, 0)

        val contentLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        contentLayoutParams.gravity = Gravity.CENTER_VERTICAL
        nameView.setTextColor(Color.parseColor("#EB6300"))

        nameView.textSize = 12f
        rootView.addView(nameView, contentLayoutParams)
        addView(rootView)
    }

    fun addMember(data: LiveRoomMessageEntity) {
        // The view is made visible even when the message is only queued.
        visibility = View.VISIBLE
        if (showing) {
            pendingMessages.add(data)
            return
        }

        showMessage(data)
    }

    private fun showMessage(entity: LiveRoomMessageEntity) {
        showing = true
        nameView.clearAnimation()
        nameView.text = context.getString(R.string.a10, entity.getRoomUser()?.nickname)
        // The gradient is posted because the label's width is only known after the new text has
        // been laid out.
        nameView.post(this::updateGradient)
        // Measuring with UNSPECIFIED specs gives the text's natural height, which sets the
        // starting offset of the slide.
        nameView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val animationSet = AnimationSet(true)
        val translateAnimation = TranslateAnimation(
            Animation.ABSOLUTE,
            0f,
            Animation.ABSOLUTE,
            0f,
            Animation.ABSOLUTE,
            (nameView.measuredHeight / 2 * 1f),
            Animation.ABSOLUTE,
            0f
        )
        translateAnimation.duration = 500
        animationSet.addAnimation(translateAnimation)


        val alphaAnimation = AlphaAnimation(1f, 0f)
        alphaAnimation.duration = 200
        // The fade starts 1000 ms in and lasts 200 ms, so each message is on screen for about 1.2
        // seconds.
        alphaAnimation.startOffset = 1000
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                showing = true
                // Posting runs showNext after the animation callback returns, instead of starting
                // a new animation from inside it.
                post(this@LiveMemberInView::showNext)
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        })
        animationSet.addAnimation(alphaAnimation)
        nameView.startAnimation(animationSet)
    }

    private fun showNext() {
        if (pendingMessages.size > 0) {
            val data = pendingMessages.first()
            pendingMessages.removeAt(0)
            showMessage(data)
        } else {
            showing = false
            nameView.clearAnimation()
            // INVISIBLE hides the view but keeps its layout space.
            visibility = View.INVISIBLE
        }
    }

    private fun updateGradient() {
        val paint = nameView.paint
        val width = nameView.width.toFloat()

        // When the label has no width yet, the paint's existing shader is left unchanged.
        if (width > 0f) {
            paint.shader = LinearGradient(
                0f, 0f, width, 0f,
                -786688, -9306125,
                Shader.TileMode.CLAMP
            )
            nameView.invalidate()
        }
    }
}
