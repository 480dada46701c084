/*
 * Binds conversation items that hold an address to a row containing a map view, as one delegate of
 * the conversation list. accepts selects items whose isAddress check passes with the shared Gson,
 * and createViewHolder inflates the address layout into an AddressViewHolder. bind runs three
 * steps in order: the base bind, the AddressRenderer helper that fills the map, and then
 * long-press wiring. Map long presses push the current LongPressEvent into the relay given to the
 * constructor, which getObservable also hands to the LongClickBinder default. onViewRecycled
 * clears the map through the helper before the base recycle, so a reused holder starts without the
 * previous address.
 */
package app.conversation3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.message.AddressData;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import io.reactivex.disposables.Disposable;

import java.util.List;

import app.inbox.binders.AddressRenderer;
import app.inbox.binders.LongClickBinder;
import app.inbox.events.HoldActions;
import app.inbox.events.LongPressEvent;
import app.inbox.holders.AddressMapView;
import app.messages.MessageViewHolder;
import app.util.ContextUtilsKt;

public final class AddressItemAdapter extends ConversationBinder implements LongClickBinder, AddressRenderer {
    /**
     * Relay for long-press events; getObservable returns this same instance, so map long presses
     * and the default row wiring feed one stream.
     */
    private final PublishRelay<LongPressEvent> longClickRelay;
    /**
     * Used by accepts to classify items and exposed through getGson to the AddressRenderer
     * helpers.
     */
    private final Gson gson;

