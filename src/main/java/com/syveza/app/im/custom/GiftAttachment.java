/*
 * Custom IM message body, serialised as JSON with a numeric type and one shared Data object; which
 * Data fields are filled depends on the type. packData writes the whole object through JsonUtils,
 * and parseData reads such JSON back into this instance, so the field names here and in the nested
 * classes form the wire format. Data, Call and TransferEntity are Serializable.
 */
package com.syveza.app.im.custom;

import com.base.common.util.JsonUtils;
import com.syveza.app.mvp.bean.AlbumBean;
import com.syveza.app.mvp.bean.GiftBean;
import com.syveza.app.mvp.bean.UserBean;

import java.io.Serializable;

/**
 * The app's custom message body {type, data}: type 1 gift (data.gift, number, diamondIncome),
 * 2 call and 3 invite (data.call), -2 the profile card (data.user, albumBean), 104 a transfer
 * (data.transferEntity, fromUser, toUser).
 */
public class GiftAttachment extends CustomAttachment {
    /**
     * Message kind as listed in the class comment; it decides which Data fields carry values.
     */
    private int type;
    private Data data;

    public GiftAttachment() {
    }

    public GiftAttachment(int type, Data data) {
        this.type = type;
        this.data = data;
    }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    @Override
    public String packData() {
        // Serialises this object itself, so type and data become the top-level JSON keys.
        return JsonUtils.toJson(this);
    }

    @Override
    public void parseData(String json) {
        // Parses into a fresh instance and copies its two fields in, because fromJson returns a
        // new object rather than filling this one.
        GiftAttachment parsed = JsonUtils.fromJson(json, GiftAttachment.class);
        // When fromJson returns null, the current type and data are kept.
        if (parsed != null) {
            type = parsed.type;
            data = parsed.data;
        }
    }

    /**
     * One payload shape for every type; fields that a type does not use stay at their defaults,
     * null or 0.
     */
    public static class Data implements Serializable {
        private GiftBean gift;
        private int number;
        /**
         * Income on a gift message; call messages carry their own diamondIncome inside Call.
         */
        private double diamondIncome;
        private Call call;
        private UserBean user;
        private AlbumBean albumBean;
        private TransferEntity transferEntity;
        /**
         * fromUser and toUser are the two parties of a type 104 transfer, alongside
         * transferEntity.
         */
        private UserBean fromUser;
        private UserBean toUser;

        public GiftBean getGift() { return gift; }
        public void setGift(GiftBean gift) { this.gift = gift; }
        public int getNumber() { return number; }
        public void setNumber(int number) { this.number = number; }
        public double getDiamondIncome() { return diamondIncome; }
        public void setDiamondIncome(double diamondIncome) { this.diamondIncome = diamondIncome; }
        public Call getCall() { return call; }
        public void setCall(Call call) { this.call = call; }
        public UserBean getUser() { return user; }
        public void setUser(UserBean user) { this.user = user; }
        public AlbumBean getAlbumBean() { return albumBean; }
        public void setAlbumBean(AlbumBean albumBean) { this.albumBean = albumBean; }
        public TransferEntity getTransferEntity() { return transferEntity; }
        public void setTransferEntity(TransferEntity transferEntity) { this.transferEntity = transferEntity; }
        public UserBean getFromUser() { return fromUser; }
        public void setFromUser(UserBean fromUser) { this.fromUser = fromUser; }
        public UserBean getToUser() { return toUser; }
        public void setToUser(UserBean toUser) { this.toUser = toUser; }

        /** A live room gift's combo (same comboId: the banner merges). */
        private com.syveza.app.mvp.bean.ComboSendGiftBean.ComboResponse comboResponse;

        /**
         * There is no setter, so outside this class only deserialisation fills this field.
         */
        public com.syveza.app.mvp.bean.ComboSendGiftBean.ComboResponse getComboResponse() { return comboResponse; }
    }

    /** A call row: who paid, what the callee earned, call type, status, how it was hung up, length in s. */
    public static class Call implements Serializable {
        private long payUserId;
        private double diamondIncome;
        private int type;
        private int status;
        private int hangUpType;
        private long duration;

        public long getPayUserId() { return payUserId; }
        public void setPayUserId(long payUserId) { this.payUserId = payUserId; }
        public double getDiamondIncome() { return diamondIncome; }
        public void setDiamondIncome(double diamondIncome) { this.diamondIncome = diamondIncome; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public int getHangUpType() { return hangUpType; }
        public void setHangUpType(int hangUpType) { this.hangUpType = hangUpType; }
        public long getDuration() { return duration; }
        public void setDuration(long duration) { this.duration = duration; }
    }

    /**
     * Amounts for a type 104 transfer: what the sender spent and what the receiver got, held as
     * separate values.
     */
    public static class TransferEntity implements Serializable {
        private double fromUserExpenses;
        private double toUserIncome;

        public double getFromUserExpenses() { return fromUserExpenses; }
        public void setFromUserExpenses(double fromUserExpenses) { this.fromUserExpenses = fromUserExpenses; }
        public double getToUserIncome() { return toUserIncome; }
        public void setToUserIncome(double toUserIncome) { this.toUserIncome = toUserIncome; }
    }
}
