/*
 * Switches an input screen between the soft keyboard and a panel container that is given a fixed
 * height, and toggles an emoji view against a second layout inside that container. A caller builds
 * it with create and then the bind and set methods. The click and touch listeners those methods
 * install dereference inputEditText, containerLayout, panelView and toggleIcon, so all of them
 * must be set before the user interacts. The container's visibility, the selected flags of the
 * trigger and the toggle, and a measured keyboard height saved through LogUtil under
 * share_preference_tag are the shared state each handler reads to pick its branch.
 */
package keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import com.base.common.util.LogUtil;
import com.base.common.util.event.Event;

import bus.EventBus;

public class KeyboardPanelHelper {

    public Activity activity;
    public InputMethodManager inputMethodManager;
    public View triggerView;
    public View emojiPanel;
    public View panelView;
    public RelativeLayout containerLayout;
    public ConstraintLayout panelLayout;

    public EditText inputEditText;
    public ImageView toggleIcon;
    /**
     * Height in pixels that applyKeyboardHeight gives containerLayout; it is set only through
     * setPanel and stays 0 until then.
     */
    public int keyboardHeight;
    /**
     * Chooses the event sendListEventAndShow posts: false posts get_gift_list and true posts
     * get_im_wallet.
     */
    public boolean walletMode = false;

    public final void resetPendingState() {

    }