    public AddressItemAdapter(PublishRelay<LongPressEvent> onLongClickRelay, Gson gson) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onLongClickRelay, "onLongClickRelay");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gson, "gson");
        this.longClickRelay = onLongClickRelay;
        this.gson = gson;
    }

    /**
     * Cancels any subscription the holder still carries, enables map clicks only for confirmed,
     * non-error items, attaches a map long-press listener when the map exists, and finally applies
     * the default row long-click binding.
     */
    private final void bindLongClick(final AddressViewHolder holder, final LongPressEvent longClickUiEvent) {
        Disposable disposable = holder.getDisposable();
        if (disposable != null) {
            disposable.dispose();
        }

        // Map interaction is only enabled once the message is confirmed and not in error
        if (longClickUiEvent.getConversationItem().isConfirmed() && !longClickUiEvent.getConversationItem().isError()) {
            holder.getMapView().setClickable(true);

            // getGoogleMap stays null until setGoogleMap is called, so before that no map
            // long-press listener is attached here.
            GoogleMap googleMap = holder.getGoogleMap();
            if (googleMap != null) {
                // The lambda captures this binding's event, so a long press reports the item and
                // position from the most recent bind.
                googleMap.setOnMapLongClickListener(it -> onMapLongClick(AddressItemAdapter.this, longClickUiEvent, it));
            }
        }

        // Runs for every item, whatever the confirmed and error state, and passes this adapter as
        // the receiver of the interface default.
        LongClickBinder.DefaultImpls.bindLongClick(this, holder, longClickUiEvent);
    }

    /**
     * Target of the map listener. The pressed LatLng is null-checked but not used; only the event
     * built in bind is emitted.
     */
    private static final void onMapLongClick(
        AddressItemAdapter adapter,
        LongPressEvent longClickUiEvent,
        LatLng it
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(longClickUiEvent, "$longClickUiEvent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        adapter.getObservable().accept(longClickUiEvent);
    }

    @Override
    protected boolean accepts(List<ConversationItem> items, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        // The item decides by itself, using the adapter's Gson, whether it counts as an address.
        return items.get(position).isAddress(this.gson);
    }

    @Override
    protected void bind(
        List<ConversationItem> items,
        int position,
        RecyclerView.ViewHolder holder,
        List<Object> payloads
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payloads, "payloads");

        ConversationItem item = items.get(position);
        // createViewHolder in this class only builds AddressViewHolder, so the cast holds for
        // holders created here.
        AddressViewHolder view = (AddressViewHolder) holder;

        bind(view, item);
        bindAddress(view, item);
        // HoldActions gets true for its first flag, false for the next four, and canDelete for the
        // last; the adapter position is stored in the event.
        bindLongClick(
            view,
            new LongPressEvent(
                item,
                new HoldActions(
                    true,
                    false,
                    false,
                    false,
                    false,
                    item.canDelete()
                ),
                position
            )
        );
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        View inflate = LayoutInflater
            .from(context)
            .inflate(
                R.layout.item_conversation_address,
                parent,
                false
            );
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "view");
        // The holder looks up the map view once, in its constructor.
        return new AddressViewHolder(inflate);
    }

    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder holder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // AddressViewHolder implements AddressMapView, so the cast matches holders from
        // createViewHolder; the map is cleared before the base class recycles the holder.
        unbindAddress((AddressMapView) holder);
        super.onViewRecycled(holder);
    }

    // region AddressRenderer
    public void bindAddress(AddressMapView addressMapView, ConversationItem item) {
        // Passes this adapter to the shared helper, which can read the Gson through getGson.
        AddressRenderer.AddressHelper.bindAddress(this, addressMapView, item);
    }

    @Override
    public Gson getGson() {
        return this.gson;
    }

    public void unbindAddress(AddressMapView addressMapView) {
        // Counterpart of bindAddress, called from onViewRecycled.
        AddressRenderer.AddressHelper.clearMap(this, addressMapView);
    }
    // endregion

    // region LongClickBinder
    @Override
    public PublishRelay<LongPressEvent> getObservable() {
        return this.longClickRelay;
    }
    // endregion

    public final class AddressViewHolder extends MessageViewHolder implements AddressMapView {
        private final MapView mapView;
        /**
         * addressData, latLng and googleMap are filled through the AddressMapView setters and stay
         * null until then.
         */
        private AddressData addressData;
        private LatLng latLng;
        /**
         * Read and disposed in bindLongClick; this class has no setter for it.
         */
        private Disposable disposable;
        private GoogleMap googleMap;

        public AddressViewHolder(View itemView) {
            super(itemView);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.map_view);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.map_view)");
            this.mapView = (MapView) findViewById;
        }

        @Override
        public MapView getMapView() {
            return this.mapView;
        }

        public final Disposable getDisposable() {
            return this.disposable;
        }

        // region AddressMapView
        @Override
        public void moveToAddress(AddressData addressData, LatLng latLng) {
            // Both map operations pass this holder to AddressMapHelper, which reads and writes the
            // fields through the interface accessors.
            AddressMapView.AddressMapHelper.moveCameraAndAddMarker(this, addressData, latLng);
        }

        @Override
        public void showAddress(AddressData addressData, LatLng latLng) {
            AddressMapView.AddressMapHelper.setupMap(this, addressData, latLng);
        }

        @Override
        public void setGoogleMap(GoogleMap googleMap) {
            this.googleMap = googleMap;
        }

        @Override
        public void setAddressData(AddressData addressData) {
            this.addressData = addressData;
        }

        @Override
        public Context getContext() {
            // The context comes from the adapter's fragment rather than itemView, and
            // requireContext throws if the fragment is not attached.
            return AddressItemAdapter.this.getFragment().requireContext();
        }

        @Override
        public void setLocation(LatLng latLng) {
            this.latLng = latLng;
        }

        @Override
        public LatLng getLocation() {
            return this.latLng;
        }

        @Override
        public AddressData getAddressData() {
            return this.addressData;
        }

        @Override
        public void onMapReady(GoogleMap googleMap) {
            // Map readiness is handled by the shared helper with this holder as target.
            AddressMapView.AddressMapHelper.handleMapReady(this, googleMap);
        }

        @Override
        public GoogleMap getGoogleMap() {
            return this.googleMap;
        }
        // endregion
    }
}
