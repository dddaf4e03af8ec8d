package web;

/** What CustomWebViewClient tells its page. */
public interface WebPageView {
    void setPageTitle(String title);

    void onPageLoadStarted();
}
