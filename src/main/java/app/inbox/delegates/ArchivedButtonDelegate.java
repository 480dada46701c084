/*
 * Adapter delegate for the inbox's archived-button row. It claims positions holding an
 * InboxItem.ArchivedButton and inflates item_archived_button for them. On every bind it subscribes
 * to the row's clicks, and each click pushes TRUE into the shared relay passed to the constructor.
 * The view holder keeps the current subscription so the next bind can dispose of it first.
 */
package app.inbox.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseDiffAdapter;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Unit;

import com.jakewharton.rxrelay2.PublishRelay;

import view.rx.ViewObservables;

public final class ArchivedButtonDelegate extends BaseDiffAdapter {
    /**
     * Relay owned by the caller. Every click from any bound row emits TRUE into it.
     */
    private final PublishRelay<Boolean> onClickArchivedRelay;

    public ArchivedButtonDelegate(PublishRelay<Boolean> onClickArchivedRelay) {
        super();
        Intrinsics.checkNotNullParameter(onClickArchivedRelay, "onClickArchivedRelay");
        this.onClickArchivedRelay = onClickArchivedRelay;
    }

    /**
     * Bridges a Kotlin Function1 to the Rx subscribe callback by passing each emitted value
     * straight through.
     */
    private static final void invokeFunction(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * Only the element at position in items is checked; the item argument is null-checked and
     * otherwise unused.
     */
    protected boolean isArchivedButtonItem(DiffItem item, List<? extends DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get(position) instanceof InboxItem.ArchivedButton;
    }

    protected void bindArchivedButton(InboxItem.ArchivedButton item, ArchivedButtonViewHolder holder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // A recycled holder still carries the subscription from its previous bind. Disposing it
        // first keeps one click from firing the relay twice.
        Disposable disposable = holder.getDisposable();
        if (disposable != null) {
            disposable.dispose();
        }

        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        Observable clicks = ViewObservables.clicks(itemView);
        // Click handler. It ignores the emitted Unit and pushes TRUE into the delegate's relay
        // through the static accessor.
        final class OnClickArchivedLambda extends Lambda implements Function1 {
            OnClickArchivedLambda() {
                super(1);
            }

            public final void onClick(Unit it) {
                ArchivedButtonDelegate.getOnClickArchivedRelay(ArchivedButtonDelegate.this).accept(Boolean.TRUE);
            }

            @Override
            public Object invoke(Object p1) {
                onClick((Unit) p1);
                return Unit.INSTANCE;
            }
        }
        Function1 clickHandler = new OnClickArchivedLambda();
        // Stores the new subscription on the holder so the next bind of this holder can dispose of
        // it.
        holder.setDisposable(clicks.subscribe(o -> invokeFunction(clickHandler, o)));
    }

    @Override
    protected ArchivedButtonViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates against parent without attaching, so the row gets the parent's layout params
        // while RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_archived_button, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ArchivedButtonViewHolder(view);
    }

    /**
     * Static accessor the inner click handler uses to reach the private relay.
     */
    public static final PublishRelay getOnClickArchivedRelay(ArchivedButtonDelegate delegate) {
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
         * Null until the first bind, which is why bindArchivedButton checks it before disposing.
         */
        private Disposable disposable;

        public ArchivedButtonViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }

        public final Disposable getDisposable() {
            return this.disposable;
        }

        public final void setDisposable(Disposable disposable) {
            this.disposable = disposable;
        }
    }
}
