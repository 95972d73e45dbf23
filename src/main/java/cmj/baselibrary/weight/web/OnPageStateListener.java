/*
 * Callback for when the web view starts and finishes loading a page.
 */
package cmj.baselibrary.weight.web;

/**
 * 网页加载状态
 */
public interface OnPageStateListener {
    void onPageStarted();

    void onPageFinished();
}
