/*
 * Bottom-sheet dialog for choosing a photo source: taking a photo with the camera, picking a
 * document through the system picker, or, when allowed, removing the current picture. A
 * DocumentPickerUiModel config drives it. Without a config the sheet dismisses itself; Camera and
 * Gallery modes launch their intent straight from onViewCreated; any other mode lists the options,
 * below any extra options from the config. Intents are started through PhotoSourceListener, so
 * nothing launches while it is unset, and dismissal and delete are emitted on the events relay.
 * The config lives only in a field, so a dialog re-created by the system has none until setConfig
 * is called again.
 */
package cropper;

import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.ui.sheet.AvatarSheetFragment;
import app.util.AndroidVersionKt;
import app.util.FileHelper;
import app.util.FileUtilsKt;

import com.jakewharton.rxrelay2.PublishRelay;

import java.io.File;
import java.io.IOException;
import java.util.List;
import timber.log.Timber;

public final class PhotoSourceDialog extends AvatarSheetFragment {
    public static final Companion FACTORY = new Companion(null);
    public static final Companion Companion = FACTORY;
    public static final String TAG = PhotoSourceDialog.class.getName();
    /**
     * Set only through setConfig or the factory and not saved, so it is null in a re-created
     * dialog.
     */
    private DocumentPickerUiModel config;
    /**
     * Created per dialog instance. It emits dismissed on every dismissal, and delete when the
     * remove row is tapped.
     */
    private final PublishRelay<DocumentPickerUriEvent> events;
    /**
     * Cleared in onDestroy. While it is null, the camera and picker intents are still built but
     * never started.
     */
    private PhotoSourceListener listener;
    /**
     * Uri of the camera output file; launchCamera sets it, and onCreate reads it back from saved
     * state when present.
     */
    private Uri photoUri;

    /**
     * One extra row in the sheet: title and icon resource ids plus the action to run on tap, after
     * which the dialog dismisses.
     */
    public static final class MenuOption {
        private final Function0<Unit> action;
        private final int iconRes;
        private final int titleRes;

        public MenuOption(int titleRes2, int iconRes2, Function0<Unit> action2) {
            Intrinsics.checkNotNullParameter(action2, "action");
            this.titleRes = titleRes2;
            this.iconRes = iconRes2;
            this.action = action2;
        }

        public final Function0<Unit> getAction() {
            return this.action;
        }

        public final int getIconRes() {
            return this.iconRes;
        }

        public final int getTitleRes() {
            return this.titleRes;
        }
    }

    /**
     * onPhotoPicked receives the camera's target Uri before capture starts, not a finished photo;
     * startActivityForResult is how the dialog asks its host to launch an intent.
     */
    public interface PhotoSourceListener {
        void onPhotoPicked(Uri uri);

        void startActivityForResult(Intent intent, int i);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Same as create.
         */
        public final PhotoSourceDialog newInstance(DocumentPickerUiModel config) {
            return create(config);
        }

        public final PhotoSourceDialog create(DocumentPickerUiModel config) {
            PhotoSourceDialog photoSourceDialog = new PhotoSourceDialog();
            photoSourceDialog.setConfig(config);
            return photoSourceDialog;
        }
    }

    public PhotoSourceDialog() {
        PublishRelay<DocumentPickerUriEvent> create = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(create, "create<DocumentPickerUriEvent>()");
        this.events = create;
    }

    public final PublishRelay<DocumentPickerUriEvent> getEvents() {
        return this.events;
    }

    public final void setListener(PhotoSourceListener listener2) {
        this.listener = listener2;
    }

    public final void setConfig(DocumentPickerUiModel config2) {
        this.config = config2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.photoUri = (Uri) savedInstanceState.getParcelable("currentRequestUri");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Without a config there is nothing to show, so the sheet closes. The view is still
        // returned, and the null check in onViewCreated skips all setup.
        if (this.config == null) {
            dismiss();
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destruction the listener is dropped, so any later launch attempt does nothing.
        setListener(null);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Emitted on every dismissal, whatever caused it, before the superclass handles it.
        this.events.accept(DocumentPickerUriEvent.Companion.dismissed());
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        DocumentPickerUiModel config = this.config;
        if (config != null) {
            // The subtitle comes from the config's title resource.
            setSubtitleText(getString(config.getTitle()));
            // Config-supplied rows are added before the mode is handled, so they sit above the
            // built-in rows. They are added even in Camera and Gallery modes, where an intent
            // launches at once.
            List<MenuOption> selectedFiles = config.getSelectedFiles();
            if (selectedFiles != null) {
                for (MenuOption it : selectedFiles) {
                    addOption(it);
                }
            }
            // Camera and Gallery launch immediately without listing choices; every other mode
            // builds the standard rows.
            switch (config.getMode()) {
                case Camera:
                    openCamera();
                    return;
                case Gallery:
                    openGallery();
                    return;
                default:
                    populateOptions(config.getWithDelete());
                    return;
            }
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Dismisses the sheet before delegating to the fragment's own launch. The camera and
        // picker paths launch through the listener and do not pass here.
        dismiss();
        super.startActivityForResult(intent, requestCode);
    }

    private final void addOption(MenuOption option) {
        GenericListItemView optionView = new GenericListItemView(requireContext(), null);
        optionView.setTitle(option.getTitleRes(), null);
        // Every row, including the built-in ones, uses the same shape style and padding resources.
        optionView.setIcon(option.getIconRes(), null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        optionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PhotoSourceDialog.addOption$lambda$3(option, PhotoSourceDialog.this, view);
            }
        });
        addBodyView(optionView);
    }

