/*
 * Loads the account for the do-not-disturb screen and hands it to the attached DoNotDisturbView.
 * loadAccount feeds one true value through dndTransformer, which flatMaps it into
 * SyncManager.observeAccount wrapped in UiModel values. A loading model comes first, then a
 * success model for each account emitted, or a single error model that ends the stream. Results
 * are observed on the Android main thread and passed to handleAccountResult, which sets loading
 * and then shows the account or reports the error. The subscription is kept in disposables, which
 * is cleared on each new load and in detachView.
 */
package app.dnd;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.ui.base.BasePresenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.reactivestreams.Publisher;

import app.ui.state.UiModel;
import app.sync.SyncManager;

public final class DoNotDisturbPresenter extends BasePresenter<DoNotDisturbView> {
  /**
   * Source of the account stream; LoadAccountFunction reads it through the static getDataManager.
   */
  private final SyncManager dataManager;

  private CompositeDisposable disposables;

  public static final SyncManager getDataManager(DoNotDisturbPresenter presenter) {
    return presenter.dataManager;
  }

  public DoNotDisturbPresenter(SyncManager dataManager) {
    Intrinsics.checkNotNullParameter(dataManager, "dataManager");
    this.dataManager = dataManager;
    disposables = new CompositeDisposable();
  }

  @Override
  public void detachView() {
    // The account stream is stopped before the view is dropped, so no further model reaches
    // handleAccountResult for this view.
    disposables.clear();
    super.detachView();
  }

  public final void loadAccount() {
    // When isReady() is false, the clear below is skipped too, so any earlier subscription keeps
    // running.
    if (!isReady()) {
      return;
    }
    // Clearing first means repeated calls keep only one live account subscription.
    disposables.clear();
    CompositeDisposable composite = disposables;
    // A single trigger value; LoadAccountFunction checks it is not null but otherwise ignores it.
    Flowable<Boolean> events = Flowable.just(true);
    Intrinsics.checkNotNullExpressionValue(events, "just(true)");
    composite.add(composeAccount(events).subscribe(accountConsumer()));
  }

  private final Consumer<UiModel<Account>> accountConsumer() {
    return it -> handleAccountResult(DoNotDisturbPresenter.this, it);
  }

  private static final void handleAccountResult(DoNotDisturbPresenter this$0, UiModel it) {
    DoNotDisturbView view;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    DoNotDisturbView view1 = this$0.getView();
    if (view1 != null) {
      // Every model, whether loading, success or error, sets the loading state first.
      view1.setLoading(it.getInProgress());
    }
    if (it.getSuccess()) {
      // On success getItems holds the account; a null account, or no attached view, shows nothing.
      Account account = (Account) it.getItems();
      if (account != null && (view = this$0.getView()) != null) {
        view.showAccount(account);
      }
    } else if (it.getError() != null) {
      this$0.getView().onError(it.getError());
    }
  }

  private final FlowableTransformer<Boolean, UiModel<Account>> dndTransformer() {
    return obj -> transformAccountFlow(DoNotDisturbPresenter.this, obj);
  }

  private static final Publisher transformAccountFlow(DoNotDisturbPresenter this$0, Flowable it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter(it, "it");
    Function1 loadAccount = new LoadAccountFunction(this$0);
    // flatMap turns the single trigger into the account stream, and observeOn moves every model to
    // the main thread before any view call.
    return it.flatMap(o -> invokeLoadAccount(loadAccount, o)).observeOn(AndroidSchedulers.mainThread());
  }

  private static final Publisher invokeLoadAccount(Function1 tmp0, Object o) {
    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
    return (Publisher) tmp0.invoke(o);
  }

  private final Flowable<UiModel<Account>> composeAccount(Flowable<Boolean> events) {
    Flowable<UiModel<Account>> restoreModel = events.compose(dndTransformer());
    Intrinsics.checkNotNullExpressionValue(restoreModel, "events.compose(getDndTransformer())");
    return restoreModel;
  }

  static final class LoadAccountFunction extends Lambda<Publisher<? extends UiModel<? extends Account>>> implements Function1<Boolean, Publisher<? extends UiModel<? extends Account>>> {
    final DoNotDisturbPresenter presenter;

    private static final UiModel mapSuccess(Function1 tmp0, Object o) {
      Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
      return (UiModel) tmp0.invoke(o);
    }

    private static final UiModel mapError(Function1 tmp0, Object o) {
      Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
      return (UiModel) tmp0.invoke(o);
    }

    @Override
    public final Publisher<? extends UiModel<Account>> invoke(Boolean it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Flowable accounts = DoNotDisturbPresenter.getDataManager(presenter).observeAccount();
      Function1 successMapper = SuccessMapper.INSTANCE;
      Flowable mapped = accounts.map(o -> mapSuccess(successMapper, o));
      Function1 errorMapper = ErrorMapper.INSTANCE;
      // startWith places the loading model ahead of any account. onErrorReturn turns a failure
      // into one error model and ends the stream, so account changes after an error are not
      // received until loadAccount runs again.
      return mapped.onErrorReturn(o -> mapError(errorMapper, o)).startWith(UiModel.Companion.loading());
    }

    LoadAccountFunction(DoNotDisturbPresenter this$0) {
      super(1);
      this.presenter = this$0;
    }

    /**
     * SuccessMapper and ErrorMapper are stateless, so each is kept as one shared instance created
     * in a static block.
     */
    static final class SuccessMapper extends Lambda<UiModel<? extends Account>> implements Function1<Account, UiModel<? extends Account>> {
      public static final SuccessMapper INSTANCE;

      @Override
      public final UiModel<Account> invoke(Account it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.success(it);
      }

      SuccessMapper() {
        super(1);
      }

      static {
        SuccessMapper successMapper;

        successMapper = new SuccessMapper();
        INSTANCE = successMapper;

      }
    }

    static final class ErrorMapper extends Lambda<UiModel<? extends Account>> implements Function1<Throwable, UiModel<? extends Account>> {
      public static final ErrorMapper INSTANCE;

      @Override
      public final UiModel<Account> invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.error(it);
      }

      ErrorMapper() {
        super(1);
      }

      static {
        ErrorMapper errorMapper;

        errorMapper = new ErrorMapper();
        INSTANCE = errorMapper;

      }
    }
  }
}
