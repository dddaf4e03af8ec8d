/*
 * Relays a WebView's load progress, received page titles and file-chooser requests to a
 * WebViewCallback screen. The screen is held weakly, so this client never keeps it alive. Each
 * override reads the reference again; once the screen is gone, progress and titles are dropped.
 */
package web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/** Forwards progress, titles and file choosers to the page screen, held weakly. */
public class CustomWebChromeClient extends WebChromeClient {
    private final WeakReference<WebViewCallback> viewRef;

    public CustomWebChromeClient(WebViewCallback callback) {
        viewRef = new WeakReference<>(callback);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        WebViewCallback callback = viewRef.get();
        if (callback != null) callback.onProgressChanged(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        WebViewCallback callback = viewRef.get();
        if (callback != null && title != null) callback.updateTitle(title);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        WebViewCallback callback = viewRef.get();
        // Returning false with no screen leaves the chooser to the WebView's default handling, so
        // filePathCallback is not left waiting.
        if (callback == null) return false;
        callback.showFileChooser(filePathCallback);
        // Returning true means the screen now owns filePathCallback and must call it once, even
        // with null, before the WebView opens another chooser.
        return true;
    }
}
