/*
 * Map logic shared by inbox views that show an address on a Google map. setupMap stores the
 * address and location on the view, then starts the MapView asynchronously with the view itself as
 * callback. handleMapReady stores and configures the map, resumes the MapView and, if both values
 * were stored, calls moveToAddress. moveCameraAndAddMarker centers the map and drops a titled
 * marker. All state lives on the view through its getters and setters.
 */
package app.inbox.holders;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welleno.android.core.data.model.entity.message.AddressData;

import app.inbox.binders.ContextHolder;

public interface AddressMapView extends ContextHolder, OnMapReadyCallback {

    LatLng getLocation();

    AddressData getAddressData();

    void showAddress(AddressData addressData, LatLng location);

    void moveToAddress(AddressData addressData, LatLng location);

    void setGoogleMap(GoogleMap googleMap);

    void setAddressData(AddressData addressData);

    void setLocation(LatLng location);

    GoogleMap getGoogleMap();

    MapView getMapView();

    final class AddressMapHelper {

        public static void setupMap(AddressMapView view, AddressData addressData, LatLng location) {
            view.setAddressData(addressData);
            view.setLocation(location);
            // onCreate gets null because no saved state is restored here, and it runs before
            // getMapAsync so the MapView exists first.
            view.getMapView().onCreate(null);
            view.getMapView().getMapAsync(view);
        }

        /**
         * Each step reads the map again and skips when it is null, so before handleMapReady has
         * stored a map nothing happens. The zoom level is fixed at 16.
         */
        public static void moveCameraAndAddMarker(AddressMapView view, final AddressData addressData, final LatLng location) {
            final GoogleMap googleMap = view.getGoogleMap();
            if (googleMap != null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16.0F));
            }

            final GoogleMap markerMap = view.getGoogleMap();
            if (markerMap != null) {
                markerMap.addMarker(new MarkerOptions()
                        .position(location)
                        .title(addressData.getFormattedAddress()));
            }
        }

        public static void handleMapReady(AddressMapView view, final GoogleMap googleMap) {

            // Initializes the Maps SDK with the view's context before the map is configured.
            MapsInitializer.initialize(view.getContext());

            view.setGoogleMap(googleMap);

            final GoogleMap map = view.getGoogleMap();
            if (map != null) {
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
            view.getMapView().onEnterAmbient(null);
            view.getMapView().onResume();

            // Both values come from setupMap; if either is still null, no camera move happens.
            if (view.getAddressData() != null && view.getLocation() != null) {
                final AddressData addressData = view.getAddressData();
                final LatLng location = view.getLocation();
                view.moveToAddress(addressData, location);
            }
        }
    }
}
