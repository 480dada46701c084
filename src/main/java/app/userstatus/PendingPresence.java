/*
 * Wraps an account presence and replaces only its status, forwarding the other getters and the
 * timezone setter to the wrapped object. The derived checks (away, do-not-disturb, snooze,
 * notifications) run the interface's default implementations on this wrapper. Any of them that
 * reads the status therefore sees the pending one, not the account's.
 */
package app.userstatus;

import com.welleno.android.core.data.model.entity.account.DoNotDisturb;
import com.welleno.android.core.data.model.ui.base.UserPresence;
import com.welleno.android.core.data.model.ui.base.UserStatus;

import java.util.List;

/**
 * The account's presence with the status the user has picked but not saved yet: what the avatar's
 * presence dot shows while the status screen is open. Everything but the status comes from the
 * account.
 */
final class PendingPresence implements UserPresence {
    private final UserPresence account;
    private final UserStatus status;

    PendingPresence(UserPresence account, UserStatus status) {
        this.account = account;
        this.status = status;
    }

    @Override
    public Boolean getDoNotDisturbEnabled() {
        return account.getDoNotDisturbEnabled();
    }

    @Override
    public List<DoNotDisturb> getDoNotDisturbs() {
        return account.getDoNotDisturbs();
    }

    @Override
    public String getTimezone() {
        return account.getTimezone();
    }

    @Override
    public void setTimezone(String timezone) {
        // Writes through to the account, so setting the timezone here changes the wrapped presence
        // itself, not only this view of it.
        account.setTimezone(timezone);
    }

    @Override
    public String getUserPresenceMessage() {
        return account.getUserPresenceMessage();
    }

    @Override
    public UserStatus getUserPresenceStatus() {
        // This is the one value not taken from the account. It is fixed for this object's
        // lifetime, so a new pick needs a new PendingPresence.
        return status;
    }

    @Override
    public boolean areNotificationsDisabled() {
        return UserPresence.DefaultImpls.areNotificationsDisabled(this);
    }

    @Override
    public boolean areNotificationsEnabled() {
        return UserPresence.DefaultImpls.areNotificationsEnabled(this);
    }

    @Override
    public boolean isAway() {
        return UserPresence.DefaultImpls.isAway(this);
    }

    @Override
    public boolean isAwayWithMessage() {
        return UserPresence.DefaultImpls.isAwayWithMessage(this);
    }

    @Override
    public boolean isDndActive() {
        return UserPresence.DefaultImpls.isDndActive(this);
    }

    @Override
    public boolean isSnoozeActive() {
        return UserPresence.DefaultImpls.isSnoozeActive(this);
    }
}
