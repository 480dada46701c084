/*
 * Callbacks WebViewPresenter invokes on its view: cookie load, failure, refreshed cookie.
 */
package app.webview;

import com.welleno.android.ui.base.BaseView;

public interface WebViewContract extends BaseView {
    void loadWithCookie(String str);

    void onLoadFailed();

    void setRefreshedCookie(String str);
}