    private static final void addOption$lambda$3(MenuOption $option, PhotoSourceDialog this$0, View it) {
        Intrinsics.checkNotNullParameter($option, "$option");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The option's action runs first, so anything it emits comes before the dismissed event
        // from dismiss.
        $option.getAction().invoke();
        this$0.dismiss();
    }

    private final void openCamera() {
        takePhoto();
    }

    private final void openGallery() {
        pickFromGallery();
    }

    private final void populateOptions(boolean withDelete) {
        GenericListItemView cameraOption = new GenericListItemView(requireContext(), null);
        cameraOption.setTitle(R.string.take_a_new_photo, null);
        cameraOption.setIcon(R.drawable.ic_camera, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        cameraOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PhotoSourceDialog.populateOptions$lambda$6(PhotoSourceDialog.this, view);
            }
        });
        addBodyView(cameraOption);
        GenericListItemView galleryOption = new GenericListItemView(requireContext(), null);
        DocumentPickerUiModel documentPickerUiModel = this.config;
        // The gallery title comes from the config; the select_a_new_photo string is used only when
        // the config is null.
        galleryOption.setTitle(getString(documentPickerUiModel != null ? documentPickerUiModel.getGalleryTitle() : R.string.select_a_new_photo), null);
        galleryOption.setIcon(R.drawable.ic_attach, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        galleryOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PhotoSourceDialog.populateOptions$lambda$7(PhotoSourceDialog.this, view);
            }
        });
        addBodyView(galleryOption);
        // The remove row is added only when the config allows deletion.
        if (withDelete) {
            GenericListItemView deleteOption = new GenericListItemView(requireContext(), null);
            deleteOption.setTitle(getString(R.string.remove_picture), null);
            deleteOption.setIcon(R.drawable.ic_trash, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
            deleteOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PhotoSourceDialog.populateOptions$lambda$8(PhotoSourceDialog.this, view);
                }
            });
            addBodyView(deleteOption);
        }
    }

    private static final void populateOptions$lambda$6(PhotoSourceDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.takePhoto();
    }

    private static final void populateOptions$lambda$7(PhotoSourceDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.pickFromGallery();
    }

    private static final void populateOptions$lambda$8(PhotoSourceDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Emits delete but leaves the sheet open.
        this$0.events.accept(DocumentPickerUriEvent.Companion.delete());
    }

    public final void takePhoto() {
        launchCamera();
    }

    public final void pickFromGallery() {
        openDocumentPicker();
    }

    private final void launchCamera() {
        File photoFile;
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // If no activity handles the capture intent, it returns before creating a file or calling
        // the listener.
        if (takePictureIntent.resolveActivity(requireContext().getPackageManager()) == null) {
            return;
        }
        try {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // A file creation failure is logged, and the launch is abandoned because photoFile
            // stays null.
            photoFile = FileHelper.createImageFile(requireContext);
        } catch (IOException ex) {
            Timber.e(ex, "Error creating file");
            photoFile = null;
        }
        if (photoFile != null) {
            String photoUriAsString = photoFile.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(photoUriAsString, "photoFile.absolutePath");
            Context requireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            // FileUtilsKt turns the absolute path into a Uri, which becomes the capture target
            // kept in photoUri.
            Uri uriForPath = FileUtilsKt.getUriForPath(photoUriAsString, requireContext2);
            this.photoUri = uriForPath;
            // "output" is the key that MediaStore.EXTRA_OUTPUT names; it tells the camera app
            // where to write the picture.
            takePictureIntent.putExtra("output", uriForPath);
            if (AndroidVersionKt.isPreLollipop()) {
                Context context = getContext();
                // When isPreLollipop is true, the Uri is also attached as clip data, which is
                // where the write grant below applies on those versions.
                takePictureIntent.setClipData(ClipData.newUri(context != null ? context.getContentResolver() : null, "A photo", this.photoUri));
            }
            // Grants the camera app write access to the file behind the Uri.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri it = this.photoUri;
            if (it != null) {
                PhotoSourceListener listener = this.listener;
                if (listener != null) {
                    // The listener learns the target Uri before the launch; no photo has been
                    // written to it yet.
                    listener.onPhotoPicked(it);
                }
            }
            PhotoSourceListener listener3 = this.listener;
            if (listener3 != null) {
                // request code for the camera capture result
                listener3.startActivityForResult(takePictureIntent, 1332);
            }
        }
    }

    private final void openDocumentPicker() {
        DocumentPickerUiModel documentPickerUiModel = this.config;
        if (documentPickerUiModel != null) {
            DocumentPickerUiModel.PickerMode mode = documentPickerUiModel.getMode();
            if (mode != null) {
                // result is not used
                mode.getMimeType();
            }
        }
        // ACTION_OPEN_DOCUMENT, the system document picker.
        Intent imageIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
        DocumentPickerUiModel config = this.config;
        DocumentPickerUiModel.PickerMode mode2 = config != null ? config.getMode() : null;
        // The mime type comes from the config's picker mode and is null when the config or mode is
        // missing. The same value is then passed again as the MIME_TYPES extra.
        imageIntent.setType(mode2 != null ? mode2.getMimeType() : null);
        DocumentPickerUiModel documentPickerUiModel3 = this.config;
        DocumentPickerUiModel.PickerMode mode3 = documentPickerUiModel3 != null ? documentPickerUiModel3.getMode() : null;
        imageIntent.putExtra("android.intent.extra.MIME_TYPES", mode3 != null ? mode3.getMimeType() : null);
        PhotoSourceListener listener = this.listener;
        if (listener != null) {
            // request code for the document picker result
            listener.startActivityForResult(imageIntent, 1333);
        }
    }
}
