/*
 * Turns a Throwable into an error UiModel for the hub item list. The folder stream uses it in
 * onErrorReturn.
 */
package app.folder;

import app.ui.state.UiModel;
import com.welleno.android.core.data.model.ui.folder.HubItem;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorToResultMapper extends Lambda<UiModel<? extends List<? extends HubItem>>>
        implements Function1<Throwable, UiModel<? extends List<? extends HubItem>>> {
  /**
   * Holds no state, so one shared instance serves every stream.
   */
  public static final ErrorToResultMapper INSTANCE = new ErrorToResultMapper();

  ErrorToResultMapper() {
    super(1);
  }

  @Override
  public final UiModel<List<HubItem>> invoke(Throwable it) {
    return UiModel.factory.error(it);
  }
}
