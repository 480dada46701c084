/*
 * Declares one callback that receives a SchedulePostFragment instance.
 */
package app.schedulepost;

public interface SchedulePostFragmentHost {
    void onFragmentReady(SchedulePostFragment fragment);
}
