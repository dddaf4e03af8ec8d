package app.cylatix.syveza.live.entity;

import com.syveza.app.mvp.bean.UserBean;

/**
 * A row of the room's chat. type: 1/105 local notices, 2 text, 3 member entered, 5 follow prompt,
 * 102 gift (obj GiftAttachment), 103 anchor left, 104 stream restarted (obj WatchLiveEntity),
 * 8000 room event (subType 8004: entered with a vehicle, obj UserBean). roomUser is who it is about
 * (the anchor's LiveConfigEntity for the room's notices, a UserBean for members).
 */
public class LiveRoomMessageEntity {
    private final int type;
    private int subType;
    private Object obj;
    private UserBean roomUser;
    private boolean translateStatus;
    private String translateContent;
    private boolean isShowTranslate;

    public LiveRoomMessageEntity(int type) { this.type = type; }

    public int getType() { return type; }
    public int getSubType() { return subType; }
    public void setSubType(int subType) { this.subType = subType; }
    public Object getObj() { return obj; }
    public void setObj(Object obj) { this.obj = obj; }
    public UserBean getRoomUser() { return roomUser; }
    public void setRoomUser(UserBean roomUser) { this.roomUser = roomUser; }
    public boolean getTranslateStatus() { return translateStatus; }
    public void setTranslateStatus(boolean translateStatus) { this.translateStatus = translateStatus; }
    public String getTranslateContent() { return translateContent; }
    public void setTranslateContent(String translateContent) { this.translateContent = translateContent; }
    public boolean isShowTranslate() { return isShowTranslate; }
    public void setShowTranslate(boolean showTranslate) { isShowTranslate = showTranslate; }
}
