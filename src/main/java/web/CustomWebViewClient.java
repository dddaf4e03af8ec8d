/*
 * Routes WebView navigation for a page view held by weak reference. Page start and finish are
 * forwarded to that view, http and https links load in the same WebView, and any other scheme
 * becomes an Intent handed to the system, with a prompt dialog when no activity can receive it.
 * Once the view has been collected, callbacks do nothing and navigation is swallowed.
 */
package web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.alsavik.tr.R;

import com.base.common.util.DimenUtil;
import com.syveza.app.mvp.view.dialog.PromptDialog;

import java.lang.ref.WeakReference;

public class CustomWebViewClient extends WebViewClient {

    /**
     * The reference is weak so that the client, which the WebView holds, does not keep the page
     * view alive.
     */
    public WeakReference<WebPageView> viewRef;

    public CustomWebViewClient(WebPageView mvpView) {
        viewRef = new WeakReference<>(mvpView);
    }

    /**
     * 检测需要外跳 处理的url
     */
    public final boolean isExternalScheme(String url) {
        return !url.startsWith("http://") && !url.startsWith("https://");
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().setPageTitle(webView.getTitle());
        }


    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {

        // super.onPageStarted runs only while the view is still reachable.
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().onPageLoadStarted();

            super.onPageStarted(webView, str, bitmap);
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String str = webResourceRequest.getUrl().toString();
        // Both overloads end in the string version, so every navigation is decided in one place.
        return shouldOverrideUrlLoading(webView, str);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {

        if (viewRef != null && viewRef.get() != null) {
            if (isExternalScheme(str)) {
                try {
                    // Adding the browsable category and clearing the component and selector limit
                    // the launch to activities that accept browsable links, rather than a class
                    // named inside the URI.
                    Intent parseUri = Intent.parseUri(str, Intent.URI_INTENT_SCHEME);
                    parseUri.addCategory(Intent.CATEGORY_BROWSABLE);
                    parseUri.setComponent(null);
                    parseUri.setSelector(null);
                    webView.getContext().startActivity(parseUri);
                } catch (Exception e) {
                    // Any other failure, such as a malformed intent URI, is dropped with no
                    // message.
                    if (e instanceof ActivityNotFoundException) {
                        PromptDialog promptDialog = new PromptDialog(webView.getContext(), -1,
                                DimenUtil.getString(webView.getContext(), R.string.ys));
                        promptDialog.show();
                    }
                }
            } else {
                webView.loadUrl(str);
            }
        }
        // Returning true on every path means the WebView never loads a URL on its own: http and
        // https go through loadUrl above, and when the view is gone the navigation is cancelled.
        return true;
    }
}
