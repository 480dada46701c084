/*
 * Bottom sheet that lists post types and reports the one the user taps. Companion.newInstance
 * stores the selection flag and callback through configure. onViewCreated then attaches and starts
 * the presenter and sets the title texts. Results arrive either through showPostTypes, which adds
 * one row per post type, or through showError, which closes the sheet. Each row's click
 * subscription goes into a shared CompositeDisposable, which onDestroyView clears before it
 * detaches the presenter.
 */
package app.posttype;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.shared.PostTypeResourceResolver;

import com.welleno.android.core.data.model.ui.feed.PostType;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import app.util.ColorUtilsKt;
import com.jakewharton.rxbinding3.view.RxView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class PostTypeBottomSheet extends Hilt_PostTypeBottomSheet implements PostTypeSheetView, PostTypeResourceResolver {

    public static final Companion Companion = new Companion(null);
    /**
     * Filled by injection on attach, where PostTypeSheetInjector.injectPresenter assigns it. It is
     * read through getPresenter, which throws while the field is still null.
     */
    public PostTypeSheetPresenter presenter;
    private CompositeDisposable disposables = new CompositeDisposable();
    private Boolean selectionEnabled;
    private Function1<? super PostTypeSelection, Unit> onPostTypeSelected;

    /**
     * Must run before onViewCreated, which reads selectionEnabled. The click handlers read
     * onPostTypeSelected at click time, not when the rows are built.
     */
    public final void configure(boolean selectionEnabled, Function1<? super PostTypeSelection, Unit> onPostTypeSelected) {
        this.selectionEnabled = selectionEnabled;
        this.onPostTypeSelected = onPostTypeSelected;
    }

    @Override
    public void showPostTypes(PostTypeSheetUiModel postTypeSheetUiModel) {
        List<PostType> postTypes = postTypeSheetUiModel.getPostTypes();
        // A null list adds no rows. Each call appends rows to the body and leaves earlier rows in
        // place.
        if (postTypes != null) {
            for (PostType postType : postTypes) {
                GenericListItemView listItem = new GenericListItemView(requireContext(), null);
                // In the $default call, mask 4 marks the fallback id as omitted, so the 0 passed
                // here is replaced by the resolver's own default fallback.
                listItem.setIcon(PostTypeResourceResolver.DefaultImpls.getResourceIdWithFallback$default(this, listItem.getContext(), postType.getIcon(), 0, 4, null), com.welleno.android.calderstewart.R.color.white, com.welleno.android.calderstewart.R.style.ShapeAppearanceOverlay_DefaultRadius, com.welleno.android.calderstewart.R.dimen.six_padding, false);
                listItem.getIcon().setBackgroundColor(ColorUtilsKt.parseColorOrResource(postType.getColor(), listItem.getContext(), com.welleno.android.calderstewart.R.color.interactive));
                listItem.setTitle(postType.getName(), null);
                // A click reports the chosen post type and closes the sheet
                disposables.add(RxView.clicks(listItem)
                        .subscribe(unit -> {
                            Function1<? super PostTypeSelection, Unit> callback = onPostTypeSelected;
                            if (callback != null) {
                                callback.invoke(new PostTypeSelection(postType));
                            }
                            // Runs whether or not a callback was set, so a tap always closes the
                            // sheet.
                            dismiss();
                        }));
                addBodyView(listItem);
            }
        }
    }

    @Override
    public void showError(Throwable throwable) {
        Timber.e(throwable, "Error opening post types");
        // A load failure is logged and the sheet closes instead of staying open with no rows.
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // clear disposes every row's click subscription but leaves the container usable, so rows
        // built for a recreated view can be added to it again.
        disposables.clear();
        getPresenter().detach();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The presenter is attached before it is started. A null selectionEnabled, meaning
        // configure was never called, becomes false through the comparison with TRUE.
        getPresenter().attach(Intrinsics.areEqual(selectionEnabled, Boolean.TRUE), this);
        getPresenter().start();
        setSubtitleText(getString(com.welleno.android.calderstewart.R.string.post_type_bottomsheet_desc));
        setTitleText(getString(com.welleno.android.calderstewart.R.string.post_type_bottomsheet_title));
        super.onViewCreated(view, savedInstanceState);
    }

    public static final class Companion {
        public final PostTypeBottomSheet newInstance(boolean selectionEnabled, Function1<? super PostTypeSelection, Unit> onPostTypeSelected) {
            // The callback is required here, even though configure itself accepts null.
            Intrinsics.checkNotNullParameter(onPostTypeSelected, "onPostTypeSelected");
            PostTypeBottomSheet postTypeBottomSheet = new PostTypeBottomSheet();
            postTypeBottomSheet.configure(selectionEnabled, onPostTypeSelected);
            return postTypeBottomSheet;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final PostTypeSheetPresenter getPresenter() {
        PostTypeSheetPresenter postTypeSheetPresenter = this.presenter;
        if (postTypeSheetPresenter != null) {
            return postTypeSheetPresenter;
        }
        // Throws for an unset presenter, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("postTypesPresenter");
        return null;
    }

    public static final String TAG = PostTypeBottomSheet.class.getName();

    @Override
    public int getResourceIdWithFallback(Context context, String resourceName, int fallbackId) {
        return PostTypeResourceResolver.DefaultImpls.getResourceIdWithFallback(this, context, resourceName, fallbackId);
    }

}
