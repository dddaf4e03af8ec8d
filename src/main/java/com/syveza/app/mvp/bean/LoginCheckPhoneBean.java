package com.syveza.app.mvp.bean;

/** The reply of login/checkPhone: whether the phone's account has a password. */
public class LoginCheckPhoneBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public boolean hasSetPassword;
    }
}
