package app.net.callback;

/** Told the response text of a request (RequestCallback2). */
public interface SuccessListener {
    void onSuccess(String response);
}
