/*
 * Full-screen fragment that shows a picked image in a crop view, lets the user rotate it, and
 * crops it to a square when the done button is pressed; an oval outline is used when requested.
 * The request comes from the factory, or after re-creation from the arguments bundle, and
 * onViewCreated restores it before configureCropView reads it. Cropping runs asynchronously:
 * resetCrop starts it, and onCropImageComplete receives the bitmap, saves it as a temporary image,
 * stores that Uri as pending on the injected PhotoPresenter, and pops this fragment. The presenter
 * must be set before a crop completes, because getPhotoPresenter throws while it is unset.
 */
package cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.canhub.cropper.CropImageView;
import com.welleno.android.calderstewart.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.welleno.android.ui.base.ActivityHost;

import app.binding.CropperBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.tint.ViewExtensionsKt;
import app.ui.shared.BindingHolder;
import app.util.ColorUtilsKt;
import app.util.FileHelper;

import photopicker.PhotoPresenter;

public final class CropperFragment extends InjectableFragment implements CropImageView.OnCropImageCompleteListener, BindingHolder<CropperBinding> {
    public static final Companion FACTORY = new Companion(null);
    public static final String TAG = CropperFragment.class.getName();
    /**
     * Argument keys written by create and read in onViewCreated; both sides must use the same
     * names.
     */
    private static final String ARG_PHOTO_URI = "photoUri";
    private static final String ARG_PROFILE_PHOTO = "isProfilePhoto";
    private static final String ARG_OVAL = "isOval";
    /**
     * Null until create sets it or onViewCreated rebuilds it from the arguments. While it is still
     * null, the crop view gets a null Uri and the profile-only views stay shown.
     */
    private CropRequest cropRequest;
    /**
     * Public so it can be assigned from outside, as PhotoPresenterBinder does; the fragment reads
     * it only through getPhotoPresenter.
     */
    public PhotoPresenter photoPresenter;
    private final String screenName = "CropperFragment";

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The request is kept in a field and, as its three values, in the fragment arguments, from
         * which a fragment re-created by the system rebuilds it in onViewCreated.
         */
        public final CropperFragment create(CropRequest cropRequest) {
            Intrinsics.checkNotNullParameter(cropRequest, "cropRequest");
            CropperFragment cropperFragment = new CropperFragment();
            cropperFragment.cropRequest = cropRequest;
            Bundle args = new Bundle();
            args.putParcelable(ARG_PHOTO_URI, cropRequest.getPhotoUri());
            args.putBoolean(ARG_PROFILE_PHOTO, cropRequest.isProfilePhoto());
            args.putBoolean(ARG_OVAL, cropRequest.isOval());
            cropperFragment.setArguments(args);
            return cropperFragment;
        }
    }

    public static final CropperFragment create(CropRequest cropRequest) {
        return FACTORY.create(cropRequest);
    }

    /**
     * Hands the binding to BindingHolder's bindTag and returns its result; onCreateView takes the
     * root from that result. The two getters below read the binding back through the same helper.
     */
    public CropperBinding prepareBinding(CropperBinding cropperBinding) {
        return (CropperBinding) BindingHolder.DefaultImpls.bindTag(this, cropperBinding);
    }

    @Override
    public CropperBinding getBinding() {
        return (CropperBinding) BindingHolder.DefaultImpls.requireBinding(this);
    }

    @Override
    public CropperBinding getBindingOrNull() {
        return (CropperBinding) BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    /**
     * Throws UninitializedPropertyAccessException when injection has not run; the null return
     * after the throw is never reached.
     */
    public final PhotoPresenter getPhotoPresenter() {
        PhotoPresenter photoPresenter = this.photoPresenter;
        if (photoPresenter != null) {
            return photoPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("photoPresenter");
        return null;
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        CropperBinding inflate = CropperBinding.inflate(layoutInflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        ConstraintLayout root = prepareBinding(inflate).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai…nding()\n            .root");
        return root;
    }

    @Override
    public void onDestroyView() {
        // The loading state is set before the superclass tears the view down; onResume sets it
        // back to false.
        setLoading(true);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // On every resume, sets the status bar colour to the black colour resource and then clears
        // loading.
        ActivityHost.ActivityHostHelper.Companion.setStatusBarColourDefaults(this, ColorUtilsKt.getColorValue(requireContext, R.color.black), true);
        setLoading(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Rebuilds the request only when the field is empty and the bundle holds a Uri. A request
        // set by create therefore wins over the arguments, and a bundle without the Uri leaves the
        // field null.
        if (this.cropRequest == null && args != null && args.getParcelable(ARG_PHOTO_URI) != null) {
            this.cropRequest = new CropRequest((Uri) args.getParcelable(ARG_PHOTO_URI), args.getBoolean(ARG_PROFILE_PHOTO), args.getBoolean(ARG_OVAL));
        }
        // Must come after the restore above, since configureCropView reads the request.
        configureCropView();
        CropRequest cropRequest = this.cropRequest;
        // Icon, title and subtitle are hidden only for a known request that is not a profile
        // photo; with a null request they stay visible.
        if (cropRequest != null && !cropRequest.isProfilePhoto()) {
            ShapeableImageView shapeableImageView = getBinding().icon;
            Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.icon");
            ViewExtensionsKt.setVisibleOrGone(shapeableImageView, false);
            TextView textView = getBinding().cropTitle;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.cropTitle");
            ViewExtensionsKt.setVisibleOrGone(textView, false);
            TextView cropSubtitle = getBinding().cropSubtitle;
            Intrinsics.checkNotNullExpressionValue(cropSubtitle, "binding.cropSubtitle");
            ViewExtensionsKt.setVisibleOrGone(cropSubtitle, false);
        }
        getBinding().rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CropperFragment.onViewCreated$lambda$0(CropperFragment.this, view);
            }
        });
        // The done button only starts the crop; closing happens later in onCropImageComplete.
        getBinding().done.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CropperFragment.onViewCreated$lambda$1(CropperFragment.this, view);
            }
        });
        // Toolbar navigation pops without cropping, so the presenter gets no pending Uri.
        getBinding().cropToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CropperFragment.onViewCreated$lambda$2(CropperFragment.this, view);
            }
        });
        setTransitionEnabled(Boolean.FALSE);
    }

    private static final void onViewCreated$lambda$0(CropperFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.rotateImage();
    }

    private static final void onViewCreated$lambda$1(CropperFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.resetCrop();
    }

    private static final void onViewCreated$lambda$2(CropperFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.closeFragment();
    }

    private final void configureCropView() {
        CropImageView cropImageView = getBinding().cropImageView;
        CropRequest cropRequest = this.cropRequest;
        // With no request, a null Uri is passed to the crop view.
        cropImageView.setImageUriAsync(cropRequest != null ? cropRequest.getPhotoUri() : null);
        getBinding().cropImageView.setOnCropImageCompleteListener(this);
        CropRequest cropRequest3 = this.cropRequest;
        // The default shape is kept unless an oval is requested. The 1:1 ratio is fixed either
        // way, so the user cannot drag the frame to another ratio.
        if (cropRequest3 != null && cropRequest3.isOval()) {
            getBinding().cropImageView.setCropShape(CropImageView.CropShape.OVAL);
        }
        getBinding().cropImageView.setAspectRatio(1, 1);
        getBinding().cropImageView.setFixedAspectRatio(true);
    }

    public final void rotateImage() {
        // Each tap rotates the image by -90 degrees; four taps bring it back to where it started.
        getBinding().cropImageView.rotateImage(-90);
    }

    public final void resetCrop() {
        CropImageView cropImageView = getBinding().cropImageView;
        Intrinsics.checkNotNullExpressionValue(cropImageView, "binding.cropImageView");
        // Starts an async crop with all default options; the result arrives in onCropImageComplete
        cropImageView.croppedImageAsync(Bitmap.CompressFormat.JPEG, 90, 0, 0, CropImageView.RequestSizeOptions.RESIZE_INSIDE, null);
    }

    public final void closeFragment() {
        // Pops the top entry of the parent fragment manager's back stack.
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(result, "result");
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // When no bitmap comes back, the presenter is left untouched, but the fragment still
        // closes below.
        Bitmap bitmap = result.getBitmap(requireContext);
        if (bitmap != null) {
            PhotoPresenter photoPresenter = getPhotoPresenter();
            Context requireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            // FileHelper writes the cropped bitmap to a new temporary image, and the returned Uri
            // becomes the presenter's pending Uri.
            photoPresenter.setPendingUri(FileHelper.createTempImageUri(bitmap, requireContext2));
        }
        // A popBackStack after the state is saved would throw IllegalStateException, so it is
        // skipped then. getFragmentManager returns null once the fragment is detached, and in that
        // case getParentFragmentManager would throw.
        if (getFragmentManager() != null && !getParentFragmentManager().isStateSaved()) {
            getParentFragmentManager().popBackStack();
        }
    }
}
