/*
 * Shows another user's profile screen, with the user's id taken from the "key_id" intent extra.
 * loadData sends three independent requests: user info over HTTP, the user's posts through
 * dynamicVM, and private pictures through pictureVM. Responses can arrive in any order. show()
 * fills the header and banner, and it caches imUsername and followed, which the click handlers
 * from initView read later. Each media section sits in a ViewStub that is inflated only on the
 * first non-empty result. The follow state changes only after the server accepts the request.
 */
package app.cylatix.syveza.ui

import w7.BindingViewHolder
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.alsavik.tr.R
import com.syveza.app.databinding.AdapterItemPersonalInfoBannerBinding
import com.syveza.app.mvp.bean.ImagesBean
import com.youth.banner.adapter.BannerAdapter
import image.ImageLoader
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.PersonalAlbumAdapter
import adapter.PrivatePictureAdapter
import app.cylatix.syveza.base.SyveZaBaseUI
import app.cylatix.syveza.mvvm.vm.MyDynamicVM
import app.cylatix.syveza.mvvm.vm.PrivatePictureVM
import app.cylatix.syveza.util.UserRouter as AppNavigator
import click.setDebouncedClick
import com.base.common.util.JsonUtils
import com.syveza.app.databinding.LayoutPersonalInfoMomentsBinding
import com.syveza.app.databinding.LayoutPersonalInfoPrivatePictureBinding
import com.syveza.app.databinding.UiPersonalInfoBinding
import config.ApiUrlBuilder
import http.HttpClientFactory
import org.json.JSONObject

// 个人资料页的图片/视频轮播适配器
class ImageBannerAdapter(list: MutableList<ImagesBean>?, val ui: PersonalInfoUI) : BannerAdapter<ImagesBean, BindingViewHolder>(list) {
    /**
     * The binding is inflated without a parent, so the root's XML layout params are dropped. They
     * are set here to fill the page; without this the item would not fill the banner.
     */
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BindingViewHolder {
        val binding: AdapterItemPersonalInfoBannerBinding = AdapterItemPersonalInfoBannerBinding.inflate(ui.layoutInflater)
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return BindingViewHolder(binding)
    }

    /**
     * For a video the cover URL comes from resourcePath, so ".../a.mp4" becomes
     * ".../a_snapshot.webp". An image item loads data.image directly.
     */
    override fun onBindView(holder: BindingViewHolder, data: ImagesBean, position: Int, size: Int) {
        val binding: AdapterItemPersonalInfoBannerBinding = holder.binding as AdapterItemPersonalInfoBannerBinding
        val context: Context = binding.root.context
        // 视频显示其截图作为封面
        val iconUrl: String? = if (data.isVideo) data.resourcePath!!.replace(".mp4", "_snapshot.webp", false) else data.image
        ImageLoader.load(context, iconUrl, binding.defaultImageView, R.mipmap.i1)
        binding.ivVideoPlay.setImageResource(R.mipmap.lc)
        // Holders are reused across pages, so the play overlay must be set both ways on every bind
        // or a video's icon would stay on an image page.
        binding.ivVideoPlay.setVisibility(if (data.isVideo) View.VISIBLE else View.GONE)
    }
}

/**
 * Another user's profile (key_id: the user's id): pictures, nickname, ID, age, region, intro, fans;
 * follow / unfollow, chat, video call, report (more); the user's post media (more: all their posts) and
 * private pictures (a tap: that picture). Opening it counts as a visit.
 */
class PersonalInfoUI : SyveZaBaseUI<UiPersonalInfoBinding>() {
    private val dynamicVM: MyDynamicVM by viewModels()
    private val pictureVM: PrivatePictureVM by viewModels()
    /**
     * Set from the intent in initView. It is passed as toUserId to both the info and follow
     * requests.
     */
    private var userId: String? = null
    /**
     * Numeric form for the view models and routes. "123" gives 123, while null or "abc" gives 0.
     */
    private val ownerId get() = userId?.toLongOrNull() ?: 0L
    /**
     * Null until the info response reaches show(), so a chat tap before then passes null.
     */
    private var imUsername: String? = null
    /**
     * Mirrors the server's follow state and is written only by setFollowed.
     */
    private var followed = false

    override fun initView() {
        userId = intent.getStringExtra("key_id")
        mBinding.ivBack.setDebouncedClick { finish() }
        mBinding.flChat.setDebouncedClick { AppNavigator.openChat(this, imUsername, "PersonalInfo") }
        mBinding.btnCall.setDebouncedClick { AppNavigator.startCall(this, "PersonalInfo", userId) }
        // The requested value is the opposite of the current state. Because followed changes only
        // on success, taps before the response send the same value again.
        mBinding.clFollow.setDebouncedClick { follow(!followed) }
        mBinding.ivMore.setDebouncedClick { AppNavigator.openAnonReport(this, ownerId) }
    }

