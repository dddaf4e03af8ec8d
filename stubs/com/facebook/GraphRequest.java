/*
 * Stand-in for the Facebook SDK's Graph request (see FacebookSdk): Facebook's servers are not
 * reached from this build, so executeAsync answers the callback, on the main thread, with an error
 * saying the SDK is not initialised.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.callback = callback;
    }

    public void executeAsync() {
        GraphResponse response = new GraphResponse(new FacebookRequestError(-1, "The Facebook SDK is not initialized"));
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(response));
    }
}
