/*
 * Edits the signed-in user's profile: nickname, intro, gender label, region, avatar and an image
 * album shown in a four-column grid. The user bean arrives in the intent, fills the form, and is
 * then refreshed through presenter requests whose answers come back through the EditInfoView
 * callbacks below. Picked album images are inserted before a trailing "add" placeholder, described
 * to the server through submitReport, and sent one by one; onFileUploaded counts finished files.
 * Confirming sends only the changed fields as a URL-encoded form string, first going through an
 * avatar upload chain when pending avatar files are listed. Pending review values, once loaded,
 * override the shown fields and are also used to detect changes.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.util.ImagePreviewer
import app.alsavik.tr.R
import click.clickWithDebounce
import com.base.common.util.DimenUtil
import com.base.common.util.JsonUtils
import com.base.common.util.LogUtil2
import com.base.common.util.StringUtil
import com.base.common.util.ToastUtil
import com.syveza.app.databinding.UiEditInfoBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.AlbumBean
import com.syveza.app.mvp.bean.ImagesBean
import com.syveza.app.mvp.bean.InfoReviewStatusBean
import com.syveza.app.mvp.bean.MyUserBean
import com.syveza.app.mvp.bean.QiNiuTokenPushBean
import com.syveza.app.mvp.bean.UploadImageBean
import com.syveza.app.mvp.ui.adapter.AlbumAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import contract.EditInfoView
import decoration.SpaceItemDecoration
import image.ImageEngineFactory
import http.HttpClientFactory
import image.ImageLoader
import java.io.IOException
import java.util.Locale
import java.lang.Math as MathUtil
import notification.Md5Util
import notification.MediaMetaUtil
import notification.UrlUtil
import org.json.JSONException
import presenter.ProfilePresenter
import region.RegionBean

/**
 * 编辑资料页面 Activity
 */
class EditInfoActivity : BaseActivity<ProfilePresenter>(), EditInfoView, View.OnClickListener, OnApplyWindowInsetsListener {

    /**
     * Assigned in createContentView; any access before that throws
     * UninitializedPropertyAccessException, so every other method relies on that call coming
     * first.
     */
    private lateinit var mViewBinding: UiEditInfoBinding

    // ========== 数据属性 ==========
    var myUser: MyUserBean? = null                         // 当前用户信息
    
    // ========== 图片管理 ==========
    private val selectedImages = ArrayList<ImagesBean>()        // 本地选择的图片列表
    /**
     * Album entries end with a placeholder (id -1, empty image) while there are fewer than
     * maxImages pictures; the picker, the preview and the delete handler all rely on it being
     * last.
     */
    private val albumAdapter: AlbumAdapter = AlbumAdapter()     // 相册适配器
    
    // ========== 七牛云上传 ==========
    var qiniuTokenList: ArrayList<QiNiuTokenPushBean>? = null   // 七牛云 Token 列表
    /**
     * Passed to submitAvatar together with qiniuTokenList.
     */
    private var uploadToken = ""                               // 上传 Token
    /**
     * Stays -1 until onUploadFinished reports a type 1 upload; after that onClick no longer starts
     * the avatar upload chain.
     */
    var uploadedAvatarId = -1                                   // 已上传的头像 ID
    /**
     * Set by a type 2 upload and reset to -1 once the retry submit succeeds.
     */
    private var pendingUploadId = -1                           // 待确认的上传 ID
    /**
     * Reset to 0 before each album batch is reported; onFileUploaded compares it with
     * selectedImages.size to detect the end of the batch.
     */
    private var uploadCount = 0                                 // 上传计数器

    // ========== 区域管理 ==========
    private var region: RegionBean? = null                              // 选中的区域

    // ========== 图片选择常量 ==========
    private val maxImages = 8                                    // 最大图片数量

    // ========== 审核状态 ==========
    var reviewStatus: InfoReviewStatusBean? = null             // 信息审核状态

