package notification

import com.blankj.utilcode.util.EncryptUtils
import org.json.JSONObject
import java.util.Locale

/** Adds "sign", the MD5 of the body's JSON, so the server can tell the body arrived whole. */
object RequestSigner {
    @JvmStatic
    fun sign(json: String): String {
        val body = JSONObject(json)
        body.put("sign", EncryptUtils.encryptMD5ToString(json).lowercase(Locale.ROOT))
        return body.toString()
    }
}
