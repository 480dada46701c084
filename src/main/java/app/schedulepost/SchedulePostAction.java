/*
 * An immutable value type implementing NavigationAction. It carries a post to schedule, the
 * callback that receives the updated post, and display options: whether to show as a dialog, the
 * string resource for the dialog's done label, and whether removing the schedule is allowed.
 * Equality and hashing cover all five fields. The mask constructor applies Kotlin-style default
 * arguments before delegating to the main constructor.
 */
package app.schedulepost;

import com.welleno.android.core.data.model.ui.base.NavigationAction;
import com.welleno.android.core.data.model.ui.feed.ShareBoxPostItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * Navigation action for scheduling a post, with the callback for its updated version.
 */
public final class SchedulePostAction implements NavigationAction {
  private final ShareBoxPostItem postItem;
  private final Function1<ShareBoxPostItem, Unit> updateCallback;
  private final boolean showAsDialog;
  private final int dialogDoneString;
  private final boolean allowRemoveSchedule;

  @SuppressWarnings("unchecked")
  public SchedulePostAction(ShareBoxPostItem postItem,
      Function1<? super ShareBoxPostItem, Unit> updateCallback, boolean showAsDialog,
      int dialogDoneString, boolean allowRemoveSchedule) {
    super();
    this.postItem = postItem;
    // Erased at runtime; any function that accepts a supertype of ShareBoxPostItem can also take a
    // ShareBoxPostItem.
    this.updateCallback = (Function1<ShareBoxPostItem, Unit>) updateCallback;
    this.showAsDialog = showAsDialog;
    this.dialogDoneString = dialogDoneString;
    this.allowRemoveSchedule = allowRemoveSchedule;
  }

  public final ShareBoxPostItem getPostItem() {
    return postItem;
  }

  public final Function1<ShareBoxPostItem, Unit> getUpdateCallback() {
    return updateCallback;
  }

  public final boolean getShowAsDialog() {
    return showAsDialog;
  }

  public final int getDialogDoneString() {
    return dialogDoneString;
  }

  public final boolean getAllowRemoveSchedule() {
    return allowRemoveSchedule;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other)
             return true;

    if (!(other instanceof SchedulePostAction))
             return false;

    SchedulePostAction it = (SchedulePostAction) other;
    if (!Intrinsics.areEqual(this.postItem, it.postItem))
             return false;

    // Callbacks compare with equals, which for a type that does not override it means identity.
    if (!Intrinsics.areEqual(this.updateCallback, it.updateCallback))
             return false;

    if (this.showAsDialog !=
        it.showAsDialog)
             return false;

    if (this.dialogDoneString !=
        it.dialogDoneString)
             return false;

    if (this.allowRemoveSchedule !=
        it.allowRemoveSchedule)
             return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Fields fold in declaration order as result * 31 + next; booleans count as 1 or 0,
    // dialogDoneString adds its raw value, and postItem and updateCallback must be non-null.
    int result = postItem.hashCode();
    result = result * 31 + updateCallback.hashCode();
    result = result * 31 + (showAsDialog ? 1 : 0);
    result = result * 31 + dialogDoneString;
    result = result * 31 + (allowRemoveSchedule ? 1 : 0);
    return result;
  }

  // Bit 0x10 of _mask0 makes allowRemoveSchedule default to true.
  public SchedulePostAction(ShareBoxPostItem postItem,
      Function1<? super ShareBoxPostItem, Unit> updateCallback, boolean showAsDialog,
      int dialogDoneString, boolean allowRemoveSchedule, int _mask0, DefaultConstructorMarker
      _marker0) {
    // PostOptionFragment passes false with mask 16 (0x10), so allowRemoveSchedule ends up true;
    // with mask 0, the passed value is kept.
    this(postItem, updateCallback,
        showAsDialog, dialogDoneString, (_mask0 & 0x10) != 0 ? true : allowRemoveSchedule);
  }

  @Override
  public String toString() {
    return "SchedulePostAction(postItem=" + postItem + ", updateCallback=" + updateCallback + ", showAsDialog=" + showAsDialog + ", dialogDoneString=" + dialogDoneString + ", allowRemoveSchedule=" + allowRemoveSchedule + ")";
  }
}
