package alias2;

import com.welleno.android.core.data.model.ui.feed.AliasSenderItem;

/**
 * Stores the selected alias
 */
public final class AliasSenderState {
  private AliasSenderItem selectedAlias;
  private final b3.b_2<AliasSenderItem> subject;

  public AliasSenderState() {
    subject = b3.b_2.e();
  }

  /**
   * A null item resets selectedAlias but is not emitted, so subject subscribers only see non-null
   * selections and get no notice of a clear.
   */
  public final void select(AliasSenderItem item) {
    selectedAlias = item;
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

  public final b3.b_2<AliasSenderItem> getSubject() {
    return subject;
  }
}
