package app.cylatix.syveza.live.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.cylatix.syveza.entity.LiveConfigEntity
import app.cylatix.syveza.entity.VideoGiftEntity
import app.cylatix.syveza.live.entity.LiveGiftListEntity
import com.syveza.app.mvp.bean.MyWalletBean
import app.cylatix.syveza.mvvm.repository.LiveRepository
import app.cylatix.syveza.view.LiveGameView
import z7.UserRouter

/**
 * The live screen's model, shared by its room pages: the side game's view (one for the screen),
 * the room being watched, the keyboard's height, the recommended gifts and the effects switch.
 */
class LiveVM : UserRouter() {
    private val repo = LiveRepository()
    var gameView: LiveGameView? = null
    private var config: LiveConfigEntity? = null
    private val inputHeight = MutableLiveData<Int>()
    private val giftEffects = MutableLiveData<VideoGiftEntity>()
    private var effectsEnabled = true
    private var statusEnabled = true

    fun gameView(): LiveGameView? = gameView

    /** The room now watched (its stream and chat-room ids filled in). */
    fun start(config: LiveConfigEntity?) {
        this.config = config
    }

    fun liveId(): Long? = config?.id

    fun getRoomId(): String? = config?.imRoomId

    fun currentRoomId(): String? = config?.liveRoomId

    /** Loads the gifts offered in the room's row. */
    fun loadData() {
        launch {
            val response = request { repo.giftList() }
            if (response.isSuccess) response.data?.let { giftEffects.value = it }
        }
    }

    /** The keyboard's height above the bottom (0: closed). */
    fun updateInsets(bottom: Int) {
        inputHeight.value = bottom
    }

    fun observeInputHeight(owner: LifecycleOwner, observer: Observer<Int>) = inputHeight.observe(owner, observer)

    fun observeGiftEffects(owner: LifecycleOwner, observer: Observer<VideoGiftEntity>) = giftEffects.observe(owner, observer)

    fun isEffectsEnabled(): Boolean = effectsEnabled

    fun setEffectsEnabled(enabled: Boolean) {
        effectsEnabled = enabled
    }

    fun onStatusEnabled() {
        statusEnabled = true
    }

    fun onStatusDisabled() {
        statusEnabled = false
    }

    private val giftList = MutableLiveData<LiveGiftListEntity>()
    private val wallet = MutableLiveData<MyWalletBean.DataBean>()

    /** The gift panel's gifts. */
    fun loadGiftList() {
        launch {
            val response = request { repo.giftPanel() }
            if (response.isSuccess) response.data?.let { giftList.value = it }
        }
    }

    fun observeGiftList(owner: LifecycleOwner, observer: Observer<LiveGiftListEntity>) = giftList.observe(owner, observer)

    /** The user's coins, shown in the gift panel. */
    fun loadWallet() {
        launch {
            val response = request { repo.wallet() }
            if (response.isSuccess) response.data?.let { wallet.value = it }
        }
    }

    fun observeWallet(owner: LifecycleOwner, observer: Observer<MyWalletBean.DataBean>) = wallet.observe(owner, observer)
}