    // ========== 请求码常量 ==========
    private val pickRequestCode = 10000
    /**
     * Only results carrying this code and RESULT_OK trigger a reload in onActivityResult.
     */
    private val avatarRequestCode = 20001

    /**
     * 创建 Presenter
     */
    override fun createPresenter(): ProfilePresenter {
        // The presenter receives this activity as its view, so all of its answers arrive through
        // the callbacks below.
        return ProfilePresenter(this)
    }



    /**
     * 创建内容视图
     */
    override fun createContentView(): View {
        mViewBinding = UiEditInfoBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * 初始化视图
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Only the button label is set here; the button's click handling is wired in
        // initListeners.
        mViewBinding.btnConfirm.setText(R.string.zf)
        // 获取传递的用户信息
        myUser = intent.getSerializableExtra("myUserBean") as MyUserBean?

        // 初始化相册 RecyclerView
        mViewBinding.albumRecyclerView.layoutManager = GridLayoutManager(getContext(), 4)
        mViewBinding.albumRecyclerView.adapter = albumAdapter
        mViewBinding.albumRecyclerView.run {
            // The 10dp gap and the span count of 4 must match the GridLayoutManager above for the
            // spacing to be even.
            val itemDecoration = SpaceItemDecoration(DimenUtil.dp2px(this@EditInfoActivity.getContext(), 10f), 4)

            addItemDecoration(itemDecoration)
        }

        // 加载区域数据
        try {
            // A failed load is only logged, so the form still opens; fillUserInfo then has no
            // regions to match.
            RegionBean.loadRegions(this)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // 设置图片删除监听
        albumAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.a34 -> {
                    // Entries with id -1 exist only locally (the placeholder or images not yet
                    // saved), so they cannot be deleted on the server and a message is shown
                    // instead.
                    if (albumAdapter.data[position].id != -1L) {
                        presenter.deleteImage(albumAdapter.data[position].id)
                    } else {
                        ToastUtil.showToast(getContext(), R.string.sz)
                    }
                }
            }
        }

