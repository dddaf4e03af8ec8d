package app.cylatix.syveza.entity.base;

/** A reply with no data worth keeping: only its code and msg. */
public class BaseResponse extends DataResponse<Object> {
}
