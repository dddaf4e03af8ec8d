package notification

import com.blankj.utilcode.util.ConvertUtils
import java.io.File

/** Sizes of local files. */
object FileSizeUtil {
    /** The size of the file at [path] in the [unit] asked: 1 bytes, 2 KB, 3 MB; 0 when unreadable. */
    @JvmStatic
    fun getSize(path: String?, unit: Int): Long {
        val bytes = File(path.orEmpty()).let { if (it.isFile) it.length() else 0L }
        return when (unit) {
            2 -> bytes / 1024
            3 -> bytes / (1024 * 1024)
            else -> bytes
        }
    }

    /** [size] bytes for display, in the fitting unit (B, KB, MB, GB). */
    @JvmStatic
    fun formatSize(size: Long): String = ConvertUtils.byte2FitMemorySize(size)
}
