/*
 * Lets the user pick one photo, preview it and set it as the profile avatar. A picked image is
 * described by a QiNiuTokenPushBean holding size, name, MD5 and crop size, and confirming sends
 * that description through the presenter. The presenter's answers come back in the ProfileView
 * callbacks: onUploadResult either hands the file to uploadToQiniu or goes straight to
 * onTokenResult, which records the file id and submits it as avatarFileId. A successful submit
 * refreshes the current user and closes with RESULT_OK, while any failure along the way shows
 * tvAvatarError.
 */
package com.syveza.app.mvp.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import api.service.AppApi
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.util.ImagePreviewer
import app.alsavik.tr.R

import callback.RequestCallback

import com.base.common.util.JsonUtils
import com.base.common.util.StringUtil
import com.base.common.util.ToastUtil
import com.syveza.app.databinding.ActivityAvatarBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.QiNiuTokenPushBean
import com.syveza.app.mvp.bean.UploadImageBean
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import click.clickWithDebounce as clickWithTrigger

import http.HttpClientFactory

import image.ImageLoader

import java.util.ArrayList

import notification.EncodeUtil
import notification.FileNameUtil
import notification.FileSizeUtil
import notification.Md5Util

import presenter.ProfilePresenter

import view.ProfileView

class AvatarActivity :
    BaseActivity<ProfilePresenter>(),
    View.OnClickListener,
    ProfileView,
    OnApplyWindowInsetsListener {
    /**
     * Assigned only in createContentView, and every other member reads it, so they all rely on
     * that having run first.
     */
    private lateinit var mViewBinding: ActivityAvatarBinding

    /**
     * 选中的照片信息
     */
    private var selectedBeans: ArrayList<QiNiuTokenPushBean>? = null

    /**
     * 选中照片的路径
     */
    private var imagePath: String = ""

    /**
     * 头像文件id
     */
    private var avatarFileId: Int = -1

    /**
     * 更新性别布局-显示男或者女布局
     */
    override fun initView(bundle: Bundle?) {
        // Only the exact value "M" shows the male layout; any other gender value, including null,
        // shows the female layout.
        val gender = MyApplication.getCurrentUser().gender == "M"
        if (gender) {
            mViewBinding.llAvatarMan.visibility = View.VISIBLE
            mViewBinding.llAvatarWoman.visibility = View.GONE
        } else {
            mViewBinding.llAvatarMan.visibility = View.GONE
            mViewBinding.llAvatarWoman.visibility = View.VISIBLE
        }
    }

    override fun createPresenter(): ProfilePresenter {
        return ProfilePresenter(this)
    }

    override fun onRequestResult(
        load: Boolean,
        Message: String?,
    ) {
    }

    override fun onTokenResult(
        b: Boolean,
        fileId: Int,
        selectPos: Int,
        json: String?,
    ) {
        // On failure the screen toasts, hides loading and shows the error text, and avatarFileId
        // is left as it was. If it was still -1, the next confirm starts the upload again.
        if (!b) {
            ToastUtil.doRepetitionTest(context, R.string.t0)
            hideLoading()
            mViewBinding.tvAvatarError.visibility = View.VISIBLE
            return
        }

        // The id is stored before submitting so a later confirm can resubmit it without uploading
        // again. For example, fileId 42 makes the confirm check 42 > -1 true.
        avatarFileId = fileId
        requestAvatarFile(fileId)
    }

    override fun onUploadResult(
        b: Boolean,
        data: String?,
        path: String?,
        selectPos: Int,
        json: String?,
    ) {
        if (!b) {
            hideLoading()
            mViewBinding.tvAvatarError.visibility = View.VISIBLE
            return
        }

        // The data is parsed into UploadImageBean, and a null result takes the error branch at the
        // end of this method.
        val qiNiuFileInfo =
            JsonUtils.fromJson(
                data,
                UploadImageBean::class.java,
            )

        if (qiNiuFileInfo != null) {
            // A response with no list, or an empty one, stops here.
            if (qiNiuFileInfo.data?.list.isNullOrEmpty()) {
                hideLoading()
                mViewBinding.tvAvatarError.visibility = View.VISIBLE
                return
            }

            // Only the first list entry is used, because the request sent on confirm carries a
            // single bean.
            val token = qiNiuFileInfo.data?.list?.get(0)?.token
            // A non-empty token means the file still has to go up with that entry's key and token.
            // Without a token, the entry's id goes straight to onTokenResult as a success and the
            // upload is skipped. A missing id falls back to 0 in both paths.
            if (StringUtil.isNotEmpty(token)) {
                presenter.uploadToQiniu(
                    path,
                    qiNiuFileInfo.data?.list?.get(0)?.id ?: 0,
                    selectPos,
                    qiNiuFileInfo.data?.list?.get(0)?.key,
                    qiNiuFileInfo.data?.list?.get(0)?.token,
                    json,
                )
            } else {
                onTokenResult(
                    true,
                    qiNiuFileInfo.data?.list?.get(0)?.id ?: 0,
                    selectPos,
                    json,
                )
            }
        } else {
            hideLoading()
            mViewBinding.tvAvatarError.visibility = View.VISIBLE
        }
    }

    override fun onWarning(data: String?) {
    }

    override fun onLoadError(data: String?) {
    }

    override fun onUploadError(
        data: String?,
        selectPos: Int,
    ) {
    }

    override fun onTokenError(data: String?) {
    }

    override fun onSubmitResult(
        b: Boolean?,
        load: Boolean,
    ) {
        // A null result counts as failure, the same as false.
        if (b == true) {
            ToastUtil.doRepetitionTest(context, R.string.tc)
            // 重新获取用户信息，返回修改成功结果
            AppApi.refreshUser(
                object : RequestCallback {
                    // Refreshing the user is best effort: failure and success both set RESULT_OK
                    // and finish, because the avatar submit has already succeeded.
                    override fun onFailure(
                        i: Int,
                        errorMsg: String?,
                    ) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    override fun onSuccess(data: String?) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                },
            )
        } else {
            mViewBinding.tvAvatarError.visibility = View.VISIBLE
        }
    }

    override fun onMessage(data: String?) {
    }

    override fun onCheckResult(
        b: Boolean,
        data: String?,
    ) {
    }

    /**
     * 请求头像文件
     */
    fun requestAvatarFile(fileId: Int) {
        // For fileId 42 the form content is avatarFileId=42. The confirm button also calls this
        // method to retry an id that is already known.
        val content = HttpClientFactory.getInstance().params("avatarFileId=$fileId")
        presenter.submitForm(content, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setWindowInsetsListener(this)
        super.onCreate(savedInstanceState)
    }

    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        var insets: WindowInsetsCompat = windowInsets

        val statusBarsInsets =
            insets.getInsets(
                WindowInsetsCompat.Type.systemBars(),
            )

        // The title bar's top margin is set to the system-bars top inset, so a 24 px status bar
        // gives a 24 px margin. Reassigning layoutParams makes the view request a new layout with
        // the changed margin.
        val llTitleBar: View = mViewBinding.viewTitleBar
        (llTitleBar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarsInsets.top
        llTitleBar.layoutParams = llTitleBar.layoutParams

        // Returning CONSUMED stops the insets from being passed on to child views, so only the
        // title bar is offset.
        insets = WindowInsetsCompat.CONSUMED
        return insets
    }

    override fun createContentView(): View {
        mViewBinding = ActivityAvatarBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun onRefreshState(
        b: Boolean,
        data: String?,
    ) {
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
    }

    override fun initListeners() {
        mViewBinding.btnTitleBack.clickWithTrigger({
            finish()
        })

        // These three views are routed through onClick, while the back button uses the debounced
        // click helper instead.
        mViewBinding.rrlSelectAvatar.setOnClickListener(this)
        mViewBinding.btnConfirm.setOnClickListener(this)
        mViewBinding.iBtnAvatarError.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rrl_select_avatar -> {
                // 选择头像
                ImagePreviewer
                    .createSelector(this)
                    .setLanguage(2)
                    .forResult(
                        object : OnResultCallbackListener<LocalMedia> {
                            override fun onCancel() {
                            }

                            override fun onResult(result: ArrayList<LocalMedia>?) {
                                result?.run {
                                    if (this.isNotEmpty()) {
                                        // A new pick discards any earlier file id, so confirm
                                        // uploads this image rather than resubmitting the old one.
                                        imagePath = ImagePreviewer.getPath(this[0])
                                        avatarFileId = -1
                                        mViewBinding.tvAvatarError.visibility = View.GONE

                                        val bean = QiNiuTokenPushBean()
                                        // 七牛云文件size
                                        val sizeStr = FileSizeUtil.getSize(imagePath, 1)
                                        bean.size = sizeStr

                                        // 七牛云文件name
                                        bean.name = FileNameUtil.getFileName(imagePath)

                                        // 七牛云文件MD5
                                        bean.md5 = Md5Util.md5(imagePath)

                                        // Width and height are taken from the cropped image, not
                                        // from the original.
                                        bean.width = first().cropImageWidth
                                        bean.height = first().cropImageHeight

                                        // A fresh list is made on each pick, so it always holds
                                        // exactly one bean and replaces any earlier selection.
                                        selectedBeans = ArrayList()
                                        selectedBeans!!.add(bean)

                                        ImageLoader.loadImage(
                                            context,
                                            mViewBinding.ivSelectAvatar,
                                            imagePath,
                                        )

                                        // Confirm becomes usable only after a non-empty pick. A
                                        // cancel or an empty result leaves all state as it was.
                                        mViewBinding.btnConfirm.isEnabled = true
                                    }
                                }
                            }
                        },
                    )
            }

            R.id.i_btn_avatar_error -> {
                // 删除重选
                ImageLoader.loadImage(
                    context,
                    mViewBinding.ivSelectAvatar,
                    "",
                )
                // Only the view state is reset here; imagePath, selectedBeans and avatarFileId
                // keep their values until the next pick.
                mViewBinding.tvAvatarError.visibility = View.GONE
                mViewBinding.iBtnAvatarError.visibility = View.GONE
                mViewBinding.btnConfirm.isEnabled = false
            }

            R.id.btn_confirm -> {
                // 确认
                if (avatarFileId > -1) {
                    requestAvatarFile(avatarFileId)
                } else {
                    // The request body is scene=avatar&files=<encoded JSON of selectedBeans>. The
                    // image path and select position 1 are passed along with it.
                    val scene = "scene=avatar"
                    val json =
                        EncodeUtil.encode(
                            JsonUtils.toJson(
                                selectedBeans,
                            ),
                        )
                    val files = "files=$json"
                    presenter.getUploadToken(
                        "$scene&$files",
                        imagePath,
                        1,
                        "",
                    )
                }
            }

            R.id.btn_title_back -> {
                // 返回
                finish()
            }
        }
    }
}
