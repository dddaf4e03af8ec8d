/*
 * Collects a feedback message, a contact email and up to three images or videos, uploads the
 * media, then posts the feedback. The album grid always ends with an empty-path LocalMedia
 * placeholder: tapping it opens the picker, and tapping a filled cell previews it. With media
 * attached, submitFiles sends file metadata to the presenter to ask for upload tokens, and
 * onTokensReceived starts one upload per returned entry. Each finished entry advances
 * uploadedCount through uploadNextImage, and once the count matches the number of entries the
 * returned ids are joined and passed to submitFeedback. uploadedCount is reset when a submit
 * starts, and uploadResult is replaced when the tokens arrive.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.util.ImagePreviewer
import app.alsavik.tr.R
import com.base.common.util.DimenUtil
import com.base.common.util.JsonUtils
import com.base.common.util.LogUtil2
import com.base.common.util.StringUtil
import com.base.common.util.ToastUtil
import com.base.common.util.ToastUtil as ToastUtils
import com.syveza.app.databinding.ActivityUserFeedbackBinding
import com.syveza.app.mvp.bean.QiNiuTokenPushBean
import com.syveza.app.mvp.bean.UploadImageBean
import com.syveza.app.mvp.ui.adapter.RelDynAlbumAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import http.HttpClientFactory
import config.ApiUrlBuilder
import api.endpoints.ApiEndpoints
import contract.FeedbackView
import presenter.FeedbackPresenter
import notification.FileSizeUtil
import notification.Md5Util
import notification.MediaMetaUtil
import notification.UrlUtil
import decoration.SpaceItemDecoration
import image.ImageEngineFactory
import click.ViewClickUtils

class UserFeedbackActivity : BaseActivity<FeedbackPresenter>(), FeedbackView {

    /**
     * Passed to the picker as its selection limit; the placeholder cell is not counted, so the
     * grid can hold this many items plus one.
     */
    private val maxSelectNum = 3

    private lateinit var viewBinding: ActivityUserFeedbackBinding // 视图绑定（ViewBinding）实例

    private val albumAdapter = RelDynAlbumAdapter()
    /**
     * Counts upload entries that are finished or skipped during one submit; uploadNextImage
     * compares it with the size of the token list.
     */
    private var uploadedCount: Int = 0

    /**
     * Token response for the current submit; uploadNextImage reads the file ids from it once all
     * entries are done.
     */
    private var uploadResult: UploadImageBean? = null

    override fun initView(savedInstanceState: Bundle?) {

        albumAdapter.placeholderImage = R.mipmap.g0
        // Three columns, matching the span count given to SpaceItemDecoration below.
        val gridLayoutManager = GridLayoutManager(getActivityContext(), 3)
        viewBinding.recyclerView.layoutManager = gridLayoutManager
        viewBinding.recyclerView.adapter = albumAdapter
        val spacing = DimenUtil.dp2px(context, 9f)
        val itemDecoration = SpaceItemDecoration(spacing, 3)
        viewBinding.recyclerView.addItemDecoration(itemDecoration)

        // Only the placeholder has an empty path, so a tap on it means "add more" and a tap on any
        // other cell means "preview".
        albumAdapter.setOnItemClickListener { _, _, position ->
            if (StringUtil.isEmpty(albumAdapter.data[position].path)) {
                // 打开相册选择图片
                openGalleryPicker()
            } else {
                previewMedia(position)
            }
        }
        albumAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.a34 -> {
                    albumAdapter.remove(position)
                    // After a removal, a size of 1 means only the placeholder is left, so there is
                    // nothing to upload and submit is turned off.
                    if (albumAdapter.data.size == 1) {
                        viewBinding.btnSubmit.isEnabled = false
                    }
                }
            }
        }

        // Seeds the grid with the placeholder alone; the submit button stays in whatever state the
        // layout gives it until media is picked.
        val initialData = mutableListOf(LocalMedia())
        albumAdapter.setNewData(initialData)
    }

    override fun createPresenter(): FeedbackPresenter {
        return FeedbackPresenter(this)
    }

    override fun onUploadStart(tip: String?) {
        if (StringUtil.isNotEmpty(tip)) {
            // A non-empty tip is treated as one finished upload and advances the counter. An empty
            // one (a failed upload) ends the submit with a toast, so it can be tried again.
            uploadNextImage()
        } else {
            hideLoading()
            ToastUtil.show(context, R.string.z6)
        }
    }


    override fun onLoadingChanged(isLoading: Boolean?) {
    }


    override fun onTokensReceived(dataJson: String?) {
        uploadResult = JsonUtils.fromJson(dataJson, UploadImageBean::class.java)
        uploadResult?.let {
            // An empty token list means nothing can be uploaded, so the loading state ends here
            // and uploadedCount is never advanced.
            if (uploadResult?.data?.list.isNullOrEmpty()) {
                hideLoading()
                return
            }
            // Entry i is matched to adapter item i. This relies on the server keeping the order of
            // the files sent by submitFiles, and on the placeholder being last so that it never
            // takes an index that has a token.
            uploadResult?.data?.list?.indices!!.forEach { i ->
                if (StringUtil.isNotEmpty(uploadResult?.data?.list?.get(i)?.token)) {
                    val path = albumAdapter.data[i].path
                    val key = uploadResult?.data?.list?.get(i)?.key
                    val token = uploadResult?.data?.list?.get(i)?.token
                    presenter.uploadFile(path, key, token)
                } else {
                    // An entry without a token is counted as done without uploading, so the total
                    // can still reach the list size.
                    uploadNextImage()
                }
            }
        }
    }

    override fun createContentView(): View {
        this.viewBinding = ActivityUserFeedbackBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initExtras(intent: Bundle?) {
    }

    override fun initListeners() {
        ViewClickUtils.setClickListener(viewBinding.btnSubmit, { v ->
            val email = viewBinding.etEmail.text.toString().trim()
            // Email is the only required field; content may be empty.
            if (email.isEmpty()) {
                ToastUtils.show(R.string.a45)
                return@setClickListener
            }
            showLoading()
            // A size above 1 means at least one real item besides the placeholder, so files go up
            // first; otherwise the feedback is posted with no file ids.
            if (albumAdapter.data.size > 1) {
                submitFiles()
            } else {
                submitFeedback("")
            }
        })
        viewBinding.btnTitleBack.setOnClickListener {
            finish()
        }

        addContentWatcher(viewBinding.etContent, 200, getString(R.string.z2))
    }

    private fun submitFiles() {
        // Resets the counter before a new round of token and upload callbacks begins.
        uploadedCount = 0
        val list = ArrayList<QiNiuTokenPushBean>()
        albumAdapter.data.forEach { media ->
            LogUtil2.log("未处理前的数据=" + JsonUtils.toJson(media))
            // Skips the placeholder, so the metadata list holds only picked files, in grid order.
            if (StringUtil.isNotEmpty(media.path)) {
                val uploadBean = QiNiuTokenPushBean()
                uploadBean.md5 = Md5Util.md5(media.path)
                uploadBean.name = media.fileName
                // Falls back to reading the size from disk when the picker reported no size.
                if (media.size <= 0) {
                    uploadBean.size = FileSizeUtil.getSize(media.path, 1)
                } else {
                    uploadBean.size = media.size
                }
                if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val size = MediaMetaUtil.getVideoSize(media.path)
                    uploadBean.width = StringUtil.toInt(size[0])
                    uploadBean.height = StringUtil.toInt(size[1])
                } else {
                    val i = MediaMetaUtil.readRotation(media.path)
                    // For photos stored rotated by 90 or 270 degrees, width and height are swapped
                    // so the dimensions sent match the image as displayed; for example, a
                    // 4000x3000 photo with rotation 90 is sent as 3000x4000.
                    if (i == 90 || i == 270) {
                        uploadBean.width = media.height
                        uploadBean.height = media.width
                    } else {
                        uploadBean.width = media.width
                        uploadBean.height = media.height
                    }
                }
                if (PictureMimeType.isHasVideo(media.mimeType)) {
                    uploadBean.duration = media.duration
                }
                list.add(uploadBean)
            }
        }
        if (list.size > 0) {
            LogUtil2.log("视频数据=" + JsonUtils.toJson(list))
            // The metadata array is sent as URL-encoded JSON inside a form body; the response
            // arrives in onTokensReceived.
            presenter.requestUploadTokens("scene=feedback&files=" + UrlUtil.encode(JsonUtils.toJson(list)))
        } else {
            hideLoading()
            ToastUtil.show(context, R.string.z3)
        }
    }

    private fun addContentWatcher(editText: EditText, maxLength: Int, tipMessage: String) {
        // Limits the content field to 200 characters.
        val contentLengthWatcher = ContentLengthWatcher(editText, maxLength, this)
        editText.addTextChangedListener(contentLengthWatcher)
    }

    private fun submitFeedback(fileIds: String) {
        // Both fields are URL-encoded because the body is a form string joined with & and =.
        val content = UrlUtil.encode(viewBinding.etContent.text.toString())
        val email = UrlUtil.encode(viewBinding.etEmail.text.toString())
        var body = "content=$content&email=$email"
        // fileIds is empty when no media was attached, in which case the parameter is left out
        // entirely.
        if (fileIds != "") {
            body += "&fileIds=$fileIds"
        }
        if (body.startsWith("&")) {
            body = body.substring(1)
        }
        if (StringUtil.isNotEmpty(body)) {
            // Only the success callback is set: it hides the loading state, shows a toast and
            // closes the screen.
            HttpClientFactory.create().url(ApiUrlBuilder.build(ApiEndpoints.feedback))
                .body(body)
                .success { v: String? ->
                    hideLoading()
                    ToastUtil.show(context, R.string.s7)
                    finish()
                }
                .build()
                .execute()
        }
    }

    private fun openGalleryPicker() {
        // Copies the grid items so that the picker receives the current selection without the
        // placeholder.
        val selectList = ArrayList<LocalMedia>()
        selectList.addAll(albumAdapter.data)
        // 去掉路径为空的占位项
        for (index in 0 until selectList.size) {
            val media = selectList[index]
            if (StringUtil.isEmpty(media.path)) {
                selectList.remove(media)
            }
        }
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAll())
            .setSelectionMode(2) // 多选或单选
            .setLanguage(2)
            .setSelectedData(selectList)
            .isWithSelectVideoImage(false) // 是否同时选择视频和图片
            .setMaxSelectNum(maxSelectNum) // 设置最大可选数量
            .setMinSelectNum(1) // 设置最小选择数量
            .setImageEngine(ImageEngineFactory.create()) // 加载图片引擎
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // The picker returns the full selection, which replaces the grid; a new
                // placeholder is appended so the add cell stays last.
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val localMedia = LocalMedia()
                    result.add(localMedia)
                    albumAdapter.setNewData(result)
                    viewBinding.btnSubmit.isEnabled = true
                }

                override fun onCancel() {
                    // 取消操作
                }
            })
    }

    private fun uploadNextImage() {
        // 每完成一个文件计数一次，全部完成后拼接文件id并提交反馈
        uploadedCount++
        if (uploadedCount == uploadResult?.data?.list?.size) {
            // Joins the ids of all returned entries in list order, for example ids 11, 12 and 13
            // become "11,12,13"; entries that were skipped for lacking a token are still included.
            var fileIds: String? = ""
            uploadResult?.data?.list?.indices?.forEach {
                if (it == 0) {
                    fileIds = uploadResult?.data?.list?.get(it)?.id.toString()
                } else {
                    fileIds += "," + uploadResult?.data?.list?.get(it)?.id.toString()
                }
            }
            submitFeedback(fileIds.toString())
        }
    }

    private fun previewMedia(position: Int) {
        val mediaList = ArrayList<LocalMedia>()
        mediaList.addAll(albumAdapter.data)
        // Drops the first item with an empty realPath, which is the trailing placeholder. Because
        // it is last, the positions of the real items, and so the position passed in, stay the
        // same.
        for (i in albumAdapter.data) {
            if (StringUtil.isEmpty(i.realPath)) {
                mediaList.remove(i)
                break
            }
        }
        // 预览图片
        ImagePreviewer.preview(
            this,
            mediaList,
            2,
            position
        )
    }
}
