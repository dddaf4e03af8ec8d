/*
 * Collects a phone number and a dialing region, then asks the server either to check the number or
 * to send an SMS code, and opens LoginActivity on success. initView reads the "type" extra into
 * loginType, loads the region list and preselects a region from the device locale. Both setRegion
 * and the picker result fill phoneCode and flagResId, which the Next click and the success
 * callbacks then read. The region data loaded in initView is released again in onDestroy.
 */
package com.syveza.app.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import api.endpoints.ApiEndpoints
import app.cylatix.syveza.base.BaseActivity
import app.alsavik.tr.R

import click.ViewClickUtils
import com.base.common.util.JsonUtils
import com.base.common.util.LogUtil2
import com.base.common.util.StringUtil
import com.syveza.app.databinding.UiInputPhoneBinding
import com.syveza.app.mvp.bean.LoginCheckPhoneBean
import com.sahooz.library.countrypicker.PickActivity
import http.HttpClientFactory
import config.ApiUrlBuilder
import presenter.LanguagePresenter
import region.RegionBean as Country

import java.io.IOException
import java.util.Locale

import org.json.JSONException

/**
 * 输入手机号
 */
class InputPhoneActivity : BaseActivity<LanguagePresenter>(), View.OnClickListener, OnApplyWindowInsetsListener {

    /**
     * Request code passed when the picker is launched; onActivityResult only acts on results that
     * carry this same code.
     */
    val requestCodePicker = 10001

