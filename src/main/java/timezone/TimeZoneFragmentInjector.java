/*
 * Entry point that fills a TimeZoneFragment's @Inject fields.
 */
package timezone;

public interface TimeZoneFragmentInjector {
  void inject(TimeZoneFragment frag);
}
