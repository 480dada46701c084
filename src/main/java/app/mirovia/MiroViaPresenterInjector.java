package app.mirovia;

public final class MiroViaPresenterInjector {
    /**
     * Assigns the presenter field; getPresenter throws until this has run.
     */
    public static void setPresenter(MiroViaFragment instance, MiroViaPresenter presenter) {
        instance.presenter = presenter;
    }
}
