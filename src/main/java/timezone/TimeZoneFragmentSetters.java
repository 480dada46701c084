/*
 * Static helpers that assign the fragment's three injected fields directly, with no checks; a null
 * passed in leaves the matching getter throwing as if the field were never injected.
 */
package timezone;

import dnd.SaveDndPresenter;

public final class TimeZoneFragmentSetters {

  public static void setSaveDndPresenter(TimeZoneFragment instance, SaveDndPresenter saveDndPresenter) {
    instance.saveDndPresenter = saveDndPresenter;
  }

  public static void setTimeZoneAdapter(TimeZoneFragment instance, TimeZoneAdapter timeZoneAdapter) {
    instance.timeZoneAdapter = timeZoneAdapter;
  }

  public static void setTimeZonePresenter(TimeZoneFragment instance, TimeZonePresenter timeZonePresenter) {
    instance.timeZonePresenter = timeZonePresenter;
  }
}
