/*
 * Adapter delegate that shows CountryCodeItem entries as a title with a radio button and reports
 * taps through a relay. isForViewType always returns true, so it handles every position in the
 * list. Each bind sets the title and checked state from the item and replaces the holder's click
 * subscription.
 */
package ui.toggle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import countrycode.CountryCodeItem;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.jakewharton.rxrelay2.PublishRelay;

import app.binding.CountryCodeItemBinding;

import view.rx.ViewObservables;

public final class ToggleItemAdapter extends AdapterDelegate<List<CountryCodeItem>> {
    /**
     * Every tap emits the bound item here.
     */
    private final PublishRelay<CountryCodeItem> clickRelay;

    public ToggleItemAdapter(PublishRelay<CountryCodeItem> onClickRelay) {
        Intrinsics.checkNotNullParameter(onClickRelay, "onClickRelay");
        clickRelay = onClickRelay;
    }

    @Override
    protected void onBindViewHolder(List<CountryCodeItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        CountryCodeItem item = items.get(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.getBinding().title.setText(item.getLabel());
        viewHolder.getBinding().radio.setChecked(item.isSelected());
        // Disposing the old subscription first keeps a recycled holder from also emitting the item
        // it showed before, so each holder has one live subscription.
        Disposable previous = viewHolder.getDisposable();
        if (previous != null) {
            previous.dispose();
        }
        View view = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        Observable<Unit> itemClick = ViewObservables.clicks(view);
        // A tap toggles the radio button and reports the tapped item.
        viewHolder.setDisposable(itemClick.subscribe((value) -> {
            // The radio button flips at once on screen; the item's own isSelected value is not
            // changed here.
            viewHolder.getBinding().radio.toggle();
            clickRelay.accept(item);
        }));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        Intrinsics.checkNotNullExpressionValue(from, "from(context)");
        CountryCodeItemBinding binding = CountryCodeItemBinding.inflate(from, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "parent.viewBinding(ItemC\u2026ntrycodeBinding::inflate)");
        return new ItemViewHolder(binding);
    }

    @Override
    protected boolean isForViewType(List<CountryCodeItem> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        return true;
    }

    /**
     * Inner holder; disposable stays null until the first bind.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final CountryCodeItemBinding binding;
        private Disposable disposable;

        public ItemViewHolder(CountryCodeItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final CountryCodeItemBinding getBinding() {
            return binding;
        }

        public final Disposable getDisposable() {
            return disposable;
        }

        public final void setDisposable(Disposable disposable) {
            this.disposable = disposable;
        }
    }
}
