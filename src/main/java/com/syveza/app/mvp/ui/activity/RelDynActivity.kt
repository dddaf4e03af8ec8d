/*
 * Runs a compose screen for posting text plus picked media, shown in a three-column grid whose
 * last cell is an empty LocalMedia that acts as the add slot. The confirm button starts a chain:
 * submitMedia sends file metadata through presenter.requestUploadTokens, and
 * onUploadTokensReceived uploads each file or skips it. Each finished upload comes back through
 * onImageUploaded into uploadNext. Once uploadCount reaches the token list size, the joined file
 * ids go to publishDynamic and presenter.postDynamic, and onReleaseComplete then broadcasts
 * success and closes. uploadCount, uploadResult and albumAdapter.data are the state shared along
 * this chain.
 */
package com.syveza.app.mvp.ui.activity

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
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.util.ImagePreviewer
import app.alsavik.tr.R

import com.base.common.util.DimenUtil
import com.base.common.util.JsonUtils
import com.base.common.util.LogUtil2
import com.base.common.util.StringUtil
import com.base.common.util.ToastUtil
import com.syveza.app.databinding.ActivityReleDynBinding
import com.syveza.app.mvp.bean.QiNiuTokenPushBean
import com.syveza.app.mvp.bean.UploadImageBean
import com.syveza.app.mvp.ui.adapter.RelDynAlbumAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import contract.FeedbackView
import decoration.SpaceItemDecoration
import image.ImageEngineFactory
import click.clickWithDebounce as setOnSingleClickListener
import notification.FileSizeUtil
import notification.MediaMetaUtil
import notification.Md5Util
import notification.UrlUtil as UrlEncodeUtil
import presenter.FeedbackPresenter

