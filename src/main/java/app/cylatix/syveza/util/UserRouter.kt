/*
 * Turns navigation requests into started screens: most functions build an Intent for one screen,
 * put the caller's values in as string-keyed extras and start it from the given Context, and the
 * many short overloads at the end map other call shapes onto those same builders. Recharge and gem
 * dialogs first finish any open copy and post a reset value on the "recharge_dialog_result" bus
 * key before a new one starts. Chat opening fetches IM user info asynchronously, and each of its
 * branches, failures included, ends in IMActivity.start. Video and live calls first request
 * microphone and camera through XXPermissions; a private callback class then either starts the
 * call screen or offers the permission settings. Login routing clears the stored token, the header
 * token and the current user before the login screen replaces the task.
 */
package app.cylatix.syveza.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import app.compose.activity.LoginActivity
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.call.LiveCallUI
import app.cylatix.syveza.call.VideoCallUI
import app.cylatix.syveza.chatroom.ChatRoomWebUI
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.entity.CallEntity
import app.cylatix.syveza.entity.LiveConfigEntity
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.entity.VideoStreamBean
import app.cylatix.syveza.live.LiveUI
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.ui.BlackListUI
import app.cylatix.syveza.ui.CustomerServiceUI
import app.cylatix.syveza.ui.DeleteAccountUI
import app.cylatix.syveza.ui.FakeVideoUI
import app.cylatix.syveza.ui.FollowUI
import app.cylatix.syveza.ui.LiveListUI
import app.cylatix.syveza.ui.MessageSettingUI
import app.cylatix.syveza.ui.MyDynamicUI
import app.cylatix.syveza.ui.NewMatchingUI
import app.cylatix.syveza.ui.PersonalInfoUI
import app.cylatix.syveza.ui.PhoneLoginUI
import app.cylatix.syveza.ui.PrivacySettingUI
import app.cylatix.syveza.ui.PrivatePictureUI
import app.cylatix.syveza.ui.SettingUI
import app.cylatix.syveza.ui.SignInUI
import app.cylatix.syveza.ui.VideoPreviewUI
import app.cylatix.syveza.ui.VipUI
import app.cylatix.syveza.ui.VisitListUI
import app.cylatix.syveza.ui.WalletRecordUI
import app.cylatix.syveza.ui.WalletUI
import app.alsavik.tr.R

import com.base.common.util.JsonUtils
import com.blankj.utilcode.util.ActivityUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.NimUserInfoExtend
import com.syveza.app.mvp.bean.PrivatePictureBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.bean.showImRechargeGuide
import com.syveza.app.mvp.ui.activity.AnonReportActivity
import com.syveza.app.mvp.ui.activity.EditInfoActivity
import com.syveza.app.mvp.ui.activity.IMActivity
import com.syveza.app.mvp.ui.activity.InteractiveMessageActivity
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.bean.UserBean
import com.base.common.util.LogUtil
import app.net.interceptor.HeaderInterceptor
import com.syveza.app.mvp.ui.activity.MainActivity
import com.syveza.app.mvp.view.dialog.BuyGemsDialogUI
import com.syveza.app.mvp.view.dialog.RechargeDialogUI
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

object UserRouter {

    fun openLiveStreamList(
        context: Context,
        liveStreamEntityList: ArrayList<LiveConfigEntity>,
        position: Int
    ) {
        // The list goes in as an ArrayList extra so the live screen can read the whole list, and
        // key_position picks the entry to show first.
        val intent = Intent(context, LiveUI::class.java)
        intent.putExtra("key_data", liveStreamEntityList)
        intent.putExtra("key_position", position)
        context.startActivity(intent)
    }

    fun openWallet(context: Context, trace: String, traceId: String?) {
        val intent = Intent(context, WalletUI::class.java)
        intent.putExtra("key_param", trace)
        intent.putExtra("key_trace_id", traceId)
        context.startActivity(intent)
    }

