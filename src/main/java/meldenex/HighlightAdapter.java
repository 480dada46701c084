/*
 * Base for the highlight delegates, with header binding and click handling for one conversation
 * item per row. Subclasses call bindItem with their holder and item. It writes the avatar, a
 * sender line with either the direct-chat or the channel wording, and the highlight time. It then
 * replaces the holder's click subscriptions so a tap on the content or root view pushes the item
 * into the relay given at construction. The three AdapterDelegate steps route to overridable hooks
 * whose defaults are no match, an exception and no binding.
 */
package meldenex;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import messages.MessageViewHolder;

import kotlin.Unit;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.image.ImageSize;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.widget.TextDrawable;
import com.welleno.android.ui.widget.image.AvatarView;

import app.fragments.FragmentBrandingModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.inbox.holders.AvatarItemViews;
import app.inbox.holders.DisposableContainerViews;
import app.util.DateUtilsKt;
import view.rx.ViewObservables;
import imageloader.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.DateTime;

public abstract class HighlightAdapter extends FragmentBrandingModel<List<ConversationItem>> {
    /**
     * Receives the bound item on each tap; only the click classes read it, through
     * getOnItemClickRelay.
     */
    private final PublishRelay<ConversationItem> onItemClickRelay;

    public HighlightAdapter(PublishRelay<ConversationItem> onItemClickRelay) {
        Intrinsics.checkNotNullParameter(onItemClickRelay, "onItemClickRelay");
        this.onItemClickRelay = onItemClickRelay;
    }

    private final void bindHighlightText(MessageViewHolder viewHolder, ConversationItem message) {
        String highlightText;
        bindAvatar(message, viewHolder);
        // The user's own messages show the R.string.you text as sender; any other message shows
        // its recipient value.
        String fromName = message.isUser() ? getFragment().getString(R.string.you) : message.getRecipient();
        // areEqual against true treats a null isPrivate like false, so an item with unknown
        // privacy gets the channel wording built from the conversation subject.
        if (Intrinsics.areEqual(message.isPrivate(), (Object) true)) {
            highlightText = getFragment().getString(R.string.highlight_direct_chat, message.getRecipient());
        } else {
            highlightText = getFragment().getString(R.string.highlight_chat_channel, message.getConversationSubject());
        }
        Intrinsics.checkNotNullExpressionValue(highlightText, "if (message.isPrivate ==…rsationSubject)\n        }");
        // The two parts are joined by one space, e.g. fromName A and highlightText B give "A B".
        viewHolder.getFromName().setText(fromName + " " + highlightText);
        TextView time = viewHolder.getTime();
        DateTime highlightedAt = message.getHighlightedAt();
        // A null highlight time sets null text, clearing whatever a recycled holder showed before.
        time.setText(highlightedAt != null ? DateUtilsKt.formatFullDateTime(highlightedAt, getContext()) : null);
    }

    private final void bindClickListeners(final DisposableContainerViews viewHolder, final ConversationItem message) {
        // Clears the previous item's subscriptions before installing a new container, so a
        // recycled holder stops sending taps for its old item.
        CompositeDisposable currentSubscriptions = viewHolder.getDisposables();
        if (currentSubscriptions != null) {
            currentSubscriptions.clear();
        }
        viewHolder.setDisposables(new CompositeDisposable());
        View contentView = viewHolder.getContentView();
        if (contentView != null) {
            // Reads back the container just set; the null check only guards the interface getter.
            final CompositeDisposable disposables = viewHolder.getDisposables();
            if (disposables != null) {
                Observable clicks = ViewObservables.clicks(contentView);
                final class ContentClickFunction extends Lambda implements Function1 {
                    ContentClickFunction() {
                        super(1);
                    }

                    public final void onClick(Unit unit) {
                        // Captures this bind's message, so each tap emits the item bound when the
                        // subscription was made.
                        HighlightAdapter.getOnItemClickRelay(HighlightAdapter.this).accept(message);
                    }

                    @Override
                    public Object invoke(Object value) {
                        onClick((Unit) value);
                        return Unit.INSTANCE;
                    }
                }
                final Function1 clickHandler = new ContentClickFunction();
                Consumer<? super Unit> contentClickFunction = new Consumer() {
                    @Override
                    public final void accept(Object event) {
                        invokeFirst(clickHandler, event);
                    }
                };
                // Kept in the holder's container, so the next bind's clear disposes this
                // subscription.
                disposables.add(clicks.subscribe(contentClickFunction));
            }
        }

        // Root view taps emit the same message through a second subscription in the same
        // container.
        View rootView = viewHolder.getRootView();
        if (rootView != null) {
            final CompositeDisposable disposables2 = viewHolder.getDisposables();
            if (disposables2 != null) {
                Observable clicks2 = ViewObservables.clicks(rootView);
                final class RootClickFunction extends Lambda implements Function1 {
                    RootClickFunction() {
                        super(1);
                    }

                    public final void onClick(Unit unit) {
                        HighlightAdapter.getOnItemClickRelay(HighlightAdapter.this).accept(message);
                    }

                    @Override
                    public Object invoke(Object value) {
                        onClick((Unit) value);
                        return Unit.INSTANCE;
                    }
                }
                final Function1 clickHandler = new RootClickFunction();
                Consumer<? super Unit> rootClickFunction = new Consumer() {
                    @Override
                    public final void accept(Object event) {
                        invokeSecond(clickHandler, event);
                    }
                };
                disposables2.add(clicks2.subscribe(rootClickFunction));
            }
        }
    }


