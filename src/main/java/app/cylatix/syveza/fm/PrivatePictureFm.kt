/*
 * Shows one private picture passed in through the fragment arguments, either loaded straight away
 * when it is already unlocked or fetched by Glide behind a lock overlay. The coin label below it
 * reflects the user config held on LiveDataBus and is refreshed when a purchase-success event
 * arrives. Tapping that label asks PrivatePictureVM to unlock the picture by its id. The view
 * model's unlock result then reveals the image, opens the recharge dialog, or shows a toast, and
 * its loading state drives the loading indicator.
 */
package app.cylatix.syveza.fm

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import androidx.fragment.app.viewModels
import app.dialog.BaseBindingFragment
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.mvvm.vm.PrivatePictureVM
import app.cylatix.syveza.util.RechargeDialogHelper
import app.alsavik.tr.R
import com.base.common.util.ToastUtil
import com.bumptech.glide.Glide
import com.syveza.app.databinding.UiPrivatePictureBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PrivatePictureBean.PrivatePicture
import com.syveza.app.mvp.bean.PrivatePictureUnlockBean
import com.syveza.app.mvp.bean.UserConfigBean
import java.lang.ref.WeakReference
import image.ImageLoader
import click.setDebounceClickListener

class PrivatePictureFm : BaseBindingFragment<UiPrivatePictureBinding>(),View.OnClickListener {
    private val viewModel: PrivatePictureVM by viewModels()
    /**
     * Stays null until initView reads the arguments; onClick and the recharge dialog both read it
     * afterwards.
     */
    var picture:PrivatePicture?=null

    override fun initData() {
        super.initData()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        // API 33 and later use the typed getSerializable; older versions cast with as?, so a value
        // of another type yields null.
        picture = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("privatePicture", PrivatePicture::class.java)
        } else {
            arguments?.getSerializable("privatePicture") as? PrivatePicture
        }
        // With no usable argument the lock overlay stays visible and no image is loaded.
        if(picture!=null){
            if(picture!!.unlock){
                binding.clBeLocked.visibility = View.GONE
                ImageLoader.loadImage(requireContext(),picture!!.path,binding.pvPrivatePicture,R.mipmap.cs,0,false)
        }else{
        // Locked picture: download the file through Glide and pass it to the callback
        val context = WeakReference(activity)
        // The activity reaches the callback only through a WeakReference.
        Glide.with(requireContext()).downloadOnly().load(picture!!.path)
            .into(PrivatePictureCallback(context, this))

            binding.clBeLocked.visibility = View.VISIBLE
            }
        }else{
            binding.clBeLocked.visibility = View.VISIBLE
        }
        // Reads the last value posted under "user_config"; if nothing was posted, data is null and
        // the else branch runs.
        val data = LiveDataBus.with("user_config",UserConfigBean::class.java).value?.data
        if(data!=null&&data.vipType==1){
            binding.tv1.text = getString(R.string.yo)
            binding.tvCoin.text = MyApplication.coinCount.toString()+" Coins"
        }else{
            binding.tv1.text = getString(R.string.p6)
            binding.tvCoin.text = getString(R.string.p7)
            binding.tvCoin.setCompoundDrawablesRelativeWithIntrinsicBounds( null, null,null, null)
        }

        // Restores the coin icon that the else branch above removed, and shows the current coin
        // count.
        LiveDataBus.with("NIM/vip/purchase/success").observe(this) {
            val unlockedCoins: Drawable? = resources.getDrawable(R.mipmap.d7)
            binding.tvCoin.setCompoundDrawablesRelativeWithIntrinsicBounds(unlockedCoins, null, null, null)
            binding.tvCoin.text = MyApplication.coinCount.toString()+" Coins"
        }
        binding.tvCoin.setDebounceClickListener(this)

    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        viewModel.unlockResult().observe(this){responseBean->
        if (responseBean.isSuccess){
            binding.clUnlocked.visibility = View.VISIBLE
            binding.clBeLocked.visibility = View.GONE
            // The response payload is cast to the unlock bean; a null data gives a null path to
            // ImageLoader.
            val data:PrivatePictureUnlockBean? = responseBean.data as PrivatePictureUnlockBean?
            ImageLoader.loadImage(requireContext(),data?.path,binding.pvPrivatePicture,R.mipmap.cs,0,false)
        }else{
            // Only code 4003 opens the recharge dialog, passing the picture owner's id when known;
            // any other failure shows the server message.
            if(responseBean.code == 4003){
                RechargeDialogHelper.showRechargeDialog(requireContext(),requireActivity().supportFragmentManager,1,"from=PrivatePictureFm",0,null,getString(R.string.c2),0,picture?.userId?.toString())
            }else{
                ToastUtil.show(responseBean.msg)
            }
        }
        }
        viewModel.loadingState().observe(this){
            if(it == 1){
                showLoading()
            }else{
                hideLoading()
            }
        }
    }

    override fun onClick(view: View?) {
        when(view){
            binding.tvCoin->{
                // The unlock request is sent only when both the picture and its id are non-null;
                // otherwise the tap does nothing.
                if(picture?.id!=null){
                    viewModel.unlockPicture(picture!!.id!!)
                }
        }
        }
    }
}