    fun openVip(context: Context,rechargeTrace: String, traceId: String?){
        var intent = Intent(context, VipUI::class.java)
        intent.putExtra("key_data",rechargeTrace)
        intent.putExtra("key_trace_id",traceId)
        context.startActivity(intent)
    }

    fun openVideoPreview(context: Context, path: String) {
        val intent = Intent(context, VideoPreviewUI::class.java)
        intent.putExtra("key_url", path)
        context.startActivity(intent)
        (context as? Activity)?.apply {
            overridePendingTransition(R.anim.b3, R.anim.b3)
        }
    }

    fun openWalletRecord(context: Context) {
        context.startActivity(Intent(context, WalletRecordUI::class.java))
    }

    fun openVisitorList(context: Context) {
        context.startActivity(Intent(context, VisitListUI::class.java))
    }

    fun openCustomerService(context: Context, id: String?) {
        val intent = Intent(context, CustomerServiceUI::class.java)
        intent.putExtra("key_id", id)
        context.startActivity(intent)
    }

    fun openSignIn(context: Context) {
        context.startActivity(Intent(context, SignInUI::class.java))
    }

    fun openSettings(context: Context) {
        context.startActivity(Intent(context, SettingUI::class.java))
    }

    fun showRechargeDialog(
        context: Context,
        requestCode: Int = 0,
        paySuccess: Boolean = false,
        rechargeTrace: String? = null,
        couponCount: Int = 0,
        traceId: String?
    ) {
        // The IM recharge guide replaces the regular recharge dialog with the gems dialog
        if (shouldShowImRechargeGuide()) {
            // The gems dialog gets every argument unchanged, so the caller sees the same extras
            // whichever dialog opens.
            showBuyGemsDialog(context, requestCode, paySuccess, rechargeTrace, couponCount, traceId)
            return
        }
        // Any open recharge dialog is closed and a RechargeDialogResultEntity(false, 0, true) is
        // posted to "recharge_dialog_result" before the new dialog starts, so listeners get that
        // value before any result the new dialog posts.
        ActivityUtils.finishActivity(RechargeDialogUI::class.java)
        LiveDataBus.with("recharge_dialog_result")
            .postValue(RechargeDialogResultEntity(false, 0, true))
        val intent = Intent(context, RechargeDialogUI::class.java)
        intent.putExtra("key_recharge_trace", rechargeTrace)
        intent.putExtra("key_coupon_count", couponCount)
        intent.putExtra("key_pay_success", paySuccess)
        intent.putExtra("key_trace_id", traceId)
        intent.putExtra("key_request_code", requestCode)
        context.startActivity(intent)
    }

    fun openPhoneLogin(context: Context) {
        context.startActivity(Intent(context, PhoneLoginUI::class.java))
    }

    fun openImChat(context: Context, id: String?, demoUser: Boolean? = null, traceId: String? = null) {
        // The current user's own IM info is fetched first; both callbacks run later, so this
        // function returns before the chat screen starts.
        val myImUsername = MyApplication.getCurrentUser().imUsername

        NimUserInfoExtend.getUserInfo(
            myImUsername,
            { myInfo ->
                startImWithUserInfo(demoUser, context, id, traceId, myInfo)
            },
            { errorCode, throwable ->
                handleImOpenFailureFromChat(context, id, traceId, errorCode, throwable)
            }
        )
    }

    private fun startImWithUserInfo(
        demoUser: Boolean?,
        context: Context,
        id: String?,
        traceId: String?,
        myInfo: NimUserInfo
    ) {
        // The extension JSON may not parse; a null result makes both flags default to false
        // instead of failing.
        val myExtend = JsonUtils.fromJson(myInfo.getExtension(), NimUserInfoExtend::class.java)
        val myIsCurrencyTrader = myExtend?.currencyTrader() ?: false
        val myIsGuild = myExtend?.isGuild() ?: false

        if (demoUser != null) {
            // When the caller supplies demoUser, its value is passed in the targetIsCurrencyTrader
            // position and no lookup of the target is made. On this path and the lookup path id
            // must be non-null, because id!! throws otherwise.
            startImActivity(context, id!!, myIsCurrencyTrader, demoUser, myIsGuild, traceId)
        } else {
            // The target user's info is only fetched when the caller did not supply it
            NimUserInfoExtend.getUserInfo(
                id!!,
                { targetInfo ->
                    startImWithTargetInfo(context, id, myIsCurrencyTrader, myIsGuild, traceId, targetInfo)
                },
                { errorCode, throwable ->
                    handleImOpenFailure(context, id, traceId, errorCode, throwable)
                }
            )
        }
    }

