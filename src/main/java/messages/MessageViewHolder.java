/*
 * Holds the views of one message row, looked up by id once in the constructor and handed out
 * through getters, including those required by AvatarItemViews and DisposableContainerViews. A
 * caller attaches a CompositeDisposable with setDisposables and reads it back later; the holder
 * only stores it.
 */
package messages;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.inbox.holders.AvatarItemViews;
import app.inbox.holders.DisposableContainerViews;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.image.AvatarView;

import io.reactivex.disposables.CompositeDisposable;

/** ViewHolder for a message row. */
public class MessageViewHolder extends RecyclerView.ViewHolder implements AvatarItemViews, DisposableContainerViews {

    /**
     * Null until setDisposables is called, so a holder that was never given one returns null from
     * getDisposables; each later call replaces the stored container.
     */
    private CompositeDisposable disposable;

    private final View itemView;
    private final View mainMessageContainer;
    private final View titleContainer;
    private final TextView fromName;
    private final TextView time;
    private final AvatarView icon;
    private final View click;

    public MessageViewHolder(View itemView) {
        super(itemView);

        this.itemView = itemView;

        mainMessageContainer = itemView.findViewById(R.id.main_message_container);
        titleContainer = itemView.findViewById(R.id.title_container);
        fromName = itemView.findViewById(R.id.from_name);
        time = itemView.findViewById(com.google.firebase.R.id.time);
        icon = itemView.findViewById(com.google.firebase.R.id.icon);
        click = itemView.findViewById(R.id.click);
    }

    @Override
    public CompositeDisposable getDisposables() {
        return disposable;
    }

    @Override
    public void setDisposables(CompositeDisposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public View getRootView() {
        return itemView;
    }

    /**
     * The content view reported through the interfaces is the click view, not
     * mainMessageContainer.
     */
    @Override
    public View getContentView() {
        return click;
    }

    @Override
    public AvatarView getAvatar() {
        return icon;
    }

    public TextView getFromName() {
        return fromName;
    }

    public TextView getTime() {
        return time;
    }

}
