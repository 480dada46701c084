/*
 * Screen that lists the details of one scheduled post and handles its delete, edit and reschedule
 * buttons. The presenter, adapter and client action handler arrive through injection when
 * InjectableFragment attaches. onViewCreated resolves the event id, attaches itself to the
 * presenter and runs ScheduledPostListView's shared setup, which wires the adapter, layout manager
 * and a single fetch request. Every button press comes back through one callback that dispatches
 * on the action type. Edit and reschedule hand work to the event bus, while delete asks for
 * confirmation before it calls the presenter. onDestroyView detaches the presenter and releases
 * the list.
 */
package feed.schedule;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.attachments.ShareBoxNavigationAction;
import androidx.viewbinding.ViewBinding;
import app.clientaction.ClientActionHandler;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import app.schedulepost.SchedulePostAction;
import app.ui.shared.BindingHolder;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.remote.feed.DeliverySchedule;
import com.welleno.android.core.data.model.ui.feed.PostSettings;
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailButtonAction;
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailListItem;
import com.welleno.android.core.data.model.ui.feed.ShareBoxPostItem;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import belrevan.events.SchedulePostDetailSyncEvent;

import app.binding.ScheduledPostsDetailBinding;

public final class SchedulePostDetailFragment extends InjectableFragment implements ScheduledPostListView<ScheduledPostDetailView>, BindingHolder<ScheduledPostsDetailBinding>
{

	/**
	 * Holds the factory and the tag, and can be reached without an instance.
	 */
	public static final Companion Companion = new Companion(null);

	/**
	 * Set from outside by SchedulePostDetailMembersInjector; the getters throw if they are read
	 * before injection has run.
	 */
	public ScheduledPostDetailPresenterImpl presenter;
	public ScheduledPostAdapter adapter;
	public ClientActionHandler clientActionService;

	public final static class Companion
	{
        private Companion() {
        }

        /**
         * Only forwards to the private constructor; the marker is not used.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTag()
        {
            // The tag is the class's fully qualified name, computed once in a static field.
            return SchedulePostDetailFragment.getFragmentTag();
        }

        /**
         * The event id is kept in a plain field and in the arguments bundle, so a fragment
         * recreated through the no-arg constructor gets it back in onViewCreated.
         */
        public final SchedulePostDetailFragment newInstance(final String eventId)
        {
            // A null event id throws here, before any fragment is created.
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            final SchedulePostDetailFragment fragment = new SchedulePostDetailFragment();
            SchedulePostDetailFragment.initEventId(fragment, eventId);
            final Bundle args = new Bundle();
            // The same key is read back in onViewCreated.
            args.putString("eventId", eventId);
            fragment.setArguments(args);
            return fragment;
        }
    }

	private final String screenName = "SchedulePostDetailFragment";
	private String eventId;
	/**
	 * Cleared, not disposed, in releaseResources, so the same container stays usable if the view
	 * is created again.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();

	/**
	 * One relay per fragment; it receives a SchedulePostDetailSyncEvent whenever initialiseList
	 * runs with refresh set.
	 */
	private final Relay<SchedulePostDetailSyncEvent> syncSubject;

	public SchedulePostDetailFragment()
	{
		syncSubject = PublishRelay.create();
	}

	@Override
	public ScheduledPostDetailPresenterImpl getPresenter()
	{
		ScheduledPostDetailPresenterImpl scheduledPostDetailPresenterImpl = this.presenter;
		if (scheduledPostDetailPresenterImpl != null)
		{
			return scheduledPostDetailPresenterImpl;
		}
		// Throws when injection has not run, for example before onAttach; the return after it is
		// never reached.
		Intrinsics.throwUninitializedPropertyAccessException("presenter");
		return null;
	}

	@Override
	public ScheduledPostAdapter getAdapter()
	{
		ScheduledPostAdapter scheduledPostAdapter = this.adapter;
		if (scheduledPostAdapter != null)
		{
			return scheduledPostAdapter;
		}
		Intrinsics.throwUninitializedPropertyAccessException("adapter");
		return null;
	}

