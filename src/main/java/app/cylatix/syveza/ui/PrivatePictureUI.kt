/*
 * Shows a user's private pictures as swipeable pages, with the title showing the current page as
 * "n/total". The list either arrives ready in the launching intent or, when it is absent, is
 * requested from the view model by user id and delivered to the observer set up in initObserver.
 * Both paths end in setupPictureAdapter, which builds one fragment per picture and keeps the title
 * in step with swipes.
 */
package app.cylatix.syveza.ui

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.fm.PrivatePictureFm
import app.cylatix.syveza.mvvm.vm.PrivatePictureVM
import app.alsavik.tr.R
import com.syveza.app.databinding.UiPrivatePictureContainerBinding
import com.syveza.app.mvp.bean.PrivatePictureBean

class PrivatePictureUI : BaseTitle2UI<UiPrivatePictureContainerBinding>() {

    @JvmField
    var userId: Long? = null

    @JvmField
    var pictureBean: PrivatePictureBean? = null

    @JvmField
    var currentPosition: Int = 0

    val viewModel: PrivatePictureVM by viewModels()

    override fun initObserver() {
        super.initObserver()
        viewModel.pictureBeanLiveData()
            .observe(this) { pictureBean ->
                if (pictureBean != null) {
                    val pictureList = pictureBean.list
                    if (pictureList != null && !pictureList.isEmpty()) {
                        // The title is one-based: currentPosition 0 in a list of 5 shows "1/5".
                        val name = "${currentPosition.plus(1)}/${pictureBean.list.size}"
                        setTitle(name)
                        setupPictureAdapter(pictureList.toList())
                    }
                }
            }
    }

    override fun initView() {
        super.initView()
        // Android 13 (TIRAMISU) and later use the typed getSerializableExtra overload; older
        // versions use the untyped one with a safe cast, so an extra of the wrong type yields null
        // and takes the loading branch below.
        pictureBean = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                intent.getSerializableExtra("privatePictureBean", PrivatePictureBean::class.java)
            }
            else -> {
                intent.getSerializableExtra("privatePictureBean") as? PrivatePictureBean
            }
        }
        userId = intent.getLongExtra("userId", -1)
        currentPosition = intent.getIntExtra("currentPosition", 0)
        // Without a bean passed in, the title shows a placeholder string until the observer in
        // initObserver receives the loaded list.
        if (pictureBean == null) {
            setTitle(getString(R.string.z_))
            userId?.let {
                viewModel.loadPictures(userId = it)
            }
        } else {
            setTitle("${currentPosition.plus(1)}/${pictureBean?.list?.size}")
            setupPictureAdapter(pictureBean?.list?.toList())
        }

        applyTitleStyle()
    }

    fun setupPictureAdapter(pictureList: List<PrivatePictureBean.PrivatePicture>?) {
        // A null or empty list leaves the pager without an adapter.
        if (pictureList.isNullOrEmpty()) return

        val adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return pictureList.size
            }

            override fun createFragment(position: Int): Fragment {
                val privatePicture = pictureList[position]
                val fragment = PrivatePictureFm()
                val args = Bundle()
                args.putSerializable("privatePicture", privatePicture)
                fragment.arguments = args
                return fragment
            }
        }

        getViewBinding().vpPrivatePicture.apply {
            this.adapter = adapter
            // With the limit equal to the list size, the pager creates and keeps a fragment for
            // every picture, not only the neighbours of the current page.
            offscreenPageLimit = pictureList.size
            // Jumps to the starting picture without a scroll animation, before the page callback
            // below is registered.
            setCurrentItem(currentPosition, false)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    setTitle("${position.plus(1)}/${pictureList.size}")
                }
            })
        }
    }
}
