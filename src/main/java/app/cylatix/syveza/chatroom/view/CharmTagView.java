/*
 * A FrameLayout that inflates its badge layout into itself and prints a charm level as plain
 * digits. setData keeps the number so that getData returns the level last shown.
 */
package app.cylatix.syveza.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syveza.app.databinding.ViewChatRoomCharmTagBinding;

/** A badge showing a user's charm level. */
public class CharmTagView extends FrameLayout {
    private final ViewChatRoomCharmTagBinding binding;
    /**
     * The level last given to setData, 0 until it is first called.
     */
    private int data;

    public CharmTagView(Context context) {
        this(context, null);
    }

    public CharmTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewChatRoomCharmTagBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public int getData() {
        return data;
    }

    /** The charm level shown. */
    public void setData(int level) {
        data = level;
        binding.tvCharm.setText(String.valueOf(level));
    }
}
