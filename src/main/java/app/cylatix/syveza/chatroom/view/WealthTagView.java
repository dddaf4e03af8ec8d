/*
 * A FrameLayout that inflates its badge layout into itself and prints a wealth level as plain
 * digits. The number is kept alongside the text so that getData can return it.
 */
package app.cylatix.syveza.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syveza.app.databinding.ViewChatRoomWealthTagBinding;

/** A badge showing a user's wealth level. */
public class WealthTagView extends FrameLayout {
    private final ViewChatRoomWealthTagBinding binding;
    /**
     * The level last given to setData, 0 until it is first called.
     */
    private int data;

    public WealthTagView(Context context) {
        this(context, null);
    }

    public WealthTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewChatRoomWealthTagBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public int getData() {
        return data;
    }

    /** The wealth level shown. */
    public void setData(int level) {
        data = level;
        binding.tvWealth.setText(String.valueOf(level));
    }
}
