package app.inbox.binders;

import com.github.salomonbrys.kotson.GsonBuilderKt;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.entity.message.AdditionalData;
import com.welleno.android.core.data.model.entity.message.AddressData;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.inbox.holders.AddressMapView;

/**
 * Shows a location message on a map: the message's additional data is an address with its
 * coordinates; the map is centred on them with a marker.
 */
public interface AddressRenderer extends GsonProvider {

    final class AddressHelper {
        private AddressHelper() {
        }

        /**
         * A message whose data has no coordinates leaves the map as it is.
         */
        public static void bindAddress(AddressRenderer binder, AddressMapView view, ConversationItem item) {
            String json = new AdditionalData(item.getAdditionalData()).getData();
            if (json == null) {
                return;
            }
            Gson gson = binder.getGson();
            Type type = new TypeToken<AddressData>() {}.getType();
            Type rawType = type instanceof ParameterizedType && GsonBuilderKt.isWildcard((ParameterizedType) type)
                    ? ((ParameterizedType) type).getRawType()
                    : GsonBuilderKt.removeTypeWildcards(type);
            AddressData addressData = gson.fromJson(json, rawType);
            AddressData.Geometry geometry = addressData != null ? addressData.getGeometry() : null;
            if (geometry == null || geometry.getLat() == null || geometry.getLng() == null) {
                return;
            }
            view.showAddress(addressData, new LatLng(geometry.getLat(), geometry.getLng()));
        }

        /**
         * Empties a recycled row's map, so the next message never shows this one's marker.
         */
        public static void clearMap(AddressRenderer binder, AddressMapView view) {
            GoogleMap googleMap = view.getGoogleMap();
            if (googleMap != null) {
                googleMap.clear();
                googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
            }
        }
    }
}
