package listener;

/** The reply of one AppApi call: the body on success, the code and message on failure. */
public interface ApiCallback {
    void onResult(String result);

    void onFailure(int code, String msg);
}
