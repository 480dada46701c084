/*
 * Presenter that loads the organisation and passes each resulting UiModel to its view. load
 * delegates to ReloadablePresenter's default, which disposes the previous subscription through
 * getSubscription and stores the new one through setSubscription, so one load at a time stays
 * subscribed. Results reach resultConsumer on the Android main thread.
 */
package app.organisation2;

import app.organisation.Organisation;
import app.sync.SyncManager;
import app.ui.state.UiModel;

import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class OrganisationPresenter extends BasePresenter<OrganisationView> implements ReloadablePresenter<OrganisationView> {
    private SyncManager dataManager;
    /**
     * The current load; replaced on each load call after the old one is disposed.
     */
    private Disposable subscription;

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    @Override
    public void setSubscription(Disposable disposable) {
        this.subscription = disposable;
    }

    public OrganisationPresenter(SyncManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    @Override
    public Disposable getSubscription() {
        return this.subscription;
    }

    public void load() {
        ReloadablePresenter.DefaultImpls.load(this);
    }

    @Override
    public Consumer<UiModel<Organisation>> resultConsumer() {
        OrganisationPresenter presenter = this;
        return model -> onResult(presenter, model);
    }

    // Shows the organisation only when the model succeeded, and shows any error the model carries
    private static final void onResult(OrganisationPresenter this$0, UiModel it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        UiModel model = it;
        Organisation organisation = (Organisation) model.getItems();
        if (organisation != null) {
            // For example, a model carrying an organisation but with success false shows nothing
            // for it, yet any error it carries is still shown below.
            if (!model.getSuccess()) {
                organisation = null;
            }
            if (organisation != null) {
                // The view may be detached while a load is still running, so a null view silently
                // skips display.
                OrganisationView view = this$0.getView();
                if (view != null) {
                    view.showOrganisation(organisation);
                }
            }
        }
        Throwable error = model.getError();
        if (error != null) {
            OrganisationView view2 = this$0.getView();
            if (view2 != null) {
                view2.showError(error);
            }
        }
    }
}