        // 设置图片点击监听
        albumAdapter.setOnItemClickListener { adapter, view, position ->
            if (albumAdapter.data[position].image.isNullOrEmpty()) {
                // An empty image marks the placeholder, so tapping it opens the picker rather than
                // the preview.
                openGalleryPicker()
                return@setOnItemClickListener
            }
            // Placeholders are skipped; because the placeholder is always last, the tapped adapter
            // position is still the right index into previewList.
            val previewList = ArrayList<LocalMedia>()
            for (bean in albumAdapter.data) {
                if (bean.image.isNullOrEmpty()) continue
                val local = LocalMedia()
                local.path = bean.image
                previewList.add(local)
            }
            ImagePreviewer.show(this, previewList, 2, position)
        }
        mViewBinding.ivClearNickname.setOnClickListener { mViewBinding.etNickname.text.clear() }
    }

    /**
     * 打开系统相册
     */
    private fun openGalleryPicker() {
        // With an empty album the full maxImages may be picked.
        var maxSelectNum = maxImages
        if (albumAdapter.data.size > 0) {
            if (StringUtil.isEmpty(albumAdapter.data[albumAdapter.data.size - 1].image)) {
                // The last entry is the placeholder, so free slots are maxImages minus the real
                // images: with 3 images plus placeholder (4 entries) the user may pick 8 + 1 - 4 =
                // 5.
                maxSelectNum = maxImages + 1 - albumAdapter.data.size
            } else {
                // The last entry is a real image, meaning the album is full, so the selection
                // limit is 0.
                maxSelectNum = 0
            }
        }
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setLanguage(2)
            .setMaxSelectNum(maxSelectNum)
            .setMinSelectNum(1)
            .setImageEngine(ImageEngineFactory.create())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // selectedImages holds only the current batch; its order must match the
                    // server's upload list, because onImagesUploaded pairs them by index.
                    selectedImages.clear()
                    // This local list describes the batch for submitReport; it shadows the field
                    // of the same name, which is left unchanged.
                    val qiniuTokenList = ArrayList<QiNiuTokenPushBean>()
                    for (media in result) {
                        val bean = ImagesBean()
                        bean.id = -1
                        bean.image = media.path
                        bean.largeImage = media.path
                        val rotation = MediaMetaUtil.readRotation(media.path)
                        // At 90 or 270 degrees the stored pixel size is rotated relative to the
                        // shown image, so width and height are swapped to give the displayed size.
                        if (rotation == 90 || rotation == 270) {
                            bean.width = media.height
                            bean.height = media.width
                        } else {
                            bean.width = media.width
                            bean.height = media.height
                        }
                        // Inserting at size - 1 keeps the placeholder at the end.
                        albumAdapter.addData(albumAdapter.data.size - 1, bean)
                        selectedImages.add(bean)
                        val pushBean = QiNiuTokenPushBean()
                        // The hash is computed from the file path string passed in, not from the
                        // file's content.
                        pushBean.md5 = Md5Util.md5(media.path)
                        pushBean.name = media.fileName
                        pushBean.size = media.size
                        pushBean.width = bean.width
                        pushBean.height = bean.height
                        qiniuTokenList.add(pushBean)
                    }
                    // Example: 3 images plus placeholder, 5 picked, gives 9 entries, so the
                    // placeholder is dropped and exactly 8 images remain.
                    if (albumAdapter.data.size > maxImages) {
                        albumAdapter.remove(albumAdapter.data.size - 1)
                    }

                    // Must be zeroed before the report is sent so onFileUploaded counts only this
                    // batch.
                    uploadCount = 0
                    presenter.submitReport("scene=album&files=" + UrlUtil.encode(JsonUtils.toJson(qiniuTokenList)))
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * 初始化数据
     */
    override fun initData(savedInstanceState: Bundle?) {
        // 填充用户信息到界面
        myUser?.let { fillUserInfo(it) }
        // Details, album and review status are requested together; each fills the screen in its
        // own callback.
        presenter.loadDetails()
        presenter.refreshData()
        presenter.loadSummary()
    }

    /**
     * 初始化监听器
     */
    override fun initListeners() {
        mViewBinding.ivAvatar.setOnClickListener(this)
        mViewBinding.tvAvatarTitle.setOnClickListener(this)
        mViewBinding.btnConfirm.setOnClickListener(this)
        // The back button uses a debounced click so rapid taps do not call finish repeatedly.
        mViewBinding.btnTitleBack.clickWithDebounce({ finish() })
        mViewBinding.etNickname.setOnClickListener(this)
        // The nickname field is capped at 30 characters.
        bindTextLimit(
            mViewBinding.etNickname,
            30,
            DimenUtil.getString(getContext(), R.string.uq)
        )
    }

    fun bindTextLimit(edit: EditText, max: Int, exceedMessage: String) {
        // Only the watcher enforces the limit; exceedMessage is not used by this method.
        edit.addTextChangedListener(TextLimitWatcher(edit, max))
    }

    fun setRegion(regionBean: RegionBean) {
        this.region = regionBean
        val identifier =
            resources.getIdentifier("icon_counties_rectangle_" + regionBean.code, "drawable", packageName)
        if (identifier > 0) {
            mViewBinding.ivRegion.setImageResource(identifier)
        }
        // The name is shown even when no icon was found.
        mViewBinding.tvRegion.setText(regionBean.name)
    }

    /**
     * 填充用户信息到界面
     *
     * @param bean 用户信息
     */
    fun fillUserInfo(bean: MyUserBean) {
        // The check uses the app's current user, not the passed bean.
        if (MyApplication.getCurrentUser().gender == "F") {
            presenter.loadInitialList()
        }
        // 加载头像
        ImageLoader.load(this, bean.data?.user?.avatar, mViewBinding.ivAvatar, R.mipmap.ct, 20)

        // 填充昵称
        mViewBinding.etNickname.setText(bean.data?.user?.nickname)

        // 将兴趣中的逗号替换为斜杠（结果未使用）
        StringUtil.replace(bean.data?.user?.tags, ",", "/")

        // 填充简介
        mViewBinding.etAbout.setText(bean.data?.user?.intro)

        // 设置性别显示
        if (bean.data?.user?.gender == "F") {
            mViewBinding.tvGender.setText(R.string.v4)
        } else {
            mViewBinding.tvGender.setText(R.string.xd)
        }

        // 设置区域信息
        for (regionBean in RegionBean.getAll()) {
            // The stored region is lowercased with Locale.ROOT before comparing codes, so "US" and
            // "us" match the same entry; a null region matches no non-null code.
            if (bean.data?.user?.region?.lowercase(Locale.ROOT).equals(regionBean.code)) {
                // If several entries match, each calls setRegion and the last one stays shown.
                setRegion(regionBean)
            }
        }
    }

    /**
     * 点击事件处理
     *
     */
    override fun onClick(view: View) {
        when {
            // The nickname length check runs before anything is sent, so a one-character name
            // never reaches the presenter.
            view.id == R.id.ea -> {
                // 检查昵称长度
                if (mViewBinding.etNickname.text.toString().length < 2) {
                    ToastUtil.showToast(getContext(), R.string.up)
                    return
                }
                if (myUser == null) {
                    ToastUtil.showToast(getContext(), R.string.ur)
                    return
                }

                // 组装表单参数
                var str = ""
                // 昵称未修改时不提交
                if (mViewBinding.etNickname.text.toString() != myUser?.data?.user?.nickname && mViewBinding.etNickname.text.toString() != reviewStatus?.data?.nickname?.content) {
                    str = "nickname=" + UrlUtil.encode(StringUtil.normalize(mViewBinding.etNickname.text.toString()))
                }
                // 添加简介到参数
                if (mViewBinding.etAbout.text.toString() != myUser?.data?.user?.intro && mViewBinding.etAbout.text.toString() != reviewStatus?.data?.intro?.content) {
                    // The "&" is always prepended; when the nickname was not added, submitInfo
                    // strips the leading "&".
                    str += "&intro=" + UrlUtil.encode(mViewBinding.etAbout.text.toString())
                }
                // 提交表单
                if (uploadedAvatarId == -1 && qiniuTokenList != null && qiniuTokenList!!.size > 0) {
                    // The 1 is the upload type that onUploadFinished later treats as an avatar,
                    // which ends in submitInfo with this same form string.
                    presenter.submitAvatar(
                        "scene=avatar&files=" + UrlUtil.encode(
                            JsonUtils.toJson(
                                qiniuTokenList
                            )
                        ), uploadToken, 1, str
                    )
                } else {
                    submitInfo(str, false)
                }
            }

            // Both the avatar image and its title open the avatar editor.
            view.id == R.id.ti || view.id == R.id.af0 -> {
                // 跳转到头像编辑页面
                startActivityForResult(
                    Intent(getContext(), AvatarActivity::class.java),
                    avatarRequestCode
                )
            }
        }
    }

    /**
     * Activity 结果回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled or unrelated results are ignored; only a successful avatar edit reloads the
        // user details.
        if (requestCode == avatarRequestCode && resultCode == RESULT_OK) {
            // 头像编辑成功后重新加载用户信息
            presenter.loadDetails()
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 动态适配状态栏
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        
        
        // 调整顶部区域的margin，避免被状态栏覆盖
        val titleBarContainer = mViewBinding.viewTitleBar
        val params = titleBarContainer.layoutParams as ViewGroup.MarginLayoutParams
        // The title bar is pushed down by the system bar height so it is not drawn under the
        // status bar.
        params.topMargin = systemBars.top
        titleBarContainer.layoutParams = params
        
        // Returning CONSUMED stops child views from applying the same insets again.
        return WindowInsetsCompat.CONSUMED
    }



    // ========== EditInfoView 接口实现 ==========

    override fun onSubmitResult(success: Boolean, isRetry: Boolean) {
        handleSubmitResult(success, isRetry)
    }



    override fun onAlbumLoaded(success: Boolean, result: String) {
        if (success) {
            val bean = JsonUtils.fromJson(result, AlbumBean::class.java)
            // min only decides whether to add the placeholder: 5 images get a placeholder (6
            // entries), while 8 or more get none; the list itself is not trimmed.
            val len = MathUtil.min(bean.data?.images?.size ?: 0, maxImages)
            if (len < maxImages) {
                val addBean = AlbumBean.ImageBean()
                addBean.id = -1
                addBean.realPerson = true
                bean.data?.images?.add(addBean)
            }
            albumAdapter.setNewData(bean.data?.images?.toMutableList<ImagesBean>())
        }
    }

    override fun onAvatarUploaded(
        success: Boolean,
        result: String,
        image: String,
        type: Int,
        str: String
    ) {
        if (success) {
            val uploadImageBean = JsonUtils.fromJson(result, UploadImageBean::class.java)
            if (uploadImageBean != null) {
                // An empty upload list ends the chain with no further callback from here.
                if (uploadImageBean.data?.list?.size == 0) {
                    return
                }
                // When the first entry carries no token, no transfer is started and
                // onUploadFinished runs at once with that entry's id; otherwise loadPage receives
                // the key and token for the transfer.
                if (!StringUtil.isNotEmpty(uploadImageBean.data?.list?.get(0)?.token)) {
                    onUploadFinished(true, uploadImageBean.data?.list?.get(0)?.id ?: 0, type, str)
                    return
                }
                presenter.loadPage(
                    image,
                    uploadImageBean.data?.list?.get(0)?.id ?: 0,
                    type,
                    uploadImageBean.data?.list?.get(0)?.key,
                    uploadImageBean.data?.list?.get(0)?.token,
                    str
                )
            }
        } else {
            // A failed avatar request stops the chain, so the form string passed along is not
            // submitted.
            showUploadFailure()
        }
    }

    override fun onImageUploaded(image: String, id: Int) {
        if (id != -1) {
            // A valid id is passed to deleteItem as a "fileId=" form value; -1 only shows a
            // message.
            presenter.deleteItem("fileId=" + id)
        } else {
            ToastUtil.showToast(getContext(), R.string.t0)
        }
    }

    override fun onFileUploaded(result: String?) {
        uploadCount++
        if (selectedImages.size == uploadCount) {
            ToastUtil.showToast(getContext(), R.string.t1)
            presenter.refreshData()
            setResult(RESULT_OK)
        }
    }

    override fun onImagesUploaded(result: String) {
        val uploadImageBean = JsonUtils.fromJson(result, UploadImageBean::class.java)
        // Response entry i is paired with selectedImages[i]; entries without a token go to
        // deleteItem, the rest start a file transfer through loadRecords.
        for (i in selectedImages.indices) {
            if (StringUtil.isNotEmpty(selectedImages[i].largeImage)) {
                if (StringUtil.isEmpty(uploadImageBean.data?.list?.get(i)?.token)) {
                    presenter.deleteItem("fileId=" + uploadImageBean.data?.list?.get(i)?.id)
                } else {
                    presenter.loadRecords(
                        selectedImages[i].image,
                        uploadImageBean.data?.list?.get(i)?.id ?: 0,
                        uploadImageBean.data?.list?.get(i)?.key,
                        uploadImageBean.data?.list?.get(i)?.token
                    )
                }
            }
        }
    }

    override fun onUserInfoLoaded(result: String) {
        val user = JsonUtils.fromJson(result, MyUserBean::class.java)
        myUser = user
        // The fresh bean replaces myUser, so later change detection in onClick compares against
        // it.
        fillUserInfo(user)
    }

    override fun onInfoSubmitted(result: String) {
        presenter.refreshData()
    }

    /**
     * 提交用户资料信息
     *
     * @param str     提交的参数字符串
     * @param isRetry 是否是重试提交
     */
    fun submitInfo(str: String, isRetry: Boolean) {
        // 去掉开头多余的 &
        var str = str
        // An empty string means nothing changed; the user sees a message and no request is made.
        if (StringUtil.isNotEmpty(str)) {
            if (str.startsWith("&")) {
                // Example: "&intro=abc" becomes "intro=abc" when the nickname did not change.
                str = str.substring(1)
            }
            val request = HttpClientFactory.create().newRequest(str)
            LogUtil2.log("更新的url=$str")
            // isRetry travels with the request and returns through onSubmitResult, which decides
            // whether the screen closes.
            presenter.submitForm(request, isRetry)
        } else {
            ToastUtil.showToast(getContext(), R.string.tc)
        }
    }

    override fun onUploadFinished(
        success: Boolean,
        id: Int,
        type: Int,
        str: String
    ) {
        // Any failed upload shows the failure message and stops before the form is submitted.
        if (!success) {
            ToastUtil.showToast(getContext(), R.string.t0)
            showUploadFailure()
            return
        }
        when (type) {
            1 -> {
                // 头像上传成功，保存头像ID并提交表单
                qiniuTokenList = null
                uploadedAvatarId = id
                submitInfo(str, false)
            }
            2 -> {
                // 重试提交
                pendingUploadId = id
                // Type 2 submits as a retry, so success resets pendingUploadId instead of closing
                // the screen; other types do nothing.
                submitInfo(str, true)
            }
        }
    }

    fun handleSubmitResult(success: Boolean, isRetry: Boolean) {
        // A failed submit does nothing here, so the user stays on the form.
        if (success) {
            if (isRetry) {
                // 重试成功，重置状态
                pendingUploadId = -1
            } else {
                ToastUtil.showToast(getContext(), R.string.tc)
                // Only a first, non-retry success closes the screen.
                finish()
            }
        }
    }

    override fun onReviewStatusLoaded(success: Boolean, result: String?) {
        if (success) {
            val bean = JsonUtils.fromJson(result, InfoReviewStatusBean::class.java)
            // Kept for onClick, which treats values under review as unchanged.
            reviewStatus = bean
            // 处理头像审核状态
            if (StringUtil.isNotEmpty(bean.data?.avatar?.content) &&
                StringUtil.isValid(bean.data?.avatar?.content)) {
                // The pending avatar is shown only if its content is non-empty and passes
                // StringUtil.isValid.
                ImageLoader.load(this, bean.data?.avatar?.content, mViewBinding.ivAvatar, 0, 20)
            }
            // 处理昵称审核状态
            if (StringUtil.isNotEmpty(bean.data?.nickname?.content)) mViewBinding.etNickname.setText(bean.data?.nickname?.content)
            // 处理简介审核状态
            if (StringUtil.isNotEmpty(bean.data?.intro?.content)) mViewBinding.etAbout.setText(bean.data?.intro?.content)
        }
    }

    override fun onSaveResult(success: Boolean, result: String) {
    }

    /**
     * 限制输入框的最大字数
     */
    private class TextLimitWatcher(private val edit: EditText, private val max: Int) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Text longer than max is cut to its first max characters (pasting 35 characters with
            // max 30 keeps 30) and the cursor moves to the end.
            if (s != null && s.length > max) {
                // setText runs this watcher again, but the length then equals max, so the
                // truncation does not repeat.
                edit.setText(s.subSequence(0, max))
                edit.setSelection(max)
            }
        }
    }
}
