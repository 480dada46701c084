/*
 * Bottom sheet that marks one folder as read through FolderReadPresenter and shows how it went.
 * The folder id comes from Companion.newInstance or from the saved state. onViewCreated attaches
 * this view to the presenter and binds a MarkFolderReadRequest for that id. The FolderReadView
 * callbacks then drive the layout: showFolderItem stores the folder and enters the loading state,
 * which asks the presenter to mark it read. showFolderRead then switches to the success layout, or
 * showMarkReadError and onError switch to the error layout. On success the Done button posts
 * WebViewNavigationAction and closes the sheet; on error the same button becomes Retry.
 */
package app.folder.markread;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.folder.MandatoryReadState;
import com.welleno.android.core.data.model.ui.folder.FolderItem;

import app.feed.folder.MarkFolderReadRequest;
import app.sync.EventBus;
import app.sync.SyncManager;
import app.tint.ViewExtensionsKt;
import app.ui.shared.BindingHolder;
import app.webview.WebViewNavigationAction;
import app.binding.BottomSheetMandatoryReadBinding;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;
import androidx.appcompat.content.res.AppCompatResources;

public final class FolderMarkReadDialog extends BaseHiltBottomSheetFragment implements FolderReadView, BindingHolder<BottomSheetMandatoryReadBinding> {
    @Inject
    public FolderReadPresenter presenter;

    @Inject
    public SyncManager navigator;

    @Inject
    public EventBus rxEventBus;

    /**
     * Read in onViewCreated and onError to build MarkFolderReadRequest instances for this sheet.
     */
    private String folderId;

    /**
     * Holds the first folder passed to showFolderItem and is never replaced, so onRetryClicked can
     * hand the same folder back to markFolderRead.
     */
    private FolderItem folder;

    private CompositeDisposable disposables = new CompositeDisposable();

    public BottomSheetMandatoryReadBinding castBinding(BottomSheetMandatoryReadBinding binding) {
        return BindingHolder.DefaultImpls.castBinding(this, binding);
    }

    /**
     * Retry path after onError: binds a fresh one-item stream for the same id instead of reusing a
     * stored folder; the clicked view is not read.
     */
    private void retryFolderMarkRead(String folderId, View v) {
        getPresenter().bindLifecycle(Flowable.just(
                new MarkFolderReadRequest(folderId))
        );
    }

    /**
     * Retry path after showMarkReadError: showLoadingState calls markFolderRead again with the
     * stored folder.
     */
    private void onRetryClicked(View v) {
        showLoadingState();
    }

    /**
     * Makes the sheet non-cancelable while the request runs, so back or an outside touch cannot
     * close it. If folder is still null, only the layout changes and no presenter call is made.
     */
    private void showLoadingState() {
        if (folder != null) {
            getPresenter().markFolderRead(folder);
        }
        setCancelable(false);
        ViewExtensionsKt.setVisibleOrInvisible(getBinding().icon, false);
        ViewExtensionsKt.setVisibleOrInvisible(getBinding().progressBar, true);
        getBinding().button.setEnabled(false);
        getBinding().button.setButtonColorSelector(R.drawable.main_button_selector);
        getBinding().button.setText(R.string.done);
        getBinding().button.setTextColor(R.color.white);
    }

