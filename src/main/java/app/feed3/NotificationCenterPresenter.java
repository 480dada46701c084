/*
 * Turns a stream of fetch events into notification-center screens. bindEvents subscribes only when
 * the presenter is ready, replacing any earlier subscription. Each event is switch-mapped to a
 * FetchMapper stream. That stream combines SyncManager.observeChannels and getAccount into a Pair,
 * wraps values as success and a failure as an error, and emits loading first. resultConsumer runs
 * on the main thread and shows the pair or the error. detachView clears the subscription.
 */
package app.feed3;

import app.notification2.NotificationCenter;
import app.sync.SyncManager;
import app.ui.state.UiModel;

import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.ui.base.BasePresenter;

import app.notificationcenter.NotificationCenterFetchEvent;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.reactivestreams.Publisher;

public final class NotificationCenterPresenter extends BasePresenter<NotificationCenterView> {

  private final SyncManager dataManager;

  public NotificationCenterPresenter(SyncManager dataManager) {
    super();
    this.dataManager = dataManager;
  }

  public final SyncManager getDataManager() {
    return dataManager;
  }

  /**
   * Holds at most the one subscription from bindEvents, because it is cleared before each add.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  @Override
  public void detachView() {
    // Cleared before super.detachView so pending streams stop before the base presenter tears down.
    disposables.clear();
    super.detachView();
  }

  public final void bindEvents(Flowable<NotificationCenterFetchEvent> events) {
    // When isReady is false, the call returns without subscribing and any earlier subscription
    // keeps running.
    if (!isReady()) return;
    // Clearing first makes a repeat call replace the old subscription rather than run two in
    // parallel.
    disposables.clear();
    disposables.add(
            fetchNotifications(events)
                    .subscribe(
                            resultConsumer()
                    )
    );
  }

  /**
   * Returns the shared stateless PairCombiner rather than a new function per fetch.
   */
  private Function2<NotificationCenter,Account,Pair<NotificationCenter,Account>> combineFunction() {
    return PairCombiner.INSTANCE;
  }

  private FlowableTransformer<NotificationCenterFetchEvent, UiModel<Pair<NotificationCenter,Account>>> fetchNotificationCenterAccountTransformer() {
    return (flow) -> {
      FetchMapper fetchMapper = new FetchMapper(this);
      // switchMap, not flatMap: each NotificationCenterFetchEvent starts its own stream, and the earlier one is
      // cancelled. Results arrive on the main thread because the consumer calls the view.
      return flow.switchMap(event -> fetchMapper.invoke(event))
              .observeOn(AndroidSchedulers.mainThread());
    };
  }

  private Flowable<UiModel<Pair<NotificationCenter,Account>>> fetchNotifications(Flowable<NotificationCenterFetchEvent> events) {
    Flowable<UiModel<Pair<NotificationCenter,Account>>> flow = events
            .compose(fetchNotificationCenterAccountTransformer());

    return flow;
  }

  private Consumer<UiModel<Pair<NotificationCenter,Account>>> resultConsumer() {
    return (next) -> {
      // Items are read before the success check. A model is tested for success-with-items and for
      // error separately, so one carrying both reaches showNotificationCenter and showError.
      Pair<NotificationCenter,Account> body = next.getItems();

      if (next.getSuccess()) {
        Pair<NotificationCenter,Account> pair = body != null ? (Pair<NotificationCenter,Account>) body : null;

        if (pair != null) {
          NotificationCenterView view = getView();

          if (view != null) {
            NotificationCenter first = (NotificationCenter) pair.getFirst();
            Account account = (Account) pair.getSecond();
            view.showNotificationCenter(first, account);
          }
        }
      }

      // Checked whether or not success was set.
      Throwable error = next.getError();

      if (error != null) {
        NotificationCenterView view = getView();

        if (view != null) {
          view.showError(error);
        }
      }
    };
  }

