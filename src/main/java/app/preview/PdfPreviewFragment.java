/*
 * Downloads an attachment through the injected DownloadPresenter and renders it in the binding's
 * pdfView when the downloaded file has a PDF mime type. Other files get an open button, or an
 * error when the screen is view-only. Values from configure or Companion.newInstance are read in
 * onViewCreated, so they must be set before the view exists. onViewCreated attaches this fragment
 * as the presenter's view and starts the download, results arrive through the DownloadView
 * callbacks, and onDestroyView detaches it. A password-protected PDF fails its first load and
 * opens a dialog that reloads with the typed password.
 */
package app.preview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;

import app.download2.AttachmentOpener;
import app.download2.DownloadPresenter;
import app.download2.DownloadView;
import app.navigation.host.FragmentCallbacks;
import navigation.NavigationHost;
import app.tint.TextViewExtKt;
import app.tint.ViewExtensionsKt;

import app.ui.shared.BindingHolder;
import app.util.AttachmentUtilsKt;
import app.binding.FragmentPreviewBinding;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.shockwave.pdfium.PdfPasswordException;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.DownloadRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.welleno.android.ui.widget.cardkit.widget.AttachmentRenderer;

import java.util.Map;

import javax.inject.Inject;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.collections.MapsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import timber.log.Timber;

/**
 * PDF preview fragment
 */
public final class PdfPreviewFragment extends Hilt_PdfPreviewFragment implements AttachmentRenderer, AttachmentOpener, DownloadView, FragmentCallbacks, BindingHolder<FragmentPreviewBinding> {
    public static final class Companion {
        /**
         * Passes the action's values to configure in its positional order, so they are in place
         * before onViewCreated reads them.
         */
        public final PdfPreviewFragment newInstance(PreviewAction previewAction) {
            PdfPreviewFragment previewFragment = new PdfPreviewFragment();
            previewFragment.configure(previewAction.getSourceId(), previewAction.getTitle(), previewAction.getFileName(), previewAction.getMimeType(), previewAction.getFileExt(), previewAction.getCookie(), previewAction.getIgnoreFileCache(), previewAction.getViewOnly(), previewAction.getTrackingProps());
            return previewFragment;
        }

        private Companion() {
        }
    }

    public static final PdfPreviewFragment.Companion Companion;

    /**
     * Holds the fully qualified class name.
     */
    public static final String TAG;

    @Inject
    public DownloadPresenter downloadPresenter;

    private final String screenName;
    /**
     * Key of the attachment to fetch; when it is null, onViewCreated closes the screen instead of
     * downloading.
     */
    private String downloadKey;
    private String fileName;
    private String extension;
    private String mimeType;
    private String subject;
    private boolean allowDownload;
    /**
     * Set by onDownloadComplete and loadPreview. While it is null, the open actions do nothing and
     * the password dialog shows the unknown-error state.
     */
    private Uri attachmentUri;
    /**
     * Once set it is never cleared, so every password dialog after the first submission shows the
     * incorrect-password error.
     */
    private boolean passwordRetry;
    /**
     * When true, no download menu item is inflated, the toolbar shows a preview-only subtitle, and
     * preview errors or non-PDF files end in the view-only error with no retry or open button.
     */
    private boolean viewOnly;

    private Map<String, ?> trackingProps;
    private String title;

    static {
        Companion = new PdfPreviewFragment.Companion();
        TAG = PdfPreviewFragment.class.getName();
    }

    /**
     * Tracking props start as an empty map, so getTrackingProps returns a map even if configure is
     * never called.
     */
    public PdfPreviewFragment() {
        super();
        screenName = "PreviewFragment";
        trackingProps = MapsKt.emptyMap();
    }

    /**
     * A password exception is not logged and opens the password dialog instead, so a wrong
     * password comes back here and opens it again. Other errors are logged and then shown as the
     * view-only error, or as the unknown-error message with retry.
     */
    private final void handlePreviewError(Throwable error) {
        if (error instanceof PdfPasswordException) {
            showPasswordDialog();
            return;
        }
        Timber.e(error, "Error previewing PDF");
        if (viewOnly) {
            PdfPreviewFragment.this.showViewOnlyError();
        } else {
            PdfPreviewFragment.this.onDownloadProgress(
                    R.string.preview_error_unknown
            );
        }
    }

