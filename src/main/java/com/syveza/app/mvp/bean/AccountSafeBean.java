package com.syveza.app.mvp.bean;

/** The account's login methods: the bound phone ("+code number"), a password set, the Google email. */
public class AccountSafeBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String phone;
        private boolean password;
        private String google;

        public String getPhone() {
            return phone;
        }

        public boolean getPassword() {
            return password;
        }

        public String getGoogle() {
            return google;
        }
    }
}
