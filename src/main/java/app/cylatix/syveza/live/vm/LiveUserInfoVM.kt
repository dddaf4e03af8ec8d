/*
 * Loads a user's card through LiveRepository and publishes the reply to userCard. The request is
 * bracketed by statusData: 1 before it starts and 0 after it finishes, so the screen can show
 * progress.
 */
package app.cylatix.syveza.live.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.live.entity.LiveUserCardEntity
import app.cylatix.syveza.mvvm.repository.LiveRepository
import z7.UserRouter

/** A user's card in a live room. statusData: 1 while the card is loading. */
class LiveUserInfoVM : UserRouter() {
    private val repo = LiveRepository()
    private val userCard = MutableLiveData<DataResponse<LiveUserCardEntity>>()
    private val statusData = MutableLiveData<Int>()

    fun getStatusData(): MutableLiveData<Int> = statusData

    fun loadUserCard(userId: String) {
        launch {
            statusData.value = 1
            // The card reply is posted before statusData returns to 0, so observers already have
            // the new card when loading ends.
            userCard.value = request { repo.getUserCard(userId) }
            statusData.value = 0
        }
    }

    fun observeUserCard(owner: LifecycleOwner, observer: Observer<DataResponse<LiveUserCardEntity>>) =
        userCard.observe(owner, observer)
}
