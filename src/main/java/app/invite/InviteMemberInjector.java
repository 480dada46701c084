/*
 * Static setters that place the two presenters into InviteMemberFragment's public fields, which
 * its getters require before use.
 */
package app.invite;

import androidx.annotation.NonNull;

public final class InviteMemberInjector {

    public static void injectInviteMemberPresenter(@NonNull final InviteMemberFragment target,
                                                   @NonNull final InviteMemberPresenter inviteMemberPresenter) {

        // Plain field write; the fragment's getter throws until this has run.
        target.inviteMemberPresenter = inviteMemberPresenter;
    }

    public static void injectSearchPresenter(@NonNull final InviteMemberFragment target,
                                             @NonNull final SearchPresenter searchPresenter) {

        target.searchPresenter = searchPresenter;
    }

}
