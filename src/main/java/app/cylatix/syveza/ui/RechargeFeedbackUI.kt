/*
 * Collects a feedback text of up to 200 characters and up to three picked images or videos,
 * uploads the media, then submits the text with the uploaded files' ids. An empty LocalMedia at
 * the end of the grid acts as the add button, while selectedMedia holds only the real picks.
 * Submitting runs a chain: uploadFiles asks the view model for per-file tokens, and the
 * fileTokenData observer starts with the first file. Each successful uploadResult calls
 * uploadNext, and once the index passes the end of the list, submitFeedback sends the ids and
 * submitResult swaps the form for a success view.
 */
package app.cylatix.syveza.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.base.SyveZaBaseUI
import app.cylatix.syveza.mvvm.vm.RechargeFeedbackVM
import app.cylatix.syveza.util.ImagePreviewer
import app.alsavik.tr.R
import com.base.common.util.StringUtil
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syveza.app.databinding.UiRechargeFeedbackBinding
import com.syveza.app.mvp.bean.QiNiuTokenPushBean
import com.syveza.app.mvp.bean.UploadImageBean
import com.syveza.app.mvp.ui.adapter.RelDynAlbumAdapter
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import notification.FileSizeUtil
import notification.MediaMetaUtil
import notification.Md5Util
import notification.EncodeUtil as StringEncoder
import image.ImageEngineFactory
import widget.SpaceDecorationBuilder
import click.click

class RechargeFeedbackUI : SyveZaBaseUI<UiRechargeFeedbackBinding>() {

    private val mediaAdapter = RelDynAlbumAdapter()
    private val maxSelectNum = 3
    /**
     * Token entries returned for the current submission; the entry at uploadIndex is paired with
     * the entry at the same index in selectedMedia.
     */
    private val uploadedImages = ArrayList<UploadImageBean.DataBean.ListBean>()
    /**
     * Position of the file currently being compressed and uploaded; each new token response resets
     * it to 0.
     */
    private var uploadIndex = 0
    /**
     * Real media from the last picker result, without the add placeholder.
     */
    private val selectedMedia = ArrayList<LocalMedia>()

    val viewModel: RechargeFeedbackVM by viewModels()

