/*
 * A card that shows one attachment, or a summary of several, through an inflated binding of icon,
 * file name, size caption and three action icons. Callers fill content through bindAttachment or
 * bindAttachments. bind wires taps: the card click goes to a client action when one exists, and
 * otherwise download and open handlers are bound; setDismissHandler adds a dismiss action. Caption
 * text comes from the AttachmentRenderer static bodies. clear() restores texts, image, click
 * listeners and icon visibilities to a fixed baseline, so a reused card can be rebound without
 * stale handlers.
 */
package com.welleno.android.ui.widget.cardkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.calderstewart.R;

import kotlin.collections.CollectionsKt;

import feed.attachment.AttachmentUiModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.tint.TextViewExtKt;
import app.tint.ViewExtensionsKt;

import app.binding.ViewAttachmentBinding;

import logging.Logger;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AttachmentView extends MaterialCardView implements AttachmentRenderer {
    /**
     * Instance methods reach every child view through this binding, which is inflated once in the
     * constructor.
     */
    private final ViewAttachmentBinding binding;

    public AttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // attachToRoot is true, so the layout's views become children of this card at once.
        ViewAttachmentBinding inflate = ViewAttachmentBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflate;
        setCardElevation(0.0f);
    }

    /**
     * Logs, then passes the client action string captured by bind to the handler.
     */
    private static final void onClientActionClicked(Function1 function1, String action, View it) {
        Intrinsics.checkNotNullParameter(function1, "$clientActionHandler");
        Logger.AppLog.log("Attachment onClick action");
        function1.invoke(action);
    }

    /**
     * When a download URL exists, shows the download icon and makes the whole card, not the icon,
     * call the handler with that URL. Otherwise it hides the icon and leaves the card's listener
     * as it was. The Unit value only records which branch ran.
     */
    private final void bindDownloadAction(AttachmentUiModel attachment, Function1<? super String, Unit> function1) {
        Unit unit;
        String downloadUrl = attachment.getDownloadUrl();
        if (downloadUrl != null) {
            this.binding.attachmentDownloadIcon.setVisibility(View.VISIBLE);
            setOnClickListener(view -> onDownloadClicked(function1, downloadUrl, view));
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            this.binding.attachmentDownloadIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The URL is the one captured when bindDownloadAction ran, so a new URL needs a fresh bind.
     */
    private static final void onDownloadClicked(Function1 function1, String $downloadUrl, View it) {
        Intrinsics.checkNotNullParameter(function1, "$downloadHandler");
        Intrinsics.checkNotNullParameter($downloadUrl, "$downloadUrl");
        Logger.AppLog.log("Attachment onClick download");
        function1.invoke($downloadUrl);
    }

    /**
     * Follows the same pattern as bindDownloadAction, but the listener goes on the open icon
     * itself, so the card body and the open icon can carry different actions.
     */
    private final void bindOpenAction(AttachmentUiModel attachment, Function1<? super String, Unit> function1) {
        Unit unit;
        String openUrl = attachment.getOpenUrl();
        if (openUrl != null) {
            this.binding.attachmentOpenIcon.setVisibility(View.VISIBLE);
            this.binding.attachmentOpenIcon.setOnClickListener(view -> onOpenClicked(function1, openUrl, view));
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            this.binding.attachmentOpenIcon.setVisibility(View.GONE);
        }
    }

    private static final void onOpenClicked(Function1 function1, String $openUrl, View it) {
        Intrinsics.checkNotNullParameter(function1, "$openHandler");
        Intrinsics.checkNotNullParameter($openUrl, "$openUrl");
        Logger.AppLog.log("Attachment onClick open");
        function1.invoke($openUrl);
    }

    /**
     * Makes the dismiss icon visible and replaces its listener; clear() hides it again.
     */
    public final void setDismissHandler(Function0<Unit> dismissHandler) {
        Intrinsics.checkNotNullParameter(dismissHandler, "dismissHandler");
        this.binding.attachmentDismissIcon.setVisibility(View.VISIBLE);
        this.binding.attachmentDismissIcon.setOnClickListener(view -> onDismissClicked(dismissHandler, view));
    }

    /**
     * Applies Footnote_Strong to the name, and Caption1 plus the secondary text color to the size
     * caption; clear() does not undo these styles.
     */
    public final void applyTextStyles() {
        AppCompatTextView appCompatTextView = this.binding.attachmentFileName;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.attachmentFileName");
        TextViewExtKt.setTextStyle(appCompatTextView, R.style.Footnote_Strong);
        AppCompatTextView attachmentFileSize = this.binding.attachmentFileSize;
        Intrinsics.checkNotNullExpressionValue(attachmentFileSize, "binding.attachmentFileSize");
        TextViewExtKt.setTextStyle(attachmentFileSize, R.style.Caption1);
        AppCompatTextView appCompatTextView3 = this.binding.attachmentFileSize;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView3, "binding.attachmentFileSize");
        TextViewExtKt.setTextColorResource(appCompatTextView3, R.color.text_secondary);
    }

    /**
     * Resets to a baseline: both texts and the icon are emptied, all four click listeners are
     * removed, the download icon is visible, and the open and dismiss icons are gone.
     */
    public final void clear() {
        this.binding.attachmentFileName.setText((CharSequence) null);
        this.binding.attachmentFileSize.setText((CharSequence) null);
        this.binding.attachmentImage.setImageDrawable(null);
        setOnClickListener(null);
        this.binding.attachmentDownloadIcon.setVisibility(View.VISIBLE);
        this.binding.attachmentDownloadIcon.setOnClickListener(null);
        this.binding.attachmentOpenIcon.setVisibility(View.GONE);
        this.binding.attachmentOpenIcon.setOnClickListener(null);
        this.binding.attachmentDismissIcon.setVisibility(View.GONE);
        this.binding.attachmentDismissIcon.setOnClickListener(null);
    }

    /**
     * Summarises several attachments on one card: the more icon replaces the file icon, the names
     * are joined, and the caption is the plural attachments string. For names a.pdf and b.png, the
     * name line reads "a.pdf, b.png" and the quantity is 2. An empty list throws before any text
     * changes, but the more icon is already set by then.
     */
    public final void bindAttachments(List<AttachmentUiModel> attachments) {
        Intrinsics.checkNotNullParameter(attachments, "attachments");
        showMoreIcon();
        Iterable<AttachmentUiModel> iterable = attachments;
        // Presizes to the list size; collectionSizeOrDefault falls back to 10 only for iterables
        // that are not collections.
        ArrayList<String> fileNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (AttachmentUiModel attachment : iterable) {
            fileNames.add(attachment.getFileName());
        }
        // Joins the file names with ", "; an empty list is not allowed
        Iterator<String> iterator = fileNames.iterator();
        if (!iterator.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        String joined = iterator.next();
        while (iterator.hasNext()) {
            String fileName = iterator.next();
            joined = joined + ", " + fileName;
        }
        setFileName(joined);
        // The count is passed both as the plural selector and as the format argument.
        this.binding.attachmentFileSize.setText(getContext().getResources().getQuantityString(R.plurals.attachments, attachments.size(), new Object[]{Integer.valueOf(attachments.size())}));
    }

    /**
     * A client action wins: the card click is set to it, and the method returns before download or
     * open are bound. Those icons therefore keep whatever visibility they had; after clear(), that
     * is download visible and open gone.
     */
    public final void bind(AttachmentUiModel attachment, Function1<? super String, Unit> clientActionHandler, Function1<? super String, Unit> downloadHandler, Function1<? super String, Unit> openHandler) {
        Intrinsics.checkNotNullParameter(attachment, "attachment");
        Intrinsics.checkNotNullParameter(clientActionHandler, "clientActionHandler");
        Intrinsics.checkNotNullParameter(downloadHandler, "downloadHandler");
        Intrinsics.checkNotNullParameter(openHandler, "openHandler");
        String clientAction = attachment.getClientAction();
        if (clientAction != null) {
            setOnClickListener(view -> onClientActionClicked(clientActionHandler, clientAction, view));
            return;
        }
        bindDownloadAction(attachment, downloadHandler);
        bindOpenAction(attachment, openHandler);
    }

    private static final void onDismissClicked(Function0 $dismissHandler, View it) {
        Intrinsics.checkNotNullParameter($dismissHandler, "$dismissHandler");
        $dismissHandler.invoke();
    }

    /**
     * Only bit 2 of the mask is read, and it restores the tap-to-preview default of true; obj is
     * ignored.
     */
    public static void bindAttachment$default(AttachmentView attachmentView, AttachmentUiModel attachmentUiModel, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = true;
        }
        attachmentView.bindAttachment(attachmentUiModel, z);
    }

    /**
     * The flag passed on is isNotBlinkSource. The source name becomes the caption only when that
     * flag is true and a name exists; otherwise the file size is used.
     */
    public final void bindAttachment(AttachmentUiModel attachmentUiModel, boolean z) {
        Intrinsics.checkNotNullParameter(attachmentUiModel, "attachment");
        setIcon(attachmentUiModel.getFileExtension());
        setFileName(attachmentUiModel.getFileName());
        Long fileSize = attachmentUiModel.getFileSize();
        boolean isExternalSource = attachmentUiModel.isNotBlinkSource();
        String sourceName = attachmentUiModel.getSourceName();
        updateAttachmentSize(Boolean.valueOf(isExternalSource), sourceName, fileSize, z);
    }

    /**
     * Uses the same mask layout as the renderer's helper: bits 1, 2 and 4 null the flag, name and
     * size, and bit 8 sets the hint to true.
     */
    public static void updateAttachmentSize$default(AttachmentView attachmentView, Boolean bool, String str, Long l, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            bool = null;
        }
        if ((i & 2) != 0) {
            str = null;
        }
        if ((i & 4) != 0) {
            l = null;
        }
        if ((i & 8) != 0) {
            z = true;
        }
        attachmentView.updateAttachmentSize(bool, str, l, z);
    }

    public final void updateAttachmentSize(Boolean bool, String str, Long l, boolean showTapToPreviewHint) {
        AppCompatTextView appCompatTextView = this.binding.attachmentFileSize;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.attachmentFileSize");
        setAttachmentSizeText(appCompatTextView, bool, str, l, showTapToPreviewHint);
    }

    @Override
    public void setAttachmentSizeText(TextView textView, Boolean bool, String str, Long l, boolean z) {
        AttachmentRenderer.DefaultImpls.setAttachmentSizeText(this, textView, bool, str, l, z);
    }

    @Override
    public void setIconImage(ImageView imageView, String str) {
        AttachmentRenderer.DefaultImpls.setIconImage(this, imageView, str);
    }

    /**
     * Shows or hides the download icon, using gone rather than invisible when false.
     */
    public final void setChevron(boolean visible) {
        AppCompatImageView appCompatImageView = this.binding.attachmentDownloadIcon;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.attachmentDownloadIcon");
        ViewExtensionsKt.setVisibleOrGone(appCompatImageView, visible);
    }

    public final void setFileName(String fileName) {
        this.binding.attachmentFileName.setText(fileName);
    }

    public final void setIcon(String extension) {
        AppCompatImageView appCompatImageView = this.binding.attachmentImage;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.attachmentImage");
        setIconImage(appCompatImageView, extension);
    }

    /**
     * Only false has an effect: it resets the card's relative margins through
     * setMarginsRelativeDefaults. True leaves the margins unchanged, so a later true does not undo
     * an earlier false.
     */
    public final void setInteractive(boolean interactive) {
        if (!interactive) {
            ViewExtensionsKt.setMarginsRelativeDefaults(this, 0, (Integer) null, 0, (Integer) null, 10, (Object) null);
        }
    }

    /**
     * The icon stays replaced until setIcon or clear runs.
     */
    public final void showMoreIcon() {
        this.binding.attachmentImage.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_more_horizontal));
    }
}
