package app.notifications.ui;

/**
 * Writes the public presenter field directly. getPresenter fails until this has run.
 */
public final class PresenterInjector {

    /**
     * Assigns the presenter to the fragment's presenter field.
     *
     * @param fragment The fragment receiving the presenter
     * @param presenter The presenter to assign
     */
    public static void injectPresenter(final NotificationSettingsFragment fragment,
                                       final NotificationSettingsPresenter presenter) {
        fragment.presenter = presenter;
    }
}
