package feed.schedule;

import app.clientaction.ClientActionHandler;

/**
 * Sets the public fields that the fragment's getters check. Each setter overwrites the field with
 * no null check.
 */
public final class SchedulePostDetailMembersInjector
{
    public static void injectPresenter(SchedulePostDetailFragment schedulePostDetailFragment, BelreVanDetailPresenterImpl belreVanDetailPresenterImpl)
    {
        schedulePostDetailFragment.presenter = belreVanDetailPresenterImpl;
    }

    public static void injectAdapter(SchedulePostDetailFragment schedulePostDetailFragment, BelreVanAdapter belreVanAdapter)
    {
        schedulePostDetailFragment.adapter = belreVanAdapter;
    }

    public static void injectClientActionService(SchedulePostDetailFragment schedulePostDetailFragment, ClientActionHandler clientActionService)
    {
        schedulePostDetailFragment.clientActionService = clientActionService;
    }
}