    override fun initView() {
        super.initView()
        getViewBinding().titleBar.tvTitle.setText(R.string.a3j)
        getViewBinding().titleBar.tvTitle.visibility = View.VISIBLE
        getViewBinding().titleBar.btnTitleBack.click {
            finish()
        }

        // Moves the title bar down by the status bar height.
        val layoutParams = getViewBinding().titleBar.root.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = BarUtils.getStatusBarHeight()

        val layoutManager = GridLayoutManager(this, 3)
        getViewBinding().recyclerView.layoutManager = layoutManager
        getViewBinding().recyclerView.adapter = mediaAdapter
        getViewBinding().recyclerView.addItemDecoration(
            SpaceDecorationBuilder().build(0f, 10f)
        )

        // Tapping the placeholder (empty path) opens the picker; tapping a real item previews it.
        mediaAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
                val localMedia = mediaAdapter.data[position]
                if (StringUtil.isEmptyPath(localMedia.path)) {
                    openPictureSelector()
                } else {
                    previewMedia(position)
                }
            }
        mediaAdapter.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>?, view: View, position: Int ->
            if (view.id == R.id.a34) {
                // Keeps selectedMedia in step with the grid, because token requests are built from
                // the grid while upload file paths are taken from selectedMedia.
                selectedMedia.remove(mediaAdapter.data[position])
                mediaAdapter.remove(position)
            }
        }
        // An empty LocalMedia is the "add" placeholder item
        val initData = ArrayList<LocalMedia>()
        initData.add(LocalMedia())
        mediaAdapter.setNewData(initData)

        getViewBinding().etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The counter updates on every change. Past 200 characters the text is cut to its
                // first 200, and that setText re-enters this watcher with exactly 200 characters,
                // so the cut happens only once.
                getViewBinding().tvNum.text = "${s.length}/200"
                if (s.length > 200) {
                    getViewBinding().etContent.setText(s.subSequence(0, 200).toString())
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        getViewBinding().btnSubmit.click {
            val content = getViewBinding().etContent.text.toString().trim()
            // Non-blank text is required here, and uploadFiles also requires at least one picked
            // file before anything is sent.
            if (content.isNotEmpty()) {
                uploadFiles()
            } else {
                ToastUtils.showShort(R.string.a3m)
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        registerViewModel(viewModel)

        viewModel.fileTokenData.observe(this) { data ->
            if (data?.list.isNullOrEmpty()) return@observe
            uploadedImages.clear()
            uploadedImages.addAll(data?.list!!)
            // Restarts the walk at the first token. An entry without a token is skipped through
            // uploadNext, but it still stays in the id list sent later.
            uploadIndex = 0
            val imageInfo = data?.list!!.first()
            val token = imageInfo.token
            if (!token.isNullOrEmpty()) {
                val filePath = ImagePreviewer.getImagePath(selectedMedia[uploadIndex])
                viewModel.compress(token, filePath)
            } else {
                uploadNext()
            }
        }

        viewModel.uploadResult.observe(this) { result ->
            if (result.isSuccess()) {
                uploadNext()
            }
        }

        viewModel.submitResult.observe(this) { result ->
            if (result.isSuccess()) {
                getViewBinding().tvTitle.text = getString(R.string.a3n)
                getViewBinding().nestedScrollView.visibility = View.GONE
                getViewBinding().successView.visibility = View.VISIBLE
                getViewBinding().btnOk.click { finish() }
            } else {
                ToastUtils.showShort(result.getMsg())
            }
        }
    }

    fun uploadNext() {
        // Advances one file per call and recurses past entries without a token. For example, with
        // three entries and index 2, the next call reaches 3, which is not below the size, so the
        // feedback is submitted and the view model state is reset.
        uploadIndex++
        if (uploadIndex < uploadedImages.size) {
            val nextImageInfo = uploadedImages.get(uploadIndex)
            val nextToken = nextImageInfo.token
            if (!nextToken.isNullOrEmpty()) {
                val file = ImagePreviewer.getImagePath(selectedMedia[uploadIndex])
                viewModel.compress(nextToken, file)
            } else {
                uploadNext()
            }
        } else {
            submitFeedback()
            viewModel.resetState()
        }
    }

    private fun previewMedia(position: Int) {
        // Copies the grid items and drops the first one whose realPath is empty, which is the add
        // placeholder, so only real media are previewed; position is passed on unchanged.
        val previewMedias: MutableList<LocalMedia> = ArrayList<LocalMedia>()
        previewMedias.addAll(mediaAdapter.data)
        for (media in mediaAdapter.data) {
            if (StringUtil.isEmptyPath(media.realPath)) {
                previewMedias.remove(media)
                break
            }
        }
        ImagePreviewer.preview(this, previewMedias, 2, position)
    }

    private fun openPictureSelector() {
        // Passes the current picks back to the picker as preselected, after dropping empty-path
        // items, so the placeholder does not count toward the three-item limit.
        val selectedData = ArrayList<LocalMedia>()
        selectedData.addAll(mediaAdapter.data)
        val size = selectedData.size
        var i = 0
        while (i < size) {
            val media = selectedData[i]
            i++
            if (StringUtil.isEmptyPath(media.path)) {
                selectedData.remove(media)
            }
        }

        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAll())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setLanguage(2)
            .setSelectedData(selectedData)
            .isWithSelectVideoImage(false)
            .setMaxSelectNum(this.maxSelectNum)
            .setMinSelectNum(1)
            .setImageEngine(ImageEngineFactory.create())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // The picker result replaces the whole selection. The placeholder is appended
                    // only after copying into selectedMedia, so selectedMedia never holds it.
                    selectedMedia.clear()
                    selectedMedia.addAll(result)
                    result.add(LocalMedia())
                    mediaAdapter.setNewData(result)
                }

                override fun onCancel() {
                }
            })
    }

    private fun uploadFiles() {
        val mediaList = ArrayList<QiNiuTokenPushBean?>()
        // Builds one metadata entry per grid item with a valid path, which skips the placeholder:
        // md5 of the path, name, size (read from the file when the picker reported 0 or less),
        // width and height, and duration for video.
        for (localMedia in mediaAdapter.data) {
            if (StringUtil.isValid(localMedia.path)) {
                val uploadFileBean = QiNiuTokenPushBean()
                uploadFileBean.md5 = Md5Util.md5(localMedia.path)
                uploadFileBean.name = localMedia.fileName
                if (localMedia.size <= 0) {
                    uploadFileBean.size = FileSizeUtil.getSize(localMedia.path, 1)
                } else {
                    uploadFileBean.size = localMedia.size
                }
                if (PictureMimeType.isHasVideo(localMedia.mimeType)) {
                    val sizeInfo = MediaMetaUtil.getVideoSize(localMedia.path)
                    uploadFileBean.width = StringUtil.parseInt(sizeInfo[0])
                    uploadFileBean.height = StringUtil.parseInt(sizeInfo[1])
                } else {
                    // A photo rotated 90 or 270 degrees has its width and height swapped; for
                    // example, a 4000x3000 image with rotation 90 is reported as 3000x4000.
                    val rotation = MediaMetaUtil.readRotation(localMedia.path)
                    if (rotation == 90 || rotation == 270) {
                        uploadFileBean.width = localMedia.height
                        uploadFileBean.height = localMedia.width
                    } else {
                        uploadFileBean.width = localMedia.width
                        uploadFileBean.height = localMedia.height
                    }
                }
                if (PictureMimeType.isHasVideo(localMedia.mimeType)) {
                    uploadFileBean.duration = localMedia.duration
                }
                mediaList.add(uploadFileBean)
            }
        }
        if (mediaList.size > 0) {
            // The entry list is serialized to JSON, encoded, and sent inside a query-style string
            // together with scene=feedback.
            viewModel.getFileToken("scene=feedback&files=" + StringEncoder.encode(Gson().toJson(mediaList)))
        } else {
            ToastUtils.showShort(R.string.a3l)
        }
    }

    private fun submitFeedback() {
        // Joins every token entry's id with commas, so ids 11, 12 and 13 give "11,12,13"; entries
        // skipped for lacking a token are included too.
        var ids = ""
        for (i in uploadedImages.indices) {
            val image = uploadedImages[i]
            ids = if (i == 0) {
                image.id.toString() + ""
            } else {
                ids + "," + image.id
            }
        }
        viewModel.submit(ids, getViewBinding().etContent.text.toString())
    }
}
