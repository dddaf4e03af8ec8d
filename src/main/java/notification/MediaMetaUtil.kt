package notification

import android.media.ExifInterface

/** Facts read from a local media file. */
object MediaMetaUtil {
    /** The rotation in degrees (0, 90, 180, 270) an image file's EXIF orientation asks for; 0 when unreadable. */
    @JvmStatic
    fun readRotation(path: String): Int = try {
        when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    } catch (e: Exception) {
        0
    }

    @JvmStatic
    fun getRotationDegree(path: String): Int = readRotation(path)

    @JvmStatic
    fun getRotation(path: String): Int = readRotation(path)
}
