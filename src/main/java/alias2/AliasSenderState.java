/*
 * Holds the alias chosen in the picker and republishes each non-null choice through a relay that
 * replays the latest value to new subscribers.
 */
package alias2;

import com.welleno.android.core.data.model.ui.feed.AliasSenderItem;
import com.jakewharton.rxrelay2.BehaviorRelay;

/**
 * Stores the selected alias
 */
public final class AliasSenderState {
  private AliasSenderItem selectedAlias;
  private final BehaviorRelay<AliasSenderItem> subject;

  public AliasSenderState() {
    subject = BehaviorRelay.create();
  }

  public final void select(AliasSenderItem item) {
    selectedAlias = item;
    // A null choice, as from clear, resets the stored alias but is not emitted, so relay
    // subscribers keep the last non-null alias.
    if (item != null) {
      subject.accept(item);
    }
  }

  public final void clear() {
    select(null);
  }

  public final AliasSenderItem getSelectedAlias() {
    return selectedAlias;
  }

  public final BehaviorRelay<AliasSenderItem> getSubject() {
    return subject;
  }
}