    private fun startImWithTargetInfo(
        context: Context,
        id: String,
        myIsCurrencyTrader: Boolean,
        myIsGuild: Boolean,
        traceId: String?,
        targetInfo: NimUserInfo
    ) {
        // The same false default applies when the target's extension JSON gives no object.
        val targetExtend = JsonUtils.fromJson(targetInfo.getExtension(), NimUserInfoExtend::class.java)
        val targetIsCurrencyTrader = targetExtend?.currencyTrader() ?: false
        startImActivity(context, id, myIsCurrencyTrader, targetIsCurrencyTrader, myIsGuild, traceId)
    }

    fun startImActivity(
        context: Context,
        id: String,
        myIsCurrencyTrader: Boolean,
        targetIsCurrencyTrader: Boolean,
        myIsGuild: Boolean,
        traceId: String?
    ) {
        // Only context, id and traceId reach IMActivity.start; the three Boolean flags are
        // accepted here but not passed on.
        IMActivity.start(context, id, traceId)
    }

    private fun handleImOpenFailureFromChat(
        context: Context,
        id: String?,
        traceId: String?,
        errorCode: Int?,
        throwable: Throwable?
    ) {
        // A failed lookup of the current user still opens the chat with the same id and traceId;
        // errorCode and throwable are not used.
        IMActivity.start(context, id, traceId)
    }

    private fun handleImOpenFailure(
        context: Context,
        id: String?,
        traceId: String?,
        errorCode: Int?,
        throwable: Throwable?
    ) {
        // A failed lookup of the target user also falls back to opening the chat directly.
        IMActivity.start(context, id, traceId)
    }

    fun shouldShowImRechargeGuide(): Boolean {
        // Reads the value currently held on the "user_config" bus key, which can be null if
        // nothing has been posted yet; showImRechargeGuide decides from whatever value it gets.
        val userConfig =
            LiveDataBus.with("user_config", UserConfigBean::class.java).value
        return showImRechargeGuide(userConfig)
    }

    fun openPrivacySetting(context: Context) {
        context.startActivity(Intent(context, PrivacySettingUI::class.java))
    }

    fun openPrivatePicture(
        context: Context,
        privatePictureBean: PrivatePictureBean?,
        userId: Long,
        currentPosition: Int
    ) {
        val intent = Intent(context, PrivatePictureUI::class.java)
        // With a null bean the extra is left out entirely, so the picture screen finds no
        // "privatePictureBean" key rather than a null value.
        if (privatePictureBean != null) {
            intent.putExtra("privatePictureBean", privatePictureBean)
        }
        intent.putExtra("userId", userId)
        intent.putExtra("currentPosition", currentPosition)
        context.startActivity(intent)
    }

