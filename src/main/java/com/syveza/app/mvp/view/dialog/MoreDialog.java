/*
 * Bottom-docked list dialog that shows string options in a RecyclerView. initView binds items to
 * the adapter. If items is empty at that point, two default resource strings are added first.
 * Tapping a row forwards the click to itemClickListener and then closes the dialog. The a9s view
 * closes it without a callback.
 */
package com.syveza.app.mvp.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alsavik.tr.R;

import com.base.common.util.DimenUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syveza.app.mvp.ui.adapter.MoreDialogAdapter;

import java.util.ArrayList;
import java.util.List;

import base.BaseDialog;

public class MoreDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Read once in initView, so setItems must be called before the views are built to change what
     * is shown.
     */
    public List<String> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public MoreDialogAdapter adapter;
    public BaseQuickAdapter.OnItemClickListener itemClickListener;

    public MoreDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dx;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.a3a);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MoreDialogAdapter();
        recyclerView.setAdapter(adapter);
        // The defaults are added into whatever list object items refers to, including a list
        // passed in through setItems.
        if (items.size() == 0) {
            items.add(DimenUtil.getString(getContext(), R.string.sn));
            items.add(DimenUtil.getString(getContext(), R.string.t4));
        }
        adapter.setNewData(items);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
    }

    @Override
    public void initListener() {
        findViewById(R.id.a9s).setOnClickListener(this);
    }

    /**
     * The position is an index into items. The external listener runs before dismiss, and the
     * dialog closes even when no listener is set.
     */
    public final void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(adapter, view, position);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only a9s is wired to this listener in initListener; the guard ignores any other view.
        if (id != R.id.a9s) {
            return;
        }
        dismiss();
    }

    @Override
    public void onStart() {
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        View decorView = window.getDecorView();
        // Hides the navigation bar with immersive mode and docks the window at the bottom. Unlike
        // GiftDialog, it leaves the dim amount untouched.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(uiOptions);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.hc);
    }

    public void setItemClickListener(BaseQuickAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stores the reference without copying. Changes made after initView reach the screen only if
     * the adapter is updated.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }
}
