/*
 * Supplies the member search results for the create-channel picker. setGroupId must be called
 * before buildItems runs. buildItems searches the group's users through SyncManager with the
 * event's query and new-query flag. It maps each GroupMember to a PickerItem and returns a
 * Flowable of DiffItem lists.
 */
package app.createchannel;

import app.group.GroupMember;
import app.picker3.DiffItemsPresenter;
import app.sync.SyncManager;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import picker.model.PickerFetchUiEvent;

public final class GroupSearchPresenter extends DiffItemsPresenter {
  /**
   * Set by the members fragment's onViewCreated; buildItems throws a NullPointerException through
   * checkNotNull while it is still null.
   */
  private String groupId;
  private final Lazy<String> groupIdLazy$delegate;

  public GroupSearchPresenter(SyncManager dataManager) {
    super(dataManager);
    this.groupIdLazy$delegate = LazyKt.lazy(new GroupSearchPresenter.GroupIdProvider(dataManager));
  }

  private static final List mapItems(Function1 mapper, Object items) {
    return (List) mapper.invoke(items);
  }

  @Override
  public Flowable<List<DiffItem>> buildItems(PickerFetchUiEvent pickerFetchUiEvent) {
    SyncManager dataManager = this.getDataManager();
    String currentGroupId = this.groupId;
    Intrinsics.checkNotNull(currentGroupId);
    Flowable flowable = dataManager.searchGroupUsers(currentGroupId, pickerFetchUiEvent.getQuery(), pickerFetchUiEvent.isNewQuery(), false);
    Function1 mapper = GroupSearchPresenter.PickerItemsMapper.INSTANCE;
    // Each emitted list of GroupMember results is mapped to a new list in the same order.
    Flowable mapped = flowable.map(items -> mapItems(mapper, items));
    return mapped;
  }

  public final void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  static final class PickerItemsMapper extends Lambda implements Function1 {
    public static final GroupSearchPresenter.PickerItemsMapper INSTANCE = new GroupSearchPresenter.PickerItemsMapper();

    /**
     * Allocates the output at the input's size and converts each member with
     * PickerItem.Companion.from, giving one item per member.
     */
    public final List<DiffItem> invoke(List<GroupMember> it) {
      Iterable<GroupMember> members = it;
      ArrayList<DiffItem> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(members, 10));
      for (GroupMember member : members) {
        destination.add(PickerItem.Companion.from(member));
      }
      return destination;
    }

    PickerItemsMapper() {
      super(1);
    }

    @Override
    public Object invoke(Object items) {
      return invoke((List) items);
    }
  }

  static final class GroupIdProvider extends Lambda<String> implements Function0<String> {
    final SyncManager dataManager;

    GroupIdProvider(SyncManager dataManager) {
      super(0);
      this.dataManager = dataManager;
    }

    @Override
    public final String invoke() {
      return this.dataManager.getOrganisationId();
    }
  }
}
