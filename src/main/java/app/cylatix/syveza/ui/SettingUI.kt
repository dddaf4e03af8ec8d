/*
 * Builds a settings screen. initView sets the title and version text, routes every row's clicks to
 * this activity and asks the view model to fetch data. observeData shows or hides the contact row
 * from customer-service data, and initData fills in the cache size. onClick picks an action by
 * view identity: navigation, web pages, a logout confirmation or cache clearing. Cache clearing
 * and size reading both call the IM SDK's MiscService with the same five directory types, and a
 * successful clear re-reads the size so the label refreshes.
 */
package app.cylatix.syveza.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import api.endpoints.ApiEndpoints
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.chatroom.manager.ChatRoomManager
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.dialog.SelectHostDialog
import app.cylatix.syveza.entity.CustomerServiceEntity
import app.cylatix.syveza.mvvm.vm.SettingVM
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.alsavik.tr.R
import click.ViewClickUtils
import com.blankj.utilcode.util.AppUtils
import com.syveza.app.databinding.UiSettingBinding
import com.syveza.app.mvp.ui.activity.AccountSafeActivity
import com.syveza.app.mvp.ui.activity.LanguageActivity
import com.syveza.app.mvp.ui.activity.WebActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.misc.DirCacheFileType
import com.netease.nimlib.sdk.misc.MiscService
import java.util.ArrayList
import notification.FileSizeUtil
import notification.LogoutHelper

