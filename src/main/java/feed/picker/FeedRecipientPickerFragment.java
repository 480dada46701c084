/*
 * Configures a multi-select recipient picker whose search results come from the injected
 * FeedRecipientSearchPresenter. The shared FeedListState both seeds the picker with its current
 * selection and receives the final one. Pressing the done button stores the chosen items there and
 * pops this screen off the back stack. Instances are built through Companion.newInstance, which
 * can override the default title.
 */
package feed.picker;

import kotlin.jvm.functions.Function1;
import app.picker.AbstractPickerFragment;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import picker.model.PickerConfig;

public final class FeedRecipientPickerFragment extends InjectableFragment {
    public static final Companion Companion = new Companion();
    /**
     * The tag is the fully qualified class name.
     */
    private static final String fragmentTag = FeedRecipientPickerFragment.class.getName();

    @Inject
    public FeedRecipientSearchPresenter searchPresenter;
    @Inject
    public FeedListState feedListState;

    private String excludedId;
    private final String title;
    private int titleResId;

    public FeedRecipientPickerFragment() {
        // The fixed string is what getScreenName returns. The default title resource applies
        // unless newInstance replaces it.
        title = "FeedRecipientPickerFragment";
        titleResId = R.string.forward_message_to;
    }

    @Override
    public String getScreenName() {
        return title;
    }

    @Override
    public AbstractPickerFragment.Companion.Builder getBuilder() {
        // Kotlin's Function1 must return Unit, hence Unit.INSTANCE. The selection is saved before
        // the screen is popped.
        Function1<List<PickerItem>, Unit> handler = items -> {
            getFeedListState().setItems(items);
            popBackStack();
            return Unit.INSTANCE;
        };

        // Preselects whatever FeedListState currently holds, so reopening the picker shows the
        // last saved selection.
        return new AbstractPickerFragment.Companion.Builder(new PickerConfig(getSearchPresenter()))
                .enableMultiSelect()
                .setTitleRes(titleResId)
                .setRightButton(R.string.done, handler)
                .setSelectedItems(getFeedListState().getItems());
    }

    public final FeedListState getFeedListState() {
        return feedListState;
    }

    public final FeedRecipientSearchPresenter getSearchPresenter() {
        return searchPresenter;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * A null titleResId keeps the default forward-message title; idToExclude is stored as
         * given.
         */
        public final FeedRecipientPickerFragment newInstance(Integer titleResId, String idToExclude) {
            FeedRecipientPickerFragment fragment = new FeedRecipientPickerFragment();
            fragment.excludedId = idToExclude;
            if (titleResId != null) {
                fragment.titleResId = titleResId;
            }
            return fragment;
        }

        public final String getFragmentTag() {
            return fragmentTag;
        }
    }
}
