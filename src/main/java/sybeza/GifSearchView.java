/*
 * Display callbacks for search results and for the outcome of sending a GIF message.
 */
package sybeza;

import com.welleno.android.core.data.model.entity.message.Message;
import com.welleno.android.core.data.model.ui.GifItem;
import com.welleno.android.ui.base.BaseView;

import java.util.List;

public interface GifSearchView extends BaseView {
    /**
     * When append is true, the presenter still passes the full accumulated list rather than only
     * the new page.
     */
    void showGifs(List<? extends GifItem> gifs, boolean append);

    void showSentMessage(Message message);

    void showSendError(Throwable error);
}
