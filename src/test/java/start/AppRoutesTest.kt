/*
 * Starts MainActivity after a login for each test, taps one bottom tab and follows that tab's
 * views to the activities they start, checking each started intent's class and extras. tab seeds
 * the server, grants the camera and audio permissions, resets the local message service and waits
 * for a user_config value on the bus before it taps. child waits for a resumed fragment of a given
 * type. opens drains intents started earlier, clicks, and waits for the next started intent.
 * tearDown destroys the controllers kept in opened in reverse order, then resets window state, the
 * bus's user config and t.
 */
package start

import app.cylatix.syveza.home.clearUserConfig
import app.cylatix.syveza.home.laidOutRows
import com.syveza.app.mvp.bean.UserConfigBean
import com.google.gson.Gson
import com.syveza.app.databinding.AdapterItemConversationHeader2Binding
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.fm.HomeDynamicTabFm
import app.cylatix.syveza.fm.home.HomeAreaFm
import app.cylatix.syveza.fm.home.HomeFm
import app.cylatix.syveza.fm.home.HomeLiveFm
import app.cylatix.syveza.fm.home.HomeRecommendFm
import app.cylatix.syveza.fm.message.ConversationFm
import app.cylatix.syveza.fm.message.MessageFm
import app.cylatix.syveza.home.HomeTestSupport
import app.cylatix.syveza.mvvm.vm.MainVM
import app.cylatix.syveza.ui.PersonalInfoUI
import app.cylatix.syveza.util.WindowStateUtils
import androidx.lifecycle.ViewModelProvider
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.LocalMsgService
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.syveza.app.databinding.AdapterItemConversationBinding
import com.syveza.app.databinding.AdapterItemHomeDynamicBinding
import com.syveza.app.databinding.AdapterItemHomeRecommendBinding
import com.syveza.app.databinding.AdapterItemLiveGameListBinding
import com.syveza.app.databinding.AdapterItemLiveListBinding
import com.syveza.app.databinding.UiMainBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.ui.activity.MainActivity
import com.syveza.app.mvp.ui.fragment.HomeDynamicFragment
import com.syveza.app.mvp.ui.fragment.MyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.ChatRoutes
import standin.ConversationRoutes
import standin.LiveRoutes
import standin.StandInServer
import standin.Wallet

/** From the main screen after a login, each tab's entries open the screens the code routes them to. */
@RunWith(RobolectricTestRunner::class)
class AppRoutesTest {
    private val t = HomeTestSupport()
    /**
     * Holds the controllers of the MainActivity and PersonalInfoUI screens built here, so tearDown
     * can destroy them; the picker activity built in the posts test is not added.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        // Another page stays on top, so the main screen's destroy doesn't end the app.
        Robolectric.buildActivity(Activity::class.java).setup()
        // Reversed, so a screen opened later, such as a profile, is taken down before the main
        // screen under it.
        opened.reversed().forEach { it.pause().stop().destroy() }
        WindowStateUtils.reset()
        clearUserConfig() // the bus is static: a config left by another test would be read as this one's
        t.stop()
    }

    /** Logs in ([seed] runs first, given the account), starts the main screen and taps a tab; returns that tab's page. */
    private inline fun <reified F : Fragment> tab(nav: (UiMainBinding) -> View, seed: (StandInServer.Account) -> Unit = {}): F {
        // Clearing this before login means the wait below passes only on a config posted during
        // this run.
        clearUserConfig()
        // seed receives the logged-in account and runs before MainActivity starts, so whatever it
        // puts on the server is there for the tab's first load.
        seed(t.login())
        shadowOf(t.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        (NIMClient.getService(MsgService::class.java) as LocalMsgService).reset()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened.add(it) }.get()
        t.waitFor { LiveDataBus.with("user_config").value != null }
        nav(main.getBinding()).performClick()
        // child searches the activity's own fragment manager, so this returns only a tab page that
        // MainActivity hosts directly.
        return child(main.supportFragmentManager)
    }

    private inline fun <reified F : Fragment> child(fm: FragmentManager): F {
        // Only fragments of type F count. If several exist, the first in the manager's list is the
        // one returned.
        t.waitFor { fm.fragments.filterIsInstance<F>().firstOrNull()?.isResumed == true }
        return fm.fragments.filterIsInstance<F>().first()
    }

