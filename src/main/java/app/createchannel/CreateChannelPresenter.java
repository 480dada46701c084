/*
 * Holds the channel-creation state used by both create-channel fragments and sends the create
 * request. Member choices arrive through setGroup, setAllItem and resetSelection.
 * createConversation turns them into a CreateConversation for one group, clears the group and
 * selection, and subscribes to SyncManager.createConversation. Each created conversation first
 * clears the data cache and is then handed to the attached view on the main thread; detachView
 * disposes a pending request.
 */
package app.createchannel;

import app.conversation.Conversation;
import app.sync.SyncManager;

import com.welleno.android.core.data.model.remote.conversation.create.CreateConversation;
import com.welleno.android.core.data.model.remote.conversation.create.GroupIdentifier;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import groupdetail.GroupDetailPresenter;
import groupdetail.GroupDetailView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import picker.model.AllItem;
import timber.log.Timber;

public final class CreateChannelPresenter extends GroupDetailPresenter<CreateChannelView> {
  /**
   * Lazy, so the current user id is fetched from SyncManager once, on the first request that lists
   * members explicitly.
   */
  private final Lazy<String> currentUserIdLazy;
  private AllItem allItem;
  /**
   * Null until setGroup is called and again after a request is sent; an empty list after
   * resetSelection.
   */
  private List<PickerItem> selectedMembers;
  private String groupId;
  /**
   * The in-flight create request, disposed before a new one starts and on detach.
   */
  private Disposable disposable;
  private final SyncManager dataManager;

  private static final void runAction(Function1 action, Object value) {
    action.invoke(value);
  }

  /**
   * Unlike resetSelection, this keeps allItem, so a stored "all" item survives a request.
   */
  private final void clearGroupAndMembers() {
    this.groupId = null;
    this.selectedMembers = null;
  }

  @Override
  public void detachView() {
    Disposable current = this.disposable;
    if (current != null) {
      current.dispose();
    }

    super.detachView();
  }

  public final void resetSelection() {
    this.groupId = null;
    this.allItem = null;
    this.selectedMembers = CollectionsKt.emptyList();
  }

  public final void createConversation(CharSequence name, CharSequence purpose) {
    // Nothing is sent until the inherited isReady check passes.
    if (!this.isReady()) {
      return;
    }

    // Disposing the previous request means only the latest submit delivers a result to the view.
    Disposable current = this.disposable;
    if (current != null) {
      current.dispose();
    }

    List<PickerItem> members = this.selectedMembers;
    boolean membersChosen;
    // For example, three members picked with the "all" item not selected gives their three ids
    // plus the current user's, four in all. An empty member list is sent when the "all" item is
    // selected, allItem is null, or the selection is null or empty.
    if (members != null && !members.isEmpty()) {
      AllItem currentAllItem = this.allItem;
      membersChosen = currentAllItem != null && !currentAllItem.isSelected();
    } else {
      membersChosen = false;
    }

    // An explicit member selection also includes the current user; otherwise the whole group is used.
    List applicableMembers;
    if (membersChosen) {
      List<PickerItem> chosen = this.selectedMembers;
      if (chosen != null) {
        // The initial capacity is the list's size, or 10 for an iterable that is not a collection.
        Collection memberIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(chosen, 10));
        for (PickerItem item : chosen) {
          memberIds.add(item.getId());
        }
        applicableMembers = CollectionsKt.toMutableList(memberIds);
      } else {
        applicableMembers = null;
      }

      if (applicableMembers != null) {
        applicableMembers.add(this.getCurrentUserId());
      }
    } else {
      applicableMembers = CollectionsKt.emptyList();
    }

    // The group id and member list are read before clearGroupAndMembers, so the request keeps
    // them; purpose is null only when null is passed.
    CreateConversation conversation = new CreateConversation(name.toString(), purpose != null ? purpose.toString() : null, null, CollectionsKt.listOf(new GroupIdentifier(this.groupId, applicableMembers)), null);
    // After this, a further call sends a null group id unless setGroup runs again.
    this.clearGroupAndMembers();
    Observable created = this.getDataManager().createConversation(conversation);
    Function1 clearer = new CreateChannelPresenter.CacheClearer();
    // doOnNext comes before observeOn, so the cache is cleared on the emitting thread before the
    // view hears of the conversation.
    this.disposable = (Disposable) created.doOnNext(item -> runAction(clearer, item)).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Conversation>() {
      @Override
      public void onNext(Conversation conversation) {
        CreateChannelView view = CreateChannelPresenter.this.getView();
        // A result that arrives after the view has detached is dropped.
        if (view != null) {
          view.onConversationCreated(conversation);
        }
      }

      @Override
      public void onError(Throwable e) {
        GroupDetailView view = CreateChannelPresenter.this.getView();
        if (view != null) {
          view.onError(e);
        }
      }

      @Override
      public void onComplete() {
        Timber.i("Successfully created conversation");
      }
    });
  }

  public final void setAllItem(AllItem allItem) {
    this.allItem = allItem;
  }

  /**
   * Makes the same assignment as setAllItem; the members fragment calls it to install its default
   * item.
   */
  public final void setAllItemDefault(AllItem allItem) {
    this.allItem = allItem;
  }

  public final void setGroup(String groupId, List<PickerItem> members) {
    this.groupId = groupId;
    this.selectedMembers = members;
  }

  public final AllItem getAllItem() {
    return this.allItem;
  }

  public final List<PickerItem> getSelectedMembers() {
    return this.selectedMembers;
  }

  private final String getCurrentUserId() {
    return this.currentUserIdLazy.getValue();
  }

  @Override
  public SyncManager getDataManager() {
    return this.dataManager;
  }

  public CreateChannelPresenter(SyncManager dataManager) {
    super(dataManager);
    this.dataManager = dataManager;
    this.currentUserIdLazy = LazyKt.lazy(new CreateChannelPresenter.CurrentUserIdProvider());
  }

  private final class CacheClearer extends Lambda implements Function1 {
    @Override
    public Object invoke(Object conversation) {
      this.clearCache((Conversation) conversation);
      return Unit.INSTANCE;
    }

    public final void clearCache(Conversation it) {
      CreateChannelPresenter.this.getDataManager().clearCache();
    }

    CacheClearer() {
      super(1);
    }
  }

  private final class CurrentUserIdProvider extends Lambda<String> implements Function0<String> {
    @Override
    public final String invoke() {
      return CreateChannelPresenter.this.getDataManager().getCurrentUserId();
    }

    CurrentUserIdProvider() {
      super(0);
    }
  }
}
