/*
 * Runs a screen for sending an anonymous report made of text and up to three images, shown in a
 * three-column grid that keeps an empty LocalMedia as an "add" tile while fewer than three images
 * are picked. When images are attached, submitting first sends their metadata to the presenter to
 * get upload tokens. onUploadTokenSuccess then uploads each image, and each success or skipped
 * image is counted in uploadedCount. submitReport sends the report with comma-joined media ids
 * only once that count matches the number of returned entries. The upload state (uploadIndex,
 * uploadedCount, uploadImageBean) is reset on each submit tap, and without images the report is
 * sent at once with an empty id string.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.util.ImagePreviewer
import app.alsavik.tr.R
import com.base.common.util.JsonUtils
import com.base.common.util.StringUtil
import com.base.common.util.ToastUtil
import com.syveza.app.databinding.ActivityAnonReportBinding
import com.syveza.app.mvp.bean.QiNiuTokenPushBean
import com.syveza.app.mvp.bean.UploadImageBean
import com.syveza.app.mvp.ui.adapter.AnonAlbumAdapter
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import contract.AnonReportView
import notification.EncodeUtil
import notification.MediaMetaUtil
import notification.Md5Util
import presenter.AnonReportPresenter
import decoration.SpaceItemDecoration
import click.ViewClickUtils

/**
 * Acts as its presenter's view for upload and submit callbacks, and as its own insets listener.
 */
