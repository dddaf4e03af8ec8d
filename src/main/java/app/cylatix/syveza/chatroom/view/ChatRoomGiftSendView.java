/*
 * Inflates the send button into itself and passes each tap to the registered SendListener. It also
 * reports how many gifts one tap is meant to send.
 */
package app.cylatix.syveza.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syveza.app.databinding.ViewChatRoomGiftSendBinding;

/** The send button of the gift panels; the listener hears each tap. */
public class ChatRoomGiftSendView extends FrameLayout {
    public interface SendListener {
        void onSend();
    }

    private final ViewChatRoomGiftSendBinding binding;
    /**
     * Always 1, because nothing in this class changes it.
     */
    private int sendNumber = 1;
    private SendListener sendListener;

    public ChatRoomGiftSendView(Context context) {
        this(context, null);
    }

    public ChatRoomGiftSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewChatRoomGiftSendBinding.inflate(LayoutInflater.from(context), this, true);
        // Taps made before a listener is set are dropped, and setting a new listener replaces the
        // old one.
        binding.btnSend.setOnClickListener(v -> {
            if (sendListener != null) {
                sendListener.onSend();
            }
        });
    }

    public void setSendListener(SendListener listener) {
        sendListener = listener;
    }

    /** How many of the chosen gift one tap sends. */
    public int getSendNumber() {
        return sendNumber;
    }
}