class RelDynActivity : BaseActivity<FeedbackPresenter>(), View.OnClickListener, FeedbackView,
        OnApplyWindowInsetsListener {
    /**
     * Counts files uploaded or skipped in the current batch; uploadNext compares it with the token
     * list size to know when to publish.
     */
    var uploadCount: Int = 0
    lateinit var viewBinding: ActivityReleDynBinding
    /**
     * Parsed token response for the current batch; its list index i is paired with
     * albumAdapter.data index i when uploading.
     */
    var uploadResult: UploadImageBean? = null

    private val albumAdapter: RelDynAlbumAdapter = RelDynAlbumAdapter()

    override fun createContentView(): View {
        viewBinding = ActivityReleDynBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
    }

    override fun bindListeners() {
        viewBinding.flTitleBack.setOnClickListener(this)
        // Caps the post text at 200 characters and keeps the counter label in step.
        addLengthLimit(viewBinding.editRelDyn, 200, getString(R.string.content_length_limit))
        // The loading dialog is shown before submitting and is hidden only on the no-media,
        // empty-token, or failed-upload paths, or when the screen finishes.
        viewBinding.btnConfirm.setOnSingleClickListener({
            showLoading(R.string.releasing)
            submitMedia()
        })
    }

    private fun addLengthLimit(editText: EditText, maxLength: Int, message: String?) {
        editText.addTextChangedListener(LengthLimitWatcher(editText, maxLength, this))
    }

    private val maxSelectNum = 9
    private fun openPicker() {
        // Works on a copy with entries whose path is empty (the add slot) dropped, so the picker
        // preselects only real media.
        val selectedImages = ArrayList<LocalMedia>()
        selectedImages.addAll(albumAdapter.data)
        val size = selectedImages.size
        var i = 0
        while (i < size) {
            val media = selectedImages[i]
            i++
            if (StringUtil.isEmpty(media.path)) {
                selectedImages.remove(media)
            }
        }
        // More than one entry means real media is already present, so further picks are limited to
        // images; for example one image plus the add slot gives size 2 and images only.
        val mimeType = if (albumAdapter.data.size > 1) SelectMimeType.ofImage() else SelectMimeType.ofAll()
        PictureSelector.create(this)
                .openGallery(mimeType)
                .setSelectionMode(2)
                .setFilterVideoMinSecond(5)
                .setFilterVideoMaxSecond(60)
                .setMinSelectNum(1)
                .setLanguage(2)
                .setSelectedData(selectedImages)
                .isWithSelectVideoImage(false)
                .setMaxSelectNum(maxSelectNum)
                .setImageEngine(ImageEngineFactory.create())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        val selectedImages: ArrayList<LocalMedia> = ArrayList<LocalMedia>()
                        selectedImages.addAll(result)
                        // The add slot is appended only while fewer than nine items are picked and
                        // the first item's mime type code is not 2; picking nine leaves no slot.
                        if (result.size < maxSelectNum) {
                            if (PictureMimeType.getMimeType(selectedImages[0].mimeType) != 2) {
                                selectedImages.add(LocalMedia())
                            }
                        }
                        albumAdapter.setNewData(selectedImages)
                        viewBinding.btnConfirm.isEnabled = true
                    }

                    override fun onCancel() {
                    }
                })
    }

    private fun previewMedia(position: Int) {
        // Removes the first entry with an empty realPath, the add slot, and stops, so the
        // previewer gets only real media.
        val selectedImages = ArrayList<LocalMedia>()
        selectedImages.addAll(albumAdapter.data)
        for (email in albumAdapter.data) {
            if (StringUtil.isEmpty(email.realPath)) {
                selectedImages.remove(email)
                break
            }
        }
        ImagePreviewer.preview(this, selectedImages, 2, position)
    }

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.tvTitle.setText(R.string.release_dynamic)
        // Media chosen before this screen opened arrives in the intent; with none there is nothing
        // to post.
        val localMediaList = intent.getParcelableArrayListExtra<LocalMedia>("LocalMediaList")
        // finish() does not return, so the setup below is skipped explicitly for this instance.
        if ((localMediaList?.size ?: 0) == 0) {
            finish()
            return
        }

        val layoutManager = GridLayoutManager(getActivityContext(), 3)
        viewBinding.rvReleDyn.layoutManager = layoutManager
        viewBinding.rvReleDyn.adapter = albumAdapter
        val spaceItemDecoration = SpaceItemDecoration(DimenUtil.dp2px(context, 9f), 3)
        viewBinding.rvReleDyn.addItemDecoration(spaceItemDecoration)

        // A tap on the add slot (empty path) reopens the picker; a tap on any other cell previews
        // it.
        albumAdapter.setOnItemClickListener { adapter, view, position ->
            if (StringUtil.isEmpty(albumAdapter.data[position].path)) {
                openPicker()
            } else {
                previewMedia(position)
            }
        }

        // After removing an item, a new add slot is appended when the last remaining item is real
        // or the list became empty. Example: [image, slot] minus the image leaves [slot], so
        // nothing is added and confirm is disabled.
        albumAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.a34) {
                albumAdapter.remove(position)
                if (albumAdapter.data.size > 0) {
                    if (!albumAdapter.data[albumAdapter.data.size - 1].realPath.isNullOrEmpty()) {
                        albumAdapter.addData(LocalMedia())
                    }
                } else {
                    albumAdapter.addData(LocalMedia())
                }
                if (albumAdapter.data.size == 1 && StringUtil.isEmpty(albumAdapter.data[0].realPath)) {
                    viewBinding.btnConfirm.isEnabled = false
                }
            }
        }

        // Uses the same add-slot rule as the picker result, applied to the incoming list.
        if ((localMediaList?.size ?: 0) < maxSelectNum) {
            if (PictureMimeType.getMimeType(localMediaList?.get(0)?.mimeType) != 2) {
                localMediaList?.add(LocalMedia())
            }
        }
        albumAdapter.setNewData(localMediaList)
        viewBinding.btnConfirm.isEnabled = true
    }

    override fun createPresenter(): FeedbackPresenter {
        return FeedbackPresenter(this)
    }

    fun submitMedia() { //有多个需上传的图片与视频时，请求七牛需保证$files的格式正确：['$files']={md5:x, name:x,size:x, width:x, height:x, duration:x}
        // Resets the counter so uploadNext counts only this batch.
        uploadCount = 0
        val qiNiuTokenPushBeans = ArrayList<QiNiuTokenPushBean>()
        for (email in albumAdapter.data) {
            LogUtil2.d("未处理前的数据=" + JsonUtils.toJson(email))
            // Skips the add slot and any other entry without a path.
            if (!StringUtil.isNotEmpty(email.path)) {
                continue
            }
            val tokenPushBean = QiNiuTokenPushBean()
            tokenPushBean.md5 = Md5Util.md5(email.path)
            tokenPushBean.name = email.fileName
            // Falls back to measuring the file when the picker reported no size.
            if (email.size <= 0) { //手动添加size
                tokenPushBean.size = FileSizeUtil.getSize(email.path, 1)
            } else {
                tokenPushBean.size = email.size
            }
            if (PictureMimeType.isHasVideo(email.mimeType)) {
                // Video dimensions come from the file's metadata rather than from the picker.
                val videoSize = MediaMetaUtil.getVideoSize(email.path)
                tokenPushBean.width = StringUtil.toInt(videoSize[0])
                tokenPushBean.height = StringUtil.toInt(videoSize[1])
            } else { //获取旋转角度
                val rotation = MediaMetaUtil.readRotation(email.path)
                // Sideways images swap dimensions; 4000x3000 with rotation 90 is sent as width
                // 3000, height 4000.
                if (rotation == 90 || rotation == 270) { // 宽高互换
                    tokenPushBean.width = email.height
                    tokenPushBean.height = email.width
                } else {
                    tokenPushBean.width = email.width
                    tokenPushBean.height = email.height
                }
            }
            if (PictureMimeType.isHasVideo(email.mimeType)) {
                tokenPushBean.duration = email.duration
            }
            qiNiuTokenPushBeans.add(tokenPushBean)
        }
        // Sends the list as URL-encoded JSON in the files parameter; with no real media it hides
        // loading and asks the user to pick some.
        if (qiNiuTokenPushBeans.size > 0) {
            val json: String = JsonUtils.toJson(qiNiuTokenPushBeans)
            LogUtil2.d("视频数据=$json")
            presenter.requestUploadTokens("scene=post&files=" + UrlEncodeUtil.encode(json))
        } else {
            hideLoading()
            ToastUtil.show(context, R.string.please_select_media)
        }
    }

    fun publishDynamic(it: String) {
        // The text is URL-encoded; uploadFileIds is appended only when at least one id was
        // collected.
        var content = "content=" + UrlEncodeUtil.encode(viewBinding.editRelDyn.text.toString())
        if ("" != it) {
            content += "&uploadFileIds=" + it
        }
        if (content!!.startsWith("&")) {
            content = content!!.substring(1)
        }
        LogUtil2.d("content=$content")
        presenter.postDynamic(content)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Pushes the title bar below the system bars; returning CONSUMED stops the insets from
        // reaching child views.
        val statusInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val topBarLayoutParams = viewBinding.viewTitleBar.layoutParams as ViewGroup.MarginLayoutParams
        topBarLayoutParams.topMargin = statusInsets.top
        viewBinding.viewTitleBar.layoutParams = topBarLayoutParams
        return WindowInsetsCompat.CONSUMED
    }

    override fun onClick(view: View) {
        when (view.getId()) {
            // Only the back button is handled; it closes the screen.
            R.id.mu -> finish()
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Attaches the view to the presenter before the base onCreate runs.
        attachView(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * A non-empty path counts as success and advances the batch; an empty one hides loading and
     * shows a failure, and the counter is not advanced, so the post is not published.
     */
    override fun onImageUploaded(imagePath: String) {
        if (StringUtil.isNotEmpty(imagePath)) {
            uploadNext()
        } else {
            hideLoading()
            ToastUtil.show(context, R.string.upload_failed)
        }
    }

    /**
     * Called for each successful upload and each entry without a token. When the count equals the
     * list size, ids are joined in list order, for example 11, 12, 13 becoming "11,12,13".
     */
    fun uploadNext() {
        uploadCount++
        uploadResult?.let {
            if (it.data != null && it.data.list != null) {
                val size = it.data.list.size
                if (uploadCount == size) {
                    var fileIds = ""
                    for (i in it.data.list.indices) {
                        if (i == 0) {
                            fileIds = it.data.list[i]?.id.toString()
                        } else {
                            fileIds = "$fileIds,${it.data.list[i]?.id}"
                        }
                    }
                    publishDynamic(fileIds)
                }
            }
        }
    }

    override fun onUploadTokensReceived(response: String) {
        uploadResult = JsonUtils.fromJson(response, UploadImageBean::class.java)
        uploadResult?.let {
            // A missing or empty token list ends the attempt by hiding loading, without any
            // message.
            if ((it.data != null && it.data.list != null && it.data.list.size == 0)||(it.data?.list == null)) {
                hideLoading()
                return
            }
            val size = it.data.list.size
            // Token i is paired with adapter item i, which matches the order submitMedia sent
            // because the add slot sits at the end. An entry with no token is counted as done
            // without uploading.
            for (i in 0 until size) {
                val token = it.data.list[i]?.token
                if (StringUtil.isNotEmpty(token)) {
                    presenter.uploadFile(albumAdapter.data[i].path, it.data.list[i]?.key, it.data.list[i]?.token)
                } else {
                    uploadNext()
                }
            }
        }
    }

    /**
     * On success it notifies listeners of DYNAMIC_RELEASE_COMPLETE, confirms, and closes; on false
     * nothing happens here.
     */
    fun onReleaseResult(it: Boolean) {
        if (it) {
            LiveDataBus.with("DYNAMIC_RELEASE_COMPLETE").postValue(true)
            ToastUtil.show(context, R.string.release_success)
            finish()
        }
    }

    /**
     * Trims overlong input and refreshes the "n/max" counter after every edit.
     */
    internal class LengthLimitWatcher(private val editText: EditText, private val maxLength: Int, private val activity: RelDynActivity) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // setText re-enters afterTextChanged, but the second pass is within the limit and only
            // updates the counter; the cursor is moved to the end of the trimmed text.
            if (editText.text.length > maxLength) {
                editText.setText(editText.text.subSequence(0, maxLength).toString())
                editText.setSelection(maxLength)
            }
            activity.viewBinding.tvRelTips.text = StringUtil.format("%d/%d", editText.text.length, maxLength)
        }
    }

    /**
     * Presenter callback for the post request; it forwards the outcome to onReleaseResult.
     */
    override fun onReleaseComplete(it: Boolean) {
        onReleaseResult(it)
    }

}
