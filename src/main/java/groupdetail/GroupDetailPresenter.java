/*
 * Base presenter for group detail screens. subscribeEvents takes a stream of group events, looks
 * up each event's group through the subclass's getDataManager, wraps every result in a UiModel,
 * moves delivery to the main thread and hands the view either the item or the error. disposables
 * holds one subscription at a time, and a new call replaces it. showMessage and showErrorMessage
 * delegate to the remember and forget defaults of GroupPresenter.
 */
package groupdetail;

import com.welleno.android.core.data.model.ui.groups.GroupItem;
import com.welleno.android.ui.base.BasePresenter;
import com.welleno.android.ui.base.GroupPresenter;
import events.GroupEvent;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import app.ui.state.UiModel;
import app.sync.SyncManager;

public abstract class GroupDetailPresenter<V extends GroupDetailView> extends BasePresenter<V> implements GroupPresenter<V> {

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Stored here, but GroupItemLoader reads the data manager through getDataManager, which
     * subclasses supply.
     */
    private final SyncManager dataManager;

    public GroupDetailPresenter(SyncManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    abstract public SyncManager getDataManager();

    public void showMessage(String groupId) {
        GroupPresenter.DefaultImpls.rememberGroup(this, groupId);
    }

    public void showErrorMessage(String groupId) {
        GroupPresenter.DefaultImpls.forgetGroup(this, groupId);
    }

    public final void subscribeEvents(Flowable<? extends GroupEvent> events) {
        // Clearing disposes the previous subscription, so a second call replaces the event stream
        // instead of adding to it.
        disposables.clear();
        disposables.add(loadGroupDetail(events)
                .subscribe(resultConsumer()));
    }

    private Flowable<UiModel<GroupItem>> loadGroupDetail(Flowable<? extends GroupEvent> events) {
        return events.compose(groupDetailTransformer());
    }

    private Consumer<UiModel<GroupItem>> resultConsumer() {
        return result -> {
            // The item and the error are checked separately; a model with both would reach the
            // view twice.
            if (result.getSuccess()) {
                GroupItem item = result.getItems();
                if (item != null) {
                    GroupDetailView view = getView();
                    if (view != null) {
                        view.showGroupItem(item);
                    }
                }
            }
            Throwable e = result.getError();
            if (e != null) {
                GroupDetailView view = getView();
                if (view != null) {
                    view.onError(e);
                }
            }
        };
    }

    private FlowableTransformer<GroupEvent, UiModel<GroupItem>> groupDetailTransformer() {
        // flatMap keeps the stream for each earlier group alive, so updates from several groups
        // can interleave before they move to the main thread.
        return it -> it.flatMap(new GroupItemLoader(this)::invoke)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Lets subclasses dispose the current subscription.
     */
    public final CompositeDisposable getDisposables() {
        return disposables;
    }
}
