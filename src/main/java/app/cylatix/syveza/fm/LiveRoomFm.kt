/*
 * Drives a live-stream viewer screen: it plays the stream URL in an ExoPlayer and hosts a game
 * view obtained from the activity-scoped LiveVM beside the video. Around these it shows chat, gift
 * banners, member entries, ranks and several dialogs. Configuration arrives as a serialized
 * LiveConfigEntity under "key_data". The watch-live response and push messages fill in its stream
 * and IM fields, and it is then handed to LiveVM.start, setupPlayer and LiveRoomVM.initRoom.
 * LiveData observers from the view models and LiveDataBus feed the on-handlers, which update views
 * and the chat adapter's message list. onResume reattaches the game view, reloads the room and
 * starts the call animation; onPause detaches and pauses the game view, clears chat and effects,
 * and releases the player.
 */
package app.cylatix.syveza.fm

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Outline
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BaseBindingFragment
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.CommonDialog
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.entity.LiveConfigEntity
import app.cylatix.syveza.entity.VideoGiftEntity
import app.cylatix.syveza.entity.WatchLiveEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.fm.message.ConversationDialog
import app.cylatix.syveza.live.dialog.LiveGiftDialog
import app.cylatix.syveza.live.dialog.LiveUserInfoDialog
import app.cylatix.syveza.live.entity.LiveRankListEntity
import app.cylatix.syveza.live.entity.LiveRoomMessageEntity
import app.cylatix.syveza.live.fm.LiveRankDialog
import app.cylatix.syveza.live.vm.LiveGiftVM
import app.cylatix.syveza.live.vm.LiveVM
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.LiveRoomVM
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.syveza.chatroom.animPlayer.AnimSource
import app.cylatix.syveza.view.RoomEnterEffectsView
import app.cylatix.syveza.view.RoomGiftEffectsView
import app.alsavik.tr.R
import adapter.GiftAdapter
import live.rank.LiveMessageAdapter
import androidx.viewbinding.ViewBinding as ItemBinding
import w7.BaseBindingAdapter
import image.ImageLoader
import widget.ItemDecorationBuilder
import click.bindClick as setOnClick
import com.base.common.util.JsonUtils
import com.base.common.util.ToastUtil
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.databinding.AdapterItemLiveRoomMsgTextBinding
import com.syveza.app.databinding.AdapterItemVideoGiftBinding
import com.syveza.app.databinding.FmLiveRoomBinding
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.bean.GiftBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.bean.VideoStreamBlockBean
import com.syveza.app.mvp.view.SwitchButton
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Also serves as the click listener for the follow, close, call, gift, chat and rank buttons and
 * the input's send button, dispatching on view id in onClick.
 */
class LiveRoomFm : BaseBindingFragment<FmLiveRoomBinding>(), View.OnClickListener {

    // 初始宽高
    private var gameContainerWidth = 0
    /**
     * Size of gameContainer captured on the first expandVideo call, while the width is still 0,
     * and reused afterwards by both resize animations as the unexpanded baseline.
     */
    private var gameContainerHeight = 0

    /**
     * Position in rvGift that the gift guide image is aligned to; a click on the gift at this
     * position moves it to the next one, wrapping to 0.
     */
    private var selectedGiftIndex = 0
    /**
     * Last LiveGiftDialog shown or found by tag; whether it is visible decides the gift effects
     * margin when a gift message arrives.
     */
    private var giftDialog: LiveGiftDialog? = null
    private lateinit var liveRoomAdapter: LiveMessageAdapter
    private var liveConfig: LiveConfigEntity? = null
    /**
     * Current stream player and its listener; setupPlayer creates both and always calls stopPlayer
     * first, which releases the old player and nulls the field.
     */
    private var player: ExoPlayer? = null
    private var playerListener: Player.Listener? = null

    /**
     * Shared with the host activity, so the game view it returns is the same object across this
     * fragment's views and is re-parented on each resume.
     */
    private val liveVm: LiveVM by activityViewModels()

    /**
     * Fragment-scoped view models: room state and chat here, gift sending below.
     */
    private val roomVm: LiveRoomVM by viewModels()

    private val giftVm: LiveGiftVM by viewModels()

    private val giftAdapter = GiftAdapter()

    /**
     * Messages with a translate request in flight, keyed by the position sent with the request.
     */
    private val pendingTranslations = mutableMapOf<Int, LiveRoomMessageEntity>()

    /**
     * Set while a video/game resize animation runs; expandVideo and shrinkVideo return early when
     * they cannot flip it from false to true, and only their onAnimationEnd clears it.
     */
    private val animating = AtomicBoolean(false)

