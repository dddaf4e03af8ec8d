/*
 * Shows the account-deletion screen: a list of warnings, an agreement toggle and a submit button
 * that leads through a confirmation dialog to DeleteAccountVM.deleteAccount. Submission is blocked
 * until the toggle view is selected. Confirming dismisses the dialog and starts the request, and a
 * true deleteResult triggers LogoutHelper. The screen also registers itself as the window-insets
 * listener, so the title bar is pushed below the system bars.
 */
package app.cylatix.syveza.ui

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.compose.activity.LoginActivity
import app.cylatix.syveza.base.SyveZaBaseUI
import app.cylatix.syveza.dialog.ConfirmDialog2
import app.cylatix.syveza.mvvm.vm.DeleteAccountVM
import app.alsavik.tr.R
import click.setDebounceClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.UiDeleteAccountBinding
import notification.LogoutHelper

class DeleteAccountUI : SyveZaBaseUI<UiDeleteAccountBinding>(), OnApplyWindowInsetsListener {
    val viewModel by viewModels<DeleteAccountVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity's onApplyWindowInsets, so the title bar margin follows the size
        // of the system bars.
        setWindowInsetsListener(this)
    }

    override fun bindViewModel() {
        super.bindViewModel()
        observeError(viewModel)
        // A false result does nothing here; only observeError is registered for failures.
        viewModel.deleteResult.observe(this) { response ->
            if (response) {
                // The local session is cleared before the login screen is opened (once).
                LogoutHelper().logout()
            }
        }
    }

    override fun initView() {
        super.initView()
        getStatusBar().setLightStatusBar(true)
        binding.tvCheckBox.setOnClickListener {
            toggleCheckBox(it)
        }
        binding.viewTitleBar.btnTitleBack.setDebounceClick({
            onBackClicked(it)
        })
        // The first character of each description is shown in red
        val red = Color.parseColor("#FF0303")
        // Each of these strings needs at least one character, or setSpan with end 1 throws.
        var string = SpannableString(getString(R.string.a1x))
        string.setSpan(ForegroundColorSpan(red), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvDesc1.setText(string)
        string = SpannableString(getString(R.string.a1y))
        string.setSpan(ForegroundColorSpan(red), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvDesc2.setText(string)
        string = SpannableString(getString(R.string.a1z))
        string.setSpan(ForegroundColorSpan(red), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvDesc3.setText(string)
        string = SpannableString(getString(R.string.a20))
        string.setSpan(ForegroundColorSpan(red), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvDesc4.setText(string)
        string = SpannableString(getString(R.string.a21))
        string.setSpan(ForegroundColorSpan(red), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvDesc5.setText(string)
        // Tapping the last description copies the support address to the clipboard and shows a
        // toast.
        binding.tvDesc5.setDebounceClick({
            onCopyEmailClicked(it)
        })
        binding.btnSubmit.setDebounceClick({
            onSubmitClicked(it)
        })
    }

    private fun toggleCheckBox(view: View) {
        // The view's selected state serves as the checkbox value that onSubmitClicked reads.
        view.isSelected = !view.isSelected()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onCopyEmailClicked(view: View) {
        ClipboardUtils.copyText("support@contact.example")
        ToastUtils.showShort(getString(R.string.n))
    }

    private fun onSubmitClicked(view: View) {
        // If the toggle is not selected, a toast is shown and no dialog opens.
        if (!binding.tvCheckBox.isSelected) {
            ToastUtils.showShort(R.string.a23)
            return
        }
        val dialog = ConfirmDialog2()
        // The listener is given the dialog itself, so the dialog can be dismissed before the
        // request starts.
        dialog.setOnConfirmClickListener { view1 ->
            onConfirmClicked(dialog, view1)
        }
        dialog.show(supportFragmentManager)
    }

    private fun onConfirmClicked(dialog: ConfirmDialog2, view: View?) {
        dialog.dismiss()
        viewModel.deleteAccount()
    }

    // Moves the title bar below the system bars and consumes the insets
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val typeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val titleBar = binding.viewTitleBar.root
        val layoutParams = titleBar.layoutParams as ViewGroup.MarginLayoutParams
        // Only the top inset is applied; for example, a 24 px status bar gives the title bar a 24
        // px top margin.
        layoutParams.topMargin = typeInsets.top
        titleBar.setLayoutParams(layoutParams)
        // CONSUMED stops the insets from reaching child views, so none of them add their own
        // spacing for the system bars.
        return WindowInsetsCompat.CONSUMED
    }
}
