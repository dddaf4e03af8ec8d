/*
 * Describes one gift: its id, name, icon, price, type and animation. Every field has a setter, so
 * a gift can be built or altered on the phone as well as parsed.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** A gift of the server's gift list (api/v1/gift/list data.list[]): value is its price in gold. */
public class GiftBean implements Serializable {
    /**
     * GiftBean must stay Serializable because the Serializable ComboSendGiftBean holds one.
     */
    private int id;
    private String name;
    private String icon;
    /**
     * value is an int, while gold amounts such as MyWalletBean's balance are long.
     */
    private int value;
    /**
     * Type 12 is a lucky gift, whose send reply carries luckGiftRebates in ComboSendGiftBean.
     */
    private int type;
    private int animateType;
    private String animateResource;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getAnimateType() { return animateType; }
    public void setAnimateType(int animateType) { this.animateType = animateType; }
    public String getAnimateResource() { return animateResource; }
    public void setAnimateResource(String animateResource) { this.animateResource = animateResource; }
}
