/*
 * Shows a group's channels in a swipe-to-refresh list with a create-channel button. On view
 * creation it restores saved arguments and wires the injected adapter to the RecyclerView. It then
 * attaches the presenter with the argument id, starts one fetch, and feeds a sync stream from the
 * uiEvents relay. Near-end scroll positions push more sync events, and row taps post a
 * conversation action on the event bus. The presenter returns lists with their diff through
 * showItems. The adapter and presenter are injected by the parent on attach, before onViewCreated
 * reads them.
 */
package channels.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

import app.group.GroupConversation;

import app.tint.ViewExtensionsKt;

import app.binding.GroupItemBinding;

import app.ui.shared.BindingHolder;

import app.navigation.ConversationAction;

import app.createchannel.CreateChannelAction;

import channels.ChannelsUiEvent;
import androidx.appcompat.content.res.AppCompatResources;
import com.jakewharton.rxrelay2.PublishRelay;

public final class ChannelsFragment extends InjectableFragment<GroupConversation>
    implements BindingHolder<GroupItemBinding> {

  /**
   * Static holder with the same shape as a companion object; newInstance builds configured
   * fragments and getTAG exposes the tag.
   */
  public static final Companion Companion = new Companion();
  private static final String TAG = ChannelsFragment.class.getName();
  /**
   * Keys under which newInstance saves its values, so onViewCreated can read them back on a
   * fragment the system recreated.
   */
  private static final String ARG_TITLE = "title";
  private static final String ARG_SUBTITLE = "subtitle";
  private static final String ARG_CURRENT_SUBTITLE = "current_subtitle";
  private static final String ARG_FAB_ENABLED = "fab_enabled";

  /**
   * Filled by field injection when the parent's inject runs on attach; read from onViewCreated on.
   */
  @Inject
  public ChannelsAdapter channelsAdapter;

  @Inject
  public ChannelsPresenter channelsPresenter;

  private final String screenName = "ChannelsFragment";

  /**
   * Handed on unchanged to the create-channel action.
   */
  private String currentSubtitle;

  /**
   * Decides in onViewCreated whether the extended FAB is shown or gone.
   */
  private boolean fabEnabled;
  /**
   * Carries sync events to the presenter: the first comes from onViewCreated, later ones from
   * near-end scroll positions.
   */
  private final PublishRelay<ChannelsUiEvent> uiEvents = PublishRelay.create();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    GroupItemBinding binding = GroupItemBinding.inflate(inflater, container, false);
    // initBinding hands the binding to BindingHolder's default implementation, which getBinding
    // later reads back.
    CoordinatorLayout root = initBinding(binding).getRoot();
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Bundle args = getArguments();
    // Arguments are applied again only while getArgumentId returns null; a missing bundle is
    // skipped.
    if (getArgumentId() == null && args != null) {
      applyArguments(args.getString(ARG_TITLE), args.getString(ARG_SUBTITLE), args.getString(ARG_CURRENT_SUBTITLE), args.getBoolean(ARG_FAB_ENABLED));
    }
    super.onViewCreated(view, savedInstanceState);
    getBinding().appBar.title.setText(R.string.channels);
    getBinding().extendedFab.setText(R.string.create_channel);
    getBinding().extendedFab.setIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_add));

    // The click delegate is registered before the adapter reaches the list.
    getChannelsAdapter().emitItemClick();
    getItemList().setAdapter(getChannelsAdapter());
    getItemList().setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(requireContext()));

    // Attaching first lets the presenter re-show its cached channels at once when this id equals
    // its last query, ignoring case.
    getChannelsPresenter().attachView(this, getArgumentId());
    // A one-element Flowable triggers exactly one fetch for the argument id; the presenter renders
    // its loading, list or error results.
    getChannelsPresenter().subscribeFetch(Flowable.just(new ChannelsUiEvent(getArgumentId())));
    // The sync stream is subscribed before the first event is accepted below; a PublishRelay does
    // not replay, so an event sent earlier would be lost.
    getChannelsPresenter().subscribeSync(uiEvents.toFlowable(BackpressureStrategy.BUFFER));
    // The position is the clock truncated to int and forced to zero or below by -Math.abs. It
    // therefore differs from any later near-end position above zero, which the presenter's
    // distinctUntilChanged on position would otherwise drop.
    uiEvents.accept(new ChannelsUiEvent(getArgumentId(), -Math.abs((int) System.currentTimeMillis())));

    ViewExtensionsKt.setVisibleOrGone(getBinding().extendedFab, fabEnabled);
    getBinding().extendedFab.setOnClickListener(v -> postOpenChannel());

    subscribeNavigation();
    bindItemSelection();
  }

  @Override
  public void onDestroyView() {
    // Detaching clears the presenter's fetch and sync subscriptions and stops the channel search
    // for the last query, before the view is torn down.
    getChannelsPresenter().detachView();
    super.onDestroyView();
  }

  @Override
  public void showItems(List<GroupConversation> items, DiffUtil.DiffResult diffResult) {
    // The new list is set before the diff is dispatched, so the adapter already holds it when the
    // change notifications arrive.
    getChannelsAdapter().setItems(items);
    diffResult.dispatchUpdatesTo(getChannelsAdapter());
  }

  /**
   * load the next page here by emitting on uiEvents Relay
   */
  private void bindItemSelection() {
    // Each position becomes a sync event. The presenter drops a position equal to the previous
    // one, and a new one cancels any sync still running through switchMap.
    getDisposables().add(
        getChannelsAdapter().getNearEndRelay().subscribe(position ->
            uiEvents.accept(new ChannelsUiEvent(getArgumentId(), position))
        )
    );
  }

  /**
   * when we click on a GroupConversation (group channel) we post an event to view its conversation
   */
  private void subscribeNavigation() {
    getDisposables().add(
        getChannelsAdapter().getOnClickRelay().subscribe(conversation -> {
          String conversationId = conversation.getConversationId();
          // Only the conversation id of the tapped row travels in the action.
          getRxEventBus().post(ConversationAction.Companion.viewConversationAction(conversationId));
        })
    );
  }

  private void postOpenChannel() {
    String argumentId = getArgumentId();
    // Without an argument id, a FAB click posts nothing.
    if (argumentId != null) {
      getRxEventBus().post(
          CreateChannelAction.Companion.create(argumentId, getSubtitle(), currentSubtitle));
    }
  }

  /**
   * Assigns fields directly on the instance. newInstance calls this right after construction and
   * before any view exists; onViewCreated calls it with the arguments on a fragment made again.
   */
  private void applyArguments(String title, String subtitle, String currentSubtitle, boolean fabEnabled) {
    this.fabEnabled = fabEnabled;
    this.currentSubtitle = currentSubtitle;

    super.setTitles(title, subtitle);
  }

  @Override
  public GroupItemBinding getBinding() {
    // The binding accessors forward to BindingHolder's default implementations, passing this
    // fragment as the holder.
    return BindingHolder.DefaultImpls.getBinding(this);
  }

  @Override
  public GroupItemBinding getBindingOrNull() {
    return BindingHolder.DefaultImpls.getBindingOrNull(this);
  }

  public GroupItemBinding initBinding(GroupItemBinding binding) {
    return BindingHolder.DefaultImpls.initBinding(this, binding);
  }

  public final ChannelsAdapter getChannelsAdapter() {
    return channelsAdapter;
  }

  public final ChannelsPresenter getChannelsPresenter() {
    return channelsPresenter;
  }

  @Override
  public SwipeRefreshLayout getSwipeRefreshLayout() {
    return getBinding().swipeToRefresh;
  }

  public RecyclerView getItemList() {
    return getBinding().itemList;
  }

  @Override
  public String getScreenName() {
    return screenName;
  }

  public static final class Companion {
    private Companion() {}

    /**
     * Creates a new ChannelsFragment with the given titles and FAB visibility.
     */
    public final ChannelsFragment newInstance(
        String title,
        String subtitle,
        String currentSubtitle,
        boolean fabEnabled
    ) {
      ChannelsFragment fragment = new ChannelsFragment();
      // The values are applied directly and also stored as arguments. A fragment rebuilt by the
      // system through its no-argument constructor can then restore them in onViewCreated.
      fragment.applyArguments(title, subtitle, currentSubtitle, fabEnabled);
      Bundle args = new Bundle();
      args.putString(ARG_TITLE, title);
      args.putString(ARG_SUBTITLE, subtitle);
      args.putString(ARG_CURRENT_SUBTITLE, currentSubtitle);
      args.putBoolean(ARG_FAB_ENABLED, fabEnabled);
      fragment.setArguments(args);
      return fragment;
    }

    public final String getTAG() {
      return TAG;
    }
  }
}
