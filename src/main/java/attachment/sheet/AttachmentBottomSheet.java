/*
 * Builds an "Insert" bottom sheet whose rows let the user take a photo or video, pick a photo or
 * media item, pick an attachment or insert a horizontal rule, and reports the choice as an
 * AttachmentClick on a relay the caller supplies. Callers get a sheet from FACTORY.newInstance,
 * which stores the relay and four visibility flags through setOptions before the view exists.
 * onViewCreated reads those flags to decide which rows to add. Each row's click handler pushes one
 * singleton event to the relay and then dismisses the sheet, and a sheet with no relay dismisses
 * itself as soon as its view is created.
 */
package attachment.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import io.reactivex.disposables.CompositeDisposable;

import com.jakewharton.rxrelay2.Relay;
import app.ui.sheet.AvatarSheetFragment;

public final class AttachmentBottomSheet extends AvatarSheetFragment {

    public static final Factory FACTORY = new Factory();

    public static final String TAG = AttachmentBottomSheet.class.getName();

    /**
     * Creates a sheet and applies setOptions in one step, so the options are in place before the
     * fragment is shown and before onViewCreated reads them.
     */
    public static final class Factory {
        public AttachmentBottomSheet newInstance(Relay<AttachmentClick> attachmentBottomSheetClick, boolean showAttachmentOption, boolean useMediaItem, boolean showVideoOption, boolean showRuleOption) {
            AttachmentBottomSheet sheet = new AttachmentBottomSheet();
            sheet.setOptions(attachmentBottomSheetClick, showAttachmentOption, useMediaItem, showVideoOption, showRuleOption);
            return sheet;
        }
    }

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * All four flags default to true, so a sheet never given options would list every row, but
     * such a sheet also has a null relay and is dismissed in onCreateView.
     */
    private boolean showAttachmentOption = true;
    private boolean useMediaItem = true;
    private boolean showVideoOption = true;
    private boolean showRuleOption = true;

    /**
     * Receives every row click. It is held only in this field and is not written to the fragment's
     * arguments or saved state, so a sheet re-created through the no-argument constructor starts
     * with it null.
     */
    private Relay<AttachmentClick> clickRelay;

    /**
     * Must run before the view is created, because onViewCreated reads the flags only once to
     * build the rows. A later call changes the relay used for future clicks but not which rows are
     * shown.
     */
    public final void setOptions(Relay<AttachmentClick> galleryBottomSheetClickRelay, boolean showAttachmentOption, boolean useMediaItem, boolean showVideoOption, boolean showRuleOption) {
        this.clickRelay = galleryBottomSheetClickRelay;
        this.showAttachmentOption = showAttachmentOption;
        this.useMediaItem = useMediaItem;
        this.showVideoOption = showVideoOption;
        this.showRuleOption = showRuleOption;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);

        // With no relay no click could be reported, so the sheet closes instead of showing options
        // that do nothing; the inflated view is still returned.
        if (clickRelay == null)
            dismiss();

