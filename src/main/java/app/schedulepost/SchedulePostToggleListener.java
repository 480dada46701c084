/*
 * Handles changes of the schedule toggle on the post sheet. A checked toggle means the post is not
 * scheduled: the captured settings lose their schedule and the done item shows the standard title.
 * An unchecked toggle restores the fragment's configured title. In both cases the fragment then
 * revalidates and rewrites the schedule, and the delivery and dismiss sections are shown only
 * while unchecked.
 */
package app.schedulepost;

import kotlin.Unit;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.feed.PostSettings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SchedulePostToggleListener extends Lambda implements Function1 {
    /**
     * The PostSettings captured when the listener was attached; it may be null, in which case
     * nothing is cleared here.
     */
    private final PostSettings settings;
    private final SchedulePostFragment fragment;

    SchedulePostToggleListener(PostSettings postSettings, SchedulePostFragment schedulePostFragment) {
        super(1);
        this.settings = postSettings;
        this.fragment = schedulePostFragment;
    }

    public final void onToggleChanged(boolean z) {
        if (z) {
            PostSettings postSettings = this.settings;
            if (postSettings != null) {
                postSettings.setSchedule(null);
            }
            SchedulePostFragment.setDoneTitleValue$p(this.fragment, Integer.valueOf(R.string.done));
        } else {
            this.fragment.setDoneTitle(null);
        }
        SchedulePostFragment.revalidate(this.fragment);
        SchedulePostFragment.refreshDeliveryTimeVisibility(this.fragment, !z);
    }

    @Override
    public Object invoke(Object $p1) {
        // The toggle passes a boxed Boolean, which is unboxed before use.
        onToggleChanged(((Boolean) $p1).booleanValue());
        return Unit.INSTANCE;
    }
}
