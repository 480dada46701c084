/*
 * Card that shows a quoted message: sender name, time, a reply or forward icon, and either text, a
 * photo thumbnail or a file attachment, plus an optional close button. Text setters register a
 * global layout listener, so the text is checked for truncation after the next layout and a show
 * more button appears when needed; the listener then removes itself. The button's label holds the
 * expanded or collapsed state, and resetView returns every part to a collapsed text reply so the
 * card can be reused. A close click emits on the cancel relay and then resets the card.
 */
package com.welleno.android.ui.conversation.quote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import customtabs.CustomTabsAction;
import kotlin.jvm.functions.Function1;
import imageloader.ImageLoader;
import ui.markdown.MarkdownRenderer;
import com.jakewharton.rxrelay2.PublishRelay;
import app.di2.StyleableAttrs;
import kotlin.Unit;
import app.tint.DrawableExtensionsKt;
import app.tint.TextViewExtKt;
import app.tint.ViewExtensionsKt;
import app.util.DateFormatter;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.message.AttachmentData;
import com.welleno.android.core.data.model.entity.message.PhotoData;
import com.welleno.android.ui.widget.cardkit.widget.AttachmentRenderer;
import com.welleno.android.ui.widget.cardkit.widget.AttachmentView;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

import feed.attachment.AttachmentUiModel;

import org.joda.time.DateTime;

import app.binding.MessageReplyContentBinding;

/**
 * Simple message UI bubble
 */