    /**
     * Watches child fragments so the gift effects view is lifted while a LiveGiftDialog is started
     * and drops back to 0 when it stops; registered in initView and removed in onDestroyView.
     */
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            super.onFragmentStarted(fm, f)
            if (f is LiveGiftDialog) {
                updateGiftEffectsMargin(true)
            }
        }

        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
            super.onFragmentStopped(fm, f)
            if (f is LiveGiftDialog) {
                updateGiftEffectsMargin(false)
            }
        }
    }


    /**
     * Every observer uses the fragment itself as lifecycle owner, so delivery follows the
     * fragment's lifecycle rather than the view's.
     */
    override fun initObservers(view: View) {
        super.initObservers(view)
        getBaseUi()?.bindViewModel(roomVm)
        // Unread count pushed through LiveDataBus; initView also reads the current value once so
        // the badge is correct before the first emission.
        LiveDataBus.with("TotalUnreadMessageCount", Int::class.java)
            .observe(this) { count ->
                updateMessageBadge(count)
            }

        // Raw JSON of a block notice; showStreamBlockDialog drops it unless it concerns the
        // current anchor.
        LiveDataBus.with("NIM/live/blockUser", String::class.java)
            .observe(this) { showStreamBlockDialog(it) }

        // Join outcome, turned into a limit, VIP or error dialog.
        roomVm.baseResponse.observe(this) { response ->
            onJoinResponse(response)
        }
        roomVm.observeBooleanState(this) { visible ->
            onInputVisibilityChanged(visible)
        }
        liveVm.observeInputHeight(this) { height ->
            onInputHeightChanged(height)
        }
        roomVm.observeFollowResult(this){
            onFollowResult(it)
        }
        liveVm.observeGiftEffects(this){
            onGiftRecommend(it)
        }
        giftVm.observeSendResult(this){
            onSendGiftResult(it)
        }

        roomVm.observeGiftMessages(this){
            it?.let { onGiftMessage(it) }
        }
        roomVm.observeMemberEnter(this){
            onMemberEnter(it)
        }
        roomVm.observeChatMessages(this){
            it?.let { onRoomMessage(it) }
        }
        roomVm.observeRankList(this){
            it?.let { onRankUpdate(it) }
        }

        roomVm.observeIntState(this){
            onRankCountChanged(it)
        }

        roomVm.observeTranslateResult(this){
            onTranslateResult(it)
        }

        // Watch-live result completes liveConfig and starts the room; onResume also reads its last
        // value to reload the game.
        roomVm.getWatchLiveResult().observe(this) { response ->
            onLiveInfoLoaded(response)
        }
    }

    /**
     * Copies stream and IM room fields into liveConfig before liveVm.start, setupPlayer and
     * initRoom run, since all three read them from liveConfig. A failed response changes nothing;
     * a successful one with null data still starts with the existing config. liveStatus 0 stops
     * playback and shows the anchor-away group; any other value hides it.
     */
    private fun onLiveInfoLoaded(response: DataResponse<WatchLiveEntity>) {
        if (response.isSuccess) {
            val data = response.data
            data?.let {
                liveConfig?.url = it.url
                liveConfig?.liveStreamId = it.streamId
                liveConfig?.liveRoomId = it.roomId
                liveConfig?.imRoomId = it.imRoomId
                liveConfig?.imRoomToken = it.imRoomToken
                if (it.liveStatus == 0) {
                    stopPlayer()
                    binding.anchorLeaveGroup.visibility = View.VISIBLE
                } else {
                    binding.anchorLeaveGroup.visibility = View.GONE
                }
                // gameView() must be non-null here, otherwise this line throws; token and URL come
                // straight from this response.
                liveVm.gameView()!!.loadGame(it.gameToken, it.gameUrl)
            }
            liveVm.start(liveConfig)
            setupPlayer()
            roomVm.initRoom(liveConfig!!, requireContext())

        }
    }

    /**
     * Handles a translate reply whose data is a Pair of the position sent with the request and the
     * translated text. The entity is taken from pendingTranslations by that position, then its
     * current row is searched by identity, since the list can change while the request is in
     * flight. The result is stored on the entity; the row is redrawn only if its holder is
     * currently laid out.
     */
    private fun onTranslateResult(it: DataResponse<*>) {
        val result= it.isSuccess

        val indexWithTranslate=it.data as Pair<Int,*>

        val index=indexWithTranslate.first as Int

        // A position with no pending entry ends here without touching any row.
        val item=pendingTranslations.remove(index) ?: return

        val currentIndex=liveRoomAdapter.messageList().indexOfFirst { m -> m === item }

        // Example: an item sent at position 3 that now sits at 5 uses the holder at layout
        // position 5, or none if that row is off screen.
        val textHolder=if (currentIndex != -1) binding.chatMsgRecyclerView.findViewHolderForLayoutPosition(currentIndex) else null

        // Clearing translateStatus lets a later tap send a new request, for example after a
        // failure.
        item.translateStatus=false

        item.translateContent=indexWithTranslate.second as String?

        if(textHolder is LiveMessageAdapter.TextHolder){
            val binding=textHolder.binding

            binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                requireContext().getDrawable(
                    R.mipmap.ij
                ), null, null, null
            )
            binding.tvTranslate.setTextColor(Color.parseColor("#D29BFC"))
            // On success the row switches to the translated text; on failure it keeps the original
            // text and only the button label changes.
            if (result){
                item.isShowTranslate=true
                binding.tvTranslate.text= getString(R.string.hn)
                binding.tvContent.text=item.translateContent
            }else{
                binding.tvTranslate.text= getString(R.string.hm)
            }
        }
    }

    /**
     * On success marks liveConfig as liked, hides the follow button and removes the first type 5
     * message, the same type whose click calls follow; the server message is toasted in every
     * case.
     */
    private fun onFollowResult(response: BaseResponse) {
        if (response.isSuccess) {
            liveConfig?.liked = 1
            binding.ivFollow.visibility = View.GONE
            // 移除关注提示消息
            val index = liveRoomAdapter.messageList().indexOfFirst { it.type == 5 }
            if (index != -1) {
                liveRoomAdapter.messageList().removeAt(index)
                liveRoomAdapter.notifyItemRemoved(index)
            }
        }
        ToastUtil.showMessage(response.msg)
    }

    /**
     * Fills the recommended gift strip and shows the guide image one second later; a null or empty
     * list leaves both untouched.
     */
    private fun onGiftRecommend(entity: VideoGiftEntity) {
        if (!entity.recommendList.isNullOrEmpty()) {
            giftAdapter.setItems(entity.recommendList)
            ImageLoader.loadResource(requireContext(), R.mipmap.pj, binding.giftGuideSvga)
            // INVISIBLE rather than GONE keeps the guide measured, so alignGiftGuide can read its
            // width when the delayed call runs.
            binding.giftGuideSvga.visibility = View.INVISIBLE
            binding.root.postDelayed({
                showGiftGuide()
            }, 1000)
        }
    }

    /**
     * Runs from the delayed post; alignment only happens if the row at selectedGiftIndex has been
     * laid out by then.
     */
    private fun showGiftGuide() {
        binding.giftGuideSvga.visibility = View.VISIBLE
        alignGiftGuide()
    }

    /**
     * Code 4003 opens the diamond recharge dialog and stops there. A success moves the guide to
     * selectedGiftIndex, which the item click may have just advanced, and shows a toast; other
     * failures show nothing.
     */
    private fun onSendGiftResult(response: DataResponse<*>) {
        if (response.code == 4003) {
            RechargeDialogHelper.showDiamondDialog(
                requireContext(),
                childFragmentManager,
                1,
                "SendGift",
                title = getString(R.string.c2),
                source = roomVm.rechargeSource()
            )
            return
        }
        if (response.isSuccess) {
            alignGiftGuide()
            ToastUtil.show(context, R.string.zs)
        }
    }

    /**
     * Messages whose obj is not a GiftAttachment are ignored. The banner entity carries the sender
     * avatar, gift icon, count and combo id.
     */
    private fun onGiftMessage(it: LiveRoomMessageEntity) {
        val giftAttachment = it.obj as? GiftAttachment
        giftAttachment?.let { attachment ->

            val data=attachment.data

            val roomGiftEffectEntity=RoomGiftEffectsView.RoomGiftEffectEntity(
                data.fromUser.avatar,data.gift.icon,data.number,
                data.comboResponse?.comboId
            )

            NSLogUtils.log("testEffectsGift","receiveGift---number:${data.number},comboId:${data.comboResponse?.comboId}")

            binding.chatRoomGiftEffects.showGift(roomGiftEffectEntity)
            // Recomputed after showGift because the margin depends on how many children the
            // effects view now has and on whether the gift dialog is visible.
            updateGiftEffectsMargin(giftDialog?.isVisible == true)

            data.gift?.let {
                // Only animateType 1 also plays the gift through animPlayerView; other types show
                // just the banner.
                if (it.animateType == 1) {
                    // 展示动画
                    binding.animPlayerView.play(it)
                }
            }
        }
    }

    /**
     * Every entrant is added to memberInView; only users with wealthLevel 7 or more also queue an
     * enter effect, so level 6 gets none and level 9 gets one. A null nickname is passed as an
     * empty string.
     */
    private fun onMemberEnter(it: LiveRoomMessageEntity) {
        binding.memberInView.addMember(it)
        if(it.roomUser!=null){
            if (it.roomUser!!.wealthLevel>=7){
                binding.roomEnterEffects.enqueue(RoomEnterEffectsView.SimpleEnterData(it.roomUser!!.wealthLevel,it.roomUser!!.nickname?:""))
            }
        }
    }

    /**
     * Dispatches by type: 103 shows the anchor-away group, 8000 is never listed and only its
     * subtype 8004 may play a vehicle animation, 104 carries a new WatchLiveEntity and restarts
     * the stream, and anything else is appended to the chat.
     */
    private fun onRoomMessage(it: LiveRoomMessageEntity) {
        if (it.type == 103) {
            binding.anchorLeaveGroup.visibility = View.VISIBLE
            return
        }
        if (it.type == 8000) {
            if (it.subType == 8004) {
                val userBean = it.obj as? UserBean
                userBean?.let {
                    val vehicle = it.vehicle
                    val configLiveData = LiveDataBus.with("user_config", UserConfigBean::class.java)
                    // The user config is the bus's current value at this moment; the vehicle plays
                    // only with a non-empty vehicle, effects enabled, a non-null config and its
                    // live vehicle switch on.
                    val userConfigBean = configLiveData.value as UserConfigBean?
                    if (!vehicle.isNullOrEmpty() && liveVm.isEffectsEnabled() && userConfigBean != null) {
                        if (userConfigBean.data?.vehicleEffectSwitchLive == true) {
                            NSLogUtils.log("准备播放坐骑动画")
                            binding.animPlayerView.play(vehicleAnimation(vehicle))
                        }
                    }
                }
            }
            return
        }
        if (it.type == 104) {
            // Same field copy as onLiveInfoLoaded, so liveVm.start and setupPlayer see the new URL
            // and room ids.
            val watchLiveEntity = it.obj as WatchLiveEntity
            liveConfig?.url = watchLiveEntity.url
            liveConfig?.liveStreamId = watchLiveEntity.streamId
            liveConfig?.liveRoomId = watchLiveEntity.roomId
            liveConfig?.imRoomId = watchLiveEntity.imRoomId
            liveConfig?.imRoomToken = watchLiveEntity.imRoomToken
            binding.anchorLeaveGroup.visibility = View.GONE
            liveVm.start(liveConfig)
            setupPlayer()
        } else {
            // The size before add is the new item's index, which notifyItemInserted needs.
            val size = liveRoomAdapter.messageList().size
            liveRoomAdapter.messageList().add(it)
            liveRoomAdapter.notifyItemInserted(size)
            scrollChatToBottom()
        }
    }

    private fun onRankUpdate(it: LiveRankListEntity) {
        binding.liveRoomRankView.bindRank(it)
    }

    private fun onRankCountChanged(it: Int) {
        binding.liveRoomRankView.setCount(it)
    }


    /**
     * A positive height shows the input bar lifted by that many pixels; 0 or less hides it.
     */
    private fun onInputHeightChanged(height: Int) {
        binding.inputView.visibility = if (height > 0) View.VISIBLE else View.GONE
        binding.inputView.setBottomMargin(height)
    }
    /**
     * Only true resets the input and scrolls the chat; false leaves everything as is.
     */
    private fun onInputVisibilityChanged(visible: Boolean) {
        if (visible) {
            binding.inputView.reset()
            scrollChatToBottom()
        }
    }
    /**
     * isReachLimit is checked before code 402, so a limit response shows the confirm dialog
     * whatever its code. A successful response with no limit shows no dialog.
     */
    private fun onJoinResponse(response: BaseResponse) {
        if (response.isReachLimit) {
            val dialog = ConfirmDialog.Builder()
                .setTitle(getString(R.string.a13))
                .setMessage(response.msg ?: "")
                .setCancelButton(getString(R.string.u4)) { d -> dismissLimitDialog(d) }
                .setConfirmButton(getString(R.string.h)) { d -> onLimitDialogConfirm(d) }
                .build()
            dialog.showDialog(childFragmentManager)
        } else if (response.code == 402) {
            val dialog = CommonDialog.Builder()
                .setTitle(getString(R.string.a09))
                .setMessage(response.msg ?: "")
                .setConfirmButton(getString(R.string.ag)) { d -> onVipDialogConfirm(d) }
                .build()
            dialog.showDialog(childFragmentManager)
        } else if (!response.isSuccess) {
            val dialog = CommonDialog.Builder()
                .setTitle(getString(R.string.a09))
                .setMessage(response.msg ?: "")
                .setConfirmButton(getString(R.string.ag)) { d -> onErrorDialogConfirm(d) }
                .build()
            dialog.showDialog(childFragmentManager)
        }
    }

    /**
     * Shows the notice only when the JSON parses with data, a config exists and fromUserId equals
     * the current anchor id; confirming finishes the activity.
     */
    private fun showStreamBlockDialog(raw: String) {
        val entity = JsonUtils.fromJson(raw, VideoStreamBlockBean::class.java)
        val data = entity?.data ?: return
        val currentConfig = liveConfig ?: return
        if (data.fromUserId != currentConfig.id) return
        val dialog = CommonDialog.Builder()
            .setTitle(getString(R.string.a09))
            .setMessage(data.message)
            .setConfirmButton(getString(R.string.ag)) { d -> onBlockDialogConfirm(d) }
            .build()
        dialog.showDialog(childFragmentManager)
    }

    private fun dismissLimitDialog(dialog: ConfirmDialog) {
        dialog.dismissAllowingStateLoss()
    }

    /**
     * Opens the anchor's profile before dismissing the limit dialog.
     */
    private fun onLimitDialogConfirm(dialog: ConfirmDialog) {
        openUserProfile()
        dialog.dismissAllowingStateLoss()
    }

    /**
     * Opens the VIP dialog with the room's recharge source, then dismisses this one.
     */
    private fun onVipDialogConfirm(dialog: ConfirmDialog) {
        RechargeDialogHelper.showVipDialog(
            requireContext(),
            childFragmentManager,
            "from=VideoStreamDetailsFm-VIP",
            roomVm.rechargeSource()
        )
        dialog.dismissAllowingStateLoss()
    }

    private fun onErrorDialogConfirm(dialog: ConfirmDialog) {
        dialog.dismissAllowingStateLoss()
    }

    private fun onBlockDialogConfirm(dialog: ConfirmDialog) {
        requireActivity().finish()
    }

    /**
     * Adds LiveVM's own loading to whatever the base fragment loads.
     */
    override fun loadData() {
        super.loadData()
        liveVm.loadData()
    }

    /**
     * Builds the screen for each new view: reads liveConfig from arguments, wires the chat and
     * gift lists, buttons, effects switch and header, and sets up the rounded video and game
     * containers with their resize gestures.
     */
    override fun initView(view: View) {
        super.initView(view)
        var layoutParams = binding.ivAvatar.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the avatar down by the status bar height, added to whatever top margin the layout
        // already set.
        layoutParams.topMargin += com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
        // Android 13 and later use the typed getSerializable overload; older versions cast, so a
        // wrong type yields null.
        liveConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("key_data", LiveConfigEntity::class.java)
        } else {
            arguments?.getSerializable("key_data") as? LiveConfigEntity
        }
        // false limits callbacks to direct children, which is where showGiftDialog adds
        // LiveGiftDialog.
        childFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)
        liveRoomAdapter = LiveMessageAdapter()
        // Routes chat row clicks by message type: 2 handles translate or the user card, 5 follows
        // the anchor, 102 opens the user card. A missing user or anchor id returns without action.
        liveRoomAdapter.setListener(object : LiveMessageAdapter.OnMessageClickListener {
            override fun onMessageClick(
                binding: ItemBinding,
                view: View,
                position: Int,
                data: LiveRoomMessageEntity
            ) {
                if (data.type == 2) {
                    val textBinding = binding as AdapterItemLiveRoomMsgTextBinding
                    val content = data.obj.toString()
                    // The translate button cycles: a shown translation reverts to the original, a
                    // cached translation is shown without a request, otherwise one request is
                    // sent.
                    if (view == textBinding.tvTranslate) {
                        if (data.isShowTranslate) {
                            textBinding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                requireContext().getDrawable(
                                    R.mipmap.ij
                                ), null, null, null
                            )
                            textBinding.tvTranslate.setTextColor(Color.parseColor("#D29BFC"))
                            textBinding.tvTranslate.setText(getString(R.string.hm))
                            data.isShowTranslate = false
                            textBinding.tvContent.text = content
                        } else if (!data.translateContent.isNullOrEmpty()) {
                            textBinding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                requireContext().getDrawable(
                                    R.mipmap.ij
                                ), null, null, null
                            )
                            textBinding.tvTranslate.setTextColor(Color.parseColor("#D29BFC"))
                            textBinding.tvTranslate.setText(getString(R.string.hn))
                            data.isShowTranslate = true
                            textBinding.tvContent.text = data.translateContent
                        } else {
                            // translateStatus stays true until onTranslateResult, so taps during a
                            // request send nothing more.
                            if (!data.translateStatus) {
                                textBinding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    requireContext().getDrawable(
                                        R.mipmap.gv
                                    ), null, null, null
                                )
                                textBinding.tvTranslate.setText(getString(R.string.ho))
                                textBinding.tvTranslate.setTextColor(Color.parseColor("#999999"))
                                data.translateStatus=true
                                // Keyed by adapter position at tap time; onTranslateResult gets
                                // the same position back as the Pair's first value.
                                pendingTranslations[position] = data
                                roomVm.translate(Pair(position,content))
                            }
                        }
                    } else {
                        val dialog = LiveUserInfoDialog().withUserId(
                            data.roomUser?.id?.toString() ?: return
                        )
                        dialog.showDialog(getChildFragmentManager())
                    }
                    return
                }
                if (data.type == 5) {
                    roomVm.follow(true, liveConfig?.id?.toString() ?: return)
                    return
                }
                if (data.type == 102) {
                    val dialog = LiveUserInfoDialog().withUserId(
                        data.roomUser?.id?.toString() ?: return
                    )
                    dialog.showDialog(getChildFragmentManager())
                }
            }

        })
        val layoutManager = LinearLayoutManager(requireContext())
        // 新消息插入时滚动到最后一条
        liveRoomAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                layoutManager.scrollToPosition(liveRoomAdapter.itemCount - 1)
            }
        })
        binding.chatMsgRecyclerView.layoutManager = layoutManager
        binding.chatMsgRecyclerView.adapter = liveRoomAdapter
        binding.chatMsgRecyclerView.addItemDecoration(ItemDecorationBuilder().build(8f))
        // 检查未读消息数
        val totalMessageAation = LiveDataBus.with("TotalUnreadMessageCount", Int::class.java)
        // A null or non-positive count hides the badge; a positive one is shown through
        // updateMessageBadge.
        val unReadCount: Int? = totalMessageAation.value as Int?
        if (null != unReadCount && unReadCount > 0) {
            updateMessageBadge(unReadCount)
        } else {
            updateMessageBadge(0)
        }


        binding.ivFollow.setOnClick(this)
        binding.ivClose.setOnClick(this)
        binding.btnCall.setOnClick(this)
        binding.ivGift.setOnClick(this)
        binding.ivChat.setOnClick(this)
        binding.ivRank.setOnClick(this)
        binding.ivAvatar.setOnClick {
            AppNavigator.openUserInfo(requireContext(), liveConfig?.id.toString())
        }
        binding.liveRoomRankView.setOnClick {
            // 排行榜 dialog
            LiveRankDialog().showDialog(childFragmentManager)
        }
        // The switch starts from and writes to LiveVM's effects flag, which the vehicle animation
        // check also reads.
        binding.effectsSwitchButton.setChecked(liveVm.isEffectsEnabled())

        binding.effectsSwitchButton.setOnCheckedChangeListener { button: SwitchButton?, checked: Boolean ->
            liveVm.setEffectsEnabled(checked)
        }

        ImageLoader.loadUrl(requireContext(), liveConfig?.avatar, binding.ivAvatar, R.mipmap.ct)
        binding.tvNickName.text = liveConfig?.nickname
        binding.ivRegion.setImageResource(liveConfig?.getRegionIv(requireContext()) ?: 0)
        // 礼物列表
        binding.rvGift.adapter = giftAdapter
        binding.rvGift.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvGift.addItemDecoration(ItemDecorationBuilder().build(20f))
        giftAdapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<AdapterItemVideoGiftBinding, GiftBean> {
            override fun onItemClick(view: View, data: GiftBean, position: Int, binding: AdapterItemVideoGiftBinding) {
                // The guide target advances only when the tapped gift is the one it marks. Example
                // with 3 items and selected 2: tapping 2 wraps it to 0, tapping 1 leaves it at 2.
                // Each tap sends one of that gift.
                if (position == selectedGiftIndex) {
                    selectedGiftIndex = if (selectedGiftIndex + 1 >= giftAdapter.itemCount) 0 else selectedGiftIndex + 1
                }
                sendGift(data.id, 1)
            }
        })
        // Follow button shows only when a config exists and its liked is 0.
        binding.ivFollow.visibility = if (liveConfig != null && liveConfig?.liked == 0) View.VISIBLE else View.GONE
        binding.inputView.setBtnSendOnClickListener(this)

        val userConfigLiveData = LiveDataBus.with("user_config", UserConfigBean::class.java)
        val userConfigBean = userConfigLiveData.value as UserConfigBean?
        binding.ivChat.visibility = if (userConfigBean?.data?.liveCanSendMsg == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.ivAvatarBorder.setGradient(-786688, -9306125)
        val cornerRadius = SizeUtils.dp2px(6f)*1.0f
        // One provider rounds both containers with a 6dp corner, using each view's own width and
        // height.
        val outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        binding.gameContainer.clipToOutline = true
        binding.gameContainer.outlineProvider = outlineProvider
        liveVm.gameView()?.setOnPageStarted { showGameLoading() }
        liveVm.gameView()?.setOnPageFinished { hideGameLoading() }
        liveVm.gameView()?.setShowRechargeCallback { openRechargeDialog() }
        binding.videoContainer.clipToOutline = true
        binding.videoContainer.outlineProvider = outlineProvider
        // Touching the game expands it; returning false leaves the event for the game view to
        // handle.
        liveVm.gameView()?.setOnTouchListener(fun(v: View, event: MotionEvent): Boolean {
            expandVideo()
            return false
        })
        // Tapping the shrunken video restores the original split.
        binding.videoContainer.setOnClick {
            shrinkVideo()
        }
    }

    /**
     * The send button is matched by its runtime id before the layout ids. Sending needs a config
     * with a liveStreamId, otherwise the tap is dropped. Close finishes the activity, and the rank
     * button opens ConversationDialog.
     */
    override fun onClick(view: View?) {
        val viewId = view?.id
        if (viewId == binding.inputView.getBtnSendView().id) {
            val config = liveConfig
            if (config != null) {
                val liveStreamId = config.liveStreamId
                if (liveStreamId != null) {
                    roomVm.checkPreVideoStream(liveStreamId, binding.inputView.getContent())
                    return
                }
                return
            }
            return
        } else if (viewId == R.id.ivFollow) {
            roomVm.follow(true, liveConfig?.id?.toString() ?: return)
            return
        } else if (viewId == R.id.btnCall) {
            openUserProfile()
            return
        } else if (viewId == R.id.ivGift) {
            showGiftDialog()
            return
        } else if (viewId == R.id.ivClose) {
            requireActivity().finish()
            return
        } else if (viewId == R.id.ivChat) {
            binding.inputView.showKeyboard()
            binding.messageListContainer.resetMessageList();
            return
        } else if (viewId==R.id.ivRank){
            ConversationDialog().showDialog(childFragmentManager)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration made in initView.
        childFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
    }

    /**
     * Detaches and pauses the shared game view so onResume can reattach it, then clears chat and
     * effects, releases the player and stops the call animation. Failures around the game view are
     * only logged.
     */
    override fun onPause() {
        super.onPause()
        try {
            (liveVm.gameView()!!.parent as? ViewGroup)?.removeView(liveVm.gameView())
            liveVm.gameView()!!.pause()
        } catch (e: Exception) {
            NSLogUtils.log(e.message)
        }
        cancelScope()
        stopPlayer()
        stopCallAnimation()
    }

    /**
     * Resumes the game view and moves it into gameContainer; removing it from any old parent first
     * is needed because a view can have only one parent. An earlier watch-live result with a
     * non-empty gameUrl reloads the game, then the room is loaded again.
     */
    override fun onResume() {
        super.onResume()
        try {
            liveVm.gameView()!!.resume()
            (liveVm.gameView()!!.parent as? ViewGroup)?.removeView(liveVm.gameView())
            binding.gameContainer.addView(liveVm.gameView())
            liveVm.gameView()!!.requestLayout()
        } catch (e: Exception) {
            NSLogUtils.log(e.message)
        }

        val watchLiveResult = roomVm.getWatchLiveResult().value as DataResponse<WatchLiveEntity?>?
        if (watchLiveResult != null) {
            val data = watchLiveResult.data
            if (data != null) {
                val gameUrl = data.gameUrl
                if (gameUrl != null && !gameUrl.isEmpty()) {
                    liveVm.gameView()!!.loadGame(data.gameToken, data.gameUrl)
                }
            }
        }
        loadRoomInfo()

        loadCallAnimation()
    }

    /**
     * Saves liveConfig under the arguments key, so fields filled in by responses survive
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val config = liveConfig
        if (config != null) {
            outState.putSerializable("key_data", config)
        }
    }

    /**
     * Any saved bundle replaces the config read from arguments; a missing or wrong-typed entry
     * sets it to null.
     */
    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        if (bundle != null) {
            var serializable = bundle.getSerializable("key_data") as? LiveConfigEntity
            liveConfig = serializable
        }
    }

    /**
     * Two-step scroll: jump so the last row sits at the top, then 200 ms later, once it is laid
     * out, offset it so its bottom meets the list's bottom.
     */
    private fun scrollChatToBottom() {
        val manager = binding.chatMsgRecyclerView.layoutManager as LinearLayoutManager
        val lastPosition = liveRoomAdapter.itemCount - 1
        manager.scrollToPositionWithOffset(lastPosition, 0)
        binding.chatMsgRecyclerView.postDelayed({
            scrollToLastMessage(manager, lastPosition)
        }, 200)
    }

    /**
     * Example: a 600px list and an 80px row give an offset of 520. If the row is not laid out, no
     * second scroll happens.
     */
    private fun scrollToLastMessage(manager: LinearLayoutManager, lastPosition: Int) {
        val targetView = manager.findViewByPosition(lastPosition)
        targetView?.let {
            val listHeight = binding.chatMsgRecyclerView.measuredHeight
            val viewMeasuredHeight = it.measuredHeight
            val dy = listHeight - viewMeasuredHeight
            manager.scrollToPositionWithOffset(lastPosition, dy)
        }
    }

    /**
     * Example: 7 shows 7, 150 shows 99+, and 0 or less hides the badge.
     */
    private fun updateMessageBadge(count: Int) {
        if (count > 0) {
            if (count > 99) {
                binding.tvMessageTips.text = "99+"
            } else {
                binding.tvMessageTips.text = count.toString()
            }
            binding.tvMessageTips.visibility = View.VISIBLE
        } else {
            binding.tvMessageTips.visibility = View.GONE
        }
    }

    /**
     * Does nothing without a config.
     */
    private fun loadRoomInfo() {
        if (liveConfig != null) {
            roomVm.loadRoom(liveConfig!!)
        }
    }
    /**
     * Reuses a gift dialog already in childFragmentManager under its class-name tag, otherwise
     * creates one, and remembers it in giftDialog for the margin check.
     */
    private fun showGiftDialog() {
        var dialog = childFragmentManager.findFragmentByTag(LiveGiftDialog::class.simpleName)
        giftDialog = if (dialog is LiveGiftDialog) dialog else null
        if (giftDialog == null) {
            giftDialog = LiveGiftDialog()
        }
        giftDialog?.show(childFragmentManager, LiveGiftDialog::class.simpleName)
    }

    /**
     * Opens the anchor's profile only when a config exists.
     */
    private fun openUserProfile() {
        val config = this.liveConfig
        if (config != null) {
            val activity: FragmentActivity = requireActivity()
            AppNavigator.openUserProfileWithLive(activity, 0, null, config.id.toString(), "Live", null)
        }
    }

    /**
     * Rejects a null, -1 or 0 gift id with a toast. The request goes out only with a non-empty
     * liveStreamId; otherwise the send is skipped.
     */
    private fun sendGift(id: Int?, count: Int) {
        if (id == null || id == -1 || id == 0) {
            ToastUtil.show(context, R.string.zm)
            return
        }
        val config = this.liveConfig
        if (config?.liveStreamId?.isNotEmpty() == true) {
            giftVm.sendGift(config.liveStreamId.toString(), id.toString(), count)
        }
    }

    /**
     * Widens gameContainer and shrinks videoContainer over one second; isSelected on
     * videoContainer marks the expanded state. Example: a 300px video gives 150px of travel, so
     * game width W becomes W+150 and the video ends at W-150 by H-150, both taken from the saved
     * game size.
     */
    private fun expandVideo() {
        if (liveVm.gameView() != null) {
            if (!binding.videoContainer.isSelected) {
                if (!animating.compareAndSet(false, true)) return
                // Integer division runs before the float conversion, so a 301px width also gives
                // 150.
                val maxPaddingPx = binding.videoContainer.width / 2 * 1f
                if (gameContainerWidth == 0) {
                    gameContainerWidth = binding.gameContainer.width
                    gameContainerHeight = binding.gameContainer.height
                }
                val valueAnimator = ValueAnimator.ofFloat(0f, maxPaddingPx)
                valueAnimator.addUpdateListener { valueAnimator1: ValueAnimator ->
                    val fl = valueAnimator1.animatedValue as Float
                    val gameParam = binding.gameContainer.layoutParams
                    // 拓宽 game 尺寸
                    gameParam.width =
                        gameContainerWidth + fl.toInt()
                    gameParam.height = gameContainerHeight
                    binding.gameContainer.layoutParams = gameParam

                    val videoParam = binding.videoContainer.layoutParams
                    videoParam.width = gameContainerWidth - fl.toInt()
                    videoParam.height = gameContainerHeight - fl.toInt()
                    binding.videoContainer.layoutParams = videoParam
                }
                valueAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {

                    }

                    override fun onAnimationEnd(p0: Animator) {
                        binding.videoContainer.isSelected = true

                        animating.set(false)

                    }

                    override fun onAnimationCancel(p0: Animator) {

                    }

                    override fun onAnimationRepeat(p0: Animator) {

                    }

                })
                valueAnimator.setDuration(1000).start()
            }
        }
    }

    /**
     * Reverses the expand from the current sizes: the video grows and the game narrows by half the
     * saved game width, for example 200px for a 400px game, over one second.
     */
    private fun shrinkVideo() {
        if (liveVm.gameView() != null && binding.videoContainer.isSelected) {
            if (!animating.compareAndSet(false, true)) return
            val valueAnimator = ValueAnimator.ofFloat(
                0f,
                gameContainerWidth / 2 * 1f
            )
            val originalWidth: Int = binding.videoContainer.width
            val originalHeight: Int = binding.videoContainer.height
            val originalGameWidth: Int = binding.gameContainer.width
            valueAnimator.addUpdateListener { valueAnimator1: ValueAnimator ->
                val fl = valueAnimator1.animatedValue as Float
                val videoParam = binding.videoContainer.layoutParams
                videoParam.width = originalWidth + fl.toInt()
                videoParam.height = originalHeight + fl.toInt()
                binding.videoContainer.layoutParams = videoParam

                val gameParam = binding.gameContainer.layoutParams
                gameParam.width = originalGameWidth - fl.toInt()
                gameParam.height = gameContainerHeight
                binding.gameContainer.layoutParams = gameParam
            }
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    binding.videoContainer.isSelected = false

                    animating.set(false)

                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {

                }

            })
            valueAnimator.setDuration(1000).start()
        }
    }

    /**
     * An empty URL hides the loader and creates no player. Otherwise the loader stays until the
     * player reports STATE_READY. A player already there (a new stream, push 104) is released first.
     */
    private fun setupPlayer() {
        stopPlayer()
        val url = liveConfig?.url
        if (url.isNullOrEmpty()) {
            binding.loadview.visibility = View.GONE
            return
        }
        binding.loadview.visibility = View.VISIBLE
        player = ExoPlayer.Builder(requireContext()).build()
        playerListener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // Only STATE_READY hides the loader; buffering or an error leaves it shown.
                if (playbackState == Player.STATE_READY) {
                    binding.loadview.visibility = View.GONE
                }
            }
        }
        playerListener?.let { player?.addListener(it) }
        player?.setMediaItem(MediaItem.fromUri(liveConfig!!.url!!))
        binding.playerView.setPlayer(player)
        player?.setPlayWhenReady(true)
        player?.prepare()
    }

    /**
     * Detaches the view before releasing; with no player only the view is detached. Any exception
     * is logged.
     */
    private fun stopPlayer() {
        try {
            binding.playerView.setPlayer(null)
            playerListener?.let { player?.removeListener(it) }
            player?.stop()
            player?.release()
            player = null
        } catch (e: Exception) {
            NSLogUtils.log(e.message)
        }
    }

    private fun showGameLoading() {
        binding.gameLoadview.setVisibility(View.VISIBLE)
    }

    private fun hideGameLoading() {
        binding.gameLoadview.setVisibility(View.GONE)
    }

    private fun openRechargeDialog() {
        RechargeDialogHelper.showDiamondDialog(
            requireContext(),
            childFragmentManager,
            1,
            "from=LiveGame",
            title = getString(R.string.c2),
            source = null
        )
    }

    /**
     * Centres the guide over the selected gift row. Example: guide 100px, item 60px gives margin
     * 20, and item x 200 gives translationX 180. Nothing moves if the row is not laid out.
     */
    private fun alignGiftGuide() {
        val holder = binding.rvGift.findViewHolderForLayoutPosition(selectedGiftIndex)
        holder?.let {
            val target = it.itemView
            val margin: Int = (binding.giftGuideSvga.width - target.width) / 2
            binding.giftGuideSvga.setTranslationX((target.getX() - margin).toFloat())
        }
    }

    /**
     * Clears chat rows and queued effects and cancels the room view model's work; it runs on
     * pause, so the chat starts empty after resume.
     */
    private fun cancelScope() {
        liveRoomAdapter.messageList().clear()
        liveRoomAdapter.notifyDataSetChanged()
        binding.roomEnterEffects.clearAll()
        binding.chatRoomGiftEffects.clearAll()
        roomVm.cancelScope()
    }

    /**
     * Decodes the asset on every resume; on success the call button animation starts, and errors
     * are ignored.
     */
    private fun loadCallAnimation() {
        SVGAParser(requireContext()).decodeFromAssets("pink_call.svga", object : SVGAParser.ParseCompletion {
            /**
             * 加载数据错误
             */
            override fun onError() {

            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                binding.btnCallSvga.setImageDrawable(drawable)
                binding.btnCallSvga.startAnimation()
            }

        })
    }

    /**
     * Stops with the clear flag set; onResume decodes and starts the animation again.
     */
    private fun stopCallAnimation() {
        binding.btnCallSvga.stopAnimation(true)
    }

    /**
     * Wraps the vehicle string as the animation source URL.
     */
    private fun vehicleAnimation(vehicle: String): AnimSource {
        return object : AnimSource {
            override fun getAnimUrl(): String = vehicle
        }
    }

    /**
     * Bottom margin of the gift effects view: 240dp with two or more children while the dialog is
     * visible, 180dp with fewer, and 0 when it is hidden.
     */
    private fun updateGiftEffectsMargin(visible: Boolean) {
        val marginValue = if (visible) {
            if (binding.chatRoomGiftEffects.childCount >= 2) {
                240f
            } else {
                180f
            }
        } else {
            0f
        }
        val layoutParams = binding.chatRoomGiftEffects.layoutParams
        var params: ViewGroup.MarginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = SizeUtils.dp2px(marginValue)
        binding.chatRoomGiftEffects.layoutParams = params
    }

}
