/*
 * Shows a mixed list of time-zone rows and headers, with one delegate per item type. One
 * PublishRelay is created here, handed to the row delegate and exposed through getSelectionSubject
 * for subscribers.
 */
package timezone;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import ui.settings.timezone.TimeZoneHeaderAdapter;
import ui.settings.timezone.TimeZoneItemAdapter;
import com.jakewharton.rxrelay2.PublishRelay;

public final class TimeZoneAdapter extends ListDelegationAdapter<List<? extends TimeZoneListItem>> {

  private final PublishRelay<TimeZoneItem> selectionSubject;

  public TimeZoneAdapter() {
    PublishRelay<TimeZoneItem> create = PublishRelay.create();
    Intrinsics.checkNotNullExpressionValue(create, "create()");
    selectionSubject = create;
    TimeZoneItemAdapter timeZoneItemAdapter = new TimeZoneItemAdapter(selectionSubject);
    TimeZoneHeaderAdapter headerItemAdapter = new TimeZoneHeaderAdapter();

    // Delegates are registered in this order, each for its own item type.
    delegatesManager.addDelegate(timeZoneItemAdapter).addDelegate(headerItemAdapter);
  }


  public final PublishRelay<TimeZoneItem> getSelectionSubject() {
    return selectionSubject;
  }
}
