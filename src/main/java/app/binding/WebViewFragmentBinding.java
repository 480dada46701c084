/*
 * Binds fragment_webview, a CoordinatorLayout screen with an app bar, back and close buttons, a
 * title, a menu item and its spinner, a WebView, and two included state views wrapped in nested
 * bindings. inflate builds the layout detached, adds it to parent only when asked, and delegates
 * to bind. bind searches nine ids in a fixed order and wraps the error and progress views through
 * OfflineStateBinding and ProgressBarBinding2 as soon as they are found. It throws naming the
 * first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.webview.header.MenuItem;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebViewFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton backButton;

  /**
   * The root itself, so container and getRoot() return the same object.
   */
  @NonNull
  public final CoordinatorLayout container;

  /**
   * An OfflineStateBinding built from the view with id error; the raw view is not kept.
   */
  @NonNull
  public final OfflineStateBinding errorState;

  /**
   * Found directly by id menu and stored as the MenuItem view type, with no nested binding.
   */
  @NonNull
  public final MenuItem menu;

  @NonNull
  public final ProgressBar menuSpinner;

  /**
   * A ProgressBarBinding2 built from the view with id progress_bar, so unlike menuSpinner it is a
   * binding rather than a ProgressBar.
   */
  @NonNull
  public final ProgressBarBinding2 progressState;

  @NonNull
  public final ImageButton webCloseButton;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView webViewTitle;

  private WebViewFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageButton backButton,
      @NonNull CoordinatorLayout container, @NonNull OfflineStateBinding errorState,
      @NonNull MenuItem menu, @NonNull ProgressBar menuSpinner,
      @NonNull ProgressBarBinding2 progressState, @NonNull ImageButton webCloseButton,
      @NonNull WebView webView, @NonNull TextView webViewTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.container = container;
    this.errorState = errorState;
    this.menu = menu;
    this.menuSpinner = menuSpinner;
    this.progressState = progressState;
    this.webCloseButton = webCloseButton;
    this.webView = webView;
    this.webViewTitle = webViewTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast follows the appbar and back_button lookups; a root of the wrong type throws
      // ClassCastException only after both are found.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.error;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      // The error view is wrapped immediately, so the nested binding exists before menu is
      // searched.
      OfflineStateBinding binding_errorState = OfflineStateBinding.bind(errorState);

      id = R.id.menu;
      MenuItem menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.menu_spinner;
      ProgressBar menuSpinner = ViewBindings.findChildViewById(rootView, id);
      if (menuSpinner == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressState = ViewBindings.findChildViewById(rootView, id);
      if (progressState == null) {
        break missingId;
      }
      // Wrapped right after it is found, as with the error view; the raw progress_bar view goes
      // only into ProgressBarBinding2.
      ProgressBarBinding2 binding_progressState = ProgressBarBinding2.bind(progressState);

      id = R.id.web_close;
      ImageButton webCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (webCloseButton == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_title;
      TextView webViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (webViewTitle == null) {
        break missingId;
      }

      // The root is passed twice, cast as rootView and again as container; backButton and
      // webCloseButton share a type, so swapping them would compile yet mis-assign the buttons.
      return new WebViewFragmentBinding((CoordinatorLayout) rootView, appBar, backButton, container,
          binding_errorState, menu, menuSpinner, binding_progressState, webCloseButton, webView,
          webViewTitle);
    }
    // For example, if web_view is missing, id holds web_view here and web_view_title is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
