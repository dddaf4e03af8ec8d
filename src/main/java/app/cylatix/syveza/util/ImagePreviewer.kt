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
}
