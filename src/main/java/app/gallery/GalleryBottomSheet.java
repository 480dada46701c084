/*
 * Bottom sheet of options for one gallery media item. Factory.create stores the item and the relay
 * that receives the choice. onCreateView dismisses the sheet if either of them, or the injected
 * ConfigManager, is missing. onViewCreated labels the sheet as video or image and sets an avatar
 * from a media URL built with ConfigManager. It then adds a make-cover row unless the item is
 * already the cover, in which case the title says so instead, and it always adds a remove row.
 * Tapping a row pushes the matching GalleryAction to the relay and dismisses the sheet.
 */
package app.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.feed.ShareBoxMediaAttachment;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarShape;

import gallery.GalleryListItem;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.editor.spans.ImageUrlResolver;

import com.jakewharton.rxrelay2.PublishRelay;

import app.sync.ConfigManager;

public final class GalleryBottomSheet extends HiltBottomSheetBase {
    public static final Factory Companion = new Factory(null);
    public static final String TAG = GalleryBottomSheet.class.getName();
    public ConfigManager configManager;
    /**
     * item and relay live only in fields, not in the fragment's argument bundle, so a sheet the
     * framework recreates through the no-argument constructor has them null and dismisses itself
     * in onCreateView.
     */
    private GalleryListItem.MediaItem item;
    private PublishRelay<GalleryAction> relay;
    /**
     * Cleared, not disposed, in onDestroyView, so the same instance can be used again if the view
     * is recreated.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The fields are set right after construction, before the sheet can be shown.
         */
        public final GalleryBottomSheet create(GalleryListItem.MediaItem mediaItem2, PublishRelay<GalleryAction> galleryBottomSheetClickRelay) {
            GalleryBottomSheet galleryBottomSheet = new GalleryBottomSheet();
            galleryBottomSheet.setArguments(mediaItem2, galleryBottomSheetClickRelay);
            return galleryBottomSheet;
        }
    }

    private final void addCoverRow(View view, final GalleryListItem.MediaItem mediaItem2, String str) {
        GenericListItemView genericListItemView = new GenericListItemView(view.getContext(), null);
        // The title is make_cover_x formatted with the video or image label passed in as str.
        genericListItemView.setTitle(getString(R.string.make_cover_x, str), Integer.valueOf(R.color.text));
        genericListItemView.setIcon(Integer.valueOf(R.drawable.ic_pin), null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        genericListItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                GalleryBottomSheet.onCoverClicked(GalleryBottomSheet.this, mediaItem2, view2);
            }
        });
        addBodyView(genericListItemView);
    }

    /**
     * With no relay no action is sent, but the sheet is still dismissed.
     */
    private static final void onCoverClicked(GalleryBottomSheet galleryBottomSheet, GalleryListItem.MediaItem mediaItem2, View view) {
        PublishRelay<GalleryAction> relay = galleryBottomSheet.relay;
        if (relay != null) {
            relay.accept(new GalleryAction.CoverAction(mediaItem2));
        }
        galleryBottomSheet.dismiss();
    }

    private final void addRemoveRow(View view, final GalleryListItem.MediaItem mediaItem2) {
        GenericListItemView genericListItemView = new GenericListItemView(view.getContext(), null);
        // The same critical colour is used for the title and the icon tint.
        Integer valueOf = Integer.valueOf(R.color.critical);
        genericListItemView.setTitle(R.string.remove, valueOf);
        genericListItemView.setIcon(Integer.valueOf(R.drawable.ic_trash), valueOf, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        genericListItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                GalleryBottomSheet.onRemoveClicked(GalleryBottomSheet.this, mediaItem2, view2);
            }
        });
        addBodyView(genericListItemView);
    }

    private static final void onRemoveClicked(GalleryBottomSheet galleryBottomSheet, GalleryListItem.MediaItem mediaItem2, View view) {
        PublishRelay<GalleryAction> relay = galleryBottomSheet.relay;
        if (relay != null) {
            relay.accept(new GalleryAction.RemoveAction(mediaItem2));
        }
        galleryBottomSheet.dismiss();
    }

    /**
     * Unrelated to Fragment.setArguments(Bundle): this overload only stores the two values in
     * fields.
     */
    public final void setArguments(GalleryListItem.MediaItem mediaItem2, PublishRelay<GalleryAction> relay2) {
        this.item = mediaItem2;
        this.relay = relay2;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Without its arguments or injected dependencies the sheet cannot be shown
        if (this.item == null || this.relay == null || this.configManager == null) {
            dismiss();
        }
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        this.disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        GalleryListItem.MediaItem item = this.item;
        if (item != null) {
            // Whether the attachment is a Video sets both the label and the kind of media URL
            // built for the avatar.
            boolean z = item.getAttachment() instanceof ShareBoxMediaAttachment.Video;
            String string = getString(z ? R.string.video : R.string.image);
            setSubtitleText(string);
            setAvatar(ImageUrlResolver.Companion.buildMediaUrl(getConfigManager(), z, item.getAttachment().getAttachmentId(), null), "", AvatarShape.Companion.create$default(AvatarShape.Companion, false, null, false, false, 14, null));
            // An item that is already the cover gets a title saying so and no make-cover row;
            // other items get the row and no title.
            if (item.getCover()) {
                setTitleText(getString(R.string.cover_x, string));
            } else {
                addCoverRow(view, item, string);
            }
            addRemoveRow(view, item);
        }
        super.onViewCreated(view, bundle);
    }

    /**
     * Throws UninitializedPropertyAccessException until GalleryConfigInjector has run; the
     * trailing return null is never reached.
     */
    public final ConfigManager getConfigManager() {
        ConfigManager configManager = this.configManager;
        if (configManager != null) {
            return configManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("configManager");
        return null;
    }
}