  // ------------------------
  // Static Helpers

  private static final class PairCombiner extends Lambda<Pair<NotificationCenter, Account>>
          implements Function2<NotificationCenter, Account, Pair<NotificationCenter, Account>> {

    /**
     * A single shared instance, since the combiner holds no state.
     */
    public static final PairCombiner INSTANCE = new PairCombiner();

    @Override
    public final Pair<NotificationCenter,Account> invoke(NotificationCenter notificationCenter, Account account) {
      return new Pair<>(notificationCenter, account);
    }

    PairCombiner() {
      // Kotlin's Lambda base takes the function's arity, 2 here.
      super(2);
    }
  }

  private static final class FetchMapper extends Lambda<Publisher<UiModel<Pair<NotificationCenter, Account>>>>
          implements Function1<NotificationCenterFetchEvent, Publisher<UiModel<Pair<NotificationCenter, Account>>>> {

    /**
     * The FetchMapper needs the presenter to reach SyncManager and the combine function.
     */
    final NotificationCenterPresenter presenter;

    @Override
    public final Publisher<UiModel<Pair<NotificationCenter, Account>>> invoke(NotificationCenterFetchEvent event) {
      Function2 combinedFun = presenter.combineFunction();
      // combineLatest waits until both sources have emitted at least once. After that, each new
      // emission from either source pairs with the latest value of the other.
      Flowable flow = Flowable.combineLatest(
              presenter.getDataManager().observeChannels(),
              presenter.getDataManager().getAccount(),
              new CombineFunction(combinedFun)
      );

      SuccessMapper sucMapper = SuccessMapper.INSTANCE;
      ErrorMapper errMapper = ErrorMapper.INSTANCE;
      UiModel loading = UiModel.Companion.loading();

      // startWith puts loading first. onErrorReturn turns a failure into one error model and ends
      // this inner stream, so no more updates come until the next fetch event. For example, one
      // event gives loading, then success(pair1), and a later channel change gives success(pair2).
      return flow
          .map(it -> sucMapper.invoke((Pair<NotificationCenter, Account>) it))
          .onErrorReturn(it -> errMapper.invoke((Throwable) it))
          .startWith(loading);
    }

    private static final class SuccessMapper extends Lambda<UiModel<Pair<NotificationCenter, Account>>>
            implements Function1<Pair<NotificationCenter, Account>, UiModel<Pair<NotificationCenter, Account>>> {

      /**
       * Stateless, so one instance serves every fetch.
       */
      public static final SuccessMapper INSTANCE = new SuccessMapper();

      @Override
      public final UiModel<Pair<NotificationCenter,Account>> invoke(Pair<NotificationCenter, Account> it) {
        UiModel.Factory companion = UiModel.Companion;
        return companion.success(it);
      }

      SuccessMapper() {
        super(1);
      }
    }

    /**
     * Uses the raw UiModel type, so error models carry no item type.
     */
    private static final class ErrorMapper extends Lambda<UiModel> implements Function1<Throwable, UiModel> {

      public static final ErrorMapper INSTANCE = new ErrorMapper();

      @Override
      public final UiModel invoke(Throwable it) {
        UiModel.Factory companion = UiModel.Companion;
        return companion.error(it);
      }

      ErrorMapper() {
        super(1);
      }
    }

    /**
     * Adapts a Kotlin Function2 to RxJava's BiFunction, with an unchecked cast of the result to R.
     */
    private static final class CombineFunction<T1, T2, R> implements BiFunction<T1, T2, R> {

      final Function2 function;

      @Override
      public final R apply(T1 t1, T2 t2) {
        return (R) function.invoke(t1, t2);
      }

      CombineFunction(Function2 function) {
        this.function = function;
      }
    }

    FetchMapper(NotificationCenterPresenter presenter) {
      // The arity passed is 1, for the single fetch-event argument.
      super(1);
      this.presenter = presenter;
    }
  }
}
