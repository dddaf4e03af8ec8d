package app.cylatix.syveza.entity.base;

/** The server's reply envelope: code 200 is success, anything else carries msg. */
public class DataResponse<T> {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    /** The reply's data; set by the code that reads the reply (transient: the bean subclasses carry their own). */
    public transient T data;

    public DataResponse() {
    }

    /** A failed reply for a call that threw. */
    public DataResponse(Throwable e) {
        this.code = -1;
        this.msg = e.getMessage();
    }

    public DataResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
