/*
 * Two-button message dialog whose texts come from dialogType. Types 1, 3, 4, 6, 7, 8, 9 and 10
 * fill the title, both buttons and an extra line from string resources. Every other type shows the
 * caller's message as the title. Only button ec runs the ConfirmListener. A dialogType of -1 or
 * more lets the dialog close by outside touch, back press or any button click. Types below -1 stay
 * open until the caller dismisses them.
 */
package com.syveza.app.mvp.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.alsavik.tr.R;

import base.BaseDialog;

public class MessageDialog extends BaseDialog implements View.OnClickListener {
    public String message;
    public int dialogType;
    public TextView titleView;
    public TextView extraView;
    public ConfirmListener confirmListener;

    public MessageDialog(Context context, int dialogType, String message) {
        super(context);
        this.dialogType = dialogType;
        this.message = message;
    }

    /**
     * Leaves message null, so this constructor only supplies a title for the preset types.
     */
    public MessageDialog(Context context, int dialogType) {
        super(context);
        this.dialogType = dialogType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.du;
    }

    @Override
    public void initView() {
        // The -1 threshold is shared with onBackPressed and onClick, so -1 and 3 are cancellable
        // but -2 is not.
        setCanceledOnTouchOutside(dialogType >= -1);
        titleView = findViewById(R.id.a_l);
        TextView textView1 = findViewById(R.id.eb);
        TextView textView2 = findViewById(R.id.ec);
        extraView = findViewById(R.id.ads);
        switch (dialogType) {
            case 1:
                // INVISIBLE hides the extra line but keeps its space, so the layout does not
                // shift.
                extraView.setVisibility(View.INVISIBLE);
                titleView.setText(R.string.to);
                // Unlike types 3 to 9, type 1 puts the u4 text on the ec button, which is the one
                // that fires the confirm listener.
                textView2.setText(R.string.u4);
                textView1.setText(R.string.a0);
                break;
            case 3:
                extraView.setText(R.string.wv);
                titleView.setText(R.string.a0_);
                textView1.setText(R.string.u4);
                textView2.setText(R.string.a0k);
                break;
            case 4:
                extraView.setText(R.string.wv);
                titleView.setText(R.string.a0a);
                textView1.setText(R.string.u4);
                textView2.setText(R.string.a0k);
                break;
            case 6:
                extraView.setText(R.string.wv);
                titleView.setText(R.string.a0b);
                textView1.setText(R.string.u4);
                textView2.setText(R.string.a0c);
                break;
            case 7:
                extraView.setText(R.string.wv);
                titleView.setText(R.string.a0d);
                textView1.setText(R.string.u4);
                textView2.setText(R.string.a0c);
                break;
            case 8:
                // Only the title changes here; the buttons and the extra line keep whatever text
                // the layout defines.
                titleView.setText(R.string.yr);
                break;
            case 9:
                extraView.setText(R.string.a26);
                titleView.setText(R.string.a27);
                textView1.setText(R.string.u4);
                textView2.setText(R.string.a0k);
                break;
            case 10:
                extraView.setVisibility(View.INVISIBLE);
                titleView.setText(R.string.a3i);
                textView1.setText(R.string.a3g);
                textView2.setText(R.string.a3h);
                break;
            default:
                titleView.setText(message);
                break;
        }
        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Drops the listener once the dialog closes, so a reshown instance fires nothing until
        // setConfirmListener is called again.
        confirmListener = null;
    }

    @Override
    public void onBackPressed() {
        // Swallows the back press for types below -1.
        if (dialogType >= -1) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.eb:
                // Button eb runs no callback and only reaches the shared dismiss step below.
                break;
            case R.id.ec:
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                break;
        }
        // Runs after the listener, so the callback sees the dialog still showing. For types below
        // -1 closing is left to the caller.
        if (dialogType >= -1) {
            dismiss();
        }
    }

    /**
     * Returns this for chaining, as in new MessageDialog(context,
     * 3).setConfirmListener(listener).show().
     */
    public MessageDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
