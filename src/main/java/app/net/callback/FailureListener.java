package app.net.callback;

/** Told a failed request's code and message (RequestCallback2). */
public interface FailureListener {
    void onFailure(int code, String message);
}
