package base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/** A dialog on its own layout: getLayoutId() is set as the content, then initView() runs. */
public abstract class BaseDialog extends Dialog {
    protected Window window;

    public BaseDialog(Context context) {
        super(context);
        window = getWindow();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initListener();
        initData();
    }

    /** Runs after initView: the dialog's click listeners. */
    public void initListener() {
    }

    /** Runs last: fills the views with the dialog's data. */
    public void initData() {
    }
}