    /**
     * invokeFirst and invokeSecond do the same thing: reject a null handler, call it with the
     * click event and discard its result.
     */
    private static final void invokeFirst(Function1 handler, Object value) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(value);
    }

    private static final void invokeSecond(Function1 handler, Object value) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(value);
    }

    private final Drawable resolveIcon(ConversationItem message) {
        Drawable drawable;
        // No user id gives the fixed private chat drawable; otherwise a circle drawable with the
        // item's initials, coloured from getDisposables' text and background colours.
        if (message.getUserId() == null) {
            drawable = getAppContext().getResources().getDrawable(R.drawable.private_chat_icon);
            Intrinsics.checkNotNullExpressionValue(drawable, "{\n            getApplica…vate_chat_icon)\n        }");
        } else {
            drawable = TextDrawable.Companion.newBuilder().rect().withTextColor(getDisposables().getTextColor()).withShape().circle(message.getInitials(), getDisposables().getBackgroundColor());
        }
        return drawable;
    }

    private final void bindAvatar(final ConversationItem message, AvatarItemViews viewHolder) {
        AvatarView avatarView = viewHolder.getAvatar();
        if (avatarView != null) {
            // A null or empty photo id clears any previous avatar and shows the icon directly;
            // otherwise the photo loads at SMALL size with a border transform, and the same icon
            // serves as placeholder.
            if (TextUtils.isEmpty(message.getPhotoId())) {
                avatarView.clearAvatar();
                avatarView.setImageDrawable(resolveIcon(message));
            } else {
                
                        avatarView.getAvatarBuilder().transform(new ImageLoader.Transform.Border(0.0F, 0, 3, null)).setPlaceholder(
                        new ImageLoader.Fallback.DrawableFallback(resolveIcon(message)),
                        null
                ).load(message.getPhotoId(), ImageSize.SMALL);
            }
        }
    }

    public final void bindItem(MessageViewHolder viewHolder, ConversationItem message) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Both arguments are null-checked before any binding; text and avatar are bound before
        // clicks.
        Intrinsics.checkNotNullParameter(message, "message");
        bindHighlightText(viewHolder, message);
        bindClickListeners(viewHolder, message);
    }

    // Gives the click lambdas access to the item click relay
    public static final PublishRelay getOnItemClickRelay(HighlightAdapter adapter) {
        return adapter.onItemClickRelay;
    }

    /*
     * The highlight delegates name the three AdapterDelegate steps in two ways (matchesItem,
     * createHolder and bindItem, or the AdapterDelegate names themselves); each step reaches
     * whichever a delegate overrides.
     */
    @Override
    protected boolean isForViewType(List<ConversationItem> items, int position) {
        return matchesItem(items, position);
    }

    protected boolean matchesItem(List<ConversationItem> items, int position) {
        // With this default of false, a delegate that overrides neither isForViewType nor
        // matchesItem never claims an item.
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }

    protected RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        // Reached only if a delegate overrides neither onCreateViewHolder nor createHolder; the
        // message names the concrete class.
        throw new UnsupportedOperationException(getClass().getSimpleName() + " creates no view holder");
    }

    @Override
    protected void onBindViewHolder(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        bindItem(items, position, holder, payloads);
    }

    /**
     * No-op by default, so a delegate that overrides neither bind method leaves the holder as it
     * was created.
     */
    protected void bindItem(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    }
}