public final class QuoteView extends CardView implements AttachmentRenderer {
  public static final Companion companion = new Companion(null);
  private final MessageReplyContentBinding binding;
  private final TextView forwardedMessageInfo;
  /**
   * Kept in a field so the same instance can be removed later; it is added by each text setter and
   * removed by showMoreIfTruncated or resetView.
   */
  private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
    @Override
    public final void onGlobalLayout() {
      QuoteView.onLayoutChanged(QuoteView.this);
    }
  };
  /**
   * Emits 0 on each close click; because it is a publish relay, subscribers see only clicks made
   * after they subscribe.
   */
  private final PublishRelay<Integer> cancelRelay;
  private final View photoIcon;
  private final BlinkImageViewImpl photoThumb;
  private final AppCompatTextView replyMessage;
  private final View replyCloseButton;
  private final TextView replyFromName;
  private final TextView replyTime;
  private final TextView showMoreButton;
  private final ImageView replyTypeIcon;
  private final AttachmentView attachmentView;
  /**
   * Line limit used while collapsed; it is read from the style and restored on every collapse.
   */
  private final int collapsedMaxLines;

  public QuoteView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
    MessageReplyContentBinding inflate = MessageReplyContentBinding.inflate(LayoutInflater.from(context), this);
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this)");
    this.binding = inflate;
    this.replyFromName = (TextView) findViewById(R.id.reply_from_name);
    this.replyTime = (TextView) findViewById(R.id.reply_time);
    this.photoIcon = findViewById(R.id.photo_icon);
    this.photoThumb = (BlinkImageViewImpl) findViewById(R.id.photo_thumb);
    this.replyMessage = (AppCompatTextView) findViewById(R.id.reply_message);
    this.showMoreButton = (TextView) findViewById(R.id.reply_show_more_button);
    this.forwardedMessageInfo = (TextView) findViewById(R.id.forwarded_message_info);
    this.replyTypeIcon = (ImageView) findViewById(R.id.reply_type_icon);
    this.replyCloseButton = findViewById(R.id.reply_close_button);
    this.attachmentView = (AttachmentView) findViewById(R.id.attachment_view);
    PublishRelay<Integer> create = PublishRelay.create();
    Intrinsics.checkNotNullExpressionValue(create, "create()");
    this.cancelRelay = create;
    // Styleable indexes used below: 0 is the card colour (default panel colour), 1 the corner
    // radius (default 0) and 2 the collapsed line limit (default 5); all are read before the
    // recycle at the end.
    TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, StyleableAttrs.QuoteView);
    Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr\u2026s, R.styleable.QuoteView)");
    setRadius(obtainStyledAttributes.getDimension(1, 0.0f));
    setCardBackgroundColor(obtainStyledAttributes.getColor(0, ContextCompat.getColor(context, R.color.panel)));
    setCardElevation(0.0f);
    setUseCompatPadding(false);
    this.collapsedMaxLines = obtainStyledAttributes.getInt(2, 5);
    this.replyMessage.setMaxLines(this.collapsedMaxLines);
    this.showMoreButton.setText(getResources().getString(R.string.show_more));
    obtainStyledAttributes.recycle();
  }

  /**
   * Runs once per text change from the layout listener: if the text overflows its current
   * maxLines, the button is shown and wired to toggle. It is never hidden here, so a button
   * already visible stays visible.
   */
  private final void showMoreIfTruncated() {
    AppCompatTextView appCompatTextView = this.replyMessage;
    if (TextViewExtKt.isTextTruncated(appCompatTextView, appCompatTextView.getMaxLines())) {
      this.showMoreButton.setVisibility(View.VISIBLE);
      final QuoteView quoteView = this;
      this.showMoreButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          QuoteView.onShowMoreClicked(quoteView, view);
        }
      });
    }
    // Removal happens whether or not the text is truncated, so later layouts, such as the one
    // after an expand, do not re-run the check.
    this.replyMessage.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
  }

  private static final void onShowMoreClicked(QuoteView quoteView, View view) {
    Intrinsics.checkNotNullParameter(quoteView, "this$0");
    quoteView.toggleShowMore();
  }

  /**
   * Emits 0 and then resets the card; the reset hides the close button, so getCancelRelay must be
   * called again to show and rewire it.
   */
  private static final void onCancelClicked(QuoteView quoteView, View view) {
    Intrinsics.checkNotNullParameter(quoteView, "this$0");
    quoteView.cancelRelay.accept(0);
    quoteView.resetView();
  }

  private static final void onLayoutChanged(QuoteView quoteView) {
    Intrinsics.checkNotNullParameter(quoteView, "this$0");
    quoteView.showMoreIfTruncated();
  }

  /**
   * Forwards attachment taps to the card's own click listener through callOnClick.
   */
  private static final void onAttachmentClicked(QuoteView quoteView, View view) {
    Intrinsics.checkNotNullParameter(quoteView, "this$0");
    quoteView.callOnClick();
  }

  private final void setForwardIcon() {
    ImageView imageView = this.replyTypeIcon;
    Context context = getContext();
    Intrinsics.checkNotNullExpressionValue(context, "context");
    imageView.setImageDrawable(DrawableExtensionsKt.getTintedDrawableByColor(context, R.drawable.ic_forward_filled, R.color.interactive));
  }

  private final void setReplyIcon() {
    ImageView imageView = this.replyTypeIcon;
    Context context = getContext();
    Intrinsics.checkNotNullExpressionValue(context, "context");
    imageView.setImageDrawable(DrawableExtensionsKt.getTintedDrawableByColor(context, R.drawable.ic_reply_filled, R.color.interactive));
  }

  /**
   * The state lives in the button label: while it reads show_more, a click expands to unlimited
   * lines with no ellipsis and relabels the button show_less; otherwise it collapses. With
   * collapsedMaxLines 5 and an eight-line message, the first click shows all eight lines and the
   * next returns to five with an end ellipsis.
   */
  private final void toggleShowMore() {
    String showMore = getResources().getString(R.string.show_more);
    Intrinsics.checkNotNullExpressionValue(showMore, "resources.getString(R.string.show_more)");
    if (Intrinsics.areEqual(showMore, this.showMoreButton.getText())) {
      this.showMoreButton.setText(getResources().getString(R.string.show_less));
      this.replyMessage.setMaxLines(Integer.MAX_VALUE);
      this.replyMessage.setEllipsize(null);
      return;
    }
    this.showMoreButton.setText(showMore);
    // Collapsing always goes back to the configured line limit with an end ellipsis.
    this.replyMessage.setMaxLines(this.collapsedMaxLines);
    this.replyMessage.setEllipsize(TextUtils.TruncateAt.END);
  }

  /**
   * The listener is added before rendering so that the truncation check runs on the layout of the
   * rendered markdown.
   */
  public final void setMarkdownMessage(MarkdownRenderer markdown, Spanned message, PublishRelay<CustomTabsAction> actionRelay) {
    Intrinsics.checkNotNullParameter(markdown, "markdown");
    Intrinsics.checkNotNullParameter(message, "message");
    this.replyMessage.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    markdown.setMarkdown(this.replyMessage, message);
  }

  /**
   * Not a plain getter: each call sets the close button's click listener and makes the button
   * visible, then returns the same relay.
   */
  public final PublishRelay<Integer> getCancelRelay() {
    final QuoteView quoteView = this;
    this.replyCloseButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        QuoteView.onCancelClicked(quoteView, view);
      }
    });
    this.replyCloseButton.setVisibility(View.VISIBLE);
    return this.cancelRelay;
  }

  /**
   * Returns the card to its default state: texts emptied, optional parts hidden, the text view
   * visible again after setAttachment hid it, attachment and thumbnail cleared, and the reply icon
   * shown.
   */
  public final void resetView() {
    this.replyFromName.setText(null);
    this.replyTime.setText(null);
    this.replyMessage.setText(null);
    this.replyFromName.setText(null);
    this.forwardedMessageInfo.setText(null);
    this.forwardedMessageInfo.setVisibility(View.GONE);
    this.photoIcon.setVisibility(View.GONE);
    this.showMoreButton.setVisibility(View.GONE);
    // Toggling from any label other than show_more collapses the text, so this restores the
    // collapsed line limit and ellipsis after an expand.
    if (!Intrinsics.areEqual(getResources().getString(R.string.show_more), this.showMoreButton.getText())) {
      toggleShowMore();
    }
    // Drops any truncation check still pending from a text setter.
    this.replyMessage.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
    this.replyCloseButton.setVisibility(View.GONE);
    this.attachmentView.setVisibility(View.GONE);
    this.replyMessage.setVisibility(View.VISIBLE);
    this.attachmentView.clear();
    this.photoThumb.reset();
    setReplyIcon();
  }

  /**
   * Shows the attachment in place of the text and photo views; taps on it go to the card's click
   * listener.
   */
  public final void setAttachment(AttachmentData attachmentData) {
    Intrinsics.checkNotNullParameter(attachmentData, "attachmentData");
    AttachmentUiModel fromAttachment = AttachmentUiModel.FACTORY.fromAttachmentData(attachmentData);
    ViewExtensionsKt.setVisibleOrGone(this.attachmentView, true);
    // Mask 2 makes the Kotlin default-argument helper use the declared default for the boolean
    // instead of the false passed here.
    AttachmentView.bindAttachment$default(this.attachmentView, fromAttachment, false, 2, null);
    final QuoteView quoteView = this;
    this.attachmentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        QuoteView.onAttachmentClicked(quoteView, view);
      }
    });
    this.replyMessage.setVisibility(View.GONE);
    setPhotoType(false);
  }

  public final void setForwardedFrom(String from) {
    Intrinsics.checkNotNullParameter(from, "message");
    this.forwardedMessageInfo.setVisibility(View.VISIBLE);
    this.forwardedMessageInfo.setText(getResources().getString(R.string.forwarded_from, from));
  }

  public final void setFromName(String fromName) {
    this.replyFromName.setText(fromName);
  }

  /**
   * Only the exact string "forward" selects the forward icon; any other value, including null,
   * gets the reply icon.
   */
  public final void setIconForType(String messageType) {
    if (Intrinsics.areEqual(messageType, "forward")) {
      setForwardIcon();
    } else {
      setReplyIcon();
    }
  }

  /**
   * Null only clears the text; the layout listener and the show more state are left as they are.
   */
  public final void setMessage(Spanned message) {
    if (message == null) {
      clearMessage();
      return;
    }
    // LinkMovementMethod makes link spans in the message clickable.
    this.replyMessage.setMovementMethod(LinkMovementMethod.getInstance());
    this.replyMessage.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    TextViewExtKt.setTextPrecomputed(this.replyMessage, message);
  }

  /**
   * Switches to photo mode, sets the text to the photo label, and loads the image by photo id into
   * the thumbnail with rounded corners of radius 4.
   */
  public final void setPhoto(final PhotoData photoData) {
    Intrinsics.checkNotNullParameter(photoData, "photoData");
    setPhotoType(true);
    setMessage(R.string.photo);
    // Once the image is loaded, the thumbnail takes the photo id as its transition name
    final class TransitionNameSetter extends Lambda implements Function1 {
      TransitionNameSetter() {
        super(1);
      }

      /**
       * Runs only on a successful load; a transition name is what shared-element transitions use
       * to match this thumbnail.
       */
      public final void onLoaded(ImageLoader.Result.Success result) {
        ViewCompat.setTransitionName(QuoteView.this.getPhotoThumbnail(), photoData.getId());
      }

      /**
       * Adapts the untyped Function1 call to onLoaded and returns Unit, as a Kotlin lambda must.
       */
      @Override
      public Object invoke(Object o) {
        onLoaded((ImageLoader.Result.Success) o);
        return Unit.INSTANCE;
      }
    }
    // A missing width or height falls back to 1: width 800 with no height gives an 800 by 1 size,
    // and no dimensions at all give 1 by 1.
    ImageLoader.ImageLoaderCore.load(this.photoThumb.createImageLoader()
        .listener(new ImageLoader.RequestListener(new TransitionNameSetter(), null, 2, null))
        .setAspectRatio(new ImageLoader.ImageRequestBuilderListener.Size(photoData.getWidth() != null ? photoData.getWidth().intValue() : 1, photoData.getHeight() != null ? photoData.getHeight().intValue() : 1))
        .transform(new ImageLoader.Transform.RoundCorners(4.0f)), photoData.getId(), null, 2, null);
  }

  public final void setPhotoType(boolean isPhoto) {
    ViewExtensionsKt.setVisibleOrGone(this.photoIcon, isPhoto);
    ViewExtensionsKt.setVisibleOrGone(this.photoThumb, isPhoto);
  }

  /**
   * When formatTimestamp returns a non-empty label L, the text becomes L, a comma, a space and
   * then the lowercase time; an empty label leaves just the time.
   */
  @SuppressLint("SetTextI18n")
  public final void setTime(DateTime dateTime) {
    Intrinsics.checkNotNullParameter(dateTime, "time");
    String formatTimestamp = DateFormatter.formatTimestamp(dateTime);
    if (!Intrinsics.areEqual(formatTimestamp, "")) {
      TextView textView = this.replyTime;
      Context context = textView.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "replyFromTime.context");
      textView.setText(formatTimestamp + ", " + DateFormatter.formatTimeLowercase(context, dateTime));
      return;
    }
    TextView replyTime = this.replyTime;
    Context context2 = replyTime.getContext();
    Intrinsics.checkNotNullExpressionValue(context2, "replyFromTime.context");
    replyTime.setText(DateFormatter.formatTimeLowercase(context2, dateTime));
  }

  /**
   * Clears only the text; visibility, the line limit and the layout listener are untouched.
   */
  public final void clearMessage() {
    this.replyMessage.setText(null);
  }

  public final BlinkImageViewImpl getPhotoThumbnail() {
    return this.photoThumb;
  }

  /**
   * Delegates to the AttachmentRenderer default implementation.
   */
  @Override
  public void setAttachmentSizeText(TextView textView, Boolean bool, String str, Long l, boolean z) {
    AttachmentRenderer.DefaultImpls.setAttachmentSizeText(this, textView, bool, str, l, z);
  }

  /**
   * Registers the listener before setting the text so that the truncation check follows this
   * text's layout.
   */
  public final void setMessage(int messageResId) {
    this.replyMessage.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    this.replyMessage.setText(messageResId);
  }

  /**
   * Kotlin default-argument helper: bit 4 means the third argument was omitted, so actionRelay
   * becomes null; other bits and obj are not used.
   */
  public static void setMarkdownMessageDefaults(QuoteView quoteView, MarkdownRenderer markdownRenderer, Spanned spanned, PublishRelay actionRelay, int i, Object obj) {
    if ((i & 4) != 0) {
      actionRelay = null;
    }
    quoteView.setMarkdownMessage(markdownRenderer, spanned, actionRelay);
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }

  @Override
  public void setIconImage(ImageView imageView, String extension) {
    AttachmentRenderer.DefaultImpls.setIconImage(this, imageView, extension);
  }
}
