package com.syveza.app.mvp.bean;

/** A gift push (NIM/gift/askFor): the gift the peer asks for. */
public class WsGiftBean {
    public GiftBean data;

    public GiftBean getData() {
        return data;
    }
}
