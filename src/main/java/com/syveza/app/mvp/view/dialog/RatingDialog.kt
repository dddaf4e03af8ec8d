/*
 * Shows a five-star rating prompt. Tapping a star stores the choice in selectedRating and redraws
 * the star images and the title. The OK button stores a rating_count of 4 in the app's
 * preferences, sends any chosen rating through RatingService, and calls the confirm listener only
 * for a five-star choice before dismissing. The listener must be set through setConfirmListener
 * before OK is pressed. Because dismiss clears it, a reused dialog needs the listener set again.
 */
package com.syveza.app.mvp.view.dialog

import app.dialog.BaseDialog2
import android.content.Context
import android.view.View

import app.alsavik.tr.R

import click.setDebouncedClick

import com.blankj.utilcode.util.SPUtils
import com.syveza.app.databinding.DialogRatingBinding

import prefs.SharedPrefsHolder

import rating.RatingService

class RatingDialog(context: Context) : BaseDialog2<DialogRatingBinding>(context) {

    /**
     * -1 means no star has been tapped yet, and OK then skips submitRating, since only values
     * above zero are sent.
     */
    private var selectedRating = -1
    private var confirmListener: View.OnClickListener? = null

    override fun onBindingReady() {
        super.onBindingReady()

        binding.ivClose.setDebouncedClick{
            dismiss()
        }

        binding.btnOK.setDebouncedClick{
            // Runs on every OK press, whatever the rating, including when no star was chosen.
            SPUtils.getInstance(SharedPrefsHolder.prefsName()).put("rating_count", 4)

            if (selectedRating > 0) {
                RatingService.submitRating(selectedRating, null)
            }

            // A 4-star choice is submitted and then only dismisses, while 5 stars also fires
            // confirmListener with the OK view as its argument.
            if (selectedRating == 5) {
                confirmListener?.onClick(it)
                dismiss()
            } else {
                dismiss()
            }

        }

        // 5 颗星点击事件
        binding.ivStar1.setOnClickListener{ setRating(1) }
        binding.ivStar2.setOnClickListener{ setRating(2) }
        binding.ivStar3.setOnClickListener{ setRating(3) }
        binding.ivStar4.setOnClickListener{ setRating(4) }
        binding.ivStar5.setOnClickListener{ setRating(5) }

    }

    override fun dismiss() {
        super.dismiss()
        // Cleared after super.dismiss so the dialog keeps no reference to the caller's listener;
        // both the close icon and OK come through here.
        confirmListener = null
    }

    private fun setRating(rating: Int) {
        selectedRating = rating

        // Stars 1 through rating get R.mipmap.lx and the rest get R.mipmap.lw, so rating 3 gives
        // lx, lx, lx, lw, lw.
        when (rating) {
            1 -> {
                binding.ivStar1.setImageResource(R.mipmap.lx)
                binding.ivStar2.setImageResource(R.mipmap.lw)
                binding.ivStar3.setImageResource(R.mipmap.lw)
                binding.ivStar4.setImageResource(R.mipmap.lw)
                binding.ivStar5.setImageResource(R.mipmap.lw)
            }

            2 -> {
                binding.ivStar1.setImageResource(R.mipmap.lx)
                binding.ivStar2.setImageResource(R.mipmap.lx)
                binding.ivStar3.setImageResource(R.mipmap.lw)
                binding.ivStar4.setImageResource(R.mipmap.lw)
                binding.ivStar5.setImageResource(R.mipmap.lw)
            }

            3 -> {
                binding.ivStar1.setImageResource(R.mipmap.lx)
                binding.ivStar2.setImageResource(R.mipmap.lx)
                binding.ivStar3.setImageResource(R.mipmap.lx)
                binding.ivStar4.setImageResource(R.mipmap.lw)
                binding.ivStar5.setImageResource(R.mipmap.lw)
            }

            4 -> {
                binding.ivStar1.setImageResource(R.mipmap.lx)
                binding.ivStar2.setImageResource(R.mipmap.lx)
                binding.ivStar3.setImageResource(R.mipmap.lx)
                binding.ivStar4.setImageResource(R.mipmap.lx)
                binding.ivStar5.setImageResource(R.mipmap.lw)
            }

            5 -> {
                binding.ivStar1.setImageResource(R.mipmap.lx)
                binding.ivStar2.setImageResource(R.mipmap.lx)
                binding.ivStar3.setImageResource(R.mipmap.lx)
                binding.ivStar4.setImageResource(R.mipmap.lx)
                binding.ivStar5.setImageResource(R.mipmap.lx)
            }
        }

        // Ratings 1 to 4 share string ed, and only 5 shows ec.
        if (rating <= 4) {
            binding.tvTitle.setText(context.getString(R.string.ed))
        } else {
            binding.tvTitle.setText(context.getString(R.string.ec))
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    fun setConfirmListener(listener: View.OnClickListener): RatingDialog {
        confirmListener = listener
        return this
    }
}
