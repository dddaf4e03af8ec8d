package app.cylatix.syveza.util

import android.app.Activity
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig

/** Picking media from the gallery with PictureSelector. */
object ImagePreviewer {
    /** The gallery, up to [maxNum] images; [camera] shows the camera tile; [mode] 1 single, 2 multiple. */
    fun livelive(activity: Activity, maxNum: Int, camera: Boolean, mode: Int): PictureSelectionModel =
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(maxNum)
            .isDisplayCamera(camera)
            .setSelectionMode(if (mode == 1) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
            .setImageEngine(image.ImageEngineFactory.create())

    /** Shows an image full screen (a path or a url). */
    fun show(activity: Activity, path: String?, mode: Int) =
        preview(activity, arrayListOf(com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(activity, path)), mode, 0)

    /** Compression for camera shots: kept as taken. */
    fun createCompressEngine(): com.luck.picture.lib.engine.CompressFileEngine = compressEngineOf(0)

    /**
     * Compression for images above [ignoreKb]: kept as picked (no compressor is bundled). The picker
     * waits for each answer under the media's path: a content uri as such, a file (below Android 10)
     * as its plain path, which it handed over as a file:// uri.
     */
    fun compressEngineOf(ignoreKb: Int): com.luck.picture.lib.engine.CompressFileEngine =
        com.luck.picture.lib.engine.CompressFileEngine { _, source, call ->
            source.forEach { call?.onCallback(if (it.scheme == "file") it.path else it.toString(), null) }
        }

    /** Shows [list] full screen from [index] (the chat's profile card album). */
    fun preview(context: android.content.Context, list: ArrayList<com.luck.picture.lib.entity.LocalMedia>, mode: Int, index: Int) {
        PictureSelector.create(context).openPreview().setImageEngine(image.ImageEngineFactory.create())
            .startActivityPreview(index, false, list)
    }

    /** The same picker under the name the report and profile screens use (ImagePreviewer.picker.select/preview). */
    val picker: ImagePreviewer get() = this

    fun select(activity: Activity, maxNum: Int, camera: Boolean, mode: Int): PictureSelectionModel =
        livelive(activity, maxNum, camera, mode)

    /** Shows [list] full screen from [index] (the profile edit album). */
    fun show(activity: Activity, list: ArrayList<com.luck.picture.lib.entity.LocalMedia>, mode: Int, index: Int) =
        preview(activity, list, mode, index)

    /** One image for an avatar (no cropper is bundled: the picked image is used as it is). */
    fun createSelector(activity: Activity): PictureSelectionModel = livelive(activity, 1, true, 1)

    /** The file to upload for a picked item: the cropped one when there is one. */
    fun getPath(media: com.luck.picture.lib.entity.LocalMedia): String =
        media.cutPath?.takeIf { media.isCut } ?: media.realPath ?: media.path

    fun getImagePath(media: com.luck.picture.lib.entity.LocalMedia): String = getPath(media)

    fun preview(context: android.content.Context, list: List<com.luck.picture.lib.entity.LocalMedia>, mode: Int, index: Int) =
        preview(context, ArrayList(list), mode, index)

    /** The gallery as the customer-service chat opens it (same as livelive). */
    fun openGallery(activity: Activity, maxNum: Int, camera: Boolean, mode: Int): PictureSelectionModel =
        livelive(activity, maxNum, camera, mode)

    fun createCompressEngine(ignoreKb: Int): com.luck.picture.lib.engine.CompressFileEngine = compressEngineOf(ignoreKb)

    /** The gallery from any context (the posts tab's release menu), as [livelive]. */
    fun openMultiPicker(context: android.content.Context, maxNum: Int, camera: Boolean, mode: Int): PictureSelectionModel =
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(maxNum)
            .isDisplayCamera(camera)
            .setSelectionMode(if (mode == 1) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
            .setImageEngine(image.ImageEngineFactory.create())
}
