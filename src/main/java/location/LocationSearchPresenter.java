/*
 * Supplies the location picker's items. For each fetch event, buildItems asks the data manager for
 * locations using the query, the country code and the new-query flag. It then maps each returned
 * LocationResource to a PickerItem, keeping the same order. The country code is read once from the
 * data manager's getOrganisationId, on first use, and reused for later searches.
 */
package location;

import kotlin.collections.CollectionsKt;

import com.welleno.android.core.data.model.remote.search.LocationResource;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import picker.model.PickerFetchUiEvent;

import app.picker3.DiffItemsPresenter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.sync.SyncManager;

public final class LocationSearchPresenter extends DiffItemsPresenter {
    /**
     * The wrapped lambda runs only on the first getValue. Later reads return that same string.
     */
    private final Lazy lazyCountryCode;

    /**
     * Adapter that lets the Rx map call a Kotlin Function1, casting its result to List.
     */
    private static final List mapToDiffItems(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (List)tmp0.invoke(p0);
    }

    public final String getCountryCode() {
        return (String)lazyCountryCode.getValue();
    }

    @Override
    public Flowable<List<DiffItem>> buildItems(PickerFetchUiEvent pickerFetchUiEvent) {
        Intrinsics.checkNotNullParameter(pickerFetchUiEvent, "pickerFetchUiEvent");
        Flowable flowable = getDataManager().listLocations(pickerFetchUiEvent.getQuery(), getCountryCode(), pickerFetchUiEvent.isNewQuery());

        class MapLambda extends Lambda implements Function1 {
            public final List<DiffItem> invoke(List<LocationResource> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Iterable<LocationResource> iterable = (Iterable)it;
                // The capacity hint is the input's size when it is a Collection, otherwise 10. An
                // empty input gives an empty item list.
                ArrayList<DiffItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (LocationResource resource : iterable) {
                    items.add(PickerItem.Companion.from(resource));
                }
                return items;
            }

            MapLambda() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                return invoke((List) o);
            }
        }

        Function1 mapFun = new MapLambda();
        // The mapping is applied to every list the data manager emits, so each emission is
        // converted separately.
        Flowable mapped = flowable.map(o -> mapToDiffItems(mapFun, o));
        Intrinsics.checkNotNullExpressionValue(mapped, "dataManager.searchLocati\u2026{ PickerItem.from(it) } }");
        return mapped;
    }

    public LocationSearchPresenter(final SyncManager dataManager) {
        super(dataManager);
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        final class CountryCodeLambda extends Lambda<String> implements Function0<String> {
            CountryCodeLambda() {
                super(0);
            }

            @Override
            public final String invoke() {
                // Uses the dataManager captured from the constructor. It runs only when
                // getCountryCode is first called, never during construction.
                return dataManager.getOrganisationId();
            }
        }
        this.lazyCountryCode = LazyKt.lazy(new CountryCodeLambda());
    }
}
