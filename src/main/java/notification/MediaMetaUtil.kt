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

    /** A video's width and height as text ("0" when unreadable). */
    @JvmStatic
    fun getVideoSize(path: String): Array<String> {
        val retriever = android.media.MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            arrayOf(
                retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: "0",
                retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: "0"
            )
        } catch (e: Exception) {
            arrayOf("0", "0")
        } finally {
            retriever.release()
        }
    }
}
