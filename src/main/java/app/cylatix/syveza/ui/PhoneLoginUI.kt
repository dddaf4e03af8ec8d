/*
 * Provides phone-number-and-password login. initView loads the region list, attaches watchers that
 * mark the submit button selected only while both fields are non-empty, and picks a region from
 * the system locale, falling back to a default. A submit tap calls vm.login only when the button
 * is selected, using the dial code that applyRegion stored. On a successful login result the
 * screen saves the response, broadcasts "login", loads user data, opens home and finishes. On
 * failure it shows the message as a toast.
 */
package app.cylatix.syveza.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import app.cylatix.syveza.base.SyveZaBaseUI
import app.cylatix.syveza.dialog.RegionPickerDialog
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.vm.LoginVM
import app.cylatix.syveza.util.UserRouter
import app.alsavik.tr.R
import com.base.common.util.LogUtil
import com.base.common.util.StringUtil
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.UiPhoneLoginBinding
import com.syveza.app.mvp.application.MyApplication
import com.google.gson.Gson
import click.clickWithDebounce
import event.EventDispatcher as NotificationManager
import region.RegionBean
import java.io.IOException
import java.util.Locale
import org.json.JSONException

// 手机号 + 密码登录页
class PhoneLoginUI : SyveZaBaseUI<UiPhoneLoginBinding>(), OnApplyWindowInsetsListener {

    /**
     * Dial code of the chosen region, null until applyRegion runs; login sends "" in that case.
     */
    private var regionCode: String? = null
    /**
     * Stays -1 until applyRegion runs; initView applies the default region only while it is still
     * below zero. getIdentifier yields 0 for an unknown flag, so any applied region, even one
     * without an icon, prevents the default.
     */
    private var regionIconRes: Int = -1

    val vm: LoginVM by viewModels()

    /**
     * Pushes the title bar down by the system-bar top inset. Returning CONSUMED stops child views
     * from receiving the insets again.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 沉浸式全面屏适配
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val titleBar: View = binding().viewTitleBar.getRoot()
        val params: ViewGroup.MarginLayoutParams = titleBar.getLayoutParams() as ViewGroup.MarginLayoutParams
        // 设置调整后的上边距来避免被状态栏遮挡
        params.topMargin = statusBarInsets.top
        titleBar.setLayoutParams(params)

        return WindowInsetsCompat.CONSUMED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 注册窗口边距监听
        setWindowInsetsListener(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Releases the region data loaded in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        RegionBean.release()
    }

    /**
     * 设置登录按钮可用/禁用状态
     */
    private fun setSubmitEnabled(enabled: Boolean) {
        if (enabled) {
            binding().btnSubmit.setTextColor(Color.parseColor("#1F2232"))
            binding().btnSubmit.setBackgroundResource(R.drawable.r2)
        } else {
            binding().btnSubmit.setTextColor(Color.parseColor("#616977"))
            binding().btnSubmit.setBackgroundResource(R.drawable.vh)
        }
        // The selected state is what the submit click checks, so it is the real gate; the colours
        // only reflect it.
        binding().btnSubmit.setSelected(enabled)
    }

    override fun observeData() {
        super.observeData()
        vm.getLoginResult().observe(this, Observer<DataResponse<*>> { res ->
            if (res.isSuccess()) {
                // 保存登录信息并通知登录成功
                LogUtil.put("login_user_token", Gson().toJson(res))
                // Runs after the token JSON is stored: broadcast "login", reload user data, open
                // home, then finish so back does not return here.
                NotificationManager.get().post("login")
                MyApplication.getInstance().loadUserData()
                UserRouter.openHomeAfterLogin(this)
                finish()
            } else {
                // Any unsuccessful result only shows its message; the fields keep their content
                // for a retry.
                ToastUtils.showShort(res.msg)
            }
        })
    }


