/*
 * Screen listing one conversation's media in a three-column grid. onViewCreated attaches the
 * fragment as the presenter's view, starts the content load, and hands the presenter a stream of
 * MediaUiAction that drives sync requests. The first request is sent at once, and later ones come
 * from the adapter's load-more signal. Taps in the grid run the optional lightbox callback and are
 * then posted to the event bus as LightboxAction. onDestroyView clears the subscriptions, detaches
 * the presenter and unhooks the adapter. Instances are built through Companion.newInstance.
 */
package app.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.binding.ConversationContentBinding;
import app.conversation.ConversationContent;
import app.conversation.media.ConversationView;
import app.conversation.media.MediaUiAction;
import app.navigation.LightboxAction;
import app.sync.EventBus;
import app.ui.shared.BindingHolder;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.NonPredictiveAnimationGridLayoutManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.jakewharton.rxrelay2.PublishRelay;

import timber.log.Timber;

public final class MediaFragment extends HiltFragmentBase implements ConversationView, BindingHolder<ConversationContentBinding> {
  private static final String TAG = MediaFragment.class.getName();

  private final String screenName;

  /**
   * Set only by newInstance; it is null in an instance the system recreates, and the tap handler
   * checks for that.
   */
  private Function0<Unit> onLightboxOpened;

  /**
   * Filled in by injection during onAttach, so it is set from onCreate onward; getMediaAdapter
   * throws if it is read earlier.
   */
  public MediaAdapter mediaAdapter;

  public final MediaAdapter getMediaAdapter() {
    MediaAdapter mediaAdapter = this.mediaAdapter;
    if (mediaAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mediaAdapter");
    }
    return mediaAdapter;
  }

  public MediaPresenter mediaPresenter;

  private String conversationId;

  /**
   * A single relay feeds the presenter's sync pipeline; the first request in onViewCreated and
   * each load-more signal send a MediaUiAction for this conversation here.
   */
  private final PublishRelay<MediaUiAction> mediaActionRelay;

