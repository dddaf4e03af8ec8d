package notification

import java.io.File

/** Names of local files. */
object FileNameUtil {
    @JvmStatic
    fun getFileName(path: String?): String = File(path.orEmpty()).name
}
