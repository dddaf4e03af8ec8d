package com.syveza.app.mvp.bean;

/** Whether the server has seen an order paid. */
public class PayStatusBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private boolean success;

        public boolean getSuccess() { return success; }
    }
}