    /** Taps [view]; returns the screen it starts (after the server answers, where it asks first). */
    private fun opens(view: View, className: String): Intent {
        // Drains intents left from earlier taps, so the intent read after the click is this
        // click's own.
        while (shadowOf(t.app).nextStartedActivity != null) Unit
        view.performClick()
        var next: Intent? = null
        // next keeps the first intent found, and later polls do not replace it, so the check below
        // applies to the first screen the tap starts.
        t.waitFor { next = next ?: shadowOf(t.app).nextStartedActivity; next != null }
        // Only the component's class is compared; the action and flags are not checked.
        assertEquals(className, next!!.component!!.className)
        return next!!
    }

    private fun <B> firstRow(list: RecyclerView, bind: (View) -> B): B {
        // laidOutRows is called again for the return value, so the row handed back comes from a
        // fresh layout.
        t.waitFor { laidOutRows(list, bind).isNotEmpty() }
        return laidOutRows(list, bind).first()
    }

    private val profile = "app.cylatix.syveza.ui.PersonalInfoUI"
    private val chat = "com.syveza.app.mvp.ui.activity.IMActivity"
    private val web = "com.syveza.app.mvp.ui.activity.WebActivity"
    /**
     * Listed under a dialog package, yet opens still expects it to be started as an activity.
     */
    private val recharge = "com.syveza.app.mvp.view.dialog.RechargeDialogUI"

