package app.cylatix.syveza.call.entity;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syveza.app.mvp.bean.UserBean;

/**
 * A row of the in-call chat: 1 text (translatable), 2-6 gift, image, voice, lucky gift and custom
 * rows from the chat history, 7 a tip; obj is what it shows, msg the IM message it came from.
 */
public class CallMessageEntity {
    private int type;
    private Object obj;
    private UserBean user;
    private IMMessage msg;
    private String translateContent;
    private boolean translateStatus;
    private boolean showTranslate;

    public CallMessageEntity() {
    }

    public CallMessageEntity(int type) {
        this.type = type;
    }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public Object getObj() { return obj; }
    public void setObj(Object obj) { this.obj = obj; }
    public UserBean getUser() { return user; }
    public void setUser(UserBean user) { this.user = user; }
    public IMMessage getMsg() { return msg; }
    public void setMsg(IMMessage msg) { this.msg = msg; }
    public String getTranslateContent() { return translateContent; }
    public void setTranslateContent(String translateContent) { this.translateContent = translateContent; }
    /** A translation is on its way. */
    public boolean getTranslateStatus() { return translateStatus; }
    public void setTranslateStatus(boolean translateStatus) { this.translateStatus = translateStatus; }
    public boolean isShowTranslate() { return showTranslate; }
    public void setShowTranslate(boolean showTranslate) { this.showTranslate = showTranslate; }
}