    override fun loadData() {
        // The body is parsed as JSON and its "data" object is handed to show() on success.
        HttpClientFactory.newRequest()
            .url(ApiUrlBuilder.buildUrl("api/v1/user/info"))
            .param("toUserId", userId)
            .success { show(JSONObject(it).getJSONObject("data")) }
            .build()
            .get()
        dynamicVM.requestUserList(userId.toString(), 0)
        pictureVM.loadPictures(ownerId)
    }

    override fun observeData() {
        dynamicVM.dynamicsLiveData().observe(this) { response ->
            val posts = response.data?.list.orEmpty()
            // A ViewStub loses its parent once inflated, so this check inflates the section only
            // once and ignores later emissions. With no posts the stub stays uninflated and the
            // section never appears.
            if (posts.isEmpty() || mBinding.viewStubMoments.parent == null) return@observe
            val moments = LayoutPersonalInfoMomentsBinding.bind(mBinding.viewStubMoments.inflate())
            moments.albumRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            // Media of all posts is flattened in order; posts with 2 and 3 images give 5 items.
            moments.albumRecyclerView.adapter = PersonalAlbumAdapter().apply { setItems(posts.flatMap { it.images.orEmpty() }) }
            moments.tvMomentsMore.setDebouncedClick { AppNavigator.openMyDynamic(this, ownerId) }
        }
        pictureVM.pictureBeanLiveData().observe(this) { bean ->
            if (bean?.list.isNullOrEmpty() || mBinding.viewStubPrivatePicture.parent == null) return@observe
            val pictures = LayoutPersonalInfoPrivatePictureBinding.bind(mBinding.viewStubPrivatePicture.inflate())
            pictures.rvPrivatePicture.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            pictures.rvPrivatePicture.adapter = PrivatePictureAdapter().apply {
                setItems(bean!!.list)
                // A tap opens the picture viewer at the tapped index with the whole bean.
                setOnItemClickListener { _, _, position, _ -> AppNavigator.openPrivatePicture(this@PersonalInfoUI, bean, ownerId, position) }
            }
            // "More" opens the same viewer starting at the first picture.
            pictures.tvPrivatePictureMore.setDebouncedClick { AppNavigator.openPrivatePicture(this, bean, ownerId, 0) }
        }
    }

    private fun show(data: JSONObject) {
        val user = data.getJSONObject("user")
        // Cached for the chat button; optString gives "" when the key is absent.
        imUsername = user.optString("imUsername")
        mBinding.tvNickName.text = user.optString("nickname")
        // Falls back to "id" when "cuteId" is absent, so {"id":7} shows "ID:7".
        mBinding.tvUserId.text = "ID:" + user.optString("cuteId", user.optString("id"))
        mBinding.tvAge2.text = user.optString("age")
        mBinding.tvLocation2.text = user.optString("region")
        // optString turns a JSON null into the text "null". isNull catches that case and an absent
        // key, so the text is set to null instead.
        mBinding.tvUserDesc.text = user.optString("intro").takeUnless { user.isNull("intro") }
        mBinding.tvFansNum.text = user.optString("followersCount", "0")
        // The follow flag is read from "data", not from the nested "user" object.
        setFollowed(data.optBoolean("followed"))
        // A missing "images" array becomes "[]", giving an empty banner list instead of a failure.
        val images = JsonUtils.fromJson(data.optJSONArray("images")?.toString() ?: "[]", Array<ImagesBean>::class.java).toMutableList()
        // A new adapter is set on every show() call, replacing the previous images.
        mBinding.banner.setAdapter(ImageBannerAdapter(images, this))
    }

    /**
     * Keeps the field and the icon's selected state in step; nothing else writes followed.
     */
    private fun setFollowed(value: Boolean) {
        followed = value
        mBinding.ivFollow.isSelected = value
    }

    /**
     * Sends follow=1 or 0. A failed request leaves both the field and the icon unchanged.
     */
    private fun follow(value: Boolean) {
        HttpClientFactory.newRequest()
            .url(ApiUrlBuilder.buildUrl("api/v1/user/follow"))
            .param("toUserId", userId)
            .param("follow", if (value) 1 else 0)
            .success { setFollowed(value) }
            .build()
            .post()
    }
}
