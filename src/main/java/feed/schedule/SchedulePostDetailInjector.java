/*
 * Component type that InjectableFragment.inject casts to in order to fill the detail fragment's
 * members.
 */
package feed.schedule;

public interface SchedulePostDetailInjector
{
    void inject(final SchedulePostDetailFragment schedulePostDetailFragment);
}
