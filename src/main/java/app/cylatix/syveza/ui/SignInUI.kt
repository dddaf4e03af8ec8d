/*
 * Runs the daily sign-in screen, with a five-column grid of daily slots and a four-column grid of
 * cumulative milestone rewards. loadData asks SignInVM for the configuration, and observeViewModel
 * routes its two LiveData streams into bindSignInConfig and handleSignInResult. A successful
 * sign-in is shown by updating the existing adapters and the day counter in place, not by
 * reloading the configuration. Both adapters are lateinit and are built in initViews, so they must
 * exist before either stream delivers a value.
 */
package app.cylatix.syveza.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager

import app.cylatix.syveza.base.SyveZaBaseUI
import app.cylatix.syveza.mvvm.vm.SignInVM
import app.cylatix.syveza.util.RechargeDialogHelper
import app.alsavik.tr.R

import com.syveza.app.databinding.UiSignInBinding
import com.syveza.app.mvp.bean.SignInAwardBean
import com.syveza.app.mvp.bean.SignInConfigBean
import com.syveza.app.mvp.view.dialog.SignInAwardDialog

import adapter.CumulativeSignInAdapter
import adapter.SignInAdapter

import widget.SpaceDecorationBuilder
import click.ViewClickUtils

class SignInUI : SyveZaBaseUI<UiSignInBinding>(), OnApplyWindowInsetsListener {

    private val viewModel by viewModels<SignInVM>()

    private lateinit var mSignInListAdapter: SignInAdapter
    private lateinit var mCumulativeSignInAdapter: CumulativeSignInAdapter

    fun closeOnClick(view: View){
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setWindowInsetsListener(this)
        super.onCreate(savedInstanceState)
    }


    override fun loadData() {
        super.loadData()
        viewModel.loadSignInConfig()
    }


    override fun observeViewModel() {
        super.observeViewModel()
        bindViewModel(viewModel)
        registerViewModel(viewModel)
        viewModel.signInConfigLiveData().observe(this) {
            bindSignInConfig(it!!)
        }
        viewModel.signInAwardLiveData().observe(this) {
            handleSignInResult(it)
        }
    }

    /**
     * Rebuilds the whole screen from a configuration. The daily statuses are the first todayIndex
     * entries of checkInList, capped at its size. For example, with todayIndex 7 and five entries
     * the count is 5, and with todayIndex 3 it is 3.
     */
    private fun bindSignInConfig(item: SignInConfigBean.DataBean) {
        // Signed-in slots never exceed the length of the check-in list
        val finishedCount = if (item.todayIndex >= item.checkInList!!.size) {
            item.checkInList!!.size
        } else {
            item.todayIndex
        }

        val signInStatusList = item.checkInList!!.subList(0, finishedCount)
        mSignInListAdapter.setSignInStatus(signInStatusList)

        // When today can no longer be checked in, one extra 1 entry is appended for today. So
        // todayIndex 3 with canCheckIn false leaves four status entries, or just [1] if none were
        // taken.
        if (!item.canCheckIn && mSignInListAdapter.getSignInStatus().isNullOrEmpty()) {
            mSignInListAdapter.setSignInStatus(mutableListOf(1))
        } else if (!item.canCheckIn) {
            mSignInListAdapter.getSignInStatus()!!.add(1)
        }
        mSignInListAdapter.setItems(item.awardList)
        mCumulativeSignInAdapter.currentDay = item.checkInDayCount
        mCumulativeSignInAdapter.setItems(item.milestoneAwardList)
        // Only startDate decides whether the range is shown, and endDate is printed as it is.
        if (item.startDate.isNullOrEmpty()) {
            viewBinding.tvTime.visibility = View.GONE
        } else {
            viewBinding.tvTime.text = "(${item.startDate} ~ ${item.endDate})"
        }
        viewBinding.tvDayCount.text = item.checkInDayCount.toString()

        // The button accepts taps only while canCheckIn is true. Otherwise it shows the second
        // label and background and ignores taps.
        if (item.canCheckIn) {
            viewBinding.btnSignIn.text = getString(R.string.a3s)
            viewBinding.btnSignIn.setBackgroundResource(R.mipmap.bw)
            viewBinding.btnSignIn.isClickable = true
        } else {
            viewBinding.btnSignIn.text = getString(R.string.a3t)
            viewBinding.btnSignIn.setBackgroundResource(R.mipmap.bv)
            viewBinding.btnSignIn.isClickable = false
        }
    }

