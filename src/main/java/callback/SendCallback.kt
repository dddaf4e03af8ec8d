package callback

import com.netease.nimlib.sdk.RequestCallback

/** The result of an IM send. */
interface SendCallback : RequestCallback<Void>
