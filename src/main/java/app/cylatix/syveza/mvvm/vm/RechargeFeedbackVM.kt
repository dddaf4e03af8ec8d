/*
 * Runs a three-step flow and reports each result through LiveData that a screen observes. First it
 * fetches file tokens for a content string, then it compresses a local file and uploads it, and
 * then it submits the file ids with the content. Each public call shows loading first and then
 * runs its work in a coroutine through the base class's launch and request.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.mvvm.repository.CommonRepository
import app.cylatix.syveza.mvvm.repository.UserRepository
import app.alsavik.tr.R
import z7.UserRouter as BaseViewModel
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.UploadImageBean
import java.io.File

class RechargeFeedbackVM : BaseViewModel() {
    private val commonRepository by lazy { getCommonRepository() }
    private val userRepository by lazy { getUserRepository() }

    @JvmName("newUserRepository") private fun getUserRepository() = UserRepository()

    @JvmName("commonRepositoryOf") private fun getCommonRepository() = CommonRepository.getInstance()

    val fileTokenData: MutableLiveData<UploadImageBean.DataBean> = MutableLiveData()

    /**
     * 提交结果
     */
    val submitResult: MutableLiveData<BaseResponse> = MutableLiveData()

    /**
     * 上传结果
     */
    val uploadResult: MutableLiveData<BaseResponse> = MutableLiveData()

    fun getFileToken(
        content: String
    ) {
        showLoading()
        launch {
            val response = request { commonRepository.fileTokenRequest(content) }
            dismissLoading()
            if (response.isSuccess) {
                // A success reply with a null or empty token list is treated as a failure: the
                // server message is shown and fileTokenData stays unchanged.
                if (response.data?.list.isNullOrEmpty()) {
                    ToastUtils.showShort(response.msg)
                } else {
                    fileTokenData.value = response.data
                }
            } else {
                ToastUtils.showShort(response.msg)
            }
        }
    }


    fun uploadFile(url: String, file: File) {
        showLoading()
        launch {
            val response = request { commonRepository.uploadRequest(url, file) }
            dismissLoading()
            // The result is posted even when the upload fails, so observers see both outcomes; the
            // toast is shown only on failure.
            uploadResult.value = response
            if (!response.isSuccess) {
                ToastUtils.showShort(R.string.z6)
            }
        }
    }

    fun compress(url: String, filePath: String) {
        compressFile(url, filePath)
    }

    fun compressFile(url: String, file: String) {
        showLoading()
        launch {
            // 压缩后上传
            request {
                val compressFilePath = commonRepository.compressRequest(file, url)
                // This upload shows its own loading and dismisses it when it finishes, which is
                // what ends the loading begun above.
                uploadFile(url, File(compressFilePath))
            }
        }

    }

    fun submit(fileIds: String, content: String) {
        showLoading()
        launch {
            val response = request { userRepository.submitRequest(fileIds, content) }
            // The response is posted whether or not it succeeded, so observers must check
            // isSuccess.
            submitResult.value = response
            dismissLoading()
        }
    }

    /** After the submit: the token reply is spent, so a new screen observing does not restart the uploads. */
    fun resetState() {
        // Observers receive this null and must treat it as "no token" rather than dereference it.
        fileTokenData.value = null
    }
}
