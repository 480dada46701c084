package com.welleno.android.ui.feed.altefen.editor.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;
import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.feed.altefen.editor.EditorOptionState;

import app.tint.ViewExtensionsKt;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The one-row formatting bar shown above the keyboard while writing a post: back, bold, italic,
 * link and "more" (which opens EditorPanelLarge). Its style buttons send EditorPanelAction events to
 * the editor, and show each EditorOptionState as the large panel does.
 */
public final class EditorPanelSmall extends MaterialCardView {

    private final View backButton;
    private final View boldButton;
    private final View italicButton;
    private final View linkButton;
    private final View moreButton;

    private final CompositeDisposable disposable = new CompositeDisposable();

    public EditorPanelSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_editor_panel_small, this);
        setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.surface));
        setCardElevation(0.0f);
        backButton = findViewById(R.id.editor_panel_back);
        boldButton = findViewById(R.id.editor_panel_bold);
        italicButton = findViewById(R.id.editor_panel_italic);
        linkButton = findViewById(R.id.editor_panel_link);
        moreButton = findViewById(R.id.editor_panel_more);
    }

    /** Each style button sends its action to the relay. */
    public final void bindOptionClicks(PublishRelay<EditorPanelAction> optionRelay) {
        boldButton.setOnClickListener(v -> optionRelay.accept(new EditorPanelAction.BoldAction()));
        italicButton.setOnClickListener(v -> optionRelay.accept(new EditorPanelAction.ItalicAction()));
        linkButton.setOnClickListener(v -> optionRelay.accept(new EditorPanelAction.ListAction()));
    }

    /** Selects and enables the style buttons as each state says, as the large panel does. */
    public final void bindOptionState(PublishRelay<EditorOptionState> optionStateRelay) {
        disposable.add(optionStateRelay.subscribe(state -> {
            boldButton.setSelected(state.getBold());
            italicButton.setSelected(state.getItalic());
            linkButton.setSelected(state.getLink());
            ViewExtensionsKt.setEnabledWithAlphaDefaults(boldButton, state.getCanStyle(), false, 2, null);
            ViewExtensionsKt.setEnabledWithAlphaDefaults(italicButton, state.getCanStyle(), false, 2, null);
            ViewExtensionsKt.setEnabledWithAlphaDefaults(linkButton, state.getCanLink() && state.getCanStyle(), false, 2, null);
        }));
    }

    public final void setOnBackPressedListener(Function0<Unit> onBackPressed) {
        backButton.setOnClickListener(v -> onBackPressed.invoke());
    }

    public final void setOnMorePressedListener(Function0<Unit> onMorePressed) {
        moreButton.setOnClickListener(v -> onMorePressed.invoke());
    }

    @Override
    protected void onDetachedFromWindow() {
        disposable.clear();
        super.onDetachedFromWindow();
    }
}
