/*
 * Lets the user pick one image, uploads it and saves it as the profile avatar, then closes with
 * RESULT_OK. Picking an image records its path and builds a one-entry metadata list. Confirm
 * either resubmits a file id already cached or asks the presenter for an upload token with that
 * list. onUploadTokenResult then either hands the file to the presenter for upload or takes the
 * server's file id directly, and onFileIdResult caches that id and submits it. onEditInfoResult
 * closes the screen on success, and each failure path shows the error text instead.
 */
package com.alsavik.app.mvp.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.alsavik.tr.R
import com.base.common.base.BaseActivity
import com.alsavik.app.mvp.application.MyApplication
import com.alsavik.app.mvp.bean.QiNiuTokenPushBean
import com.alsavik.app.mvp.bean.UploadImageBean
import com.alsavik.app.mvp.presenter.EditInfoPresenter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import fileutils.EncodeUtils
import fileutils.FileNameUtils
import fileutils.FileUtils
import fileutils.Md5Utils
import binding.ActivityAvatarBinding
import imageloader.ImageLoader
import picture.ImagePreviewUtils
import api.ApiService
import contract.BaseView
import callback.UploadCallback
import manager.UploadManager
import tools.JsonUtils
import tools.StringUtils
import tools.ToastUtils

/**
 * @Description 上传头像
 */
class AvatarActivity : BaseActivity<EditInfoPresenter>(), View.OnClickListener, BaseView {

    /**
     * Assigned in getLayoutView; as a lateinit property, any read before that throws.
     */
    private lateinit var mViewBinding: ActivityAvatarBinding

    //七牛Token相关
    private var uploadBeans: ArrayList<QiNiuTokenPushBean>? = null
    /**
     * Stays empty until the picker returns an image, and is sent with the token request.
     */
    private var avatarPath: String = ""

    //编辑资料那边需要的头像Id
    private var avatarFileId: Int = -1

    override fun getLayoutView(): View {
        mViewBinding = ActivityAvatarBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initImmersionBar() {
        ImmersionBar.h(getActivity())
            .d()
            .bfjyttj(R.color.c6)
            .pfiqjewf(false)
            .vdrhtrjtyj(true)
            .htyjyuiu()
    }

    override fun initData(bundle: Bundle?) {

    }

    override fun initListener() {
        mViewBinding.viewTitleBar.flTitleBack.setOnClickListener(this)
        mViewBinding.rrlSelectAvatar.setOnClickListener(this)
        mViewBinding.btnConfirm.setOnClickListener(this)
        mViewBinding.iBtnAvatarError.setOnClickListener(this)
    }

    override fun createPresenter(): EditInfoPresenter? {
        return EditInfoPresenter(this)
    }

    override fun initView(bundle: Bundle?) {
        mViewBinding.viewTitleBar.tvTitle.setText(R.string.a4u)
        // Only the exact value "M" shows the male layout; any other gender value, including null,
        // shows the female one.
        if (MyApplication.getCurrentUser().gender == "M") {
            mViewBinding.llAvatarMan.visibility = View.VISIBLE
            mViewBinding.llAvatarWoman.visibility = View.GONE
        } else {
            mViewBinding.llAvatarMan.visibility = View.GONE
            mViewBinding.llAvatarWoman.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.o3 -> finish()
            R.id.a4m -> {
                ImagePreviewUtils.selector(this)
                    .setLanguage(2)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            // A null or empty result, such as from a cancelled picker, leaves the
                            // previous selection and state unchanged.
                            if (!result.isNullOrEmpty()) {
                                avatarPath = ImagePreviewUtils.getImagePath(result[0])
                                // Clearing the cached id makes confirm upload this new image
                                // instead of resubmitting the id of an earlier one.
                                avatarFileId = -1
                                mViewBinding.tvAvatarError.visibility = View.GONE
                                //获取七牛token用
                                val aws = QiNiuTokenPushBean()
                                // Collects size, name, MD5 and crop dimensions of the chosen file
                                // for the token request.
                                aws.size = FileUtils.getFileSize(avatarPath, 1);
                                aws.name = FileNameUtils.getFileName(avatarPath);
                                aws.md5 = Md5Utils.getFileMd5(avatarPath)
                                aws.width = result.first().cropImageWidth
                                aws.height = result.first().cropImageHeight
                                // A fresh list each time, so the request always describes exactly
                                // one file, the latest pick.
                                uploadBeans = ArrayList<QiNiuTokenPushBean>()
                                uploadBeans!!.add(aws)
                                ImageLoader.loadImage(
                                    getContext(), avatarPath, mViewBinding.ivSelectAvatar
                                )
                                // Confirm stays disabled until an image has been picked.
                                mViewBinding.btnConfirm.isEnabled = true
                            }

                        }

                        override fun onCancel() {

                        }
                    })
            }
            R.id.p_ -> {
                // Resets the preview and error views and disables confirm, so a new pick is needed
                // before submitting.
                ImageLoader.loadImage(getContext(), "", mViewBinding.ivSelectAvatar)
                mViewBinding.tvAvatarError.visibility = View.GONE
                mViewBinding.iBtnAvatarError.visibility = View.GONE
                mViewBinding.btnConfirm.isEnabled = false
            }

