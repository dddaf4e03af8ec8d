/*
 * Drives a post-composing screen: it takes picked media from the launching intent, shows it in a
 * three-column grid with a trailing empty "add" tile, and on confirm uploads the files before
 * posting the text. Confirming builds one metadata entry per real file and asks the presenter for
 * upload tokens. onQiNiuTokenResult uploads each file by list index, onUploadResult feeds the
 * shared uploadedCount, and once every token entry is counted submitPost sends the text with the
 * joined file ids. onReleaseResult closes the screen after a successful post.
 */
package com.alsavik.app.mvp.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import app.alsavik.tr.R
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alsavik.app.mvp.bean.QiNiuTokenPushBean
import com.alsavik.app.mvp.bean.UploadImageBean
import com.alsavik.app.mvp.presenter.RelDynPresenter
import com.alsavik.app.mvp.ui.adapter.RelDynAlbumAdapter
import com.alsavik.app.util.ActivityRouteUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import contract.RelDynView
import databinding.ActivityRelDynBinding
import decoration.GridSpacingItemDecoration
import engine.PictureEngine
import helper.ImagePreviewUtils
import helper.setOnSingleClickListener
import tools.ExifUtils
import tools.FileSizeUtils
import tools.Md5Utils
import tools.UrlEncodeUtils
import utils.ContextUtils
import utils.JsonUtils
import utils.LogUtils
import utils.StringUtils

class RelDynActivity : BaseActivity<RelDynPresenter>(), RelDynView {
    lateinit var mViewBinding : ActivityRelDynBinding
    override  fun createPresenter(): RelDynPresenter = RelDynPresenter(this)