    /**
     * Applies a sign-in result locally. It locks the button, marks one more daily slot, adds one
     * to the visible day count and shows a dialog for each reward present. An item of null still
     * locks the button and advances the counts.
     */
    private fun handleSignInResult(item: SignInAwardBean.DataBean?) {
        viewBinding.btnSignIn.text = getString(R.string.a3t)
        viewBinding.btnSignIn.setBackgroundResource(R.mipmap.bv)
        viewBinding.btnSignIn.isClickable = false

        if (mSignInListAdapter.getSignInStatus().isNullOrEmpty()) {
            mSignInListAdapter.setSignInStatus(mutableListOf(1))
        } else {
            mSignInListAdapter.getSignInStatus()!!.add(1)
        }
        // Only the newly appended slot is redrawn. For example, four status entries refresh
        // position 3 alone.
        mSignInListAdapter.notifyItemRangeChanged(
            mSignInListAdapter.getSignInStatus()!!.size - 1,
            1
        )

        // The text is written only from integers in this class, so it parses back. Empty text
        // counts as 0, and "5" becomes "6".
        val currentDayCount = if (viewBinding.tvDayCount.text.isNullOrEmpty()) {
            0
        } else {
            viewBinding.tvDayCount.text.toString().toInt()
        }
        viewBinding.tvDayCount.text = (currentDayCount + 1).toString()

        item?.award?.let {
            // Type 1 uses the a3x format and any other type uses a3y, with the amount filled in as
            // text.
            val awardText = if (it.type == 1) {
                String.format(getString(R.string.a3x), it.amount.toString())
            } else {
                String.format(getString(R.string.a3y), it.amount.toString())
            }

            SignInAwardDialog()
                .setTitle(getString(R.string.a3z))
                .setAwardType(it.type)
                .setAwardText(awardText)
                .showDialog(supportFragmentManager)
        }

        // A milestone reward opens a second dialog with its own title. It then moves the
        // cumulative grid's current day to the milestone's day and redraws that whole grid.
        item?.milestoneAward?.let {
            val milestoneText = if (it.type == 1) {
                String.format(getString(R.string.a3x), it.amount.toString())
            } else {
                String.format(getString(R.string.a3y), it.amount.toString())
            }

            SignInAwardDialog()
                .setTitle(getString(R.string.a40))
                .setAwardType(it.type)
                .setAwardText(milestoneText)
                .showDialog(supportFragmentManager)

            mCumulativeSignInAdapter.currentDay = it.day
            mCumulativeSignInAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Creates both adapters before anything is bound to them. Both the back button and the sign-in
     * button go through ViewClickUtils.
     */
    override fun initViews() {
        super.initViews()
        ViewClickUtils.clicks(viewBinding.btnTitleBack, this::closeOnClick)

        mSignInListAdapter = SignInAdapter()
        viewBinding.signRecyclerView.layoutManager = GridLayoutManager(this, 5)
        viewBinding.signRecyclerView.adapter = mSignInListAdapter
        viewBinding.signRecyclerView.addItemDecoration(
            SpaceDecorationBuilder().build(6f, 15f)
        )

        mCumulativeSignInAdapter = CumulativeSignInAdapter()
        viewBinding.awardRecyclerView.layoutManager = GridLayoutManager(this, 4)
        viewBinding.awardRecyclerView.adapter = mCumulativeSignInAdapter
        viewBinding.awardRecyclerView.addItemDecoration(
            SpaceDecorationBuilder().build(23f, 23f)
        )

        ViewClickUtils.clicks(viewBinding.btnSignIn, this::signInClick)
        ViewClickUtils.clicks(viewBinding.btnRenew, this::renewClick)
    }

    private fun signInClick(view: View) {
        viewModel.signIn()
    }

    private fun renewClick(view:View){
        RechargeDialogHelper.show(this, supportFragmentManager, "SignInUI", null)
    }

    /**
     * Pushes the title bar down by the top system-bar inset. It returns CONSUMED, so the insets
     * are not passed on to child views.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        (viewBinding.viewTitleBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = statusBarInsets.top
            viewBinding.viewTitleBar.layoutParams = this
        }

        return WindowInsetsCompat.CONSUMED
    }

}