    /**
     * Dial code without the plus sign, such as "55". It stays null until a region is set, and the
     * Next click does nothing while it is empty.
     */
    var phoneCode : String? = null
    /**
     * Drawable id of the chosen flag. -1 means no region has been set yet, which leads to the
     * fallback region at the end of initView.
     */
    var flagResId = -1
    /**
     * Value of the "type" extra, or -1 when the extra is absent. 3 selects the SMS-code request,
     * and -1 lets the server reply decide the login type.
     */
    var loginType = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        setWindowInsetsListener(this)
        super.onCreate(savedInstanceState)
    }

    lateinit var  viewBinding: UiInputPhoneBinding
    override fun createLayout(): View {
        viewBinding = UiInputPhoneBinding.inflate(layoutInflater)
        return viewBinding.root;
    }
    override fun initData(bundle: Bundle?) {

    }

    override fun initView(bundle: Bundle?) {

        loginType = intent.getIntExtra("type", -1)
        // Types 4 and 3 get their own titles and hide the tip; any other value, including -1,
        // keeps the tip and uses the default title.
        when(loginType){
            4 -> {
                viewBinding.tvTitle.setText(R.string.zu)
                viewBinding.tvTip.visibility = View.GONE
            }
            3 -> {
                viewBinding.tvTitle.setText(R.string.te)
                viewBinding.tvTip.visibility = View.GONE
            }
            else -> {
                viewBinding.tvTitle.setText(R.string.wi)
            }
        }

        // A failed load is only printed, and the screen still goes on to the locale match and the
        // default region.
        try {
            Country.load(this)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        viewBinding.etPhone.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon is shown only while the field holds text.
                viewBinding.ivClear.visibility = if (s!==null && s.length > 0)View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        ViewClickUtils.setOnSingleClickListener(viewBinding.ivClear, { v ->
            viewBinding.etPhone.text.clear()
        },1000)

        val local = Locale.getDefault()
        // A region with no ISO3 code (such as es-419) counts as none.
        val iso3Country = runCatching { local.isO3Country }.getOrDefault("")
        LogUtil2.log("local.isO3Language=${local.isO3Language}");
        LogUtil2.log("local.isO3Country=$iso3Country");
        LogUtil2.log("local.country=${local.country}");
        LogUtil2.log("local.language=${local.language}");

        // Example: pt-BR gives the ISO3 country "BRA", lowercased to "bra" and compared with each
        // entry's countryCode. The first match sets the region and returns from initView. The ISO3
        // language is tried only when the locale has no ISO3 country.
        if(iso3Country.length>0){
            for (country in Country.all()) {
                if(iso3Country.length>0&&iso3Country.lowercase(Locale.ROOT) == country.countryCode){
                    setRegion(country)
                    return
                }
            }
        }else if(local.isO3Language.length>0){
            for (country in Country.all()) {
                if(local.isO3Language.length>0&&local.isO3Language.lowercase(Locale.ROOT) == country.countryCode){
                    setRegion(country)
                    return
                }
            }
        }

        // Reached only when no entry matched, so the screen falls back to the entry with dial code
        // 55 and the bra flag.
        if(flagResId<0){
            setRegion(Country(31, "55", "BAXI", "bra", "BAXI", R.drawable.icon_counties_rectangle_bra))
        }
    }

    override fun initListener() {
        viewBinding.btnNext.setOnClickListener(this)
        viewBinding.flTitleBack.setOnClickListener(this)
        viewBinding.tvRegion.setOnClickListener(this)
    }

    override fun createPresenter(): LanguagePresenter {
        return LanguagePresenter()
    }

    fun setRegion(country: Country ){
        // The drawable name is built from the entry's countryCode; for example, "bra" gives
        // icon_counties_rectangle_bra. Each code therefore needs a matching drawable.
        flagResId = resources.getIdentifier( "icon_counties_rectangle_${country.countryCode}","drawable", getPackageName())
        if(flagResId>=0){
            viewBinding.ivRegion.setImageResource(flagResId)
        }
        phoneCode = country.dialCode
        // Dial code "55" is shown as "+55".
        viewBinding.tvRegion.setText(StringUtil.format("+%s", phoneCode))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The picker returns the chosen country's name under "country". It is looked up to get an
        // entry, and that entry is applied the same way setRegion applies one.
        if (requestCode == requestCodePicker && Activity.RESULT_OK == resultCode){
            val country : String? = data?.getStringExtra("country")
            if(!StringUtil.isEmpty(country)){
                val countryItem = Country.findByName(country)
                flagResId = resources.getIdentifier( "icon_counties_rectangle_${countryItem.countryCode}","drawable", getPackageName())
                if(flagResId>=0){
                    viewBinding.ivRegion.setImageResource(flagResId)
                }
                phoneCode = countryItem.dialCode
                viewBinding.tvRegion.setText(StringUtil.format("+%s", phoneCode))
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mu ->{
                finish()
            }
            R.id.afx -> {
                startActivityForResult(Intent(getContext(), PickActivity::class.java), requestCodePicker)
            }
            R.id.fp -> {
                val phone = viewBinding.etPhone.text.toString()
                // Both a dial code and a non-empty number are required; otherwise the click is
                // ignored without any message.
                if(!StringUtil.isNotEmpty(phoneCode)||phone.isEmpty()){
                    return
                }
                // Type 3 requests an SMS code, and every other type checks the number first. Both
                // requests send regionCode and phone.
                if (loginType == 3){
                    HttpClientFactory.getInstance().url(ApiUrlBuilder.buildUrl(ApiEndpoints.loginMethodPhoneSmsCode))
                        .param("regionCode", phoneCode)
                        .param("phone", phone)
                        .onSuccess { json -> goToLoginWithSms(phone, json)}.onError { code, msg -> onSmsCodeError(code, msg)}.build().send()
                }else{
                    HttpClientFactory.getInstance().url(ApiUrlBuilder.buildUrl(ApiEndpoints.checkPhone))
                        .param("regionCode", phoneCode)
                        .param("phone", phone)
                        .onSuccess { json -> onCheckPhoneSuccess(phone, json)}.onError { code, msg -> onCheckPhoneError(code,msg)}.build().execute()
                }
            }
            else->{}
        }
    }

    private fun onCheckPhoneSuccess(phone : String, json: String) {
        viewBinding.btnNext.isEnabled = true
        val jsonResp = JsonUtils.fromJson(json, LoginCheckPhoneBean::class.java)
        val bundle = Bundle()
        // When no type was given, the reply decides: type 1 when there is no data or a password is
        // already set, and type 0 otherwise.
        if(loginType==-1){
            if(jsonResp.getData() == null || jsonResp.getData().hasSetPassword){
                bundle.putInt("type", 1)
            }else{
                bundle.putInt("type", 0)
            }
        }else{
            bundle.putInt("type", loginType)
        }
        // LoginActivity receives the number, the dial code and the flag id under these keys.
        bundle.putString("phone", phone)
        bundle.putString("phoneCode", phoneCode)
        bundle.putInt("flag", flagResId)
        launchActivity(LoginActivity::class.java, bundle)
    }

    private fun onCheckPhoneError(code: Int, msg: String?) {
        // A failed check only re-enables the button; no message is shown and the screen stays
        // open.
        viewBinding.btnNext.isEnabled = true
    }

    /**
     * The reply body is not read. A successful reply is enough to move on, with loginType passed
     * on unchanged.
     */
    private fun goToLoginWithSms( phone : String, json: String) {
        viewBinding.btnNext.isEnabled = true
        val bundle = Bundle()
        bundle.putInt("type", loginType)
        bundle.putString("phone", phone)
        bundle.putString("phoneCode", phoneCode)
        bundle.putInt("flag", flagResId)
        launchActivity(LoginActivity::class.java, bundle)
    }

    private fun onSmsCodeError(code: Int, msg: String?) {
        viewBinding.btnNext.isEnabled = true
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val sysBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val viewTitleBar = viewBinding.viewTitleBar
        var mlp = viewTitleBar.layoutParams as ViewGroup.MarginLayoutParams
        // Moves the title bar below the status bar by the top system-bar inset. Returning CONSUMED
        // stops the insets from reaching child views.
        mlp.topMargin = sysBarInsets.top
        viewTitleBar.layoutParams = mlp
        return WindowInsetsCompat.CONSUMED
    }


    override fun onDestroy() {
        super.onDestroy()
        // Frees the region data that was loaded in initView.
        Country.release()
    }

}
