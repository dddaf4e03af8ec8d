package notification

import java.io.File
import java.security.MessageDigest

/** MD5 digests as lower-case hex. */
object Md5Util {
    /** The digest of the file at [path]; of the text itself when no such file can be read. */
    @JvmStatic
    fun md5(path: String?): String {
        val file = File(path.orEmpty())
        val digest = MessageDigest.getInstance("MD5")
        if (file.isFile) file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        } else digest.update(path.orEmpty().toByteArray())
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
