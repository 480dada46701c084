/*
 * Callbacks a presenter uses to show the time-zone list, a loading state and errors.
 */
package timezone;

import java.util.List;

import com.welleno.android.ui.base.BaseView;

public interface TimeZoneView extends BaseView {
  void showTimeZones(List<? extends TimeZoneListItem> timeZones);

  void setLoading(boolean timeZones);

  void onError(Throwable error);
}
