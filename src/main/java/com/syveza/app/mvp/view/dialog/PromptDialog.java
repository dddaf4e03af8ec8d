/*
 * Single-action prompt dialog whose content depends on mode. Mode 4 shows a close button and
 * preset title, message and button texts. Mode 5 shows one preset message, and any other mode
 * shows the caller's message. The confirm button calls the ConfirmListener and then closes. The
 * close button always closes. A tap on the background layout closes only when mode is 0 or more.
 * onStart applies dimAmount to the window.
 */
package com.syveza.app.mvp.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.alsavik.tr.R;

import base.BaseDialog;

public class PromptDialog extends BaseDialog implements View.OnClickListener {
    /**
     * 提示消息
     */
    public String message;
    public int mode;
    public ImageButton closeButton;
    public ConfirmListener confirmListener;
    /**
     * Read in onStart, so it must be set before the dialog is shown; 0 turns off darkening behind
     * the window.
     */
    public float dimAmount = 0.5f;

    public PromptDialog(Context context, int mode, String message) {
        super(context);
        this.mode = mode;
        this.message = message;
    }

    @Override
    public int getLayoutId() {
        return R.layout.md;
    }

    @Override
    public void initView() {
        TextView titleView = findViewById(R.id.a9n);
        TextView messageView = findViewById(R.id.a_k);
        Button confirmButton = findViewById(R.id.ea);
        View backgroundLayout = findViewById(R.id.a2i);
        closeButton = findViewById(R.id.o5);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        // Only mode 4 makes the close button visible; other modes keep the layout's own visibility
        // for it.
        switch (mode) {
            case 4:
                closeButton.setVisibility(View.VISIBLE);
                titleView.setText(R.string.y_);
                messageView.setText(R.string.yb);
                confirmButton.setText(R.string.ya);
                break;
            case 5:
                messageView.setText(R.string.yr);
                break;
            default:
                messageView.setText(message);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.ea) {
            if (id != R.id.o5) {
                // With a negative mode, background taps are ignored and only the confirm or close
                // button ends the dialog.
                if (id == R.id.a2i &&
                        mode >= 0) {
                    dismiss();
                }
            } else {
                dismiss();
            }
        } else {
            // The listener runs before dismiss, so it sees the dialog still showing.
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        }
    }

    @Override
    public void onStart() {
        // The base setup runs first and dimAmount is applied afterwards, so this field's value is
        // the one that takes effect.
        super.onStart();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = dimAmount;
        window.setAttributes(layoutParams);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
