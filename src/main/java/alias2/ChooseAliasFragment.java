/*
 * Configures a picker screen for choosing an alias, backed by AliasPickerPresenter for search
 * results and AliasSenderState for the current choice. getBuilder preselects the stored alias if
 * there is one and offers a clear entry that empties the state. When an item is picked, it stores
 * a new AliasSenderItem built from that item and pops back. Both public fields have static setters
 * in ChooseAliasFragmentMembers, and injection is requested by the base class when the fragment
 * attaches.
 */
package alias2;

import android.os.Bundle;

import kotlin.Unit;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.PickerItem;
import com.welleno.android.core.data.model.ui.feed.AliasSenderItem;
import com.welleno.android.ui.base.ActivityHost;

import kotlin.collections.CollectionsKt;

import app.picker.AbstractPickerFragment;

import picker.model.ClearItem;
import picker.model.PickerConfig;

/**
 * The fragment to be used to choose a different alias
 */
public final class ChooseAliasFragment extends ChooseAliasHiltFragmentBase {
  public static final Companion Companion = new Companion();
  private static final String TAG = ChooseAliasFragment.class.getName();
  public AliasPickerPresenter searchPresenter;
  public AliasSenderState chooseAliasState;
  private final String screenName;

  public ChooseAliasFragment() {
    screenName = "ChooseAliasFragment";
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The status bar colours come from the branding accent. They are set here, before the
    // superclass onCreate, and again in onResume, so they are reapplied each time the fragment
    // comes back to the foreground.
    ActivityHost.ActivityHostHelper.Companion.setStatusBarColourDefaults(this, getBranding().getAccentColor(), true);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    ActivityHost.ActivityHostHelper.Companion.setStatusBarColourDefaults(this, getBranding().getAccentColor(), true);
  }

  /**
   * Builds the picker configuration.
   */
  @Override
  public AbstractPickerFragment.Companion.Builder getBuilder() {
    AbstractPickerFragment.Companion.Builder builder = new AbstractPickerFragment.Companion.Builder(
        new PickerConfig(R.string.search_for_alias, getSearchPresenter()));
    // When an alias is already stored, it is shown as the single selected item; with none, null is
    // passed instead of an empty list.
    AliasSenderItem selectedAlias = getChooseAliasState().getSelectedAlias();
    return builder
        .setSelectedItems(selectedAlias != null ? CollectionsKt.listOf(PickerItem.Companion.from(selectedAlias)) : null)
        .setClearItem(new ClearItem(R.string.clear_filter, R.string.show_all_scheduled_posts), () -> {
          // Clearing resets the state to no alias, and nothing is emitted on the relay.
          getChooseAliasState().clear();
          return Unit.INSTANCE;
        })
        .setOnPickerItemSelected(selected -> {
          // The picker hands over an untyped value, so it is cast here; any other type would throw
          // ClassCastException.
          PickerItem item = (PickerItem) selected;
          // store the selected alias
          getChooseAliasState().select(
              new AliasSenderItem(item.getId(), item.getTitle(), item.getDescription(), item.getInitials(),
                  item.getProfilePhotoId()));
          // The choice is stored before popping back, so the state already holds the new alias
          // when the previous screen shows.
          popBackStack();
          return Unit.INSTANCE;
        })
        .setTitleRes(R.string.select_alias);
  }

  public final AliasSenderState getChooseAliasState() {
    return chooseAliasState;
  }

  public final AliasPickerPresenter getSearchPresenter() {
    return searchPresenter;
  }

  @Override
  public String getScreenName() {
    return screenName;
  }

  public static final class Companion {
    private Companion() {}

    public final String getTAG() {
      return TAG;
    }

    public final ChooseAliasFragment newInstance() {
      return new ChooseAliasFragment();
    }
  }
}