  public MediaFragment() {
    screenName = "MediaFragment";
    PublishRelay<MediaUiAction> createdRelay = PublishRelay.create();
    Intrinsics.checkNotNullExpressionValue(createdRelay, "create<MediaUiAction>()");
    this.mediaActionRelay = createdRelay;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    // Restores the id when the system recreates the fragment; after newInstance it just rewrites
    // the same value.
    if (arguments != null && arguments.getString("conversationId") != null) {
      this.conversationId = arguments.getString("conversationId");
    }
    // Stable ids let RecyclerView match items across notifyDataSetChanged; they come from
    // MediaAdapter.getItemId.
    getMediaAdapter().setHasStableIds(true);
    getMediaAdapter().setFragment(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    ConversationContentBinding inflate = ConversationContentBinding.inflate(inflater, container, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
    RelativeLayout root = bindBinding(inflate).getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026nding()\n            .root");
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    String str = conversationId;
    // conversationId is set only through newInstance (and restored from its arguments). An
    // instance created through the no-arg constructor has none and pops itself off the back stack.
    if (str == null) {
      getParentFragmentManager().popBackStack();
      return;
    }
    setToolbarVisible(false);
    MediaPresenter mPresenter = getMediaPresenter();
    mPresenter.attachView(this);
    getBinding().searchResults.setLayoutManager(new NonPredictiveAnimationGridLayoutManager(requireContext(), 3));
    getBinding().searchResults.setAdapter(getMediaAdapter());
    // Subscribes to the adapter's relays before any items can be shown, since a PublishRelay drops
    // events that arrive with no subscriber.
    subscribeToEvents();
    String str2 = conversationId;
    if (str2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("conversationId");
      str2 = null;
    }
    mPresenter.loadConversation(str2);
    // With LATEST, pending actions beyond the presenter's demand are dropped, and only the newest
    // is kept.
    Flowable<MediaUiAction> flowableLatest = this.mediaActionRelay.toFlowable(BackpressureStrategy.LATEST);
    Intrinsics.checkNotNullExpressionValue(flowableLatest, "onMediaActionRelay.toFlo\u2026kpressureStrategy.LATEST)");
    // This must come before the accept below; the relay is hot, so an action sent before the
    // presenter subscribes would be lost.
    mPresenter.bindEvents(flowableLatest);
    PublishRelay<MediaUiAction> relay = this.mediaActionRelay;
    String str3 = this.conversationId;
    if (str3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("conversationId");
      str3 = null;
    }
    // The first action starts a media sync for the conversation, next to the content observation
    // started by loadConversation.
    relay.accept(new MediaUiAction(str3));
  }

  @Override
  public void onError(Throwable throwable) {
    Intrinsics.checkNotNullParameter(throwable, "throwable");
    Timber.Forest.e(throwable, "Error getting conversation content");
    // 0 is Snackbar.LENGTH_LONG.
    Snackbar.make(getBinding().container, R.string.error_please_try_again, 0).show();
  }

  @Override
  public void onDestroyView() {
    // Clearing stops relay events from reaching the presenter and the bus during teardown; unlike
    // dispose, clear leaves the CompositeDisposable usable for the next onViewCreated.
    this.disposables.clear();
    getMediaPresenter().detachView();
    ConversationContentBinding binding = getBindingOrNull();
    if (binding != null) {
      // Uses getBindingOrNull rather than getBinding, so teardown goes on even when no binding is
      // held.
      binding.searchResults.setAdapter(null);
    }
    super.onDestroyView();
  }

  @Override
  public void showItems(List<ConversationContent> content) {
    Intrinsics.checkNotNullParameter(content, "content");
    // 0 is View.VISIBLE and 8 is View.GONE, so the empty-state view shows only for an empty list.
    getBinding().noResults.setVisibility(content.isEmpty() ? 0 : 8);
    getMediaAdapter().setItems(content);
    getMediaAdapter().notifyDataSetChanged();
  }

  private final CompositeDisposable disposables = new CompositeDisposable();

  private final void subscribeToEvents() {
    CompositeDisposable disposables = this.disposables;
    Observable<Integer> loadMoreRelay = getMediaAdapter().getLoadMoreRelay();
    // The emitted count is ignored; each signal requests a sync of the conversation by its id.
    Function1<Integer, Unit> function1 = count -> {
      PublishRelay<MediaUiAction> mediaActionRelay = MediaFragment.this.mediaActionRelay;
      String str = MediaFragment.this.conversationId;
      if (str == null) {
        Intrinsics.throwUninitializedPropertyAccessException("conversationId");
        str = null;
      }
      mediaActionRelay.accept(new MediaUiAction(str));
      return Unit.INSTANCE;
    };
    disposables.add(loadMoreRelay.subscribe(new Consumer<Integer>() {
      @Override
      public void accept(Integer obj) {
        function1.invoke(obj);
      }
    }));
    CompositeDisposable disposables2 = this.disposables;
    Observable<LightboxAction> mediaRelay = getMediaAdapter().getMediaRelay();
    Function1<LightboxAction, Unit> function12 = lightboxAction -> {
      // The callback runs before the event is posted, and it is skipped when the fragment was
      // recreated without one.
      Function0<Unit> onLightboxOpened = MediaFragment.this.onLightboxOpened;
      if (onLightboxOpened != null) {
        onLightboxOpened.invoke();
      }
      EventBus rxEventBus = getRxEventBus();
      Intrinsics.checkNotNullExpressionValue(lightboxAction, "it");
      rxEventBus.post(lightboxAction);
      return Unit.INSTANCE;
    };
    disposables2.add(mediaRelay.subscribe(new Consumer<LightboxAction>() {
      @Override
      public void accept(LightboxAction obj) {
        function12.invoke(obj);
      }
    }));
  }

  public ConversationContentBinding bindBinding(ConversationContentBinding binding) {
    return (ConversationContentBinding) BindingHolder.DefaultImpls.bindBinding(this, binding);
  }

  @Override
  public ConversationContentBinding getBindingOrNull() {
    return (ConversationContentBinding) BindingHolder.DefaultImpls.getBindingOrNull(this);
  }

  @Override
  public ConversationContentBinding getBinding() {
    return (ConversationContentBinding) BindingHolder.DefaultImpls.getBinding(this);
  }

  /**
   * Values live in fields. newInstance also keeps the conversation id in the arguments, so a
   * fragment the system recreates gets it back in onCreate; the lightbox callback is lost.
   */
  private final void bindArguments(String conversationId, Function0<Unit> onLightboxOpened) {
    this.conversationId = conversationId;
    this.onLightboxOpened = onLightboxOpened;
  }

  @Override
  public String getScreenName() {
    return this.screenName;
  }

  public final MediaPresenter getMediaPresenter() {
    MediaPresenter mediaPresenter = this.mediaPresenter;
    if (mediaPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mediaPresenter");
    }
    return mediaPresenter;
  }

  /**
   * Entry point for creating the fragment: MediaFragment.Companion.newInstance(...).
   */
  public static final MediaFragmentFactory Companion = new MediaFragmentFactory(null);

  public static final class MediaFragmentFactory {
    /**
     * Stores the id both in fields and in the arguments bundle; both parameters must be non-null,
     * or checkNotNullParameter throws.
     */
    public final MediaFragment newInstance(String conversationId, Function0<Unit> onLightboxOpenedCallback) {
      Intrinsics.checkNotNullParameter(conversationId, "conversationId");
      Intrinsics.checkNotNullParameter(onLightboxOpenedCallback, "onLightboxOpenedCallback");
      MediaFragment mF = new MediaFragment();
      mF.bindArguments(conversationId, onLightboxOpenedCallback);
      Bundle arguments = new Bundle();
      arguments.putString("conversationId", conversationId);
      mF.setArguments(arguments);
      return mF;
    }

    private MediaFragmentFactory() {
    }

    /**
     * The marker is ignored; it only gives this public constructor a signature apart from the
     * private one.
     */
    public MediaFragmentFactory(DefaultConstructorMarker marker) {
      this();
    }
  }
}