    /**
     * Resolves the InputMethodManager once, so hideSoftInput and showInputMethod need no Context
     * later; the views still have to be bound afterwards.
     */
    public static KeyboardPanelHelper create(Activity activity) {
        KeyboardPanelHelper helper = new KeyboardPanelHelper();
        helper.activity = activity;
        helper.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return helper;
    }
    /**
     * Reports a navigation bar by scanning the decor view's direct children for one whose id
     * resource entry name is navigationBarBackground; children with NO_ID are skipped before the
     * name lookup.
     */
    public final boolean hasNavigationBar(Activity activity) {
        ViewGroup parentDecorViews = (ViewGroup) activity.getWindow().getDecorView();
        for (int index = 0; index < parentDecorViews.getChildCount(); index++) {
            parentDecorViews.getChildAt(index).getContext().getPackageName();
            if (parentDecorViews.getChildAt(index).getId() != View.NO_ID && "navigationBarBackground".equals(activity.getResources().getResourceEntryName(parentDecorViews.getChildAt(index).getId()))) {
                return true;
            }
        }
        return false;
    }
    /**
     * Reads the platform dimen navigation_bar_height in pixels; getIdentifier returns 0 when no
     * such resource exists, so that case and a null context both yield 0.
     */
    public final int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        }

        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }
    public KeyboardPanelHelper bindTriggerView(View triggerView) {
        this.triggerView = triggerView;
        triggerView.setOnClickListener(view -> onTriggerClick(triggerView, view));
        return this;
    }

    public KeyboardPanelHelper setEmojiPanel(View emojiPanel) {
        this.emojiPanel = emojiPanel;
        return this;
    }


    public KeyboardPanelHelper setPanelLayout(ConstraintLayout panelLayout) {
        this.panelLayout = panelLayout;
        return this;
    }

    public KeyboardPanelHelper bindToggleIcon(ImageView toggleIcon) {
        this.toggleIcon = toggleIcon;
        toggleIcon.setOnClickListener(view -> onToggleClick(toggleIcon, view));
        return this;
    }
    /**
     * Focuses the field at once and installs onEditTextTouch, whose false result lets the
     * EditText's own touch handling still run.
     */
    @SuppressLint("ClickableViewAccessibility")
    public KeyboardPanelHelper bindInputEditText(EditText editText) {
        this.inputEditText = editText;
        this.inputEditText.requestFocus();
        this.inputEditText.setOnTouchListener((view, event) -> onEditTextTouch(view, event));
        return this;
    }


    public KeyboardPanelHelper setPanel(View panelView, int keyboardHeight) {
        this.panelView = panelView;
        this.keyboardHeight = keyboardHeight;
        return this;
    }

    public KeyboardPanelHelper setContainerLayout(RelativeLayout containerLayout) {
        this.containerLayout = containerLayout;
        return this;
    }


    public void clearSelectedTrigger() {
        if (triggerView != null) {
            triggerView.setSelected(false);
        }
    }

    /**
     * Any touch unselects the trigger, but the container closes only on ACTION_UP while it is
     * shown. Both branches then ask for the keyboard, because hideContainer(true) calls
     * focusAndShowKeyboard.
     */
    public final boolean onEditTextTouch(View view, MotionEvent event) {
        clearSelectedTrigger();
        if (event.getAction() == MotionEvent.ACTION_UP && containerLayout.isShown()) {
            // The stored value is positive only after computeKeyboardHeight has measured an open
            // keyboard at some point.
            int exitTag= LogUtil.getInt("share_preference_tag", 0);
            if(exitTag>0){
                resetPendingState();
                hideContainer(true);
                inputEditText.postDelayed(this::showAfterDelay, 200);
            }else{
                hideContainer(true);
            }

        }
        return false;
    }
    /**
     * Three states decide the result. If the container and the panel are both shown, the click
     * closes the container and reopens the keyboard. In every other case the trigger is selected,
     * the list event is posted, panelView is shown, and the container opens at keyboardHeight.
     */
    public final void onTriggerClick(View triggerView, View view) {
        inputEditText.clearFocus();
        clearSelectedTrigger();
        if (containerLayout.isShown()) {
            if (panelView.isShown()) {
                clearSelectedTrigger();
                int exitTag= LogUtil.getInt("share_preference_tag", 0);
                if(exitTag>0){
                    resetPendingState();
                    hideContainer(true);
                    showAfterDelay();
                }else{
                    hideContainer(true);

                }

            } else {
                triggerView.setSelected(true);
                sendListEventAndShow();
                applyKeyboardHeight();
                // If the emoji view is active, performClick runs onToggleClick, which flips the
                // selection back so that panelLayout is the visible one.
                if (toggleIcon.isSelected()) {
                    toggleIcon.performClick();
                }
            }
        } else if (isKeyboardVisible()) {
            // Reached when the container is hidden but isKeyboardVisible measures the keyboard as
            // open; applyKeyboardHeight then hides the keyboard and shows the container.
            triggerView.setSelected(true);
            sendListEventAndShow();
            resetPendingState();
            applyKeyboardHeight();
            showAfterDelay();
            if (toggleIcon.isSelected()) {
                toggleIcon.performClick();
            }
        } else {
            triggerView.setSelected(true);
            sendListEventAndShow();
            applyKeyboardHeight();
            if (toggleIcon.isSelected()) {
                toggleIcon.performClick();
            }
        }
    }

    public final boolean isKeyboardVisible() {
        return computeKeyboardHeight() > 0;
    }
    /**
     * Posts the event before making panelView visible; the container itself is opened separately
     * by applyKeyboardHeight.
     */
    public final void sendListEventAndShow() {
        if (!walletMode) {
            EventBus.post(new Event<>("get_gift_list"));
        } else {
            EventBus.post(new Event<>("get_im_wallet"));
        }
        panelView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the keyboard first, then writes keyboardHeight into the container's existing
     * LayoutParams and makes the container visible. If setPanel was never called, the height is 0.
     */
    public final void applyKeyboardHeight() {
        int resolvedHeight = keyboardHeight;
        hideSoftInput();
        ViewGroup.LayoutParams lp = containerLayout.getLayoutParams();
        lp.height = resolvedHeight;
        containerLayout.setVisibility(View.VISIBLE);
    }

    public final void showAfterDelay() {

    }

    /**
     * Does nothing unless the container is currently shown, so the keyboard is requested only when
     * a shown container was actually closed. isShown is also false when an ancestor is hidden.
     */
    public void hideContainer(boolean showIme) {
        if (containerLayout.isShown()) {
            containerLayout.setVisibility(View.GONE);
            if (showIme) {
                focusAndShowKeyboard();
            }
        }
    }




    /**
     * Flips the selected flag first and then applies the new state. Selected limits the input to
     * one line, and unselected allows unlimited lines. INVISIBLE rather than GONE keeps the hidden
     * view's space in the layout.
     */
    public final void onToggleClick(ImageView toggleIcon, View view) {
        // Toggle between the emoji panel and the panel layout.
        toggleIcon.setSelected(!toggleIcon.isSelected());
        if (toggleIcon.isSelected()) {
            toggleIcon.setImageResource(R.mipmap.hl);
            emojiPanel.setVisibility(View.VISIBLE);
            panelLayout.setVisibility(View.INVISIBLE);
            inputEditText.setMaxLines(1);
        } else {
            toggleIcon.setImageResource(R.mipmap.hk);
            emojiPanel.setVisibility(View.INVISIBLE);
            panelLayout.setVisibility(View.VISIBLE);
            inputEditText.setMaxLines(Integer.MAX_VALUE);
        }
    }

    /**
     * Posts showInputMethod instead of calling it directly, so the keyboard request runs on a
     * later pass of the UI thread, after requestFocus.
     */
    public final void focusAndShowKeyboard() {
        inputEditText.requestFocus();
        inputEditText.post(this::showInputMethod);
    }

    public final void showInputMethod() {
        inputMethodManager.showSoftInput(inputEditText, 0);
    }

    public void hideSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
    }

    /**
     * Keyboard height is the root view height minus the bottom of the visible frame, less the
     * navigation bar when one is found. For example, root 2400, visible bottom 1500 and bar 120
     * give 2400 - 1500 - 120 = 780. Only positive results are stored under share_preference_tag,
     * so a closed keyboard leaves the last measured value in place.
     */
    public final int computeKeyboardHeight() {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int diff = (activity.getWindow().getDecorView().getRootView().getHeight() - r.bottom);
        if (hasNavigationBar(activity)) {
            diff = diff - getNavigationBarHeight(activity);
        }
        if (diff > 0) {
            LogUtil.putInt("share_preference_tag", diff);
        }
        return diff;
    }

    /** Closes the panel, leaving the keyboard as it is. */
    public void hidePanel() {
        hideContainer(false);
    }

    /** Closes the panel and the keyboard. */
    public void hideAll() {
        hideContainer(false);
        hideSoftInput();
    }
}
