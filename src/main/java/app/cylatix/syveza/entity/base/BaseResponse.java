package app.cylatix.syveza.entity.base;

/** A reply whose data the app does not read: code and msg only. */
public class BaseResponse extends DataResponse<Object> {
    public BaseResponse() {
    }

    public BaseResponse(int code) {
        setCode(code);
    }

    public BaseResponse(int code, String msg) {
        setCode(code);
        setMsg(msg);
    }

    /** The server's code for a chat limit reached (the live room's message check). */
    public static final int REACH_LIMIT = 4010;

    public boolean isReachLimit() {
        return getCode() == REACH_LIMIT;
    }

    /** 402: not enough coins, a recharge is asked for (the free trial call's answer). */
    public boolean isRecharge() {
        return getCode() == 402;
    }
}