    fun startVideoCallWithPermission(
        activity: FragmentActivity,
        type: Int = 1,
        data: CallEntity? = null,
        id: String? = null,
        trace: String? = null,
        param: VideoStreamBean? = null
    ) {
        // Both permissions go in one request, so the callback sees them together: onGranted with
        // allGranted only when both are given.
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.RECORD_AUDIO)
        permissions.add(Manifest.permission.CAMERA)
        XXPermissions.with(activity)
            .permission(permissions)
            .request(VideoCallPermissionCallback(activity, type, id, data, trace, param))
    }

    /**
     * Handles the permission result for startLiveCallWithPermission; it holds the call arguments
     * so they can be put on the LiveCallUI intent once permission arrives.
     */
    private class LiveCallPermissionCallback(
        private val activity: FragmentActivity,
        private val type: Int,
        private val id: String?,
        private val data: CallEntity?,
        private val trace: String?,
        private val param: VideoStreamBean?
    ) : OnPermissionCallback {
        // Called with the denied permissions; offers to open the permission settings
        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
            // Camera is checked first, so when both camera and microphone are denied only the
            // camera dialog is shown. When neither is in the list, no dialog appears.
            if (permissions.contains(Manifest.permission.CAMERA)) {
                NSLogUtils.log("未打开相机权限")
                val cameraDialog = ConfirmDialog.Builder()
                    .setTitle(activity.getString(R.string.wv))
                    .setContent(activity.getString(R.string.a0b))
                    .setCancel(activity.getString(R.string.u4))
                    .setConfirm(activity.getString(R.string.a0c)) {
                        // Opens the system settings page for exactly the permissions that were
                        // denied, then dismisses the dialog.
                        XXPermissions.startPermissionActivity(activity, permissions)
                        it.dismiss()
                    }
                    .build()
                cameraDialog.show(activity.supportFragmentManager)
            } else if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                NSLogUtils.log("未打开麦克风权限")
                val audioDialog = ConfirmDialog.Builder()
                    .setTitle(activity.getString(R.string.wv))
                    .setContent(activity.getString(R.string.a0d))
                    .setCancel(activity.getString(R.string.u4))
                    .setConfirm(activity.getString(R.string.a0c)) {
                        XXPermissions.startPermissionActivity(activity, permissions)
                        it.dismiss()
                    }
                    .build()
                audioDialog.show(activity.supportFragmentManager)
            }
        }

        override fun onGranted(permissions: List<String>?, allGranted: Boolean) {
            if (allGranted) {
                // Both call screen classes go through finishActivity before LiveCallUI is started, unlike
                // the video path, which passes only VideoCallUI.
                ActivityUtils.finishActivity(VideoCallUI::class.java)
                ActivityUtils.finishActivity(LiveCallUI::class.java)
                // The extras are copied from the fields the callback was built with; the keys
                // match those used on the VideoCallUI path.
                val intent = Intent(activity, LiveCallUI::class.java)
                intent.putExtra("key_type", type)
                intent.putExtra("key_id", id)
                intent.putExtra("key_data", data)
                intent.putExtra("key_trace", trace)
                intent.putExtra("key_param", param)
                activity.startActivity(intent)
                // The fade transition is applied to the activity that asked for permission, right
                // after it starts the call screen.
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            } else {
                // A partial grant only logs; no call screen starts and no dialog is shown.
                NSLogUtils.log("未打权限")
            }
        }
    }

    fun openEditProfile(context: Context) {
        context.startActivity(Intent(context, EditInfoActivity::class.java))
    }

    fun openMessageSetting(context: Context) {
        context.startActivity(Intent(context, MessageSettingUI::class.java))
    }

    fun openLiveList(context: Context) {
        context.startActivity(Intent(context, LiveListUI::class.java))
    }

    fun openChatRoomWeb(context: Context, title: String?, url: String) {
        val intent = Intent(context, ChatRoomWebUI::class.java)
        intent.putExtra("key_title", title)
        intent.putExtra("key_url", url)
        context.startActivity(intent)
    }

    fun openDeleteAccount(context: Context) {
        context.startActivity(Intent(context, DeleteAccountUI::class.java))
    }

    fun openAnonReport(context: Context, userId: Long) {
        val intent = Intent(context, AnonReportActivity::class.java)
        intent.putExtra("userId", userId)
        context.startActivity(intent)
    }

    fun openBlackList(context: Context) {
        context.startActivity(Intent(context, BlackListUI::class.java))
    }

    fun openPersonalInfo(context: Context, id: String?) {
        val intent = Intent(context, PersonalInfoUI::class.java)
        intent.putExtra("key_id", id)
        context.startActivity(intent)
    }

    fun showBuyGemsDialog(
        context: Context,
        requestCode: Int = 0,
        paySuccess: Boolean = false,
        rechargeTrace: String? = null,
        couponCount: Int = 0,
        traceId: String?
    ) {
        ActivityUtils.finishActivity(BuyGemsDialogUI::class.java)
        LiveDataBus.with("recharge_dialog_result")
            .postValue(RechargeDialogResultEntity(false, 0, true))
        val intent = Intent(context, BuyGemsDialogUI::class.java)
        intent.putExtra("key_recharge_trace", rechargeTrace)
        intent.putExtra("key_coupon_count", couponCount)
        intent.putExtra("key_pay_success", paySuccess)
        intent.putExtra("key_trace_id", traceId)
        intent.putExtra("key_request_code", requestCode)
        context.startActivity(intent)
    }

    /**
     * The param may be null; openNewMatchingDefault relies on that by passing null.
     */
    fun openNewMatching(context: Context, param: Long? = null) {
        val intent = Intent(context, NewMatchingUI::class.java)
        intent.putExtra("key_param", param)
        context.startActivity(intent)
    }

    fun openMyDynamic(context: Context, id: Long) {
        val intent = Intent(context, MyDynamicUI::class.java)
        intent.putExtra("key_id", id)
        context.startActivity(intent)
    }

    fun openLogin(activity: Context?) {
        // The session is cleared before the login screen starts, so any code that runs during the
        // switch already sees no token and an empty user.
        clearSession()
        // A null context falls back to the application instance, which is why the NEW_TASK flag
        // below is needed.
        val context = activity ?: MyApplication.getInstance()
        val intent = Intent(context, LoginActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
        // application context; the screens of the ended session go with CLEAR_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    fun openMain(context: Context) {
        context.startActivity(Intent(context, MainActivity::class.java))
    }

    fun startLiveCallWithPermission(
        activity: FragmentActivity,
        type: Int = 3,
        data: CallEntity? = null,
        id: String? = null,
        trace: String? = null,
        param: VideoStreamBean? = null
    ) {
        // Same permission pair as the video path; type defaults to 3 here rather than 1.
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.RECORD_AUDIO)
        permissions.add(Manifest.permission.CAMERA)
        XXPermissions.with(activity)
            .permission(permissions)
            .request(LiveCallPermissionCallback(activity, type, id, data, trace, param))
    }

    /**
     * Handles the permission result for startVideoCallWithPermission; unlike the live callback it
     * closes only an existing VideoCallUI before starting a new one.
     */
    private class VideoCallPermissionCallback(
        private val activity: FragmentActivity,
        private val type: Int,
        private val id: String?,
        private val data: CallEntity?,
        private val trace: String?,
        private val param: VideoStreamBean?
    ) : OnPermissionCallback {
        // Called with the denied permissions; offers to open the permission settings
        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
            // The denial handling is the same as in the live callback: the camera dialog takes
            // precedence, and the confirm button opens settings for the denied list.
            if (permissions.contains(Manifest.permission.CAMERA)) {
                NSLogUtils.log("未打开相机权限")
                val cameraDialog = ConfirmDialog.Builder()
                    .setTitle(activity.getString(R.string.wv))
                    .setContent(activity.getString(R.string.a0b))
                    .setCancel(activity.getString(R.string.u4))
                    .setConfirm(activity.getString(R.string.a0c)) {
                        XXPermissions.startPermissionActivity(activity, permissions)
                        it.dismiss()
                    }
                    .build()
                cameraDialog.show(activity.supportFragmentManager)
            } else if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                NSLogUtils.log("未打开麦克风权限")
                val audioDialog = ConfirmDialog.Builder()
                    .setTitle(activity.getString(R.string.wv))
                    .setContent(activity.getString(R.string.a0d))
                    .setCancel(activity.getString(R.string.u4))
                    .setConfirm(activity.getString(R.string.a0c)) {
                        XXPermissions.startPermissionActivity(activity, permissions)
                        it.dismiss()
                    }
                    .build()
                audioDialog.show(activity.supportFragmentManager)
            }
        }

        override fun onGranted(permissions: List<String>?, allGranted: Boolean) {
            if (allGranted) {
                // Closing an existing VideoCallUI first means at most one instance of this screen
                // comes from this path.
                ActivityUtils.finishActivity(VideoCallUI::class.java)
                val intent = Intent(activity, VideoCallUI::class.java)
                intent.putExtra("key_type", type)
                intent.putExtra("key_id", id)
                intent.putExtra("key_data", data)
                intent.putExtra("key_trace", trace)
                intent.putExtra("key_param", param)
                activity.startActivity(intent)
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            } else {
                // Without full permission the call is not started; only a log line is written.
                NSLogUtils.log("未打权限")
            }
        }
    }

    fun openNewMatchingDefault(context: Context) {
        // Passes an explicit null so NewMatchingUI gets the same extra key as when a value is
        // given.
        openNewMatching(context, null)
    }

    /**
     * param defaults to true; openFollowingList passes true and openFollowerList passes its own
     * flag through.
     */
    fun openFollow(context: Context, param: Boolean = true) {
        val intent = Intent(context, FollowUI::class.java)
        intent.putExtra("key_param", param)
        context.startActivity(intent)
    }

    fun showFakeVideo(context: Context, callDialBean: CallDialBean) {
        // Any running FakeVideoUI is finished so the new CallDialBean replaces the old one instead
        // of stacking a second screen.
        ActivityUtils.finishActivity(FakeVideoUI::class.java)
        val intent = Intent(context, FakeVideoUI::class.java)
        intent.putExtra("key_data", callDialBean)
        context.startActivity(intent)
    }

    /**
     * A video call from the chat screen's call button: the camera and microphone are asked for first.
     * The chat passes 0, no type VideoCallUI knows: a placed call is type 1 (the one VideoCallFm dials).
     */
    fun startCall(
        activity: FragmentActivity,
        type: Int,
        data: CallEntity?,
        id: String?,
        trace: String?,
        param: VideoStreamBean?
    ) = startVideoCallWithPermission(activity, if (type == 0) 1 else type, data, id, trace, param)

    /** The session is over (logout, HTTP 401): the stored login and the current user are forgotten. */
    fun clearSession() {
        // All three session holders are reset: the stored token, the token the header interceptor
        // adds, and the in-memory user, which becomes a fresh UserBean rather than null.
        LogUtil.putString("login_user_token", null)
        HeaderInterceptor.token = null
        MyApplication.currentUser = UserBean()
    }

    /** The main screen alone, once a login has succeeded (the login screens go). */
    fun openHomeAfterLogin(context: Context) {
        // NEW_TASK with CLEAR_TASK makes MainActivity the only screen in the new task, so back
        // does not return to the login screens.
        context.startActivity(
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    /**
     * The list is copied into a new ArrayList; the call then resolves to the ArrayList overload
     * because it is the more specific one, so this does not call itself.
     */
    fun openLiveStreamList(context: Context, list: List<LiveConfigEntity>, position: Int) =
        openLiveStreamList(context, ArrayList(list), position)

    /**
     * A live room opens through the same list screen, starting at the given position.
     */
    fun openLiveRoom(context: Context, list: List<LiveConfigEntity>, position: Int) = openLiveStreamList(context, list, position)

    fun openWebView(context: Context, title: String?, url: String?) {
        // The title and url go in under the plain keys "title" and "url", not the key_ prefixed
        // keys used elsewhere in this object.
        context.startActivity(Intent(context, WebActivity::class.java).putExtra("title", title).putExtra("url", url))
    }

    /** The follow lists (FollowUI): following first, or fans first (the Me tab's fans count passes false). */
    fun openFollowingList(context: Context) = openFollow(context, true)

    /**
     * following true opens the following list first, and false opens the fans list first.
     */
    fun openFollowerList(context: Context, following: Boolean) = openFollow(context, following)

    /** The VIP page for a member who already has VIP (the "my" tab). */
    fun openVipCenter(context: Context) = openVip(context, "from=myTab", null)

    /**
     * All the user profile aliases below reach openPersonalInfo; the Long overload turns the id
     * into a string first, so 42L becomes "42" and null stays null.
     */
    fun openUserProfile(context: Context, id: String?) = openPersonalInfo(context, id)

    fun openUserProfile(context: Context, id: Long?) = openPersonalInfo(context, id?.toString())

    fun openUserInfo(context: Context, id: String?) = openPersonalInfo(context, id)

    fun openUserDetail(context: Context, id: String?) = openPersonalInfo(context, id)

    fun openUserHome(context: Context, id: String?) = openPersonalInfo(context, id)

    /**
     * type, data, trace and callback are accepted for call-site compatibility but only id reaches
     * the profile screen.
     */
    fun openUserDetail(context: Context, type: Int, data: Any?, id: String?, trace: String?, callback: Any?) =
        openPersonalInfo(context, id)

    /** The user's card from a call or invite row, or a live room's anchor: their profile page. */
    fun openUserCard(context: Context, type: Int, data: Any?, id: String?, trace: String?) = openPersonalInfo(context, id)

    /**
     * As a member extension it is usable only where UserRouter is in scope; sourceId becomes the
     * id, and the type, data and trace values have no effect on the result.
     */
    fun Context.openUserCard(sourceId: String?, source: String?) = openUserCard(this, 0, null, sourceId, source)

    fun openUserProfileWithLive(context: Context, type: Int, data: Any?, id: String?, trace: String?, callback: Any?) =
        openPersonalInfo(context, id)

    /** The recharge dialog from the chat with user [userId]. */
    fun Context.openRecharge(userId: String?) =
        showRechargeDialog(this, rechargeTrace = "from=IMActivity&toUserId=$userId", traceId = null)

    /** The recharge page (the wallet's price grid), for a user who has paid before (the message list's live header). */
    fun openRecharge(context: Context) = openWallet(context, "from=Message-Live", null)

    /** The IM recharge guide: the gems dialog. */
    fun showRechargeGuide(context: Context) = showBuyGemsDialog(context, rechargeTrace = "from=ImRechargeGuide", traceId = null)

    /** The interaction notices on page [selectPage]. */
    fun openInteractiveMessage(context: Context, selectPage: Int) {
        // selectPage goes in as an Int extra under "selectPage".
        context.startActivity(Intent(context, InteractiveMessageActivity::class.java).putExtra("selectPage", selectPage))
    }

    /**
     * The extension passes no fromTag, so the tag defaults to null.
     */
    fun Context.openChat(imUsername: String?) = openChat(this, imUsername)

    /**
     * Opens the chat directly, without the user-info lookups that openImChat performs.
     */
    fun openChat(context: Context, imUsername: String?, fromTag: String? = null) = IMActivity.start(context, imUsername, fromTag)

    /** A video call to [userId] from [fromType] (camera and microphone asked for first). */
    @JvmName("startCallFrom")
    fun Activity.startCall(userId: String?, from: String?) = startCall(this, from, userId)

    /**
     * The activity must be a FragmentActivity, or the cast throws ClassCastException. Calls from
     * here are always type 1 with no CallEntity, and fromType travels as the trace.
     */
    fun startCall(activity: Activity, fromType: String?, userId: String?) =
        startVideoCallWithPermission(activity as FragmentActivity, 1, null, userId, fromType)

    fun openCallWithSource(activity: Activity, type: Int, data: Any?, userId: String?, source: String?, callback: Any?) =
        startCall(activity, source, userId)

    /**
     * The context must be an Activity, and through startCall also a FragmentActivity, or a cast
     * throws.
     */
    fun openCallDialog(context: Context, userId: String?, source: String?) = startCall(context as Activity, source, userId)

    /** A live anchor's private call from the home screen: the live call screen. */
    fun openVideoStream(activity: FragmentActivity, type: Int, data: CallEntity?, id: String?, trace: String?, param: VideoStreamBean?) =
        startLiveCallWithPermission(activity, type, data, id, trace, param)
}