    override  fun createContentView(): View {
        mViewBinding = ActivityRelDynBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override   fun initImmersionBar() {
        ImmersionBar.with(this).grthrth(true)
            .dwqfrwerfwere("#F5F5F5")
            .pfiqjewf(true)
            .vdrhtrjtyj(true)
            .bfthjtyjty(true)
            .htyjyuiu()
    }

    /**
     * Its data list is the shared source for preview, gallery reselection and upload; a blank
     * LocalMedia at the end acts as the "add" tile.
     */
    private val albumAdapter = RelDynAlbumAdapter()
   /**
    * Caps the grid: the add tile is appended only while fewer than this many items are present.
    */
   private val maxSelectNum = 9
    override   fun initData(bundle: Bundle?) {}

    override   fun initListener() {
        // Limits the post text to 200 characters and passes a hint string that addTextLimit does
        // not use.
        mViewBinding.editRelDyn.addTextLimit(200, getString(R.string.text_post_input_max))
        mViewBinding.btnConfirm.setOnSingleClickListener({
            onConfirmClick(it)
        })
    }

    override   fun initView(bundle: Bundle?) {
        mViewBinding.viewTitleBar.tvTitle.setText(R.string.text_post_title)
        mViewBinding.viewTitleBar.tvTitle.visibility = View.VISIBLE
        mViewBinding.viewTitleBar.btnTitleBack.setOnSingleClickListener({
            onBackClick(it)
        })
        // An empty or missing list closes the screen, so later code can read index 0 of
        // selectData.
        val selectData =
            intent.getParcelableArrayListExtra<LocalMedia>("LocalMediaList")
        // finish() only schedules closing, so initView returns here to skip the rest.
        if ((selectData?.size ?: 0) == 0) {
            finish()
            return
        }
        val manager = GridLayoutManager(getActivityContext(), 3)
        mViewBinding.rvReleDyn.layoutManager = manager
        mViewBinding.rvReleDyn.adapter = albumAdapter
        val d9DecorationSpace = GridSpacingItemDecoration(ContextUtils.dp2px(
            getContext(),
            9f
        ), 3)
        mViewBinding.rvReleDyn.addItemDecoration(d9DecorationSpace)

        albumAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter,view,position)
        }
        albumAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter,view,position)
        }
        // Example: 3 picked photos become 4 items, the last a blank add tile. With 9 items, or
        // when the first item's mime type code is 2, no tile is added.
        if ((selectData?.size ?: 0) < maxSelectNum) {
            if (PictureMimeType.getMimeType(selectData?.get(0)?.mimeType) != 2) {
                selectData?.add(LocalMedia())
            }
        }
        albumAdapter.setNewData(selectData)

        // Confirm starts enabled because at least one real item survived the empty check above.
        mViewBinding.btnConfirm.isEnabled = true
    }

    /**
     * The loading indicator stays up until an upload or token failure hides it, or the post
     * succeeds and the screen closes.
     */
    fun onConfirmClick(v: View) {
        showLoading(R.string.text_loading)
        uploadMedia()

    }

    fun onBackClick(v: View) {
        finish()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the blank add tile has an empty path, so tapping it reopens the gallery and any
        // other tile opens a preview.
        if (StringUtils.isEmpty(albumAdapter.data[position].path)) {
            openGallery2()
        } else {
            previewImage(position)
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.btn_delete -> {
                albumAdapter.remove(position)
                // After a delete, a new add tile is appended only when the last item is real, so
                // there is never a second blank tile.
                if (albumAdapter.data.size > 0) {
                    if (albumAdapter.data[albumAdapter.data.size - 1].realPath.isNullOrEmpty()) {

                    } else {
                        albumAdapter.addData(LocalMedia())

                    }
                } else {
                    albumAdapter.addData(LocalMedia())
                }
                // A lone remaining item with an empty realPath is just the add tile, so confirm is
                // disabled because nothing is left to post.
                if (albumAdapter.data.size == 1) {
                    if (StringUtils.isEmpty(albumAdapter.data[0].realPath)) {
                        mViewBinding.btnConfirm.isEnabled = false
                    }
                }
            }
        }
    }

    fun previewImage(position: Int) {
        val selectData = ArrayList<LocalMedia>()
        selectData.addAll(albumAdapter.data)
        // Drops only the first blank item, which is the trailing add tile; real items keep their
        // positions, so the tapped position still matches.
        for (media in albumAdapter.data) {
            if (StringUtils.isEmpty(media.realPath)) {
                selectData.remove(media)
                break
            }
        }
        ImagePreviewUtils.preview(this, selectData, 2, position)
    }

    fun openGallery2() {

        val selectData = ArrayList<LocalMedia>()
        selectData.addAll(albumAdapter.data)

        // Excludes the add tile so the picker gets only real picks as its preselection.
        albumAdapter.data.forEach {
            if (StringUtils.isEmpty(it.path)) {
                selectData.remove(it)
            }
        }
        // With more than one item, something beyond the add tile is already chosen, so the picker
        // allows only images; otherwise any type may be picked.
        val mimeType =
            if (albumAdapter.data.size > 1) SelectMimeType.ofImage() else SelectMimeType.ofAll()
        PictureSelector.create(this@RelDynActivity)
            .openGallery(mimeType)
            .setSelectionMode(2)
            .setFilterVideoMinSecond(5)
            .setFilterVideoMaxSecond(60)
            .setMinSelectNum(1)
            .setLanguage(2)
            .setSelectedData(selectData)
            .isWithSelectVideoImage(false)
            .setMaxSelectNum(maxSelectNum)
            .setImageEngine(PictureEngine.create())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    val selectMediaList = ArrayList<LocalMedia>()
                    selectMediaList.addAll(result)

                    // Applies the same add-tile rule as initView to the new picks, which replace
                    // the whole grid.
                    if (selectMediaList.size < maxSelectNum) {
                        if (PictureMimeType.getMimeType(selectMediaList[0].mimeType) != 2) {
                            selectMediaList.add(LocalMedia())
                        }
                    }
                    albumAdapter.setNewData(selectMediaList)

                    mViewBinding.btnConfirm.isEnabled = true
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Holds the parsed token response so submitAfterAllUploaded can compare counts and collect ids
     * after the asynchronous uploads.
     */
    private var uploadResult: UploadImageBean?=null
    /**
     * Counts token entries that have finished, either uploaded or skipped for a blank token;
     * uploadMedia resets it.
     */
    private var uploadedCount = 0
    fun uploadMedia() {
        // Reset so a second confirm after a failure does not start from the earlier count.
        uploadedCount = 0
        //文件签名MD5,文件名，文件大小。如果为视频，需要文件时长
        val uploadFiles = ArrayList<QiNiuTokenPushBean>()
        albumAdapter.data.forEach {
            LogUtils.d("未处理前的数据=${JsonUtils.toJson(it)}")
            // Skips the add tile, so uploadFiles holds only real media in grid order.
            if (StringUtils.isNotEmpty(it.path)) {
                val qiNiuTokenPushBean = QiNiuTokenPushBean()
                qiNiuTokenPushBean.md5 = Md5Utils.getFileMd5(it.path)
                qiNiuTokenPushBean.name = it.fileName
                // Reads the size from the file when the picker reported zero or less.
                if (it.size <= 0) {
                    qiNiuTokenPushBean.size =
                        FileSizeUtils.getFileSize(it.path, 1 shl 0)
                } else {
                    qiNiuTokenPushBean.size = it.size
                }

                if (PictureMimeType.isHasVideo(it.mimeType)) {
                    val videoSize = ExifUtils.getVideoSize(it.path)
                    qiNiuTokenPushBean.width = StringUtils.toInt(videoSize[0])
                    qiNiuTokenPushBean.height = StringUtils.toInt(videoSize[1])
                } else {
                    val degree = ExifUtils.getRotationDegree(it.path)
                    // A 90 or 270 degree EXIF rotation swaps the sides: a 1080×1920 photo with
                    // degree 90 is sent as width 1920, height 1080.
                    if (degree == 90 || degree == 270) {
                        qiNiuTokenPushBean.width = it.height
                        qiNiuTokenPushBean.height = it.width
                    } else {
                        qiNiuTokenPushBean.width = it.width
                        qiNiuTokenPushBean.height = it.height
                    }
                }
                if (PictureMimeType.isHasVideo(it.mimeType)) {
                    qiNiuTokenPushBean.duration = it.duration
                } else {

                }
                uploadFiles.add(qiNiuTokenPushBean)
            }
        }

        if (uploadFiles.size > 0) {
            LogUtils.d("视频数据=${JsonUtils.toJson(uploadFiles)}")
            // The file list goes as URL-encoded JSON in the scene=post query; the answer arrives
            // in onQiNiuTokenResult.
            mPresenter.getQiNiuToken("scene=post&files=${UrlEncodeUtils.encode(JsonUtils.toJson(uploadFiles))}")
        } else {
            hideLoading()
            ToastUtils.jyukiyui(getString(R.string.text_post_no_file))
        }
    }

    /**
     * 添加文字输入数量限制
     */
    fun EditText.addTextLimit(limit: Int, hint: String) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // 超出限制的文字直接删掉
                if (s != null && s.length > limit) {
                    // Cuts everything past the limit: pasting 250 characters keeps the first 200
                    // and puts the cursor at 200. Deleting fires afterTextChanged again, but the
                    // length then equals the limit, so it stops.
                    s.delete(limit, s.length)
                    this@addTextLimit.setSelection(limit)
                }
            }
        })
    }

    fun submitPost(uploadKeyStr: String) {
        var content = "content=" + UrlEncodeUtils.encode(mViewBinding.editRelDyn.text.toString())
        // With no file ids only the encoded text is sent, as "content=...".
        if(uploadKeyStr!=""){
            content+="&uploadFileIds=${uploadKeyStr}"
        }
        if(content.startsWith("&")){
            content = content.substring(1)
        }
        LogUtils.d("content=${content}")

         mPresenter.releaseDynamic(content)
    }

    override fun onReleaseResult(
        b: Boolean?
    ) {
        // Forces the nullable result to non-null before handing it to onPostResult.
        onPostResult(b!!)
    }

    //需要接口返回结果才能跳转页面
    fun onPostResult(isTrue: Boolean) {
        // A false result leaves the screen open and does nothing else.
        if (isTrue) {
            with(ActivityRouteUtils) {
                this@RelDynActivity.navigate()
            }
            ToastUtils.jyukiyui(getString(R.string.text_post_success))
            finish()
        }
    }

    override fun onQiNiuTokenResult(response: String) {
        uploadResult = JsonUtils.fromJson(response, UploadImageBean::class.java)
        val uploadImageBean = uploadResult
        uploadImageBean?.let {
            val list = it.data?.list
            // A response with no list ends the attempt and hides the loading indicator.
            if (list.isNullOrEmpty()) {
                hideLoading()
                ToastUtils.jyukiyui(getString(R.string.text_post_upload_failed))
                return
            }
            //请求到七牛云token，开始上传文件
            for (index in list!!.indices) {
                //请求到七牛上传的token，开始请求七牛上传接口
                val token = list[index]?.token
                // Each token entry is paired with the grid item at the same index, so the response
                // order is assumed to match the adapter order.
                if (StringUtils.isNotEmpty(token)) {
                    mPresenter.uploadFile(
                        albumAdapter.data[index].path, list[index]?.key,
                        token
                    )
                } else {
                    // An entry with no token is counted as finished without any upload.
                    submitAfterAllUploaded()
                }
            }
        }
    }

    /**
     * 所有文件上传结束后，提交所有文件id
     */
    fun submitAfterAllUploaded() {
        uploadedCount += 1
        // uploadedCount is already incremented when a missing list makes this return.
        val list = uploadResult?.data?.list ?: return
        // Posts only once, when the count reaches the list size. Example: with 3 entries, the
        // first two calls return and the third submits.
        if (uploadedCount == list.size) {
            var keysStr = ""
            // Joins the ids with commas in list order: ids 11 and 12 become "11,12".
            list.forEachIndexed { index, item ->
                if (index == 0) {
                    keysStr = item?.id.toString()
                } else {
                    keysStr += "," + item?.id
                }
            }
            submitPost(keysStr)
        }
    }

    override fun onUploadResult(imagePath: String) {
        // An empty path means the upload failed; the loading indicator is hidden and the post is
        // not sent.
        if (StringUtils.isNotEmpty(imagePath)) {
            submitAfterAllUploaded()
        } else {
           hideLoading()
           ToastUtils.jyukiyui(getString(R.string.text_post_upload_failed))
        }
    }


}
