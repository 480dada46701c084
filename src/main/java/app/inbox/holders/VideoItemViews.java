/*
 * Disposable-holding item view exposing a YouTubeView and a title.
 */
package app.inbox.holders;

import android.widget.TextView;

import com.welleno.android.ui.widget.video.youtube.YouTubeView;

public interface VideoItemViews extends DisposableItemView {

    YouTubeView getVideoView();

    TextView getTitle();

}
