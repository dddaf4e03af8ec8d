/*
 * Wraps two UserRepository calls for a screen. loadPictures publishes a user's picture set only
 * when the call succeeds. unlockPicture sends an unlock request, shows the base class's loading
 * indicator while it runs, and publishes the whole response so the observer can read its code and
 * message.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.UserRepository
import base.BaseViewModel
import com.syveza.app.mvp.bean.PrivatePictureBean
import com.syveza.app.mvp.bean.PrivatePictureUnlockBean

/** A user's private pictures, and unlocking one for coins (code 4003: not enough coins). */
class PrivatePictureVM : BaseViewModel() {
    private val repository = UserRepository()
    private val pictures = MutableLiveData<PrivatePictureBean?>()
    private val unlock = MutableLiveData<DataResponse<PrivatePictureUnlockBean>>()

    fun pictureBeanLiveData(): LiveData<PrivatePictureBean?> = pictures

    fun unlockResult(): LiveData<DataResponse<PrivatePictureUnlockBean>> = unlock

    fun loadingState(): LiveData<Int> = getLoadingStatus()

    fun loadPictures(userId: Long) {
        repository.get<PrivatePictureBean>("api/v1/user/privatePicture", mapOf("userId" to userId), PrivatePictureBean::class.java) {
            // A failed load leaves the previous value in place, so observers are not notified.
            if (it.isSuccess) pictures.value = it.data
        }
    }

    fun unlockPicture(id: Long) {
        showLoading()
        repository.post<PrivatePictureUnlockBean>("api/v1/user/privatePicture/unlock", mapOf("id" to id), PrivatePictureUnlockBean::class.java) {
            hideLoading()
            unlock.value = it
        }
    }
}
