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
}
