package app.inbox.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapterdelegates.BaseDiffAdapter;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import app.function.Function1;

import app.collections.Intrinsics;
import app.collections.Lambda;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import lang.Unit;

import relay.Relay2;

import view.rx.ViewObservables;

/**
 * Delegate for the inbox archived button; every tap pushes Boolean.TRUE into the relay passed in.
 */
public final class ArchivedButtonDelegate extends BaseDiffAdapter {
    private final Relay2<Boolean> onClickArchivedRelay;

    public ArchivedButtonDelegate(Relay2<Boolean> onClickArchivedRelay) {
        super();
        Intrinsics.f(onClickArchivedRelay, "onClickArchivedRelay");
        this.onClickArchivedRelay = onClickArchivedRelay;
    }

    /**
     * Forwards each click value to the handler so the subscription lambda stays a single call.
     */
    private static final void invokeFunction(Function1 function, Object value) {
        Intrinsics.f(function, "$tmp0");
        function.invoke(value);
    }

    protected boolean isArchivedButtonItem(DiffItem item, List<? extends DiffItem> items, int position) {
        Intrinsics.f(item, "item");
        Intrinsics.f(items, "items");
        // Tests the list element at position; the item argument itself is not type-checked.
        return items.get(position) instanceof InboxItem.ArchivedButton;
    }

    protected void bindArchivedButton(InboxItem.ArchivedButton item, ArchivedButtonViewHolder holder, List<? extends Object> payloads) {
        Intrinsics.f(item, "item");
        Intrinsics.f(holder, "holder");
        Intrinsics.f(payloads, "payloads");
        // Holders are recycled, so the old click subscription is disposed first; otherwise each
        // rebind would add another and one tap would emit several times.
        Disposable disposable = holder.getDisposable();
        if (disposable != null) {
            disposable.dispose();
        }

        View itemView = holder.itemView;
        Intrinsics.e(itemView, "holder.itemView");
        // Subscribes to the current itemView, so the new subscription always follows the view this
        // holder now shows.
        Observable clicks = ViewObservables.clicks(itemView);
        final class OnClickArchivedLambda extends Lambda implements Function1 {
            OnClickArchivedLambda() {
                super(1);
            }

            public final void onClick(Unit it) {
                // Emits TRUE on every click; the Unit click value is ignored.
                ArchivedButtonDelegate.getOnClickArchivedRelay(ArchivedButtonDelegate.this).accept(Boolean.TRUE);
            }

            @Override
            public Object invoke(Object p1) {
                onClick((Unit) p1);
                return Unit.INSTANCE;
            }
        }
        Function1 clickHandler = new OnClickArchivedLambda();
        // Stores the subscription on the holder so the next bind can dispose it.
        holder.setDisposable(clicks.subscribe(o -> invokeFunction(clickHandler, o)));
    }

    @Override
    protected ArchivedButtonViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.f(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_archived_button, parent, false);
        Intrinsics.e(view, "view");
        return new ArchivedButtonViewHolder(view);
    }

    /**
     * Static accessor that lets the local click class reach the private relay.
     */
    public static final Relay2 getOnClickArchivedRelay(ArchivedButtonDelegate delegate) {
        return delegate.onClickArchivedRelay;
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return isArchivedButtonItem((DiffItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        bindArchivedButton((InboxItem.ArchivedButton) item, (ArchivedButtonViewHolder) holder, payloads);
    }

    public final class ArchivedButtonViewHolder extends RecyclerView.ViewHolder {
        /**
         * Null until the first bind; afterwards holds the live click subscription.
         */
        private Disposable disposable;

        public ArchivedButtonViewHolder(View itemView) {
            super(itemView);
            Intrinsics.f(itemView, "itemView");
        }

        public final Disposable getDisposable() {
            return this.disposable;
        }

        public final void setDisposable(Disposable disposable) {
            this.disposable = disposable;
        }
    }
}