class SettingUI : BaseTitle2UI<UiSettingBinding>(),
    View.OnClickListener {
    /**
     * The viewModels delegate creates the view model lazily on first access, scoped to this
     * activity, so it survives configuration changes.
     */
    private val viewModel by viewModels<SettingVM>()

    override fun initView() {
        super.initView()
        setTitleText(getString(R.string.zw))
        applyTitleStyle()
        binding.tvVersion.text = AppUtils.getAppVersionName()
        ViewClickUtils.setClickListener(binding.itemPrivacy, this)
        ViewClickUtils.setClickListener(binding.itemNotifications, this)
        ViewClickUtils.setClickListener(binding.itemAccount, this)
        ViewClickUtils.setClickListener(binding.btnLogout, this)
        ViewClickUtils.setClickListener(binding.itemCache, this)
        ViewClickUtils.setClickListener(binding.itemAgreement, this)
        ViewClickUtils.setClickListener(binding.itemPrivacyPolicy, this)
        ViewClickUtils.setClickListener(binding.itemContactUs, this)
        ViewClickUtils.setClickListener(binding.itemLanguage, this)
        ViewClickUtils.setClickListener(binding.itemVersion, this)
        ViewClickUtils.setClickListener(binding.itemAnchorCertification, this)
        ViewClickUtils.setClickListener(binding.itemDebugEndPoint, this)
        // The debug host row starts hidden even though its listener is set, so its onClick branch
        // only runs if the row is made visible elsewhere.
        binding.itemDebugEndPoint.visibility = View.GONE
        // The result is not used here; the customer-service data reaches the screen through the
        // observer registered in observeData.
        viewModel.fetchData()
    }

    override fun observeData() {
        super.observeData()
        bindViewModel(viewModel)
        // Each emitted entity re-evaluates the contact row's visibility, so the row follows the
        // latest data.
        viewModel.observeCustomerService(this) { entity -> updateContactVisibility(entity) }
    }

    override fun initData() {
        super.initData()
        // The size arrives asynchronously, so tvCacheSize keeps its layout text until the SDK
        // callback succeeds.
        updateCacheSize()
    }

    override fun onClick(v: View?) {
        // Branches compare by reference, so a null view or any wired view without a branch, such
        // as itemVersion, falls through and does nothing.
        when {
            v === binding.itemPrivacy -> AppNavigator.openPrivacySetting(this)
            v === binding.itemNotifications -> AppNavigator.openMessageSetting(this)
            // The positive button's callback receives the dialog instance and passes it to
            // onLogoutConfirmed; the negative button has no action attached here.
            v === binding.btnLogout -> ConfirmDialog.Builder()
                .setTitle(getString(R.string.a09))
                .setMessage(getString(R.string.xa))
                .setNegativeButton(getString(R.string.y8))
                .setPositiveButton(getString(R.string.a1k)) { confirmDialog -> onLogoutConfirmed(confirmDialog) }
                .build()
                .showDialog(supportFragmentManager)

            v === binding.itemAccount -> startActivity(
                Intent(
                    this,
                    AccountSafeActivity::class.java
                )
            )

            v === binding.itemCache -> clearCache()
            // The web page gets its address and heading as "url" and "title" extras, the same keys
            // the privacy and contact branches use.
            v === binding.itemAgreement -> {
                val agreementBundle = Bundle()
                agreementBundle.putString("url", ApiEndpoints.termsOfUseUrl)
                agreementBundle.putString("title", getString(R.string.a0s))
                val agreementIntent = Intent(this, WebActivity::class.java)
                agreementIntent.putExtras(agreementBundle)
                startActivity(agreementIntent)
            }

            v === binding.itemPrivacyPolicy -> {
                val privacyBundle = Bundle()
                privacyBundle.putString("url", ApiEndpoints.privacyPolicyUrl)
                privacyBundle.putString("title", getString(R.string.z8))
                val privacyIntent = Intent(this, WebActivity::class.java)
                privacyIntent.putExtras(privacyBundle)
                startActivity(privacyIntent)
            }

            v === binding.itemContactUs -> {
                val contactIntent = Intent(this, WebActivity::class.java)
                // If customer-service data has not loaded yet, getCustomerService() returns null
                // and the "url" extra is put as null.
                contactIntent.putExtra(
                    "url",
                    viewModel.getCustomerService()?.generalWaiterUrl
                )
                contactIntent.putExtra("title", getString(R.string.uj))
                startActivity(contactIntent)
            }

            v === binding.itemLanguage -> startActivity(
                Intent(
                    this,
                    LanguageActivity::class.java
                )
            )

            v === binding.itemDebugEndPoint -> SelectHostDialog().showDialog(supportFragmentManager)
        }
    }

    /**
     * Clears the same five cache types that updateCacheSize measures, so the refreshed label
     * reflects what was removed.
     */
    fun clearCache() {
        val cacheTypes = ArrayList<DirCacheFileType>()
        cacheTypes.add(DirCacheFileType.THUMB)
        cacheTypes.add(DirCacheFileType.IMAGE)
        cacheTypes.add(DirCacheFileType.AUDIO)
        cacheTypes.add(DirCacheFileType.LOG)
        cacheTypes.add(DirCacheFileType.OTHER)
        // Only onSuccess does anything: a failure or exception leaves the cache and the displayed
        // size unchanged, with no message to the user.
        NIMClient.getService(MiscService::class.java)
            .clearDirCache(cacheTypes, 0, 0)
            .setCallback(object : RequestCallback<Void?> {
                override fun onSuccess(param: Void?) {
                    updateCacheSize()
                }

                override fun onFailed(code: Int) {
                    /* no-op */
                }

                override fun onException(exception: Throwable) {
                    /* no-op */
                }
            })
    }

    /**
     * The type list must match clearCache's list, or the shown size would include directories a
     * clear never empties.
     */
    private fun updateCacheSize() {
        val cacheTypes = ArrayList<DirCacheFileType>()
        cacheTypes.add(DirCacheFileType.THUMB)
        cacheTypes.add(DirCacheFileType.IMAGE)
        cacheTypes.add(DirCacheFileType.AUDIO)
        cacheTypes.add(DirCacheFileType.LOG)
        cacheTypes.add(DirCacheFileType.OTHER)
        NIMClient.getService(MiscService::class.java)
            .getSizeOfDirCache(cacheTypes, 0, 0)
            .setCallback(object : RequestCallback<Long> {
                override fun onSuccess(param: Long) {
                    // The callback sets the text directly on the binding, so it assumes the
                    // activity's views still exist when the SDK answers.
                    binding.tvCacheSize.text = FileSizeUtil.formatSize(param)
                }

                override fun onFailed(code: Int) {
                    /* no-op */
                }

                override fun onException(exception: Throwable?) {
                    /* no-op */
                }
            })
    }

    private fun updateContactVisibility(customerService: CustomerServiceEntity) {
        // generalWaiterShow is compared with == true, so both false and null hide the row; for
        // example, an entity without that field hides contact.
        binding.itemContactUs.visibility =
            if (customerService.generalWaiterShow == true) View.VISIBLE else View.GONE
    }

    /**
     * Releases the chat room first, then runs the logout helper, then opens the login screen; this
     * method does not finish this activity itself.
     */
    private fun onLogoutConfirmed(confirmDialog: ConfirmDialog) {
        ChatRoomManager.getInstance().release()
        LogoutHelper().logout()
        AppNavigator.openLogin(this)
    }
}