	private final void reschedulePost(final ScheduledPostDetailButtonAction.Reschedule reschedule)
	{
		// Builds a share box item that carries the event id and post settings holding only the
		// current schedule, converted from the reschedule action's DeliverySchedule.
		final ShareBoxPostItem shareBoxPostItem = new ShareBoxPostItem(
				true,
				false,
				false,
				reschedule.getEventId(),
				null,
				null,
				null,
				null,
				null,
				null,
				new ArrayList<>(),
				new ArrayList<>(),
				null,
				new LinkedHashSet<>(),
				null,
				false,
				new PostSettings(
						true,
						false,
						false,
						null,
						PostSettings.Schedule.Companion.fromDeliverySchedule(reschedule.getSchedule())
				),
				null
		);
		// Runs when it is handed the edited item: it turns the chosen schedule back into a
		// DeliverySchedule and reschedules the original event id taken from the action, not any id
		// on the item.
		final Function1 function1 = new Function1()
		{

			public final void onPostItemChanged(final ShareBoxPostItem postItem)
			{
				Intrinsics.checkNotNullParameter(postItem, "postItem");
				final ScheduledPostDetailPresenterImpl presenter = getPresenter();
				final String eventId = reschedule.getEventId();
				final PostSettings.Schedule schedule = postItem.getPostSettings().getSchedule();
				final DeliverySchedule deliverySchedule = schedule != null ? schedule.toDeliverySchedule() : null;
				// An edited item without a schedule throws here instead of sending a null schedule
				// to the presenter.
				Intrinsics.checkNotNull(deliverySchedule);
				presenter.reschedule(eventId, deliverySchedule);
			}

			@Override
			public Object invoke(Object o)
			{
				onPostItemChanged((ShareBoxPostItem) o);
				return Unit.INSTANCE;
			}
		};
		// The item and callback go out on the event bus with the update label; the callback runs
		// only if whatever handles this action invokes it.
		getRxEventBus().post(new SchedulePostAction(shareBoxPostItem, function1, true, R.string.update, false));
	}

	private static final void dismissOnClick(final SchedulePostDetailFragment schedulePostDetailFragment, final View view)
	{
		Intrinsics.checkNotNullParameter(schedulePostDetailFragment, "this$0");
		schedulePostDetailFragment.closeFragment();
	}

	private static final void deletePost(
			final SchedulePostDetailFragment schedulePostDetailFragment,
			final ScheduledPostDetailButtonAction.Delete delete,
			final DialogInterface dialogInterface,
			final int i
	)
	{
		Intrinsics.checkNotNullParameter(schedulePostDetailFragment, "this$0");
		Intrinsics.checkNotNullParameter(delete, "$it");
		// The presenter's reply comes back through showDeleteSuccess, which closes the screen, or
		// through showDeleteError, which shows a snackbar.
		schedulePostDetailFragment.getPresenter().deleteEvent(delete.getEventId());
	}

	private final void confirmDelete(final ScheduledPostDetailButtonAction.Delete delete)
	{
		// Only the positive button deletes; the negative button has no listener, so it just
		// dismisses the dialog.
		trackDialog(new MaterialAlertDialogBuilder(requireContext())
				.setTitle(R.string.delete_post_title)
				.setMessage(R.string.delete_scheduled_post_warning)
				.setPositiveButton(R.string.delete_post, (dialog, which) -> deletePost(this, delete, dialog, which))
				.setNegativeButton(R.string.keep_post, null)
				.show()
		);
	}

	private final void editPost(final ScheduledPostDetailButtonAction.EditPost editPost)
	{
		// Asks the share box to open in edit mode for this event and alias id.
		getRxEventBus().post(new ShareBoxNavigationAction.EditAction(editPost.getEventId(),
																	 editPost.getAliasId()));
	}

	private final Function1<ScheduledPostDetailButtonAction, Unit> createButtonCallback()
	{
		return (Function1<ScheduledPostDetailButtonAction, Unit>) new Function1()
		{
			public final void onButtonAction(final ScheduledPostDetailButtonAction scheduledPostDetailButtonAction)
			{
				Intrinsics.checkNotNullParameter(scheduledPostDetailButtonAction, "it");

				// Any action type other than these three is ignored.
				if (scheduledPostDetailButtonAction instanceof ScheduledPostDetailButtonAction.Delete) {
					confirmDelete((ScheduledPostDetailButtonAction.Delete) scheduledPostDetailButtonAction);
				} else if (scheduledPostDetailButtonAction instanceof ScheduledPostDetailButtonAction.EditPost) {
					editPost((ScheduledPostDetailButtonAction.EditPost) scheduledPostDetailButtonAction);
				} else if (scheduledPostDetailButtonAction instanceof ScheduledPostDetailButtonAction.Reschedule) {
					reschedulePost((ScheduledPostDetailButtonAction.Reschedule) scheduledPostDetailButtonAction);
				}
			}

			@Override
			public Object invoke(Object o)
			{
				onButtonAction((ScheduledPostDetailButtonAction) o);
				return Unit.INSTANCE;
			}
		};
	}

	private final void closeFragment()
	{
		// Used by the close button, by a successful delete and by a missing event id.
		getParentFragmentManager().popBackStack();
	}

	@Override
	public void showDeleteSuccess()
	{
		closeFragment();
	}

	@Override
	public void showDeleteError(final Throwable error)
	{
		Intrinsics.checkNotNullParameter(error, "error");
		// The snackbar is anchored on the binding's coordinator layout, so it needs a live view.
		Snackbar.make(getContainer(), "Unable to update post, please try again", Snackbar.LENGTH_LONG).show();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// bindView stores the binding through BindingHolder, which getBinding needs for every
		// later view lookup.
		final CoordinatorLayout root = ((ScheduledPostsDetailBinding) bindView(ScheduledPostsDetailBinding.inflate(inflater, container, false))).getRoot();
		Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026nding()\n            .root");
		return root;
	}

