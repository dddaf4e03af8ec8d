/*
 * Shows a custom toast with a "+amount" reward near the top of the screen, keeping at most one
 * reward toast alive by cancelling the previous one stored in currentToast.
 */
package notification

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.alsavik.tr.R
import com.base.common.util.DimenUtil
import java.text.DecimalFormat

object RewardToast {

    @JvmField
    var currentToast: Toast? = null

    @JvmField
    val padding = 8

    //根据数字获取文本：整数直接显示，否则保留二位小数
    fun formatNumber(number: Double): String {
        val intNumber = number.toInt()
        // Compares at thousandths, so 5.0 gives "5" and 5.25 gives "5.25". 5.0004 also gives "5",
        // because 5000.4 truncates to 5000.
        if (intNumber * 1000 == (number * 1000).toInt()) {
            return intNumber.toString()
        } else {
            // The pattern always prints two decimals, so 2.5 becomes "2.50".
            val df = DecimalFormat("######0.00")
            return df.format(number)
        }
    }

    @SuppressLint("SetTextI18n")
    fun showReward(context: Context?, reward: Double) {
        // A null context returns early, leaving any toast already showing untouched.
        if (context == null) {
            return
        }
        //防止多个奖励消息同时显示
        if (currentToast != null) {
            currentToast!!.cancel()
            currentToast = null
        }
        currentToast = Toast(context)
        // Layout R.layout.ku is inflated, and its R.id.a9w view must be a TextView or the cast
        // throws.
        val toastView = View.inflate(context, R.layout.ku, null)
        (toastView.findViewById<View>(R.id.a9w) as TextView).text =
            "+${formatNumber(reward)}"
        currentToast!!.setView(toastView)
        //以顶部为参照物 y从上往下为正数
        currentToast!!.setGravity(Gravity.TOP, 0, DimenUtil.toPx(context, 97f))
        currentToast!!.show()
    }

    /**
     * Alias that forwards directly to showReward.
     */
    fun show(context: Context?, reward: Double) = showReward(context, reward)
}
