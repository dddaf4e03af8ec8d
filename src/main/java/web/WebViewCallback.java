package web;

import android.net.Uri;
import android.webkit.ValueCallback;

/** A web page screen: what its WebView clients report to it. */
public interface WebViewCallback extends WebPageView {
    void showFileChooser(ValueCallback<Uri[]> valueCallback);

    void updateTitle(String title);

    void onPageFinished();

    void onProgressChanged(int progress);

    @Override
    default void setPageTitle(String title) {
        if (title != null) updateTitle(title);
        onPageFinished();
    }

    @Override
    default void onPageLoadStarted() {
        onProgressChanged(0);
    }
}
