package app.inbox.binders;

import app.fragments.FragmentBrandingModel;

/**
 * Supplies the colours and sizes a binder draws message rows with (see
 * {@link FragmentBrandingModel#getDisposables()}).
 */
public interface DisposableHolder {
    FragmentBrandingModel.Style getDisposables();
}