    /**
     * Makes the sheet cancelable again and swaps in the error icon; each caller then attaches its
     * own Retry click listener.
     */
    private void showErrorState() {
        setCancelable(true);

        getBinding().bottomFeedItemSubtitle.setText(R.string.mark_read_failure);
        getBinding().icon.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_error_outline_red_24dp));
        ViewExtensionsKt.setVisibleOrInvisible(getBinding().icon, true);

        ViewExtensionsKt.setVisibleOrInvisible(getBinding().progressBar, false);

        getBinding().button.setButtonColorSelector(R.drawable.surface_2_button_selector);
        getBinding().button.setText(R.string.retry_cap);
        getBinding().button.setTextColor(R.color.text);
        getBinding().button.setEnabled(true);
    }


    @Override
    public BottomSheetMandatoryReadBinding getBinding() {
        return BindingHolder.DefaultImpls.requireBinding(this);
    }

    @Override
    public BottomSheetMandatoryReadBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout root = castBinding(BottomSheetMandatoryReadBinding.inflate(inflater, container, false)).getRoot();

        // Restores the id only when none is set yet, so a value given through newInstance wins
        // over the bundle.
        if (folderId == null && savedInstanceState != null) {
            folderId = savedInstanceState.getString("folderId");
        }
        // Only setFolderId or the saved state assigns folderId, so a sheet not built through
        // newInstance has nothing to mark and closes at once.
        if (folderId == null) {
            dismiss();
        }
        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null id is saved as null, so after recreation onCreateView finds nothing and dismisses
        // the sheet.
        outState.putString("folderId", folderId);
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are cleared and the presenter detached before super.onDestroyView. Nulling
        // the listener drops the lambda or method reference that points back at this fragment.
        disposables.clear();
        getPresenter().detachView();
        getBinding().button.setOnClickListener(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The view is attached before the request is bound, so callbacks arising from it can reach
        // this view. A null folderId binds nothing, matching the dismiss already done in
        // onCreateView.
        getPresenter().attachView(this);

        if (folderId != null) {
            getPresenter().bindLifecycle(Flowable.just(
                    new MarkFolderReadRequest(folderId))
            );
        }

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onError(Throwable throwable) {
        showErrorState();
        // Copied to a local so the lambda captures the id as it was when the error arrived.
        String folderId = this.folderId;
        if (folderId != null) {
            getBinding().button.setOnClickListener(x -> retryFolderMarkRead(folderId, x));
        }
    }

    @Override
    public void showFolderRead(FolderItem folder) {
        // Uses the folder's confirmationPast text, falling back to the mark_read_confirm string
        // when either the state or that text is null.
        MandatoryReadState mandatoryReadState = folder.getMandatoryReadState();
        String confirmationPast = mandatoryReadState != null ? mandatoryReadState.getConfirmationPast() : null;
        getBinding().bottomFeedItemSubtitle.setText(confirmationPast != null ? confirmationPast : getString(R.string.mark_read_confirm));

        Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_tick_circle);
        // Tinted with the interactive color using SRC_IN; if the drawable cannot be loaded, the
        // icon is set to null.
        if (drawable != null) {
            drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.interactive), PorterDuff.Mode.SRC_IN));
        }
        getBinding().icon.setImageDrawable(drawable);
        ViewExtensionsKt.setVisibleOrInvisible(getBinding().icon, true);

        ViewExtensionsKt.setVisibleOrInvisible(getBinding().progressBar, false);

        // Cancelability stays as showLoadingState left it, so after a loading phase the sheet is
        // closed through this button.
        getBinding().button.setEnabled(true);
        getBinding().button.setButtonColorSelector(R.drawable.main_button_selector);
        getBinding().button.setText(R.string.done);
        getBinding().button.setTextColor(R.color.white);

        getBinding().button.setOnClickListener(this::onDoneClicked);
    }

    @Override
    public void showFolderItem(FolderItem folder) {
        // Takes only the first folder; later emissions neither replace it nor trigger another
        // markFolderRead.
        if (this.folder == null) {
            this.folder = folder;
            showLoadingState();
        }
    }

    @Override
    public void showMarkReadError(Throwable throwable, FolderItem folder) {
        showErrorState();
        getBinding().button.setOnClickListener(this::onRetryClicked);
    }

    private void onDoneClicked(View v) {
        getRxEventBus().post(new WebViewNavigationAction());
        dismiss();
    }

    public final FolderReadPresenter getPresenter() {
        return presenter;
    }

    public final void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public final EventBus getRxEventBus() {
        return rxEventBus;
    }


    /**
     * Static holder mirroring a Kotlin companion object, reached as
     * FolderMarkReadDialog.Companion.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Puts the id straight into the field rather than into fragment arguments, which is why
         * onSaveInstanceState must carry it across recreation.
         */
        public FolderMarkReadDialog newInstance(String folderId) {
            FolderMarkReadDialog dialog = new FolderMarkReadDialog();
            dialog.setFolderId(folderId);
            return dialog;
        }

    }

    public static final Companion Companion = new Companion();

    /**
     * Fully qualified class name, usable as the fragment tag.
     */
    public static final String TAG = FolderMarkReadDialog.class.getName();
}
