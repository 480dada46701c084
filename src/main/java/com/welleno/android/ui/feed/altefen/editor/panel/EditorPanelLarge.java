/*
 * A bottom-sheet style card that holds the rich-text editor's formatting toolbar and a
 * paragraph-style drawer. initialize inflates the layout, looks up the controls and wires their
 * clicks. Most clicks push an EditorPanelAction into the relay given by setEditorClickRelay, while
 * the paragraph-style, back and close controls only open or close the drawer. bindOptionState
 * subscribes to EditorOptionState updates that mark buttons selected or enabled, set the
 * current-style label and move the tick. That subscription lives in a CompositeDisposable that is
 * cleared on detach and rebuilt on reattach from the stored relay and handler.
 */
package com.welleno.android.ui.feed.altefen.editor.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import app.tint.ContextDimensionsKt;
import app.tint.ViewExtensionsKt;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.ShapeAppearanceModel;

import com.welleno.android.calderstewart.R;

import com.welleno.android.ui.feed.altefen.editor.EditorOptionState;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Any view field below stays null if the inflated layout has no view with its id, and every use
 * checks for null before touching it.
 */
public final class EditorPanelLarge extends MaterialCardView  {

  /**
   * Cast to AppCompatTextView, so a view with this id must be one. When the layout has none,
   * updateParagraphMode toggles headerFlow instead of changing the title text.
   */
  private AppCompatTextView titleText;

  private View headerFlow;

  private View closeButton;

  private View boldButton;

  private View italicButton;

  private View linkButton;

  private View highlightButton;

  private View quoteButton;

  private View orderedListButton;

  private View unorderedListButton;

  private View indentIncreaseButton;

  private View indentDecreaseButton;

  private View clearFormattingButton;

  private View paragraphStyleButton;

  private View paragraphStyleFlow;

  private AppCompatTextView paragraphStyleCurrent;

  private View previewPostButton;

  private View previewPostIcon;

  private View previewPostFlow;

  private View paragraphBackButton;

  private View psFlow;

  private View psNormalText;

  private View psTitle;

  private View psHeading;

  private View psSubheading;

  private View psTick;

  /**
   * Stays null until setEditorClickRelay is called; until then every click that would publish an
   * action is dropped.
   */
  private PublishRelay<EditorPanelAction> clickRelay;

  /**
   * Holds the option-state subscription. clear() on detach disposes it but leaves the container
   * usable, unlike dispose(), so onAttachedToWindow can add a new one.
   */
  private CompositeDisposable disposable = new CompositeDisposable();

  /**
   * Kept, together with boundOptionState, so onAttachedToWindow can resubscribe the same handler
   * to the same relay after a detach.
   */
  private PublishRelay<EditorOptionState> boundOptionStateRelay;

  private Function1 boundOptionState;

  /**
   * This two-argument form is the one XML inflation calls; all setup happens in initialize.
   */
  public EditorPanelLarge(Context context, AttributeSet attrs) {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
    initialize();
  }

