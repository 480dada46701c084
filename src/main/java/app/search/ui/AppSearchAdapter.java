/*
 * Shows App results as rows with an avatar, title, subtitle and an add button. Tapping a row (for
 * contact lists) or its add button (for other apps) pushes the bound App into a relay shared with
 * the owning fragment. Each view holder owns a CompositeDisposable that is cleared on every bind,
 * so only the subscription for the app currently shown stays live. Item ids are derived from the
 * app id string to support stable ids.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.model.App;
import app.search3.ItemAdapter;

import com.welleno.android.ui.widget.image.AvatarShape;
import com.welleno.android.ui.widget.image.AvatarView;

import io.reactivex.disposables.CompositeDisposable;

import app.binding.AppItemBinding;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxrelay2.PublishRelay;

public final class AppSearchAdapter extends ItemAdapter<App> {
    /**
     * Supplied by the fragment, which subscribes to it; every row click emits here.
     */
    private final PublishRelay<App> appClickRelay;

    public AppSearchAdapter(Fragment fragment, PublishRelay<App> onAppClickRelay) {
        super(fragment);
        this.appClickRelay = onAppClickRelay;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        App app = getItem(position);
        AppViewHolder appViewHolder = (AppViewHolder) holder;
        appViewHolder.getTitle().setText(app.getDisplayName());
        appViewHolder.getSubtitle().setText(app.getDescription());
        AvatarView icon = appViewHolder.getIcon();
        String createFor = app.getProfilePhotoId();
        AvatarShape create = AvatarShape.Companion.forId$default(AvatarShape.Companion, app.getAppId(), null, false, false, 14, null);
        AvatarView.bindAvatar$default(icon, createFor, app.getInitials(), null, create, null, 20, null);
        // Without this clear a recycled holder would keep its old subscription and, on a tap, also
        // emit the app it showed before.
        appViewHolder.getDisposables().clear();
        // Exactly one click source is subscribed per bind: the whole row for contact lists, the
        // add button otherwise.
        if (app.isContactList()) {
            // Contact lists open from a tap anywhere on the row
            holder.itemView.setClickable(true);
            ((AppViewHolder) holder).getAddButton().setVisibility(View.GONE);
            // The lambda captures the app from this bind, which is why the old subscription must
            // be cleared first.
            appViewHolder.getDisposables().add(RxView.clicks(holder.itemView).subscribe(o -> appClickRelay.accept(app)));
        } else {
            // Other apps are only reachable through the add button
            holder.itemView.setClickable(false);
            ((AppViewHolder) holder).getAddButton().setVisibility(View.VISIBLE);
            appViewHolder.getDisposables().add(RxView.clicks(appViewHolder.getAddButton()).subscribe(o -> appClickRelay.accept(app)));
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the string hash as the id, e.g. "abc" hashes to 96354, giving 96354L; a null id
        // gives 0, so all null-id items share id 0, and distinct ids can collide on a 32-bit hash.
        String id = getItem(position).getId();
        if (id != null) {
            return (long) id.hashCode();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        AppItemBinding inflate = AppItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AppViewHolder(inflate);
    }

    /**
     * Caches the binding's views once so binds do no view lookups.
     */
    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        private final Button addButton;
        private final AvatarView icon;
        private final TextView subtitle;
        private final TextView title;
        /**
         * Lives as long as the holder and is cleared at the start of each bind.
         */
        private final CompositeDisposable disposables = new CompositeDisposable();

        public AppViewHolder(AppItemBinding binding) {
            super(binding.getRoot());
            AvatarView avatarView = binding.icon;
            this.icon = avatarView;
            TextView messageView = binding.message;
            // The title is the binding's message view.
            this.title = messageView;
            TextView subtitleView = binding.subtitle;
            this.subtitle = subtitleView;
            Button button = binding.add;
            this.addButton = button;
        }

        public final AvatarView getIcon() {
            return this.icon;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final TextView getSubtitle() {
            return this.subtitle;
        }

        public final Button getAddButton() {
            return this.addButton;
        }

        public final CompositeDisposable getDisposables() {
            return this.disposables;
        }
    }
}
