/*
 * Turns a stream of UI events, each carrying a conversation ID, into success or error UI models
 * and hands them to the attached view on the main thread. bindEvents drops any earlier
 * subscription and subscribes the stream built by composeConversations. That stream switches each
 * event onto getDataManager().observeConversation(id) through EventToConversationMapper. The
 * consumer from createConsumer then routes each model to showConversation or onError. The
 * presenter keeps one CompositeDisposable, which bindEvents and detachView both clear. showMessage
 * and hideMessage only forward IDs to the GroupPresenter defaults rememberGroup and forgetGroup.
 */
package app.conversation.detail;

import app.sync.SyncManager;
import app.conversation.events.ConversationDetailUiEvent;
import app.ui.state.UiModel;

import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.ui.base.BasePresenter;
import com.welleno.android.ui.base.GroupPresenter;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.reactivestreams.Publisher;

/**
 * Conversation Detail presenter, used to pull information about a conversation.
 */
public abstract class ConversationDetailPresenter<T extends ConversationDetailView> extends BasePresenter<T> implements GroupPresenter<T> {
	/**
	 * Supplies the conversation streams; the mapper reaches it through getDataManager, so
	 * subclasses that override that getter change the source.
	 */
	private final SyncManager dataManager;
	/**
	 * Uses clear() rather than dispose() everywhere, which disposes the held subscriptions but
	 * leaves the container able to accept the next bindEvents subscription.
	 */
	private CompositeDisposable disposables;

	/**
	 * A new mapper is built each time the transformer is applied, holding the presenter only to
	 * reach its data manager.
	 */
	static final class EventToConversationMapper extends Lambda<Publisher<UiModel<InboxItem.Conversation>>> implements Function1<ConversationDetailUiEvent, Publisher<UiModel<InboxItem.Conversation>>> {
		final ConversationDetailPresenter presenter;

		public final Publisher<UiModel<InboxItem.Conversation>> invoke(ConversationDetailUiEvent it) {
			Intrinsics.checkNotNullParameter(it, "it");
			// Each event starts its own observation. switchMap cancels the earlier one, so
			// only results for the latest conversation ID are delivered. distinctUntilChanged skips
			// repeated equal conversations.
			Flowable flowableP = this.presenter.getDataManager().observeConversation(it.getConversationId()).distinctUntilChanged();
			Function1 function1 = EventToConversationMapper.SuccessWrapper.INSTANCE;
			Flowable flowableQ = flowableP.map(o -> (UiModel) function1.invoke(o));
			// onErrorReturn sits on the per-event inner stream, so a failure ends only that
			// conversation's observation with a single error model. The outer event stream and the
			// subscription survive, and the next event starts a fresh observation.
			Function1 errorFunction = EventToConversationMapper.ErrorWrapper.INSTANCE;
			return flowableQ.onErrorReturn(o -> (UiModel) errorFunction.invoke(o));
		}

		EventToConversationMapper(ConversationDetailPresenter presenter) {
			super(1);
			this.presenter = presenter;
		}

		/**
		 * Stateless, so one shared instance serves every event; ErrorWrapper below follows the
		 * same pattern for Throwables.
		 */
		static final class SuccessWrapper extends Lambda<UiModel<InboxItem.Conversation>> implements Function1<InboxItem.Conversation, UiModel<InboxItem.Conversation>> {
			public static final SuccessWrapper INSTANCE = new SuccessWrapper();

			@Override
			public final UiModel<InboxItem.Conversation> invoke(InboxItem.Conversation it) {
				Intrinsics.checkNotNullParameter(it, "it");
				return UiModel.Companion.success(it);
			}

			SuccessWrapper() {
				super(1);
			}
		}

		static final class ErrorWrapper extends Lambda<UiModel<InboxItem.Conversation>> implements Function1<Throwable, UiModel<InboxItem.Conversation>> {
			public static final ErrorWrapper INSTANCE = new ErrorWrapper();

			@Override
			public final UiModel<InboxItem.Conversation> invoke(Throwable it) {
				Intrinsics.checkNotNullParameter(it, "it");
				return UiModel.Companion.error(it);
			}

			ErrorWrapper() {
				super(1);
			}
		}
	}

	public ConversationDetailPresenter(SyncManager dataManager) {
		Intrinsics.checkNotNullParameter(dataManager, "dataManager");
		this.dataManager = dataManager;
		this.disposables = new CompositeDisposable();
	}

	@Override
	public SyncManager getDataManager() {
		return this.dataManager;
	}

	public final CompositeDisposable getDisposables() {
		return this.disposables;
	}

	public void showMessage(String messageId) {
		GroupPresenter.DefaultImpls.rememberGroup(this, messageId);
	}

	public void hideMessage(String messageId) {
		GroupPresenter.DefaultImpls.forgetGroup(this, messageId);
	}

	public final void bindEvents(Flowable<ConversationDetailUiEvent> events) {
		Intrinsics.checkNotNullParameter(events, "events");
		// Clearing first means a second bindEvents call stops the previous event stream before the
		// new one starts, so two streams never deliver to the same view.
		getDisposables().clear();
		getDisposables().add(composeConversations(events).subscribe(createConsumer()));
	}

	/**
	 * Results arriving while isReady() is false are dropped, not queued. A success model with null
	 * items is ignored, and so is a failed model whose error is null.
	 */
	private final Consumer<UiModel<InboxItem.Conversation>> createConsumer() {
		return result -> {
			if (isReady()) {
				if (result.getSuccess()) {
					InboxItem.Conversation items = result.getItems();
					if (items != null) {
						ConversationDetailView view = (ConversationDetailView) getView();
						if (view != null) {
							view.showConversation(items);
						}
					}
				} else if (result.getError() != null) {
					((ConversationDetailView) getView()).onError(result.getError());
				}
			}
		};
	}

	private final FlowableTransformer<ConversationDetailUiEvent, UiModel<InboxItem.Conversation>> createTransformer() {
		ConversationDetailPresenter presenter = this;
		return it -> {
			Intrinsics.checkNotNullParameter(it, "it");
			EventToConversationMapper mapper = new EventToConversationMapper(presenter);
			// observeOn comes after switchMap, so the consumer always runs on the Android main
			// thread, whatever thread observeConversation emits on.
			return it.switchMap(o -> mapper.invoke(o)).observeOn(AndroidSchedulers.mainThread());
		};
	}

	private final Flowable<UiModel<InboxItem.Conversation>> composeConversations(Flowable<ConversationDetailUiEvent> flowable) {
		Flowable<UiModel<InboxItem.Conversation>> flowableK = flowable.compose(createTransformer());
		Intrinsics.checkNotNullExpressionValue(flowableK, "events.compose(conversationDetailTransformer())");
		return flowableK;
	}

	@Override
	public void detachView() {
		// Clears subscriptions before the base detach, so no result can reach the view once it is
		// being detached.
		getDisposables().clear();
		super.detachView();
	}
}