            R.id.e3 -> {
                // -1 means no file id yet. After a successful upload the id is cached, so pressing
                // confirm again after a failed edit skips the token request and upload and
                // resubmits that id.
                if (avatarFileId > -1) {
                    submitAvatar(avatarFileId)
                } else {
                    // The query names the avatar scene and carries the metadata list as
                    // URL-encoded JSON, along with the file path, level 1 and an empty message.
                    presenter.getUploadToken(
                        "scene=avatar&files=${EncodeUtils.encode(JsonUtils.toJson(uploadBeans))}",
                        avatarPath,
                        1,
                        ""
                    )
                }
            }
        }

    }

    /**
     * 获取七牛Token
     */
    override fun onUploadTokenResult(
        isSuccess: Boolean,
        result: String?,
        filePath: String?,
        level: Int,
        message: String?
    ) {
        if (isSuccess) {
            var uploadToken = JsonUtils.fromJson(result, UploadImageBean::class.java)
            // A null or empty data list fails this check and is shown as an error.
            if (uploadToken != null && !uploadToken.data?.list.isNullOrEmpty()) {
                // Only the first list entry is read, matching the single file described in the
                // request.
                var xx = uploadToken.data?.list?.get(0)?.token

                //需要七牛上传
                if (StringUtils.isNotEmpty(xx)) {
                    // A missing id falls back to 0.
                    var xxx = uploadToken.data?.list?.get(0)?.id ?: 0
                    val xxxx = uploadToken.data?.list?.get(0)?.key
                    presenter.uploadToQiNiu(filePath, xxx, level, xxxx, xx, message)
                } else {
                    //不需要七牛上传——头像需要操作文件服务器给的Id编辑资料
                    val id = uploadToken.data?.list?.get(0)?.id ?: 0
                    // Reuses the normal file-id path, so caching and submission behave the same
                    // whether or not an upload was needed.
                    onFileIdResult(true, id, level, message)
                }
            } else {
                // Both failure branches hide the loading state before showing the error text.
                hideLoading()
                mViewBinding.tvAvatarError.visibility = View.VISIBLE
            }
        } else {
            hideLoading()
            mViewBinding.tvAvatarError.visibility = View.VISIBLE
        }
    }

    /**
     * 获取文件服务器给的fileId——提交到头像
     */
    override fun onFileIdResult(
        isSuccess: Boolean,
        resultKey: Int,
        level: Int,
        message: String?
    ) {
        if (isSuccess) {
            // Cached so a later confirm can resubmit without uploading again.
            this.avatarFileId = resultKey
            submitAvatar(resultKey)
        } else {
            // A failed file-id step shows a toast as well as the inline error.
            ToastUtils.showToast(getContext(), R.string.a4j)
            hideLoading()
            mViewBinding.tvAvatarError.visibility = View.VISIBLE
        }
    }

    /**
     * 提交头像
     */
    fun submitAvatar(avatarFileId: Int) {
        // Sends the file id as the avatarFileId field of the profile edit.
        presenter.editInfo(
            ApiService.instance().editUserInfo("avatarFileId=$avatarFileId"), false
        )
    }

    override fun onEditInfoResult(isSuccess: Boolean?, isFace: Boolean) {
        // The result is nullable; null is handled as a failure.
        if (isSuccess == true) {
            //提交成功
            ToastUtils.showToast(getContext(), R.string.a4w)
            // Both callbacks return RESULT_OK and finish, because the profile edit has already
            // succeeded whatever the refresh outcome.
            UploadManager.refresh(object : UploadCallback {
                override fun onSuccess(uploadCount: Int, totalTime: String?) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onFailure(error: String?) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })

        } else {
            // The screen stays open with avatarFileId still set, so confirm retries only the edit.
            mViewBinding.tvAvatarError.visibility = View.VISIBLE
        }
    }

    /**
     * This and the other empty callbacks below are part of BaseView; this screen reacts only to
     * the token, file-id and edit results.
     */
    override fun onQiNiuUploaded(result: String?, level: Int) {

    }

    override fun onVerifyResult(isSuccess: Boolean, msg: String?) {

    }

    override fun onSignatureResult(isSuccess: String?) {

    }

    override fun onNicknameResult(result: String?) {

    }

    override fun onBirthdayResult(result: String?) {

    }

    override fun onUserInfoLoaded(result: String?) {

    }

    override fun onCheckNicknameResult(isSuccess: Boolean, msg: String?) {

    }

    override fun onSaveTagsResult(isSuccess: Boolean, message: String?) {

    }


}
