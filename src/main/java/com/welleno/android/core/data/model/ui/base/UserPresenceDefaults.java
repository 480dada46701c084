/*
 * Derives a user's presence flags from a UserPresence: whether a timed do-not-disturb window
 * covers the current time in the user's timezone, and whether a dated snooze is still running.
 * From those two it decides whether notifications are enabled, and it also answers the away
 * checks. Each method reads the presence only through its own getters and flag methods. So
 * areNotificationsEnabled and isAwayWithMessage go through whatever isSnoozeActive, isDndActive
 * and isAway that object provides.
 */
package com.welleno.android.core.data.model.ui.base;

import kotlin.Unit;

import com.welleno.android.core.data.model.entity.account.DoNotDisturb;

import kotlin.collections.CollectionsKt;

import app.util.DateUtilsKt;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;

/**
 * The shared bodies of the default methods of UserPresence.
 */
public final class UserPresenceDefaults {
    private UserPresenceDefaults() {
    }

        public static boolean isDndActive(UserPresence userPresence) {
            // Only an explicit false switches DND off here; a null flag still lets the timed
            // entries decide.
            if (Intrinsics.areEqual(userPresence.getDoNotDisturbEnabled(), (Object) false)) {
                return false;
            }
            boolean isActive = false;
            List<DoNotDisturb> doNotDisturbs = userPresence.getDoNotDisturbs();
            // With no entries there is no window that could be active.
            if (doNotDisturbs == null) {
                return false;
            }
            Collection<DoNotDisturb> timedEntries = new ArrayList<>();
            for (DoNotDisturb entry : doNotDisturbs) {
                if (entry.hasStartAndEndTime()) {
                    timedEntries.add(entry);
                }
            }
            Collection<Unit> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(timedEntries, 10));
            Iterator<DoNotDisturb> it = timedEntries.iterator();
            while (it.hasNext()) {
                DoNotDisturb doNotDisturb = it.next();
                LocalTime startTime = doNotDisturb.getStartTime();
                LocalTime endTime = doNotDisturb.getEndTime();
                // The result is true when any entry that has both times covers the current time
                if (startTime != null) {
                    if (endTime != null) {
                        // The current time is taken for each entry and moved into the user's
                        // timezone, so the window is compared against the user's local clock
                        // rather than the device's.
                        LocalTime adjustedTimeNow = DateTime.now().withZone(DateTimeZone.forID(userPresence.getTimezone())).toLocalTime();
                        Intrinsics.checkNotNullExpressionValue(adjustedTimeNow, "adjustedTimeNow");
                        // OR-ing lets one covering entry make the result true, and no later entry
                        // can turn it back to false.
                        isActive |= DateUtilsKt.isTimeInRange(adjustedTimeNow, startTime, endTime);
                    }
                }
                results.add(Unit.INSTANCE);
            }
            return isActive;
        }

        public static boolean isSnoozeActive(UserPresence userPresence) {
            List<DoNotDisturb> doNotDisturbs = userPresence.getDoNotDisturbs();
            if (doNotDisturbs != null) {
                Collection<DoNotDisturb> datedEntries = new ArrayList<>();
                for (DoNotDisturb entry : doNotDisturbs) {
                    // Only entries with both dates count here, and only their end date is read
                    // below; the start date is never compared with now.
                    if (entry.hasStartAndEndDate()) {
                        datedEntries.add(entry);
                    }
                }
                Collection<Boolean> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(datedEntries, 10));
                Iterator<DoNotDisturb> it = datedEntries.iterator();
                while (it.hasNext()) {
                    DoNotDisturb doNotDisturb = it.next();
                    DateTime endDate = doNotDisturb.getEndDate();
                    // An entry counts as a running snooze when its end date is still ahead of now.
                    results.add(Boolean.valueOf(endDate != null && endDate.isAfterNow()));
                }
                // The result is true when at least one dated entry has not ended yet; an empty
                // list, or one where every entry has ended, gives false.
                return results.contains(Boolean.TRUE);
            }
            return false;
        }

        public static boolean areNotificationsDisabled(UserPresence userPresence) {
            return !userPresence.areNotificationsEnabled();
        }

        public static boolean areNotificationsEnabled(UserPresence userPresence) {
            // Notifications are enabled only while neither a snooze nor a DND window is active.
            return (userPresence.isSnoozeActive() || userPresence.isDndActive()) ? false : true;
        }

        public static boolean isAway(UserPresence userPresence) {
            return Intrinsics.areEqual(userPresence.getUserPresenceStatus(), UserStatus.Away.INSTANCE);
        }

        public static boolean isAwayWithMessage(UserPresence userPresence) {
            if (userPresence.isAway()) {
                CharSequence userPresenceMessage = userPresence.getUserPresenceMessage();
                // A message that is only whitespace still counts; a null or empty message means
                // away without a message.
                if ((userPresenceMessage == null || userPresenceMessage.length() == 0) ? false : true) {
                    return true;
                }
            }
            return false;
        }
}