	@Override
	public void onDestroyView()
	{
		// The presenter is detached first; releaseResources still reads the recycler view through
		// the binding, so it runs before super.onDestroyView.
		getPresenter().detachView();
		releaseResources();
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState)
	{
		Intrinsics.checkNotNullParameter(view, "view");
		// The field set by newInstance exists only on that instance; a fragment recreated through
		// the no-arg constructor restores the id from its arguments here.
		if (eventId == null && getArguments() != null)
		{
			eventId = getArguments().getString("eventId");
		}
		if (eventId == null)
		{
			// Without an event id there is nothing to load, so the screen is popped and no
			// presenter or list setup happens.
			closeFragment();
			return;
		}
		getPresenter().attachView(this);
		getBinding().appBarBinding.textView.setText(R.string.scheduled_post);
		getBinding().appBarBinding.imageButton.setOnClickListener((view1) -> dismissOnClick(this, view1));
		setLoading(false);
		Function1<? super ScheduledPostDetailButtonAction, Unit> function1 = createButtonCallback();
		// Mask 1 makes the default refresh win: (1 & 1) != 0 sets refresh to true, so the false
		// passed here is replaced and a sync event is emitted.
		ScheduledPostListView.DefaultImpls.initialiseList$default(this, false, eventId, function1, 1, (Object) null);
		// The base class's onViewCreated runs only after the list is wired.
		super.onViewCreated(view, savedInstanceState);
	}

	private static final String tag = SchedulePostDetailFragment.class.getName();

	@Override
	public void initialiseList(boolean refresh, String eventId, Function1<? super ScheduledPostDetailButtonAction, Unit> onItemClick) {
		ScheduledPostListView.DefaultImpls.initialiseList(this, refresh, eventId, onItemClick);
	}

	private final void setEventId(final String text)
	{
		eventId = text;
	}

	@Override
	public void showItems(List<? extends ScheduledPostDetailListItem> items) {
		ScheduledPostListView.DefaultImpls.showItems(this, items);
	}

	/**
	 * Any binding other than ScheduledPostsDetailBinding fails this cast with a
	 * ClassCastException.
	 */
	public ViewBinding bindView(ViewBinding binding) {
		return bindBinding((ScheduledPostsDetailBinding) binding);
	}

	public ScheduledPostsDetailBinding bindBinding(ScheduledPostsDetailBinding binding) {
		return BindingHolder.DefaultImpls.bindBinding(this, binding);
	}

	@Override
	public void setupAdapter(Function1<? super ScheduledPostDetailButtonAction, Unit> onItemClick) {
		ScheduledPostListView.DefaultImpls.initialiseAdapter(this, onItemClick);
	}

	@Override
	public void setupLayoutManager() {
		ScheduledPostListView.DefaultImpls.setupLayoutManagerFor(this);
	}

	@Override
	public void showError(Throwable error) {
		ScheduledPostListView.DefaultImpls.logError(this, error);
	}

	public void releaseResources() {
		ScheduledPostListView.DefaultImpls.clearBindings(this);
	}

	@Override
	public ScheduledPostsDetailBinding getBinding() {
		return BindingHolder.DefaultImpls.getBinding(this);
	}

	@Override
	public ScheduledPostsDetailBinding getBindingOrNull() {
		return BindingHolder.DefaultImpls.getCurrentBinding(this);
	}

	public static final String getFragmentTag() {
		return tag;
	}

	/**
	 * Static forwarders that let Companion and outside callers reach the private members.
	 */
	public static final void initEventId(SchedulePostDetailFragment $this, String text) {
		$this.setEventId(text);
	}

	public static final void handleDelete(SchedulePostDetailFragment $this, ScheduledPostDetailButtonAction.Delete it) {
		$this.confirmDelete(it);
	}

	public static final void handleEditPost(SchedulePostDetailFragment $this, ScheduledPostDetailButtonAction.EditPost it) {
		$this.editPost(it);
	}

	public static final void handleReschedule(SchedulePostDetailFragment $this, ScheduledPostDetailButtonAction.Reschedule it) {
		$this.reschedulePost(it);
	}

	@Override
	public Relay<SchedulePostDetailSyncEvent> getSyncSubject() {
		return this.syncSubject;
	}

	@Override
	public String getScreenName() {
		return this.screenName;
	}

	@Override
	public CompositeDisposable getDisposables() {
		return this.disposables;
	}

	@Override
	public RecyclerView getRecyclerView() {
		RecyclerView recyclerView = this.getBinding().recyclerView;
		// Throws when the view has been destroyed and no binding is held.
		Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
		return recyclerView;
	}

	public CoordinatorLayout getContainer() {
		CoordinatorLayout container = this.getBinding().container;
		Intrinsics.checkNotNullExpressionValue(container, "binding.container");
		return container;
	}

}
