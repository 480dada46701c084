/*
 * Renders highlighted conversation items that hold an address as a card with a map. The adapter
 * claims an item when isAddress accepts it with the injected Gson and inflates the address layout.
 * On bind it first fills the shared highlight header and click handling from HighlightAdapter,
 * then hands the holder to AddressRenderer's helper to draw the address. Each holder keeps its own
 * map, address and location state behind the AddressMapView accessors, and recycling clears the
 * map before the base recycle step.
 */
package meldenex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.message.AddressData;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.util.List;

import messages.MessageViewHolder;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.jvm.internal.Intrinsics;
import app.inbox.binders.AddressRenderer;
import app.inbox.holders.AddressMapView;
import app.util.ContextUtilsKt;

public final class AddressHighlightAdapter extends HighlightAdapter implements AddressRenderer {
    private final Gson gson;

    @Override
    protected boolean isForViewType(List<ConversationItem> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Passes the injected Gson to isAddress; whether this delegate claims the row rests
        // entirely on that call for the item at this position.
        return items.get(position).isAddress(getGson());
    }

    public AddressHighlightAdapter(PublishRelay<ConversationItem> onClickRelay, Gson gson) {
        // The base constructor runs first, so a null relay is rejected by HighlightAdapter's own
        // check before the checks here.
        super(onClickRelay);
        Intrinsics.checkNotNullParameter(onClickRelay, "onClickRelay");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.gson = gson;
    }

    @Override
    protected void onBindViewHolder(List<ConversationItem> items, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ConversationItem item = items.get(position);
        // The cast holds because onCreateViewHolder below only creates AddressHighlightViewHolder;
        // a holder from another delegate would throw ClassCastException.
        AddressHighlightViewHolder itemHolder = (AddressHighlightViewHolder) viewHolder;
        // Header and click wiring go first, then the address, both on the same holder.
        bindItem(itemHolder, item);
        bindAddressHolder(itemHolder, item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_highlight_address, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new AddressHighlightViewHolder(view);
    }

    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Clears the holder's map before the base recycle step; the cast works because the holder
        // class implements AddressMapView.
        setupMapHolder((AddressMapView) viewHolder);
        super.onViewRecycled(viewHolder);
    }

    public final class AddressHighlightViewHolder extends MessageViewHolder implements AddressMapView {
        /**
         * Map, address and location stay null until set through the AddressMapView setters below.
         */
        private GoogleMap googleMap;
        private AddressData addressData;
        private LatLng latLng;
        private final MapView mapView;

        @Override
        public MapView getMapView(){
            return mapView;
        }

        @Override
        public void setGoogleMap(GoogleMap gm){
            googleMap=gm;
        }
        @Override
        public GoogleMap getGoogleMap(){
            return googleMap;
        }

        @Override
        public void setAddressData(AddressData addressData1){addressData=addressData1;}
        @Override
        public AddressData getAddressData() {
            return addressData;
        }

        @Override
        public void setLocation(LatLng latLng1){latLng=latLng1;}

        @Override
        public LatLng getLocation(){
            return latLng;
        }

        @Override
        public void moveToAddress(AddressData addressData, LatLng markerLocation){
            // All three map operations forward to AddressMapHelper with this holder as the first
            // argument, along with the address and location they are given.
            AddressMapView.AddressMapHelper.moveCameraAndAddMarker(this,addressData,markerLocation);
        }

        @Override
        public void showAddress(AddressData addressData1, LatLng latLng){
            AddressMapView.AddressMapHelper.setupMap(this,addressData1,latLng);
        }

        @Override
        public void onMapReady(GoogleMap googleMap){
            AddressMapView.AddressMapHelper.handleMapReady(this,googleMap);
        }

        public AddressHighlightViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Cast directly without a check, so mapView is null if the inflated layout has no
            // map_view view.
            this.mapView = (MapView) itemView.findViewById(R.id.map_view);
        }

        @Override
        public Context getContext(){
            // Context comes from the adapter's fragment at call time; requireContext throws if the
            // fragment is not attached.
            return AddressHighlightAdapter.this.getFragment().requireContext();
        }
    }

    public void bindAddressHolder(AddressMapView viewHolder, ConversationItem messageItem) {
        // Passes this adapter as the AddressRenderer, together with the holder and the item.
        AddressRenderer.AddressHelper.bindAddress(this, viewHolder, messageItem);
    }

    public void setupMapHolder(AddressMapView viewHolder) {
        AddressRenderer.AddressHelper.clearMap(this, viewHolder);
    }

    @Override
    public Gson getGson() {
        return this.gson;
    }
}
