package links;

import android.net.Uri;
import android.view.View;

import com.welleno.android.ui.base.BaseActivity;

import app.util.ClickableUrlSpan;

/**
 * Opens a tapped link of a text (terms, privacy notice ...) in the browser from the given screen;
 * a link without a scheme is opened over http.
 */
public final class LinkClickListener implements ClickableUrlSpan.UrlClickListener {

    private final BaseActivity activity;

    public LinkClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlClicked(View view, String url) {
        BaseActivity.openUrl(activity, Uri.parse(url), true);
    }
}