        return result;
    }

    /**
     * The camera row is always added. It and the attachment row are the only rows given a view id,
     * so only those two can be found by id.
     */
    private void addCameraOption(View view) {
        // The lambda hands this reference to the static handler, which reads the relay at click
        // time rather than when the row is built.
        AttachmentBottomSheet sheet = this;

        GenericListItemView cameraItem = new GenericListItemView(view.getContext(), null);
        cameraItem.setId(R.id.take_photo);
        cameraItem.setTitle(R.string.take_a_photo, R.color.text);
        cameraItem.setIcon(R.drawable.ic_camera_outline, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        cameraItem.setOnClickListener(v -> onCameraClicked(sheet, v));

        addBodyView(cameraItem);
    }

    /**
     * Emits TakePhoto if a relay is set and closes the sheet either way, so a tap always dismisses
     * even when nobody is listening. The other handlers follow the same pattern with their own
     * event.
     */
    private static void onCameraClicked(AttachmentBottomSheet this$0, View view) {
        Relay<AttachmentClick> relay = this$0.clickRelay;

        if (relay != null)
            relay.accept(AttachmentClick.CaptureMedia.TakePhoto.INSTANCE);

        this$0.dismiss();
    }

    private void addVideoOption(View view) {
        AttachmentBottomSheet sheet = this;

        GenericListItemView videoItem = new GenericListItemView(view.getContext(), null);
        videoItem.setTitle(R.string.take_a_video, R.color.text);
        videoItem.setIcon(R.drawable.ic_video, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        videoItem.setOnClickListener(v -> onVideoClicked(sheet, v));

        addBodyView(videoItem);
    }

    /**
     * TakeVideo shares the CaptureMedia parent with TakePhoto, so receivers can handle both
     * captures with one check.
     */
    private static void onVideoClicked(AttachmentBottomSheet this$0, View view) {
        Relay<AttachmentClick> relay = this$0.clickRelay;

        if (relay != null)
            relay.accept(AttachmentClick.CaptureMedia.TakeVideo.INSTANCE);

        this$0.dismiss();
    }

    private void addPhotoOption(View view) {
        AttachmentBottomSheet sheet = this;

        GenericListItemView photoItem = new GenericListItemView(view.getContext(), null);
        photoItem.setTitle(R.string.choose_a_photo, R.color.text);
        photoItem.setIcon(R.drawable.ic_photo_new, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        photoItem.setOnClickListener(v -> onPhotoClicked(sheet, v));

        addBodyView(photoItem);
    }

    /**
     * ChoosePhoto can only be sent when useMediaItem is false; when it is true the media row sends
     * ChooseMediaItem instead.
     */
    private static void onPhotoClicked(AttachmentBottomSheet this$0, View view) {
        Relay<AttachmentClick> relay = this$0.clickRelay;

        if (relay != null)
            relay.accept(AttachmentClick.ChoosePhoto.INSTANCE);

        this$0.dismiss();
    }

    private void addMediaOption(View view) {
        AttachmentBottomSheet sheet = this;

        GenericListItemView mediaItemView = new GenericListItemView(view.getContext(), null);
        mediaItemView.setTitle(R.string.choose_a_media_item, R.color.text);
        mediaItemView.setIcon(R.drawable.ic_photo_and_video, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        mediaItemView.setOnClickListener(v -> onMediaClicked(sheet, v));

        addBodyView(mediaItemView);
    }

    private static void onMediaClicked(AttachmentBottomSheet this$0, View view) {
        Relay<AttachmentClick> relay = this$0.clickRelay;

        if (relay != null)
            relay.accept(AttachmentClick.ChooseMediaItem.INSTANCE);

        this$0.dismiss();
    }

    private void addAttachmentOption(View view) {
        AttachmentBottomSheet sheet = this;

        GenericListItemView attachmentItem = new GenericListItemView(view.getContext(), null);
        attachmentItem.setId(R.id.attachment_button);
        attachmentItem.setTitle(R.string.choose_an_attachment, R.color.text);
        attachmentItem.setIcon(R.drawable.ic_page, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        attachmentItem.setOnClickListener(v -> onAttachmentClicked(sheet, v));

        addBodyView(attachmentItem);
    }

    private static void onAttachmentClicked(AttachmentBottomSheet this$0, View view) {
        Relay<AttachmentClick> relay = this$0.clickRelay;

        if (relay != null)
            relay.accept(AttachmentClick.ChooseAttachment.INSTANCE);

        this$0.dismiss();
    }

    private void addRuleOption(View view) {
        AttachmentBottomSheet sheet = this;

        GenericListItemView ruleItem = new GenericListItemView(view.getContext(), null);
        ruleItem.setTitle(R.string.horizontal_rule, R.color.text);
        ruleItem.setIcon(R.drawable.ic_horizontal_rule, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        ruleItem.setOnClickListener(v -> onRuleClicked(sheet, v));

        addBodyView(ruleItem);
    }

    private static void onRuleClicked(AttachmentBottomSheet this$0, View view) {
        Relay<AttachmentClick> relay = this$0.clickRelay;

        if (relay != null)
            relay.accept(AttachmentClick.HorizontalRule.INSTANCE);

        this$0.dismiss();
    }



    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * Rows are added in a fixed order: camera, optional video, then exactly one of media item or
     * photo, optional attachment, optional rule. With all flags false the sheet shows two rows
     * (camera, photo); with all true it shows five (camera, video, media item, attachment, rule).
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        setTitleText(getString(R.string.insert));
        setSubtitleText(getString(R.string.insert_subtitle));

        addCameraOption(view);

        if (showVideoOption) addVideoOption(view);

        if (useMediaItem) {
            addMediaOption(view);
        } else {
            addPhotoOption(view);
        }

        if (showAttachmentOption) addAttachmentOption(view);

        if (showRuleOption) addRuleOption(view);

        // The base implementation runs only after the title, subtitle and every row have been set.
        super.onViewCreated(view, bundle);
    }
}
