package timezone;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import u2.f_2;

import ui.settings.timezone.TimeZoneHeaderAdapter;
import ui.settings.timezone.TimeZoneItemAdapter;

/**
 * Pairs an item adapter with a header adapter.
 */
public final class TimeZoneAdapter extends f_2<List<? extends TimeZoneListItem>> {

  private final b3.c_2<TimeZoneItem> selectionSubject;

  public TimeZoneAdapter() {
    b3.c_2<TimeZoneItem> create = b3.c_2.e();
    Intrinsics.checkNotNullExpressionValue(create, "create()");
    selectionSubject = create;
    // The item adapter gets the same instance that getSelectionSubject exposes, and the fragment
    // subscribes to that.
    TimeZoneItemAdapter timeZoneItemAdapter = new TimeZoneItemAdapter(selectionSubject);
    TimeZoneHeaderAdapter headerItemAdapter = new TimeZoneHeaderAdapter();

    a.c(timeZoneItemAdapter).c(headerItemAdapter);
  }


  public final b3.c_2<TimeZoneItem> getSelectionSubject() {
    return selectionSubject;
  }
}