    @Test
    fun meTab_entriesOpenTheirScreens_momentsOpenThePostsTab() {
        val my = tab<MyFragment>({ it.navMy })
        val b = my.binding
        opens(b.itemSetting, "app.cylatix.syveza.ui.SettingUI")
        opens(b.ivEdit, "com.syveza.app.mvp.ui.activity.EditInfoActivity")
        assertEquals("from=myTab", opens(b.itemWallet, "app.cylatix.syveza.ui.WalletUI").getStringExtra("key_param"))
        var vipDialog = false // not VIP yet: the VIP purchase dialog
        // The VIP dialog is a fragment in my's child manager, not an activity, so opens cannot see
        // it. The callback is registered before the tap and records whether one attaches; false
        // limits it to fragments of that manager, not nested ones.
        my.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: android.content.Context) {
                vipDialog = vipDialog || f is app.cylatix.syveza.dialog.VipDialog
            }
        }, false)
        b.layoutVip.performClick()
        t.waitFor { vipDialog }
        // With the in-memory user now VIP, btnGetVip is expected to start VipUI.
        MyApplication.getCurrentUser().setVip(true)
        opens(b.btnGetVip, "app.cylatix.syveza.ui.VipUI")
        opens(b.itemBlackList, "app.cylatix.syveza.ui.BlackListUI")
        // The default for a missing extra is the opposite of the expected value, so a missing
        // key_param fails both checks.
        assertEquals(true, opens(b.btnFollowing, "app.cylatix.syveza.ui.FollowUI").getBooleanExtra("key_param", false))
        assertEquals(false, opens(b.btnFollowers, "app.cylatix.syveza.ui.FollowUI").getBooleanExtra("key_param", true))
        opens(b.btnVisitor, "app.cylatix.syveza.ui.VisitListUI")
        // The own avatar passes the current user's id as a string under key_id.
        assertEquals(MyApplication.getCurrentUser().id.toString(), opens(b.ivAvatar, profile).getStringExtra("key_id"))
        opens(b.itemLevel, web)
        // "Moments": the posts tab, on its second page.
        b.btnMoments.performClick()
        // The posts page is looked up in my's parent manager, the main screen's. The Me tab is
        // expected to switch the main pager to item 1 and the posts pager to page 1.
        val posts = child<HomeDynamicFragment>(my.parentFragmentManager)
        t.waitFor { posts.binding.viewPage.currentItem == 1 }
        assertEquals(1, (my.requireActivity() as MainActivity).getBinding().viewPage.currentItem)
    }

    @Test
    fun homeTab_aCardOpensTheProfile_whichChatsAndCalls_theMatchOpensMatching() {
        // Four other accounts give the recommend area cards to show, and Wallet.add credits the
        // logged-in account with 100 before the main screen starts.
        val home = tab<HomeFm>({ it.navHome }) { me -> Wallet.add(me, 100); (1..4).forEach { t.otherAccount("card-$it") } }
        // The home pages nest two deep: HomeRecommendFm sits in home's child manager, and
        // HomeAreaFm sits inside HomeRecommendFm.
        val area = child<HomeAreaFm>(child<HomeRecommendFm>(home.childFragmentManager).childFragmentManager)
        val card = opens(firstRow(area.binding.recyclerView, AdapterItemHomeRecommendBinding::bind).root, profile)
        // The profile is built from the intent the card started, so it reads the same key_id.
        val ui = Robolectric.buildActivity(PersonalInfoUI::class.java, card).setup().also { opened.add(it) }.get()
        // A non-empty nickname means the profile has loaded, and only then are its buttons tapped.
        t.waitFor { ui.getBinding().tvNickName.text.isNotEmpty() }
        opens(ui.getBinding().flChat, chat)
        // The call screen must get the same key_id that the card passed to the profile.
        assertEquals(card.getStringExtra("key_id"), opens(ui.getBinding().btnCall, "app.cylatix.syveza.call.VideoCallUI").getStringExtra("key_id"))
        opens(home.binding.priceGroup, "app.cylatix.syveza.ui.NewMatchingUI")
        opens(home.binding.ivRank, "app.cylatix.syveza.chatroom.ChatRoomWebUI")
    }

    @Test
    fun postsTab_anAvatarOpensTheProfile_releasePicksThenOpensTheReleaseScreen() {
        // lateinit because poster is assigned inside the seed lambda and read after tab returns.
        lateinit var poster: StandInServer.Account
        val posts = tab<HomeDynamicFragment>({ it.navDynamic }) { poster = t.otherAccount("poster"); t.home.addPost(poster, "hello") }
        val all = child<HomeDynamicTabFm>(posts.childFragmentManager)
        // The only post seeded is the poster's, so the first row's avatar must open that account's
        // profile.
        assertEquals(poster.id, opens(firstRow(all.binding().recyclerView, AdapterItemHomeDynamicBinding::bind).ivAvatar, profile).getStringExtra("key_id"))
        // the release menu opens on its button
        assertEquals(android.view.View.GONE, posts.binding.menuAlbum.visibility)
        posts.binding.ivRelease.performClick()
        assertEquals(android.view.View.VISIBLE, posts.binding.menuAlbum.visibility)
        // The picker ignores a tap within 600 ms of its last one (a static time that outlives tests).
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, SystemClock.elapsedRealtime() - 1000)
        val album = opens(posts.binding.menuAlbum, "com.luck.picture.lib.basic.PictureSelectorSupporterActivity")
        // The picker asks for the photos; a permission the app doesn't declare the system refuses unasked.
        val picker = Robolectric.buildActivity(com.luck.picture.lib.basic.PictureSelectorSupporterActivity::class.java, album).setup().get()
        // Permissions the app's manifest requests; each permission the picker asks for must be
        // among them.
        val declared = t.app.packageManager.getPackageInfo(t.app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions!!.toList()
        t.waitFor { shadowOf(picker).lastRequestedPermission != null }
        assertTrue(declared.containsAll(shadowOf(picker).lastRequestedPermission.requestedPermissions.toList()))
        // The picker hands back what the user chose.
        val picked = LocalMedia().apply { path = "/sdcard/a.jpg"; mimeType = "image/jpeg" }
        // Calls the result listener that the picker was configured with, as the picker does after
        // a choice. The intent is read right after without waiting, so RelDynActivity must be
        // started within this call.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))
        val release = shadowOf(t.app).nextStartedActivity
        assertEquals("com.syveza.app.mvp.ui.activity.RelDynActivity", release.component!!.className)
        assertEquals(listOf("/sdcard/a.jpg"), release.getParcelableArrayListExtra<LocalMedia>("LocalMediaList")!!.map { it.path })
        // the camera entry: the picker's camera alone, for a photo, which opens the system camera (the device has one)
        val camera = android.content.ComponentName("com.android.camera", "com.android.camera.Camera")
        // Registers a camera activity for ACTION_IMAGE_CAPTURE in the default category, so that
        // the capture intent resolves on this device.
        shadowOf(t.app.packageManager).apply { addActivityIfNotPresent(camera); addIntentFilterForActivity(camera, android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) }) }
        Thread.sleep(600)
        posts.binding.ivRelease.performClick()
        assertEquals(android.view.View.VISIBLE, posts.binding.menuAlbum.visibility)
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, SystemClock.elapsedRealtime() - 1000)
        while (shadowOf(t.app).nextStartedActivity != null) Unit
        posts.binding.menuCamera.performClick()
        var shot: Intent? = null
        // The capture intent is checked by its action rather than by class, so the wait here takes
        // any started intent.
        t.waitFor { shot = shot ?: shadowOf(t.app).nextStartedActivity; shot != null }
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shot!!.action)
        // The camera entry leaves the picker's shared config set to camera only and images.
        with(SelectorProviders.getInstance().selectorConfig) { assertEquals(true to com.luck.picture.lib.config.SelectMimeType.ofImage(), isOnlyCamera to chooseMode) }
        assertEquals(android.view.View.GONE, posts.binding.menuAlbum.visibility)
        // the video entry: the picker's gallery of videos
        Thread.sleep(600)
        posts.binding.ivRelease.performClick()
        assertEquals(android.view.View.VISIBLE, posts.binding.menuAlbum.visibility)
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, SystemClock.elapsedRealtime() - 1000)
        opens(posts.binding.menuVideo, "com.luck.picture.lib.basic.PictureSelectorSupporterActivity")
        // The video entry uses the same config, now with the camera flag off and the choose mode
        // set to video.
        with(SelectorProviders.getInstance().selectorConfig) { assertEquals(false to com.luck.picture.lib.config.SelectMimeType.ofVideo(), isOnlyCamera to chooseMode) }
        assertEquals(android.view.View.GONE, posts.binding.menuAlbum.visibility)
    }

    @Test
    fun liveTab_aRoomOpensTheLiveScreen_aGameItsPage() {
        // hasPayment is set on the server profile before start; LiveRoutes.open gives the live
        // list a room under "Anchor".
        val live = tab<HomeLiveFm>({ it.navLive }) { me -> t.home.profile(me).hasPayment = true; LiveRoutes.open(t.server, "Anchor") }
        val card = firstRow(live.binding.recyclerView, AdapterItemLiveListBinding::bind)
        assertEquals("Anchor 24", card.tvNickname.text.toString())
        val room = opens(card.root, "app.cylatix.syveza.live.LiveUI")
        // The first card passes position 0; the default of -1 makes a missing extra fail.
        assertEquals(0, room.getIntExtra("key_position", -1))
        val game = opens(firstRow(live.binding.gameRecyclerView, AdapterItemLiveGameListBinding::bind).root, web)
        // Title and url are compared as one pair; the url must be the game path under the server's
        // base url.
        assertEquals("Dice" to t.server.url() + "game/dice", game.getStringExtra("title") to game.getStringExtra("url"))
    }

    @Test
    fun messageTab_aRowOpensTheChat_theAvatarTheProfile_serviceAndNotices() {
        lateinit var peer: StandInServer.Account
        lateinit var service: StandInServer.Account
        val message = tab<MessageFm>({ it.navMessage }) {
            peer = ChatRoutes.newPeer(t.server, "Ann")
            service = ConversationRoutes.serviceAccount(t.server)
            LiveRoutes.open(t.server, "Host")
        }
        listOf(peer, service).forEach {
            // A text whose body is the account's nickname, marked incoming and inserted into the
            // local store, gives a conversation row for each of the two accounts.
            val m = MessageBuilder.createTextMessage(it.imUsername, SessionTypeEnum.P2P, it.nickname).apply { direct = MsgDirectionEnum.In }
            NIMClient.getService(MsgService::class.java).insertLocalMessage(m, it.imUsername)
        }
        val conversations = child<ConversationFm>(message.childFragmentManager)
        val mainVM = ViewModelProvider(message.requireActivity())[MainVM::class.java]
        // Waits both for MainVM's customer-service value and for exactly two conversation rows.
        t.waitFor { mainVM.getCustomerService().value != null && laidOutRows(conversations.binding.recyclerView, AdapterItemConversationBinding::bind).size == 2 }
        // A row is found by its tvContent, which shows the text inserted above, the account's
        // nickname.
        val row = { name: String -> laidOutRows(conversations.binding.recyclerView, AdapterItemConversationBinding::bind).first { it.tvContent.text == name } }
        assertEquals(peer.imUsername, opens(row("Ann").root, chat).getStringExtra("imUsername"))
        assertEquals(peer.id, opens(row("Ann").civAvatar, profile).getStringExtra("key_id"))
        // The service account's row opens CustomerServiceUI with its imUsername as key_id, not the
        // chat screen.
        assertEquals(service.imUsername, opens(row(service.nickname).root, "app.cylatix.syveza.ui.CustomerServiceUI").getStringExtra("key_id"))
        assertEquals(0, opens(message.binding.ivSystemMessage, "com.syveza.app.mvp.ui.activity.InteractiveMessageActivity").getIntExtra("selectPage", -1))
        // the live header: the recharge page for a user who has paid, else the recharge dialog
        val header = firstRow(conversations.binding.recyclerView, AdapterItemConversationHeader2Binding::bind).root
        // The two taps differ only in the user_config value posted before each one, so the header
        // is expected to read it at tap time.
        val config = LiveDataBus.with("user_config", UserConfigBean::class.java)
        config.value = Gson().fromJson("""{"data":{"hasPayment":true}}""", UserConfigBean::class.java)
        opens(header, "app.cylatix.syveza.ui.WalletUI")
        config.value = Gson().fromJson("""{"data":{"hasPayment":false}}""", UserConfigBean::class.java)
        opens(header, recharge)
    }
}