    /**
     * OK reloads the stored uri with the typed text and Cancel pops this fragment off the back
     * stack. Without a uri there is nothing to reload, so the unknown error is shown instead.
     */
    private final void showPasswordDialog() {
        Uri attachmentUri = this.attachmentUri;

        if (attachmentUri != null) {
            final LayoutInflater inflater = LayoutInflater.from(requireContext());
            final View layout = inflater.inflate(R.layout.dialog_text_input, null);

            final TextInputEditText passwordInput =
                    layout.findViewById(R.id.password_input);

            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext())
                    .setView(layout)
                    .setTitle(R.string.password_required)
                    .setPositiveButton(R.string.ok, (DialogInterface.OnClickListener) (dialog, which) -> {
                        // Set before reloading, so that if this password also fails, the next
                        // dialog opens with the error already shown.
                        passwordRetry = true;
                        loadPreview(attachmentUri, passwordInput.getEditableText().toString());
                    })
                    .setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) (dialog, which) -> PdfPreviewFragment.this.getParentFragmentManager()
                            .popBackStack()
                    );

            if (passwordRetry) {
                passwordInput.setError(getString(R.string.incorrect_password));
            }
            final Dialog dialog = builder.show();
            trackDialog(dialog);

            passwordInput.requestFocus();
            showKeyboard();

            // Focus plus SOFT_INPUT_STATE_VISIBLE on the dialog window bring up the keyboard at
            // once; getWindow can return null, hence the check.
            Window window = dialog.getWindow();

            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        } else {
            onDownloadProgress(R.string.preview_error_unknown);
        }
    }

    /**
     * The first attempt passes a null password and retries pass the typed text. The uri is stored
     * for later retries and opens, and every load error goes to handlePreviewError.
     */
    private void loadPreview(Uri attachmentUri, String password) {
        getBinding().pdfView.setVisibility(View.VISIBLE);
        this.attachmentUri = attachmentUri;
        getBinding()
                .pdfView
                .fromUri(attachmentUri)
                .spacing(8)
                .password(password)
                .onError((Throwable error) -> handlePreviewError(error)
                )
                .load();
    }

    /**
     * The extension is appended unless the name already ends with it, compared case-sensitively.
     * For example, "report" with "pdf" becomes "report.pdf" and "report.pdf" stays unchanged,
     * while a null name falls back to the unknown_file string with no extension.
     */
    private final void startDownload() {
        DownloadPresenter downloadPresenter = getDownloadPresenter();
        String key = PdfPreviewFragment.this.downloadKey;
        String fileName = PdfPreviewFragment.this.fileName;

        DownloadRequest downloadRequest = new DownloadRequest(key,
                (fileName != null && !StringsKt.endsWith(fileName, "." + extension, false)) ?
                        (fileName + "." + extension) :
                        (fileName != null ?
                                fileName :
                                getString(R.string.unknown_file)),
                mimeType, false, true, true, subject, allowDownload, false);

        downloadPresenter.download(downloadRequest);
    }

    /**
     * Configure the fragment arguments.
     *
     * @param downloadKey    The download key for the attachment
     * @param title          The title of the file (will be displayed in toolbar)
     * @param fileName       The file name
     * @param mimeType       The mime type of the file
     * @param extension      The file extension
     * @param subject        Passed on to the download request
     * @param allowDownload  Passed on to the download request
     * @param viewOnly       Whether the file may only be previewed
     * @param trackingProps  The tracking properties of this screen
     */
    public final void configure(String downloadKey, String title, String fileName, String mimeType,
                                String extension, String subject, boolean allowDownload, boolean viewOnly, Map<String, ?> trackingProps) {
        this.downloadKey = downloadKey;
        this.title = title;
        this.fileName = fileName;
        this.extension = extension;
        this.mimeType = mimeType;
        this.subject = subject;
        this.allowDownload = allowDownload;
        this.trackingProps = trackingProps;
        this.viewOnly = viewOnly;
    }

    /**
     * Retry the download
     */
    private final void onRetryClicked(View it) {
        // Sends the same request as the first download started in onViewCreated.
        PdfPreviewFragment.this.startDownload();
    }

    /**
     * Open the downloaded attachment
     */
    private final void downloadViaSystem() {
        Uri attachmentUri = this.attachmentUri;

        // Opens the file through AttachmentOpener with the configured mimeType; before a download
        // completes there is no uri and nothing happens.
        if (attachmentUri != null) {
            AttachmentOpener.AttachmentOpenerDefaults.openAttachment$default(this, attachmentUri, this.mimeType, null, 4, null);
        }
    }

    private final void onOpenClicked(View it) {
        PdfPreviewFragment.this.downloadViaSystem();
    }

    @Override
    public void onDownloadProgress(int progress) {
        showErrorState(progress);
        showRetryState();
    }

    @Override
    public void onDownloadFailed(int error) {
        TextViewExtKt.setTextColorRes(getBinding().subtitle, R.color.text_secondary);
        getBinding().retry.setVisibility(View.INVISIBLE);
        getBinding().progressBar.setVisibility(View.VISIBLE);
        getBinding().progressBar.setIndeterminate(true);
        getBinding().progressBar.setProgress(error);
    }

    @Override
    public void onDownloadComplete(Uri attachmentUri, String mimeType) {
        // The uri is stored first because loadPreview, the password dialog and the open actions
        // all read it. The PDF check uses the mime type reported here, not the configured field.
        this.attachmentUri = attachmentUri;
        ImageView imageView = getBinding().icon;
        // Restores the extension icon, which showErrorIcon may have replaced after an earlier
        // error.
        setIconImage(imageView, this.extension);

        if (AttachmentUtilsKt.isPdfMimeType(mimeType)) {
            loadPreview(attachmentUri, null);
        } else if (viewOnly) {
            showViewOnlyError();
        } else {
            showOpenState();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, Android does not invoke onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Existing items are removed first; in view-only mode nothing is added back, so no
        // download action is offered.
        menu.clear();

        if (!viewOnly) {
            inflater.inflate(R.menu.menu_pdf, menu);

            MenuItem item = menu.findItem(R.id.action_download);

            if (item != null) {
                Drawable icon = item.getIcon();
                if (icon != null) {
                    // SRC_IN recolors the icon's opaque pixels with the branding tint while
                    // keeping its shape.
                    icon.setColorFilter(getBranding().getIconTint(), PorterDuff.Mode.SRC_IN);
                }
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must be attached here, because every getBinding call from onViewCreated
        // onward reads the attached one.
        FragmentPreviewBinding binding = ensureBinding(FragmentPreviewBinding.inflate(inflater, container, false));

        FrameLayout root = binding.getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Undoes the attachView made in onViewCreated before the view is destroyed.
        getDownloadPresenter().detachView();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        if (item.getItemId() == R.id.action_download) {
            // With no downloaded uri the tap opens nothing, yet it is still reported as handled.
            Uri attachmentUri = this.attachmentUri;

            if (attachmentUri != null) {
                AttachmentOpener.AttachmentOpenerDefaults.openAttachment$default(this, attachmentUri, this.mimeType, null, 4, null);
            }

            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached before startDownload below, so the presenter has this fragment as its view when
        // the download begins.
        getDownloadPresenter().attachView(this);
        setSupportActionBar(getBinding().toolbar);
        getBinding().toolbar.setNavigationOnClickListener(PdfPreviewFragment.this::onBackClicked);
        // The file name stands in when no title was configured.
        getBinding().toolbar.setTitle((this.title != null ? this.title : this.fileName));
        getBinding().title.setText((this.title != null ? this.title : this.fileName));
        if (viewOnly) {
            getBinding().toolbar.setSubtitle(getString(R.string.preview_only));
        }
        ImageView imageView = getBinding().icon;
        setIconImage(imageView, this.extension);
        syncLoadingState();
        // Retry and open listeners are only wired when there is a key to download; otherwise the
        // screen pops itself.
        if (this.downloadKey != null) {
            getBinding().retry.setOnClickListener(this::onRetryClicked );
            startDownload();
            getBinding().open.setOnClickListener(PdfPreviewFragment.this::onOpenClicked);
        } else {
            getParentFragmentManager().popBackStack();
        }
    }

    private final void onBackClicked(View it) {
        PdfPreviewFragment.this.getParentFragmentManager()
                .popBackStack();
    }

    /**
     * Calls setLoading(false) only when isNavigable returns false; otherwise the loading state is
     * left as it is.
     */
    private final void syncLoadingState() {
        if (!isNavigable()) {
            setLoading(Boolean.FALSE);
        }
    }

    /**
     * The message is a string resource id, shown in the critical color while the pdfView is
     * hidden.
     */
    private final void showErrorState(int message) {
        getBinding().pdfView.setVisibility(View.INVISIBLE);
        showErrorIcon();
        getBinding().subtitle.setText(message);
        TextViewExtKt.setTextColorRes(getBinding().subtitle, R.color.critical);
    }

    /**
     * Swaps the file icon for the error drawable, with 16dp padding on each side and a red circle
     * behind it.
     */
    private final void showErrorIcon() {
        getBinding().icon.setImageDrawable(
                AppCompatResources.getDrawable(getContext2(), R.drawable.ic_error_outline_white_24dp));
        getBinding().icon.setPadding(ViewExtensionsKt.dpToPx(16), ViewExtensionsKt.dpToPx(16), ViewExtensionsKt.dpToPx(16), ViewExtensionsKt.dpToPx(16));
        getBinding().icon.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.red_circle_background));
    }

    /**
     * Used after a non-PDF download: the open button replaces progress and retry, and its listener
     * hands the file to AttachmentOpener.
     */
    private final void showOpenState() {
        getBinding().subtitle.setText(
                getString((R.string.preview_open))
        );
        getBinding().progressBar.setVisibility(View.GONE);
        ViewExtensionsKt.setVisibleOrGone(getBinding().retry, false);
        ViewExtensionsKt.setVisibleOrGone(getBinding().open, true);
    }

    /**
     * Leaves retry as the only action, and its listener calls startDownload again.
     */
    private final void showRetryState() {
        getBinding().progressBar.setVisibility(View.GONE);
        ViewExtensionsKt.setVisibleOrGone(getBinding().retry, true);
        ViewExtensionsKt.setVisibleOrGone(getBinding().open, false);
    }

    /**
     * Hides progress, retry and open together, so the error text is final and offers no action.
     */
    private final void showViewOnlyError() {
        showErrorState(R.string.view_only_error);
        getBinding().progressBar.setVisibility(View.GONE);
        ViewExtensionsKt.setVisibleOrGone(getBinding().retry, false);
        ViewExtensionsKt.setVisibleOrGone(getBinding().open, false);
    }

    /**
     * Unchecked cast of the configured map; the constructor's empty default keeps the map non-null
     * until configure supplies another one.
     */
    public Map<String, Object> getTrackingProps() {
        return (Map<String, Object>) PdfPreviewFragment.this.trackingProps;
    }

    @Override
    public String getScreenName() {
        return PdfPreviewFragment.this.screenName;
    }

    /**
     * The field is filled by injection or by PreviewInjector, and it is used from onViewCreated
     * through onDestroyView.
     */
    public final DownloadPresenter getDownloadPresenter() {
        return downloadPresenter;
    }

    @Override
    public FragmentPreviewBinding getBindingOrNull() {
        // The binding methods delegate to BindingHolder's default implementations, which hold the
        // binding handed over in onCreateView.
        return BindingHolder.DefaultImpls.getBindingOrNull(this);
    }

    @Override
    public FragmentPreviewBinding getBinding() {
        return BindingHolder.DefaultImpls.getBinding(this);
    }

    private FragmentPreviewBinding ensureBinding(FragmentPreviewBinding binding) {
        return BindingHolder.DefaultImpls.attachBinding(this, binding);
    }

    /**
     * Renderer and opener methods delegate to their interfaces' default implementations, passing
     * this fragment.
     */
    @Override
    public void setIconImage(ImageView imageView, String extension) {
        AttachmentRenderer.DefaultImpls.setIconImage(this, imageView, extension);
    }

    @Override
    public void setAttachmentSizeText(TextView textView, Boolean isImage, String mimeType, Long size, boolean showSize) {
        AttachmentRenderer.DefaultImpls.setAttachmentSizeText(this, textView, isImage, mimeType, size, showSize);
    }

    @Override
    public void openDownloadedAttachment(Uri uri, String mimeType, String fileName) {
        AttachmentOpener.AttachmentOpenerDefaults.openDownloadedAttachment(this, uri, mimeType, fileName);
    }

    /**
     * Navigation and dialog callbacks delegate to FragmentCallbacks' default implementations, with
     * this fragment as receiver.
     */
    @Override
    public NavigationHost getNavigationHost() {
        return FragmentCallbacks.DefaultImpls.getNavigationHost(this);
    }

    @Override
    public boolean isNavigable() {
        return FragmentCallbacks.DefaultImpls.isNavigable(this);
    }

    @Override
    public void openFragment(Fragment fragment) {
        FragmentCallbacks.DefaultImpls.openFragment(this, fragment);
    }

    @Override
    public boolean handleBackPress() {
        return FragmentCallbacks.DefaultImpls.handleBackPress(this);
    }

    @Override
    public void closeScreen() {
        FragmentCallbacks.DefaultImpls.closeScreen(this);
    }

    @Override
    public void popToRoot() {
        FragmentCallbacks.DefaultImpls.popToRoot(this);
    }

    @Override
    public void showDialog(int titleRes, int messageRes, Function0<Unit> onPositive, Integer positiveRes) {
        FragmentCallbacks.DefaultImpls.showDialog(this, titleRes, messageRes, onPositive, positiveRes);
    }
}
