/*
 * Static setters that fill the fragment's three public fields from outside. Each one overwrites
 * the field and none of them checks for null, so getPresenter or getAdapter keeps throwing until
 * its matching setter has run with a value.
 */
package feed.schedule;

import app.clientaction.ClientActionHandler;

public final class SchedulePostDetailMembersInjector
{
    public static void injectPresenter(SchedulePostDetailFragment schedulePostDetailFragment, ScheduledPostDetailPresenterImpl scheduledPostDetailPresenterImpl)
    {
        schedulePostDetailFragment.presenter = scheduledPostDetailPresenterImpl;
    }

    public static void injectAdapter(SchedulePostDetailFragment schedulePostDetailFragment, ScheduledPostAdapter scheduledPostAdapter)
    {
        schedulePostDetailFragment.adapter = scheduledPostAdapter;
    }

    public static void injectClientActionService(SchedulePostDetailFragment schedulePostDetailFragment, ClientActionHandler clientActionService)
    {
        schedulePostDetailFragment.clientActionService = clientActionService;
    }
}