class AnonReportActivity : BaseActivity<AnonReportPresenter>(), AnonReportView,
    OnApplyWindowInsetsListener {

    /**
     * Read from the "userId" intent extra, falling back to 0 when the extra is absent.
     */
    private var userId: Long = 0

    private lateinit var mViewBinding: ActivityAnonReportBinding

    // 最多选中3张图片
    private val maxImageCount = 3


    /**
     * Its data list holds the picked images, plus the empty placeholder tile whenever fewer than
     * maxImageCount images are present.
     */
    private val albumAdapter = AnonAlbumAdapter()

    /**
     * Index into the token list, advanced once per non-empty image in adapter order, so the n-th
     * image pairs with the n-th returned entry.
     */
    private var uploadIndex = 0
    /**
     * Counts images that finished uploading or were skipped for having no token.
     */
    private var uploadedCount = 0
    private var uploadImageBean: UploadImageBean? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        setInsetsListener(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutView(): View {
        mViewBinding = ActivityAnonReportBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun createPresenter(): AnonReportPresenter {
        return AnonReportPresenter(this)
    }

    /**
     * Adds the system bar top inset as the title bar's top margin, then returns CONSUMED so the
     * insets are not passed further down.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        //适配顶部
        val statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val systemParams =
            mViewBinding.viewTitleBar.layoutParams as ViewGroup.MarginLayoutParams
        systemParams.topMargin = statusBars.top
        mViewBinding.viewTitleBar.layoutParams = systemParams
        return WindowInsetsCompat.CONSUMED
    }

    override fun initView(savedInstanceState: Bundle?) {
        userId = intent.getLongExtra("userId", 0)

        val layoutManager = GridLayoutManager(context, 3)
        mViewBinding.rvAnonReport.layoutManager = layoutManager
        mViewBinding.rvAnonReport.adapter = albumAdapter

        val decoration = SpaceItemDecoration(24, 3)
        mViewBinding.rvAnonReport.addItemDecoration(decoration)


        albumAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // 点击图片
                R.id.q0 -> {
                    // 如果该位置是空数据，那么就打开相册
                    if (StringUtil.isEmpty(albumAdapter.data[position].path)) {
                        openPictureSelector()
                    } else {
                        // 否则就预览图片
                        openImagePreview(position)
                    }
                }

                // 删除图片
                R.id.a34 -> {
                    // With three images there is no placeholder, so removing one leaves [a, b],
                    // and a placeholder is put back in front to give [empty, a, b]. From [empty,
                    // a, b], removing b leaves size 2 with an empty first item, so nothing is
                    // added.
                    albumAdapter.remove(position)
                    // 删除后，如果剩下两条且第一条不是空数据，则在最前面添加一条空数据
                    val size = albumAdapter.data.size
                    if (size == 2 && StringUtil.isNotEmpty(albumAdapter.data[0].path)) {
                        albumAdapter.addData(0, LocalMedia())
                    }
                }
            }
        }


    }

    override fun initListener() {
        ViewClickUtils.click(mViewBinding.btnTitleBack, {
            finish()
        })

        mViewBinding.tvSubmit.setOnClickListener {
            uploadedCount = 0
            uploadIndex = 0
            // Since the placeholder is present whenever fewer than three images are picked, a size
            // above 1 means at least one image is attached.
            if (albumAdapter.data.size > 1) {
                val uploadList = mutableListOf<QiNiuTokenPushBean>()
                for (media in albumAdapter.data) {
                    if (StringUtil.isNotEmpty(media.path)) {
                        val qiNiuTokenPushBean = QiNiuTokenPushBean()
                        qiNiuTokenPushBean.md5 = Md5Util.md5(media.path)
                        qiNiuTokenPushBean.name = media.fileName
                        qiNiuTokenPushBean.size = media.size
                        // For a rotation of 90 or 270 the stored width and height are swapped, so
                        // the sent dimensions match the image as displayed.
                        val rotation = MediaMetaUtil.readRotation(media.path)
                        if (rotation == 90 || rotation == 270) {
                            qiNiuTokenPushBean.width = media.height
                            qiNiuTokenPushBean.height = media.width
                        } else {
                            qiNiuTokenPushBean.width = media.width
                            qiNiuTokenPushBean.height = media.height
                        }
                        uploadList.add(qiNiuTokenPushBean)
                    }
                }
                // The JSON list is encoded and sent as the files parameter, with the scene set to
                // complaint.
                presenter.submitComplaintFiles(
                    "scene=complaint&files=${
                        EncodeUtil.encode(JsonUtils.toJson(uploadList))
                    }"
                )
            } else {
                // No images are attached, so the media id argument is an empty string.
                presenter.submitReport(userId, EncodeUtil.encode(mViewBinding.editAnon.text.toString()),  "")
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Starts the grid with just the add tile.
        albumAdapter.addData(LocalMedia())
    }

    private fun openPictureSelector() {
        // The copy, minus the placeholder, is handed to the picker as the already selected items.
        ArrayList<LocalMedia>().apply {
            this.addAll(albumAdapter.data)
            for (media in this) {
                // 如果是空数据，那么就需要remove掉
                if (StringUtil.isEmpty(media.path)) {
                    this.remove(media)
                    // Stops right after the removal, because continuing a for-each loop over a
                    // list it just removed from would throw ConcurrentModificationException.
                    break
                }
            }
            // 进入相册
            ImagePreviewer.picker
                .select(
                    this@AnonReportActivity, maxImageCount,
                    false, 2
                ).setSelectedData(this).forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                        // 刷新列表
                        // 除了选中之后返回的图片之外，还需要添加一个空数据
                        val list = if (result?.size == maxImageCount) {
                            result
                        } else {
                            result?.apply {
                                add(0, LocalMedia())
                            }
                        }
                        albumAdapter.setNewData(list)
                    }

                    override fun onCancel() {
                    }
                })
        }
    }

    override fun onUploadTokenSuccess(data: String) {
        // Each non-empty image is paired with the list entry at uploadIndex, and an entry without
        // an id is sent with id 0.
        uploadImageBean = JsonUtils.fromJson(data, UploadImageBean::class.java)
        for (media in albumAdapter.data) {
            if (StringUtil.isNotEmpty(media.path)) {
                val token = uploadImageBean?.data?.list?.get(uploadIndex)?.token
                // An empty token counts the image as done right away and lets submitReport check
                // whether everything is finished.
                if (StringUtil.isEmpty(token)) {
                    //没有token的话，视为不用上传
                    uploadedCount += 1
                    submitReport()
                } else {
                    presenter.uploadImage(
                        media.path,
                        uploadImageBean?.data?.list?.get(uploadIndex)?.id ?: 0,
                        uploadImageBean?.data?.list?.get(uploadIndex)?.key,
                        token
                    )
                }
                // Advances only for real images, keeping the placeholder from shifting the
                // pairing.
                uploadIndex += 1
            }
        }
    }

    private fun openImagePreview(position: Int) {
        // 将集合拷贝一份
        ArrayList<LocalMedia>().apply {
            this.addAll(albumAdapter.data)
            // As in openPictureSelector, the break ends the loop after the first removal.
            for (media in albumAdapter.data) {
                // 如果是空数据，那么就不需要预览，直接remove掉
                if (StringUtil.isEmpty(media.path)) {
                    this.remove(media)
                    break
                }
            }
            // The add tile sits first, so once it is dropped the images move down by one.
            ImagePreviewer.picker.preview(
                this@AnonReportActivity,
                this,
                2,
                position - (albumAdapter.data.size - size)
            )
        }
    }

    private fun submitReport() {
        // Every upload callback calls this method, but only the call that brings uploadedCount up
        // to the list size continues.
        if (uploadImageBean?.data?.list == null || uploadedCount != uploadImageBean?.data?.list?.size) {
            return
        }
        // Ids are joined with commas, so entries with ids 5 and 8 give "5,8".
        var mediaIds = ""
        for (index in uploadImageBean?.data?.list?.indices!!) {
            mediaIds = if (index == 0) {
                uploadImageBean?.data?.list!![index].id.toString()
            } else {
                "$mediaIds,${uploadImageBean?.data?.list!![index].id}"
            }
        }
        presenter.submitReport(
            userId,EncodeUtil.encode(mViewBinding.editAnon.text.toString()),mediaIds
        )
    }

    override fun onUploadSuccess(s: String) {
        // A non-empty response counts as one finished image. An empty one shows a toast and leaves
        // the count unchanged, so the report is not sent.
        if (StringUtil.isNotEmpty(s)) {
            uploadedCount += 1
            //全部上传成功后，开始爆料
            submitReport()
        } else {
            ToastUtil.show(context, R.string.upload_failed)
        }
    }

    override fun onSubmitSuccess(s: String) {
        // Closes the screen after confirming the submission.
        ToastUtil.show(context, R.string.submit_success)
        finish()
    }

}
