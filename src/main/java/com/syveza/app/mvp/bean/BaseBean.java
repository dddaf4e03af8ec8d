package com.syveza.app.mvp.bean;

import app.cylatix.syveza.entity.base.DataResponse;

/** The reply envelope of the bean classes. */
public class BaseBean extends DataResponse {
    /** The server's code for "not enough gold". */
    public static final int NO_GOLD = 4001;

    public static boolean isNoGold(int code) {
        return code == NO_GOLD;
    }
}
