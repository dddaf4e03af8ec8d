/*
 * Shows a user's profile card as a dialog in a live room. withUserId stores the id in the fragment
 * arguments, and initView reads it back, so it must be called before the dialog's view is created.
 * initView first registers observers for status and card data, then calls loadUserCard, so every
 * result reaches the bound views. Status changes are forwarded to the activity-scoped LiveVM.
 */
package app.cylatix.syveza.live.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.dialog.PermissionDialogFragment
import app.cylatix.syveza.live.vm.LiveUserInfoVM
import app.cylatix.syveza.live.vm.LiveVM
import app.alsavik.tr.R
import click.clickWithDebounce as setOnClickInterval
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.DialogLiveUserInfoBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.ui.activity.AnonReportActivity
import image.ImageLoader

class LiveUserInfoDialog :

        PermissionDialogFragment<DialogLiveUserInfoBinding>() {

    /**
     * This ViewModel is shared with the host activity, so status calls reach the live screen.
     * liveUserInfoVm is scoped to this dialog only.
     */
    private val liveVm: LiveVM by activityViewModels()
     val liveUserInfoVm: LiveUserInfoVM by viewModels()
    private var userId: String?=null

    override fun getGravity(): Int {
        return 17
    }

    override fun getWindowHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }
    override fun initView() {
        super.initView()
        // This reads the value stored by withUserId. It stays null if withUserId was never called.
        userId=arguments?.getString("key_id")
        // A status of 1 calls onStatusEnabled. Any other value, such as 0 or 2, calls
        // onStatusDisabled.
        liveUserInfoVm.getStatusData().observe(this){
            if (it==1){
                liveVm.onStatusEnabled()
            }else{
                liveVm.onStatusDisabled()
            }
        }
        liveUserInfoVm.observeUserCard(this){
            if (it.isSuccess){
                val user = it.data?.user
                ImageLoader.loadImage(requireContext(), user?.icon, viewBinding.ivAvatar)
                viewBinding.tvNickName.setText(user?.nickname)
                viewBinding.tvAge.setText("${user?.age}")
                viewBinding.tvUserId.setText("${user?.cuteId}")
                context?.resources?.let {
                    // Country flag drawable is looked up by the lower-cased country code
                    val cy="icon_counties_square_${user?.country?.lowercase()}"
                    // getIdentifier returns 0 when no drawable matches the built name. For
                    // example, country "US" looks up "icon_counties_square_us".
                    val identifier = it.getIdentifier(cy, "drawable", context?.packageName)
                    ImageLoader.loadDrawable(requireContext(),identifier, viewBinding.ivCity, 0, false)
                }
                if (user?.intro.isNullOrEmpty()){
                    viewBinding.tvDesc.visibility=View.GONE
                }else{
                    viewBinding.tvDesc.setText(user?.intro)
                    viewBinding.tvDesc.visibility=View.VISIBLE
                }
                // Only gender "F" shows the charm level. Any other value, including null, shows
                // the wealth level. A missing level shows as 0.
                if (user?.gender=="F"){
                    viewBinding.charmTagView.setData(it.data?.charmLevel?:0)
                    viewBinding.charmTagView.visibility=View.VISIBLE
                    viewBinding.wealthTagView.visibility=View.GONE

                }else{
                    viewBinding.wealthTagView.setData(it.data?.wealthLevel?:0)
                    viewBinding.charmTagView.visibility=View.GONE
                    viewBinding.wealthTagView.visibility=View.VISIBLE
                }
                // A headwear URL ending in ".webp" goes to loadWebp, and any other URL goes to
                // loadImage. The check is case-sensitive. An empty or null value leaves the frame
                // view unchanged.
                val headwear = it.data?.activateCard?.headwear
                if (!headwear.isNullOrEmpty()) {
                    if (headwear.endsWith(".webp")) {
                        ImageLoader.loadWebp(requireContext(), headwear,viewBinding.ivAvatarFrame)
                    } else {
                        ImageLoader.loadImage(requireContext(), headwear,viewBinding.ivAvatarFrame)
                    }
                }
                viewBinding.ivReport.visibility=if (isSelfUser())View.GONE else View.VISIBLE
                // The click handlers are set again on each successful result, so they capture that
                // result's user.
                viewBinding.tvUserId.setOnClickInterval {
                    ClipboardUtils.copyText("ID", "${user?.cuteId}")
                    ToastUtils.showShort(getString(R.string.n))
                }
                viewBinding.ivReport.setOnClickInterval {
                    startActivity(Intent(requireContext(), AnonReportActivity::class.java).apply {
                       // A null userId sends 0L as the report target.
                       putExtra("userId",userId?.toLong()?:0L)
                   })
                }
            }else{
                ToastUtils.showShort(it.msg)
            }
        }
        // This runs after both observers are registered, so the card result is delivered to them.
        liveUserInfoVm.loadUserCard(userId!!)
    }

    /**
     * The comparison is done on strings, so a stored "42" matches a current user id of 42.
     */
    private fun isSelfUser()= userId==MyApplication.getCurrentUser().id.toString()

    /**
     * An existing arguments bundle is reused, so its other keys are kept. The method returns this
     * so calls can be chained before show.
     */
    fun withUserId(userId:String):LiveUserInfoDialog{
        if (arguments!=null){
            requireArguments().putString("key_id",userId)
        }else{
            arguments=Bundle().apply {
                putString("key_id",userId)
            }
        }
        return this
    }
}
