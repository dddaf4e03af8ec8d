/*
 * Bottom-anchored gift-purchase dialog that shows the user's balance, a list of gifts and four
 * quantity radio buttons (1, 11, 33 and 77). initView binds the views and fills the gift list.
 * Tapping the buy button hands the checked quantity and the selected gift id to the registered
 * BuyListener. Tapping the recharge button opens a recharge dialog through RechargeDialogHelper,
 * using the activity's support fragment manager when the context provides one. showBalance can
 * refresh the balance text while the dialog is open.
 */
package com.syveza.app.mvp.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.cylatix.syveza.util.RechargeDialogHelper;
import app.alsavik.tr.R;

import com.syveza.app.mvp.bean.GiftListBean;
import com.syveza.app.mvp.view.GiftView;

import base.BaseDialog;

public class GiftDialog extends BaseDialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    public TextView balanceView;
    public RadioButton radio1;
    public RadioButton radio11;
    public RadioButton radio33;
    public RadioButton radio77;
    public GiftView giftView;
    public GiftListBean giftList;
    public GiftListBean extraGiftList;
    public String balance;
    public boolean showPrices = true;
    public BuyListener buyListener;
    public String rechargeSource;

    /**
     * Only stores the inputs; no view exists yet. giftList must have non-null data and list,
     * because initView dereferences giftList.getData().getList() without checks.
     */
    public GiftDialog(Context context, GiftListBean giftList, GiftListBean extraGiftList, String balance, String rechargeSource) {
        super(context);
        this.giftList = giftList;
        this.extraGiftList = extraGiftList;
        this.balance = balance;
        this.rechargeSource = rechargeSource;
    }

    @Override
    public void initData() {
        // Shows the balance string exactly as passed in, and depends on balanceView already having
        // been found by initView.
        balanceView.setText(balance);
    }

    @Override
    public int getLayoutId() {
        return R.layout.e4;
    }

    /**
     * The null check lets this run before initView has bound the views, in which case the update
     * is dropped; a balance of 250 becomes the text "250".
     */
    public void showBalance(long balance) {
        if (balanceView != null) {
            balanceView.setText(String.valueOf(balance));
        }
    }

    @Override
    public void initView() {
        balanceView = findViewById(R.id.aeo);
        radio1 = findViewById(R.id.a1i);
        radio11 = findViewById(R.id.a1j);
        radio33 = findViewById(R.id.a1k);
        radio77 = findViewById(R.id.a1l);
        giftView = findViewById(R.id.nq);
        // showPrices is read only here, so it must be set before the views are initialised for the
        // gift list to reflect it.
        giftView.bindGiftList(showPrices, false, giftList.getData().getList());
        findViewById(R.id.f9).setOnClickListener(this);
        findViewById(R.id.va).setOnClickListener(this);
        RadioGroup radioGroup = findViewById(R.id.a29);
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // f9 is the buy button and va the recharge button; clicks from any other view fall through
        // and do nothing.
        if (id != R.id.f9) {
            if (id == R.id.va) {
                // Stays null when the context is not a FragmentActivity, and the recharge helper
                // then receives a null manager.
                FragmentManager fragmentManager = null;
                if (getContext() instanceof FragmentActivity) {
                    fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
                }
                RechargeDialogHelper.INSTANCE.showRechargeDialog(
                        getContext(), fragmentManager, 1,
                        "GiftNewDialog-llGiftRecharge", 1, null,
                        getContext().getString(R.string.c2), 0, rechargeSource);
            }
        } else {
            if (buyListener != null) {
                // The quantity is -1 when no radio button is checked, and the third argument is
                // always 0.
                buyListener.onBuy(getSelectedType(), giftView.getSelectGiftId(), 0);
            }
        }
    }

    @Override
    public void onStart() {
        // Makes the status and navigation bars translucent, docks the window at the bottom and
        // sets dimAmount to 0 so the screen behind is not darkened.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        View decorView = window.getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.hc);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.0f;
        window.setAttributes(layoutParams);
    }

    /**
     * Checks the buttons in the order 1, 11, 33, 77 and returns the quantity of the first checked
     * one, so with radio33 checked it returns 33. It returns -1 when none is checked and needs
     * initView to have bound the buttons.
     */
    public final int getSelectedType() {
        if (radio1.isChecked()) {
            return 1;
        } else if (radio11.isChecked()) {
            return 11;
        } else if (radio33.isChecked()) {
            return 33;
        } else if (radio77.isChecked()) {
            return 77;
        }
        return -1;
    }

    public void setBuyListener(BuyListener buyListener) {
        this.buyListener = buyListener;
    }

    public interface BuyListener {

        void onBuy(int giftCount, int giftId, int giftExp);
    }
}
