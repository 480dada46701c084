package photopicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import logging.Logger;
import app.util.ApplicationContextKt;
import app.util.FileHelper;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.base.BaseFragment;
import com.welleno.android.ui.base.PermissionResult;

import cropper.CropRequest;
import cropper.CropperAction;
import cropper.DocumentPickerUiModel;
import cropper.PhotoSourceDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base class for any fragment that wants to have the Photo Picker
 * drop in DI. It launches a {@link PhotoSourceDialog} and publishes
 * the picked uri as a crop request.
 * <p/>
 * Subclasses primarily need to override [onImageReady] or [onUploadRejected], [onSuccess] etc.
 * <p/>
 * Subclasses must be configured via their injected [PhotoPresenter]
 */
public abstract class PhotoPickerFragment extends BaseFragment implements PhotoPickerView, PhotoSourceDialog.PhotoSourceListener {

    /**
     * Public so PhotoPresenterInjector can assign it. It must be set before attachView, or
     * checkConfigured throws.
     */
    public PhotoPresenter photoPresenter;

    private static final String KEY_CURRENT_REQUEST_URI = "currentRequestUri";
    private PhotoSourceDialog bottomSheet;
    private Uri currentPhotoUri;
    private boolean attached;
    private boolean cropAllowed;

    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion() {}
    }

    /**
     * Throws when either the presenter or the event bus is missing.
     */
    private void checkConfigured() {
        if(photoPresenter == null || getRxEventBus() == null) {
            throw new IllegalStateException("You must configure DI for subclasses");
        }
    }

    /**
     * Show the picker UI.
     */
    public void showBottomSheet() {
        // Each call builds a new sheet and replaces the stored reference. The events subscription
        // is not kept, so it is never disposed here.
        PhotoSourceDialog sheet = PhotoSourceDialog.Companion.newInstance(
                DocumentPickerUiModel.Presets.photoPicker$default(DocumentPickerUiModel.Presets, false, 1, null));
        bottomSheet = sheet;
        sheet.setListener(this);
        // Only events carrying a uri are forwarded.
        sheet
            .getEvents()
            .filter(e -> e.getUri() != null)
            .subscribe(event -> {
                Uri uri = event.getUri();
                publishUri(uri);
            });
        FragmentTransaction t = getChildFragmentManager().beginTransaction();
        t.add(sheet, PhotoSourceDialog.TAG);
        t.commit();
    }

    protected final void publishUri(Uri uri) {
        // A null uri posts nothing.
        if(uri != null) {
            getRxEventBus().post(new CropperAction(new CropRequest(uri, isCropAllowed(), true)));
        }
    }

    /**
     * Determine if these image(s) are croppable.
     * By default they ARE not croppable.
     *
     */
    protected boolean isCropAllowed() {
        // Defaults to false. Subclasses override this method to allow cropping.
        return cropAllowed;
    }

    /**
     * Set up the presenter and attach the view, allowing receipt of events.
     */
    public final void attachView() {
        checkConfigured();
        photoPresenter.attachView(this);
        photoPresenter.restoreViewState();
        // Set only after the presenter is attached and the state restored. From then on the
        // default callbacks below throw.
        attached = true;
    }

    @Override
    public void onPhotoPicked(Uri currentPhotoUri) {
        // Kept so the camera result can be delivered. It is saved and restored across recreation.
        this.currentPhotoUri = currentPhotoUri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.debug("onActivity result");
        // Non-OK results and unrecognised request codes are ignored, and the bottom sheet stays
        // open.
        if (resultCode == Activity.RESULT_OK) {
            if (1333 == requestCode) {
                // User came from gallery. URI points to the image in some gallery provider format.
                Uri uri = data != null ? data.getData() : null;
                if (!"file".equals(uri != null ? uri.getScheme() : null)) {
                    // A null uri or a non-file uri is passed on unchanged. A null reaches
                    // deliverUri, which logs a warning.
                    deliverUri(data != null ? data.getData() : null);
                } else {
                    // The gallery returned a file URI, so convert it to a content URI
                    deliverUri(FileHelper.getContentUri(requireContext(), data.getData()));
                }

            } else if (1332 == requestCode) {
                // User came from camera. URI points to the file we created.
                deliverUri(currentPhotoUri);
            }
        }
    }

    /**
     * Publishes the uri if there is one, then dismisses the bottom sheet.
     *
     * @param uri the picked uri, or null if there was an error
     */
    private void deliverUri(Uri uri) {
        if (uri != null) {
            // Publish the URI. At this point we have not yet cropped it.
            publishUri(uri);
        } else {
            Logger.INSTANCE.warn("Uri from onActivityResult is null");
        }
        // Close the bottom sheet
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the camera target uri, because the fragment may be recreated while the
            // camera is open.
            currentPhotoUri = savedInstanceState.getParcelable(KEY_CURRENT_REQUEST_URI);
        }
    }

    protected final Uri getCurrentUri() {
        return currentPhotoUri;
    }

    @Override
    public void onDestroyView() {
        // Detaching the presenter also disposes any running upload subscription.
        photoPresenter.detachView();
        bottomSheet = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_CURRENT_REQUEST_URI, currentPhotoUri);
        super.onSaveInstanceState(outState);
    }

    protected final View getContainerView() {
        // Could be null
        View parent = getView();
        // Null when the view is not created or has no container.
        return parent != null ? parent.findViewById(com.google.android.material.R.id.container) : null;
    }

    @Override
    public void onPendingUpload() {
        // The default callbacks are no-ops before attachView and throw afterwards. An attached
        // subclass must override all five.
        if (attached) throw new IllegalStateException("you must override");
    }

    @Override
    public void onUploadStarted() {
        if (attached) throw new IllegalStateException("you must override");
    }

    @Override
    public void onImageReady(Uri uri) {
        if (attached) throw new IllegalStateException("you must override");
    }

    @Override
    public void onUploadRejected(int progress) {
        if (attached) throw new IllegalStateException("you must override");
    }

    @Override
    public void onSuccess() {
        if (attached) throw new IllegalStateException("you must override");
    }

    public final void requestCameraPermission() {
        requestPermission(
            new Function1() {

                @Override
                public Object invoke(Object o) {
                    onPermissionResult((PermissionResult) o);
                    return Unit.INSTANCE;
                }

                public final void onPermissionResult(PermissionResult accepted) {
                    // OK opens the picker. NEVER shows a settings shortcut when a container view
                    // exists. Any other result dismisses the current sheet.
                    switch (accepted) {
                        case OK:
                            showBottomSheet();
                            break;
                        case NEVER:
                            View v = getContainerView();
                            if (v != null) {
                                Snackbar.make(v, v.getContext().getString(R.string.read_storage_permission_required, ApplicationContextKt.asBuildConfigApplication(v.getContext()).getAppName()), Snackbar.LENGTH_SHORT)
                                .setAction(R.string.settings, view -> openAppSettings())
                                .show();
                            }
                            break;
                        default:
                            BottomSheetDialogFragment fragment = getBottomSheet();
                            if (fragment != null) {
                                fragment.dismiss();
                            }
                            break;
                    }
                }
            }
        , "android.permission.CAMERA");
    }

    public final PhotoPresenter getPresenter() {
        return photoPresenter;
    }

    protected final PhotoSourceDialog getBottomSheet() {
        return bottomSheet;
    }

    protected final void setBottomSheet(PhotoSourceDialog photoSourceDialog) {
        this.bottomSheet = photoSourceDialog;
    }

    /**
     * Told when a profile photo upload is queued and when the profile editing ends. The parent
     * fragment or the activity gets the calls when it implements this; otherwise the screen
     * uploads the photo itself.
     */
    public interface ProfileCallbacks {
        void onPhotoUploaded(Uri uri);

        void onEditFinished();
    }

    /** With no host taking the calls, the queued photo is uploaded as the account's photo. */
    private final ProfileCallbacks accountPhotoCallbacks = new ProfileCallbacks() {
        @Override
        public void onPhotoUploaded(Uri uri) {
            if (uri != null) {
                photoPresenter.uploadFile(uri);
            }
        }

        @Override
        public void onEditFinished() {
        }
    };

    public ProfileCallbacks getProfileCallbacks() {
        Fragment parent = getParentFragment();
        if (parent instanceof ProfileCallbacks) {
            return (ProfileCallbacks) parent;
        }
        if (getActivity() instanceof ProfileCallbacks) {
            return (ProfileCallbacks) getActivity();
        }
        return accountPhotoCallbacks;
    }

    /**
     * Asks for the storage/camera permission, then shows the photo source picker.
     */
    public void requestPhoto() {
        requestCameraPermission();
    }

    /**
     * Hands a chosen photo to the cropper (cropping as {@link #isCropAllowed()} says).
     */
    public void cropPhoto(Uri uri) {
        publishUri(uri);
    }

    /**
     * Gives the screen's toolbar (R.id.toolbar) a back arrow that leaves the screen.
     */
    public void setupToolbar() {
        View view = getView();
        Toolbar toolbar = view != null ? view.findViewById(R.id.toolbar) : null;
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
            toolbar.setNavigationOnClickListener(v -> popBackStack());
        }
    }
}