    override fun initView() {
        super.initView()
        titleBar().setBackVisible(true)
        binding().viewTitleBar.tvTitle.setText(R.string.wi)
        binding().viewTitleBar.tvTitle.setVisibility(View.VISIBLE)

        // 加载国家列表数据
        try {
            // Load failures are only printed and the screen continues; locale matching below then
            // iterates whatever regions() returns.
            RegionBean.load(this)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // 返回按钮 → finish()
        binding().viewTitleBar.btnTitleBack.clickWithDebounce({ finish() })

        // 手机号输入框监听 → 显示/隐藏清除按钮 + 实时检测启用/禁用状态
        binding().etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon is visible only while the phone field has text.
                binding().ivClear.setVisibility(if ((s != null && s.length != 0)) View.VISIBLE else View.GONE)
                // 当手机号和密码都不为空时，启用登录按钮
                val isPwdNotEmpty: Boolean = !binding().etPwd.getText().isNullOrEmpty()
                val isPhoneNotEmpty: Boolean = s != null && s.length != 0
                // Both fields must be non-empty: phone "123" with an empty password leaves submit
                // disabled.
                val shouldEnable: Boolean = isPwdNotEmpty && isPhoneNotEmpty
                setSubmitEnabled(shouldEnable)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // 密码输入框监听 → 当手机号和密码都不为空时，启用登录按钮
        binding().etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Mirror of the phone watcher, since either field's change can flip the button.
                val isPhoneNotEmpty: Boolean = !binding().etPhone.getText().isNullOrEmpty()
                val isPwdNotEmpty: Boolean = s != null && s.length != 0
                val shouldEnable: Boolean = isPhoneNotEmpty && isPwdNotEmpty
                setSubmitEnabled(shouldEnable)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // ivClear → 清空手机号输入框
        binding().ivClear.clickWithDebounce({ binding().etPhone.getText()?.clear() })

        // ivPwdShow → 密码可见性切换
        binding().ivPwdShow.clickWithDebounce({ pwdShow ->
            if (pwdShow.isSelected()) {
                // 密码可见 → 设为隐藏
                binding().etPwd.setInputType(
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                )
                binding().etPwd.setTransformationMethod(
                    PasswordTransformationMethod.getInstance()
                )
                binding().ivPwdShow.setImageResource(R.mipmap.lr)
            } else {
                // 密码隐藏 → 设为可见
                binding().etPwd.setInputType(
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                )
                binding().etPwd.setTransformationMethod(null)
                binding().ivPwdShow.setImageResource(R.mipmap.`is`)
            }
            // The flag flips after the switch, so selected means the password is currently
            // visible.
            pwdShow.setSelected(!pwdShow.isSelected())
            // 设置光标到文本末尾
            val pwd: EditText = binding().etPwd
            // Puts the cursor back at the end after the input type and transformation change.
            pwd.setSelection(binding().etPwd.getText()?.length ?: 0)
        })

        // region_view → 弹出国家选择框，选择后更新国家码
        binding().regionView.clickWithDebounce({
            val dialog: RegionPickerDialog = RegionPickerDialog()
            // A null selection is ignored, keeping the current region.
            dialog.setOnSelectListener { bean ->
                if (bean != null) {
                    applyRegion(bean)
                }
            }
            dialog.show(supportFragmentManager)
        })

        // btn_submit → 按钮可用时登录
        binding().btnSubmit.clickWithDebounce({ submit ->
            val phone: String = binding().etPhone.getText().toString()
            val pwd: String = binding().etPwd.getText().toString()
            if (submit.isSelected()) {
                // A missing region code is sent as an empty string.
                vm.login(regionCode ?: "", phone, pwd)
            }
        })

        // 根据系统地区（无地区时用系统语言）的 ISO-3 代码匹配国家
        val loc: Locale = Locale.getDefault()
        // A region with no ISO-3 code (such as es-419) counts as none.
        val iso3Country = runCatching { loc.getISO3Country() }.getOrDefault("")
        // For a pt_BR locale, "BRA" lowercased to "bra" is matched against isoCode. A region with
        // no ISO-3 code throws, and runCatching turns that into "".
        if (iso3Country.length > 0) {
            for (cb: RegionBean in RegionBean.regions()) {
                if (iso3Country.length > 0 && iso3Country.lowercase() == cb.isoCode) {
                    applyRegion(cb)
                    // Returning ends initView, so the default region below is skipped once any
                    // locale match is applied.
                    return
                }
            }
        } else if (loc.getISO3Language().length > 0) {
            // Only reached when the locale has no usable region; for example, a plain "de" locale
            // compares "deu" with isoCode.
            for (cb: RegionBean in RegionBean.regions()) {
                if (loc.getISO3Language().length > 0 && loc.getISO3Language().lowercase() == cb.isoCode) {
                    applyRegion(cb)
                    return
                }
            }
        }
        // 未匹配到国家时使用默认值（巴西）
        if (regionIconRes < 0) applyRegion(RegionBean(31, "55", "BAXI", "bra", "BAXI", R.drawable.icon_counties_rectangle_bra))
    }

    /**
     * 设置当前国家：更新国旗图标和国家码前缀
     */
    private fun applyRegion(cb: RegionBean) {
        // Builds the flag drawable name from isoCode, e.g. "bra" gives
        // icon_counties_rectangle_bra. A result of 0 means no such drawable, and the current icon
        // is kept.
        regionIconRes = resources.getIdentifier("icon_counties_rectangle_" + cb.isoCode, "drawable", getPackageName())
        if (regionIconRes > 0) binding().ivRegion.setImageResource(regionIconRes)
        regionCode = cb.dialCode
        // Shown with a plus prefix, so dial code "55" reads "+55".
        binding().tvRegionCode.setText(StringUtil.format("+%s", regionCode))
    }
}
