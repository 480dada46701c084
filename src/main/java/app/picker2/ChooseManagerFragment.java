/*
 * Lets the user pick one line manager. getBuilder configures a search picker backed by the
 * injected SearchPresenter, preselects the manager already held in the injected PickerSelections,
 * and on a pick stores the chosen item there and runs the clear action. Both fields are filled by
 * injection when the inherited onAttach runs, so getBuilder must run after attach, or the null
 * chooser state fails on getManager. ChooseManagerFactory, exposed as Companion, creates instances
 * and supplies the class tag.
 */
package app.picker2;

import account.edit.PickerSelections;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.option.Option;

import app.picker.AbstractPickerFragment;

import picker.model.PickerConfig;

public final class ChooseManagerFragment extends InjectableFragment {

  public static final ChooseManagerFactory Companion = new ChooseManagerFactory(null);

  public PickerSelections chooserState;
  public SearchPresenter searchPresenter;
  private final String fragmentTag;

  public ChooseManagerFragment() {
    fragmentTag = "ChooseManagerFragment";
  }

  @Override
  public String getScreenName() {
    return fragmentTag;
  }

  @Override
  public AbstractPickerFragment.Companion.Builder getBuilder() {
    AbstractPickerFragment.Companion.Builder builder =
        new AbstractPickerFragment.Companion.Builder(new PickerConfig(R.string.search_for_manager, getSearchPresenter()));
    // Pass in the current selected item
    Option<PickerItem> manager = getChooserState().getManager();
    PickerItem current;
    List<PickerItem> selectedItems;
    // Builds a one-item list only when the option exists and holds a value; a null or empty option
    // passes null to setSelectedItems.
    if (manager != null && (current = manager.getOrNull()) != null) {
      selectedItems = CollectionsKt.listOf(current);
    } else {
      selectedItems = null;
    }
    return builder
        .setSelectedItems(selectedItems)
        .setOnPickerItemSelected(new Function1<PickerItem, Unit>() {
          @Override
          public Unit invoke(PickerItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Writes the pick into the shared selection state before running the clear action, so
            // that action already sees the new manager.
            getChooserState().selectManager(item);
            getClearAction().invoke();
            return Unit.INSTANCE;
          }
        })
        .setTitleRes(R.string.line_manager);
  }



  public static final class ChooseManagerFactory {

    private ChooseManagerFactory() {
    }

    public ChooseManagerFactory(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Returns the fully qualified class name, not the short name that getScreenName returns.
     */
    public final String getTag() {
      return ChooseManagerFragment.TAG;
    }

    public final ChooseManagerFragment create() {
      return new ChooseManagerFragment();
    }
  }

  public static final String getClassTag() {
    return TAG;
  }

  /**
   * Shared by getTag and getClassTag; for this class it is the package-qualified name of
   * ChooseManagerFragment.
   */
  private static final String TAG = ChooseManagerFragment.class.getName();

  public final PickerSelections getChooserState() {
    return chooserState;
  }

  public final SearchPresenter getSearchPresenter() {
    return searchPresenter;
  }
}