  /**
   * Rebuilds the panel from scratch, and removeAllViews stops a repeat call from stacking a second
   * copy of the layout. A repeat call finds new views, so the close listener has to be set again
   * through setOnClosePressedListener. Option-state updates keep working because the handler reads
   * the fields each time it runs.
   */
  public final void initialize() {
    removeAllViews();
    inflate(getContext(), R.layout.view_editor_panel_large, this);
    Context context = getContext();
    Intrinsics.checkNotNullExpressionValue(context, "context");
    // Stroke, shape and background are set in code after inflation, so they overwrite any values
    // given for them in XML.
    setStrokeWidth(ContextDimensionsKt.getDimensionPixelE(context));
    setStrokeColor(ContextCompat.getColor(getContext(), R.color.panel));
    setShapeAppearanceModel(
        ShapeAppearanceModel.builder(
          getContext(),
          R.style.ShapeAppearanceOverlay_BottomSheet,
          R.style.ShapeAppearanceOverlay_BottomSheet).build()
    );
    setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.surface));

    // titleText and italicButton are looked up by ids from com.google.firebase.R rather than the
    // app's R; either field is null if the layout has no view with that id.
    titleText =  (AppCompatTextView) findViewById(com.google.firebase.R.id.title);
    headerFlow = findViewById(R.id.header_flow);

    closeButton =  findViewById(R.id.close);

    boldButton =  findViewById(R.id.bold);
    italicButton =  findViewById(com.google.firebase.R.id.italic);
    linkButton =  findViewById(R.id.link);
    highlightButton =  findViewById(R.id.highlight);

    quoteButton =  findViewById(R.id.quote);
    orderedListButton =  findViewById(R.id.ordered_list);
    unorderedListButton =  findViewById(R.id.unordered_list);
    indentIncreaseButton =  findViewById(R.id.indent_increase);
    indentDecreaseButton =  findViewById(R.id.indent_decrease);

    clearFormattingButton =  findViewById(R.id.clear_formatting);

    paragraphStyleButton =  findViewById(R.id.paragraph_style);
    paragraphStyleFlow = findViewById(R.id.paragraph_style_flow);

    paragraphStyleCurrent = (AppCompatTextView) findViewById(R.id.paragraph_style_current);

    previewPostButton =  findViewById(R.id.preview_post);
    previewPostIcon = findViewById(R.id.preview_post_icon);
    previewPostFlow = findViewById(R.id.preview_post_flow);
    paragraphBackButton = findViewById(R.id.paragraph_back_button);
    psFlow = findViewById(R.id.ps_flow);
    psNormalText = findViewById(R.id.ps_normal_text);
    psTitle = findViewById(R.id.ps_title);
    psHeading = findViewById(R.id.ps_heading);
    psSubheading = findViewById(R.id.ps_subheading);
    psTick = findViewById(R.id.ps_tick);

    // Listeners are attached only after every field is assigned, since bindClickListeners reads
    // the fields and skips any that are null.
    bindClickListeners();

    // Preview starts disabled on the flow and icon only, not on previewPostButton. All three are
    // re-enabled by the option-state handler once canPreview is true.
    View view = previewPostFlow;
    if (view != null) {
      ViewExtensionsKt.setEnabledWithAlphaDefaults(view,  false, false, 2, null);
    }
    view = previewPostIcon;
    if (view != null) {
      ViewExtensionsKt.setEnabledWithAlphaDefaults(view, false, false, 2, null);
    }
  }

  /**
   * Each lambda captures this and forwards to a static handler. The close button is left out
   * because its listener needs a caller-supplied callback. paragraphStyleFlow, not
   * paragraphStyleButton, receives the click that opens the drawer, and previewPostFlow, not
   * previewPostButton, receives the preview click.
   */
  private void bindClickListeners() {
    View view = boldButton;
    if (view != null) {
      view.setOnClickListener((v) -> onBoldClick(this,  v));
    }

    view = italicButton;
    if (view != null) {
      view.setOnClickListener((v)-> onItalicClick(this,  v));
    }

    view = linkButton;
    if (view != null) {
      view.setOnClickListener(( v) -> onLinkClick(this,  v));
    }

    view = highlightButton;
    if (view != null) {
      view.setOnClickListener((v) -> onHighlightClick(this,  v));
    }

    view = quoteButton;
    if (view != null) {
      view.setOnClickListener((v)-> onQuoteClick(this,  v));
    }

    view = orderedListButton;
    if (view != null) {
      view.setOnClickListener((v) -> onOrderedListClick(this,  v));
    }

    view = unorderedListButton;
    if (view != null) {
      view.setOnClickListener((v)->onUnorderedListClick(this, v));
    }

    view = indentDecreaseButton;
    if (view != null) {
      view.setOnClickListener((v)->onIndentDecreaseClick(this, v));
    }

    view = indentIncreaseButton;
    if (view != null) {
      view.setOnClickListener((v)->onIndentIncreaseClick(this,  v));
    }

    view = clearFormattingButton;
    if (view != null) {
      view.setOnClickListener((v)->onClearFormattingClick(this,  v));
    }

    view = paragraphStyleFlow;
    if (view != null) {
      view.setOnClickListener((v)->onParagraphStyleClick(this,  v));
    }

    view = previewPostFlow;
    if (view != null) {
      view.setOnClickListener((v)->onPreviewPostClick(this,  v));
    }


    // The back button and the four style rows are wired at once, even while updateParagraphMode
    // keeps the drawer hidden.
    view = paragraphBackButton;
    if (view != null) {
      view.setOnClickListener((v)->onParagraphBackClick(this,  v));
    }

    view = psNormalText;
    if (view != null) {
      view.setOnClickListener((v)->onNormalTextClick(this,  v));
    }

    view = psTitle;
    if (view != null) {
      view.setOnClickListener((v)->onTitleStyleClick(this,  v));
    }

    view = psHeading;
    if (view != null) {
      view.setOnClickListener((v)->onHeadingStyleClick(this,  v));
    }

    view = psSubheading;
    if (view != null) {
      view.setOnClickListener((v)->onSubheadingStyleClick(this,  v));
    }
  }

  /**
   * A close first folds the paragraph drawer back, so a later showing starts on the main toolbar,
   * and then runs the callback. Nothing happens if the layout has no close view, and a later call
   * replaces the earlier listener.
   */
  public final void setOnClosePressedListener(Function0<Unit> onClosePressed) {
    Intrinsics.checkNotNullParameter(onClosePressed, "onClosePressed");
    View v = this.closeButton;
    if (v != null) {
      v.setOnClickListener((vv)->onCloseClick(this, onClosePressed,  vv));

    }
  }


  /**
   * Only stores the relay. Click handlers read the field at click time, so it can be set before or
   * after initialize and swapped later.
   */
  public final void setEditorClickRelay(PublishRelay<EditorPanelAction> editorClickRelay) {
    Intrinsics.checkNotNullParameter(editorClickRelay, "editorClickRelay");
    this.clickRelay = editorClickRelay;
  }


  /**
   * Builds a handler that maps one EditorOptionState onto the controls, stores the handler and the
   * relay for reattachment, and subscribes at once. Selected and enabled state are set separately,
   * so a selected button can still be disabled. Calling this again adds a second subscription
   * rather than replacing the first, and only the latest relay and handler are kept.
   */
  public final void bindOptionState(PublishRelay<EditorOptionState> optionStateRelay) {
    Intrinsics.checkNotNullParameter(optionStateRelay, "optionStateRelay");
    // The handler reads the view fields when it runs, not when it is built, so it acts on whatever
    // views the latest initialize found.
    Function1 onOptionState = (state)->{
      EditorOptionState optionState = (EditorOptionState) state;
      View target = boldButton;
      if (target != null) {
        target.setSelected(optionState.getBold());
      }

      target = italicButton;
      if (target != null) {
        target.setSelected(optionState.getItalic());
      }

      target = linkButton;
      if (target != null) {
        target.setSelected(optionState.getLink());
      }

      target = highlightButton;
      if (target != null) {
        target.setSelected(optionState.getHighlight());
      }

      target = quoteButton;
      if (target != null) {
        target.setSelected(optionState.getQuote());
      }

      target = orderedListButton;
      if (target != null) {
        target.setSelected(optionState.getOrderedList());
      }

      target = unorderedListButton;
      if (target != null) {
        target.setSelected(optionState.getBulletList());
      }

      // Quote and the lists exclude each other: quote is enabled only when isNotInList is true,
      // and both list buttons only when isNotQuote is true.
      target = quoteButton;
      if (target != null) {
        ViewExtensionsKt.setEnabledWithAlphaDefaults(target, optionState.isNotInList(), false, 2, null);
      }

      target = orderedListButton;
      if (target != null) {
        ViewExtensionsKt.setEnabledWithAlphaDefaults(target, optionState.isNotQuote(), false, 2, null);
      }

      target = unorderedListButton;
      if (target != null) {
        ViewExtensionsKt.setEnabledWithAlphaDefaults(target, optionState.isNotQuote(), false, 2, null);
      }

      // Indent increase and decrease follow canIndent and canDecreaseIndent independently, so
      // either can be enabled without the other.
      target = indentIncreaseButton;
      if (target != null) {
        ViewExtensionsKt.setEnabledWithAlphaDefaults(target, optionState.getCanIndent(), false, 2, null);
      }

      target = indentDecreaseButton;
      if (target != null) {
        ViewExtensionsKt.setEnabledWithAlphaDefaults(target, optionState.getCanDecreaseIndent(), false, 2, null);
      }

      // All three preview views follow canPreview, which undoes the disabled start set in
      // initialize.
      target = previewPostButton;
      if (target != null) {
        ViewExtensionsKt.setEnabledWithAlphaDefaults(target, optionState.getCanPreview(), false, 2, null);
      }

      target = previewPostIcon;

      if (target != null) {
        ViewExtensionsKt.setEnabledWithAlphaDefaults(target, optionState.getCanPreview(), false, 2, null);
      }

      target = previewPostFlow;

      if (target != null) {
        ViewExtensionsKt.setEnabledWithAlphaDefaults(target, optionState.getCanPreview(), false, 2, null);
      }

      // Link needs both canLink and canStyle, while bold, italic and highlight need only canStyle.
      // For example, canLink true with canStyle false leaves link disabled.
      target = linkButton;
      if (target != null) {
        ViewExtensionsKt.setEnabledWithAlphaDefaults(target, optionState.getCanLink() && optionState.getCanStyle(), false, 2, null);
      }

      target = boldButton ;

      if (target != null) {
        ViewExtensionsKt.setEnabledWithAlphaDefaults(target, optionState.getCanStyle(), false, 2, null);
      }

      target = italicButton;

      if (target != null) {
        ViewExtensionsKt.setEnabledWithAlphaDefaults(target, optionState.getCanStyle(), false, 2, null);
      }

      target = highlightButton;

      if (target != null) {
        ViewExtensionsKt.setEnabledWithAlphaDefaults(target,optionState.getCanStyle(), false, 2, null);
      }

      // The label comes from the heading level: 1 gives Title, 2 Heading and 3 Subheading. No
      // heading, or any other level such as 4, gives Normal text.
      TextView currentStyle = paragraphStyleCurrent;

      if (currentStyle != null) {
        Integer level = null;
        EditorOptionState.Heading heading = optionState.getHeading();
        if (heading != null) {
          level = heading.getLevel();
        }

        currentStyle.setText((CharSequence) ((level != null && level.intValue() == 1) ? "Title" : ((level != null && level.intValue() == 2) ? "Heading" : ((level != null && level.intValue() == 3) ? "Subheading" : "Normal text"))));
      }

      // The tick uses the same level as the label, so the two always point at the same row.
      EditorOptionState.Heading currentHeading = optionState.getHeading();
      updateStyleTick(currentHeading != null ? currentHeading.getLevel() : null);
      // Returns Unit because the handler is a Kotlin Function1, and invokeOptionState ignores the
      // result.
      return Unit.INSTANCE;
      };
    boundOptionStateRelay = optionStateRelay;
    boundOptionState = onOptionState;
    // Subscribes right away even while detached. On the next attach, onAttachedToWindow sees size
    // 1 and does not add a duplicate.
    disposable.add(optionStateRelay.subscribe((o)->invokeOptionState(onOptionState, o)));
  }

  /**
   * Restores the subscription after a detach, since clear() left the size at 0. Before
   * bindOptionState runs, the relay and handler are null and nothing happens. Values emitted while
   * detached are not replayed, because a PublishRelay only delivers to current subscribers.
   */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    PublishRelay<EditorOptionState> relay = boundOptionStateRelay;
    Function1 handler = boundOptionState;
    if (relay != null && handler != null && disposable.size() == 0) {
      disposable.add(relay.subscribe((o)->invokeOptionState(handler, o)));
    }
  }

  /**
   * Drops the option-state subscription while off screen. The stored relay and handler survive so
   * the next attach can resubscribe.
   */
  @Override
  protected void onDetachedFromWindow() {
    disposable.clear();
    super.onDetachedFromWindow();
  }

  // Moves the tick next to the row of the given heading level.
  private final void updateStyleTick(Integer level) {
    // Pins both the tick's top and its bottom to the chosen row so it lines up vertically with it.
    // Level 1 picks ps_title, 2 ps_heading and 3 ps_subheading, while null or any other value
    // picks ps_normal_text.
    View tick = psTick;
    if (tick != null) {
      ViewGroup.LayoutParams params = tick.getLayoutParams();
      if (params != null) {
        // The cast requires psTick's parent to be a ConstraintLayout; params of another type would
        // throw ClassCastException.
        ConstraintLayout.LayoutParams tickParams = (ConstraintLayout.LayoutParams) params;
        if (level != null && level.intValue() == 1) {
          tickParams.topToTop = R.id.ps_title;
          tickParams.bottomToBottom = R.id.ps_title;
        } else if (level != null && level.intValue() == 2) {
          tickParams.topToTop = R.id.ps_heading;
          tickParams.bottomToBottom = R.id.ps_heading;
        } else if (level != null && level.intValue() == 3) {
          tickParams.topToTop = R.id.ps_subheading;
          tickParams.bottomToBottom = R.id.ps_subheading;
        } else {
          tickParams.topToTop = R.id.ps_normal_text;
          tickParams.bottomToBottom = R.id.ps_normal_text;
        }
      }
      // Setting the params back requests a new layout so the changed constraints take effect;
      // editing the object alone does not.
      tick.setLayoutParams(params);
    }
  }

  /**
   * Opens or closes the paragraph-style drawer by showing or hiding the back button, the style
   * rows and the tick. The toolbar buttons themselves are not touched here.
   */
  private final void updateParagraphMode(boolean showParagraphDrawer) {
    View view = paragraphBackButton;
    if (view != null) {
      ViewExtensionsKt.setVisibleOrGone(view, showParagraphDrawer);
    }

    view = psFlow;
    if (view != null) {
      ViewExtensionsKt.setVisibleOrGone(view, showParagraphDrawer);
    }

    view = psTick;
    if (view != null) {
      ViewExtensionsKt.setVisibleOrGone(view, showParagraphDrawer);
    }

    // With a title view, the heading text swaps between paragraph_style and post_formatting.
    // Without one, headerFlow is shown only while the drawer is open.
    if (this.titleText == null) {
      view = headerFlow;
      if (view != null) {
        ViewExtensionsKt.setVisibleOrGone(view, showParagraphDrawer) ;
      }
    } else {
      TextView title = titleText;
      if (title != null) {
          title.setText(showParagraphDrawer ? R.string.paragraph_style : R.string.post_formatting);
      }
    }
  }

  /**
   * A shared bridge from the Rx consumer to the stored Function1, used by both bindOptionState and
   * onAttachedToWindow. The emitted value is passed on as Object and cast to EditorOptionState
   * inside the handler.
   */
  private static final void invokeOptionState(Function1 tmp0, Object p0) {
    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
    tmp0.invoke(p0);
  }

  private static final void onCloseClick(EditorPanelLarge this$0, Function0 $onClosePressed,  View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter($onClosePressed, "$onClosePressed");
    this$0.updateParagraphMode(false);
    $onClosePressed.invoke();
  }

  /**
   * Each publishing handler follows this shape: it creates a fresh action per click and has no
   * effect while clickRelay is null.
   */
  private static final void onBoldClick(EditorPanelLarge this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    PublishRelay<EditorPanelAction> relay = this$0.clickRelay;
    if (relay != null) {
      relay.accept(new EditorPanelAction.BoldAction());
    }

  }

  private static final void onItalicClick(EditorPanelLarge this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    PublishRelay<EditorPanelAction> relay = this$0.clickRelay;
    if (relay != null) {
      relay.accept(new EditorPanelAction.ItalicAction());
    }

  }

  private static final void onLinkClick(EditorPanelLarge this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    PublishRelay<EditorPanelAction> relay = this$0.clickRelay;
    if (relay != null) {
      relay.accept(new EditorPanelAction.ListAction());
    }

  }

  private static final void onHighlightClick(EditorPanelLarge this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    PublishRelay<EditorPanelAction> relay = this$0.clickRelay;
    if (relay != null) {
      relay.accept(new EditorPanelAction.LinkAction());
    }

  }

  private static final void onQuoteClick(EditorPanelLarge this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    PublishRelay<EditorPanelAction> relay = this$0.clickRelay;
    if (relay != null) {
      relay.accept(new EditorPanelAction.DividerAction());
    }

  }

  private static final void onOrderedListClick(EditorPanelLarge this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    PublishRelay<EditorPanelAction> relay = this$0.clickRelay;
    if (relay != null) {
      relay.accept(new EditorPanelAction.FontSizeAction(1));
    }

  }

  private static final void onUnorderedListClick(EditorPanelLarge this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    PublishRelay<EditorPanelAction> relay = this$0.clickRelay;
    if (relay != null) {
      relay.accept(new EditorPanelAction.ColorAction(0));
    }

  }

  private static final void onIndentIncreaseClick(EditorPanelLarge this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    PublishRelay<EditorPanelAction> relay = this$0.clickRelay;
    if (relay != null) {
      relay.accept(new EditorPanelAction.QuoteAction());
    }

  }

  private static final void onIndentDecreaseClick(EditorPanelLarge this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    PublishRelay<EditorPanelAction> relay = this$0.clickRelay;
    if (relay != null) {
      relay.accept(new EditorPanelAction.StrikeAction());
    }

  }

  private static final void onClearFormattingClick(EditorPanelLarge this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    PublishRelay<EditorPanelAction> relay = this$0.clickRelay;
    if (relay != null) {
      relay.accept(new EditorPanelAction.UnderlineAction());
    }

  }

  /**
   * Only opens the drawer and publishes nothing, so the editor hears about a style choice only
   * when a style row is tapped.
   */
  private static final void onParagraphStyleClick(EditorPanelLarge this$0,  View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.updateParagraphMode(true);
  }


  /**
   * The listener sits on previewPostFlow; previewPostButton gets no click listener in this class.
   */
  private static final void onPreviewPostClick(EditorPanelLarge this$0,  View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    PublishRelay<EditorPanelAction> relay = this$0.clickRelay;
    if (relay != null) {
      relay.accept(new EditorPanelAction.IndentAction());
    }

  }
  /**
   * Back closes the drawer without publishing any action.
   */
  private static final void onParagraphBackClick(EditorPanelLarge this$0,  View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.updateParagraphMode(false);
  }

  private static final void onNormalTextClick(EditorPanelLarge this$0,  View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    PublishRelay<EditorPanelAction> relay = this$0.clickRelay;
    if (relay != null) {
      relay.accept(new EditorPanelAction.CodeAction());
    }

  }

  /**
   * Levels 1, 2 and 3 from the title, heading and subheading rows match the levels that
   * bindOptionState maps to the Title, Heading and Subheading labels and tick rows.
   */
  private static final void onTitleStyleClick(EditorPanelLarge this$0,  View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    PublishRelay<EditorPanelAction> relay = this$0.clickRelay;
    if (relay != null) {
      relay.accept(new EditorPanelAction.HeadingAction(1));
    }

  }

  private static final void onHeadingStyleClick(EditorPanelLarge this$0,  View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    PublishRelay<EditorPanelAction> relay = this$0.clickRelay;
    if (relay != null) {
      relay.accept(new EditorPanelAction.HeadingAction(2));
    }

  }

  private static final void onSubheadingStyleClick(EditorPanelLarge this$0,  View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    PublishRelay<EditorPanelAction> relay = this$0.clickRelay;
    if (relay != null) {
      relay.accept(new EditorPanelAction.HeadingAction(3));
    }

  }
}
