/*
 * Wraps a CoordinatorLayout screen inflated from fragment_forward_message: a quoted-message
 * preview, a recipients line, an extra-message field, a toggle, a floating action button and a
 * scroll container, plus an included app bar with its own binding. `inflate` builds the tree and
 * delegates to `bind`. `bind` first binds the included app bar through AppBarBinding, then
 * resolves the remaining children in order. It throws a NullPointerException naming the first view
 * that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.AppBarBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Toggle;
import com.welleno.android.ui.conversation.quote.QuoteView;
import com.welleno.android.ui.widget.VectorCompatTextView;

public final class ForwardMessageBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * A nested binding created from the child under app_bar; its own fields are resolved by
   * AppBarBinding.bind, not here.
   */
  public final AppBarBinding appBarBinding;

  /**
   * Looked up by appbar, a different ID from the app_bar child that feeds `appBarBinding`, so the
   * layout must contain both.
   */
  public final AppBarLayout appBar;

  public final CoordinatorLayout coordinator;

  public final FloatingActionButton fab;

  public final Toggle feedSwitch;

  public final EditText forwardAddMessage;

  public final VectorCompatTextView forwardToRecipients;

  public final QuoteView forwardView;

  public final NestedScrollView mainScrollView;

  private ForwardMessageBinding(final CoordinatorLayout rootView, final AppBarBinding appBarBinding,
      final AppBarLayout appBar, final CoordinatorLayout coordinator,
      final FloatingActionButton fab, final Toggle feedSwitch, final EditText forwardAddMessage,
      final VectorCompatTextView forwardToRecipients, final QuoteView forwardView,
      final NestedScrollView mainScrollView) {
    this.rootView = rootView;
    this.appBarBinding = appBarBinding;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.fab = fab;
    this.feedSwitch = feedSwitch;
    this.forwardAddMessage = forwardAddMessage;
    this.forwardToRecipients = forwardToRecipients;
    this.forwardView = forwardView;
    this.mainScrollView = mainScrollView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ForwardMessageBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      // The included app bar is found as a plain View and then handed to its own binding, which
      // resolves the children inside it.
      View appBarView = ViewBindings.findChildViewById(rootView, R.id.app_bar);
      if (appBarView == null) {
        break missingId;
      }
      // This runs before any other lookup here, so failures inside AppBarBinding.bind surface
      // before this method checks appbar, fab or the rest.
      AppBarBinding appBarBinding = AppBarBinding.bind(appBarView);

      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appBar == null) {
        break missingId;
      }
      // The root is cast only after the app_bar and appbar lookups pass, so a wrong root type is
      // reported only when both are present.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, R.id.fab);
      if (fab == null) {
        break missingId;
      }
      id = R.id.feed_switch;
      Toggle feedSwitch = ViewBindings.findChildViewById(rootView, R.id.feed_switch);
      if (feedSwitch == null) {
        break missingId;
      }
      id = R.id.forward_add_message;
      EditText forwardAddMessage = ViewBindings.findChildViewById(rootView, R.id.forward_add_message);
      if (forwardAddMessage == null) {
        break missingId;
      }
      id = R.id.forward_to_recipients;
      VectorCompatTextView forwardToRecipients = ViewBindings.findChildViewById(rootView, R.id.forward_to_recipients);
      if (forwardToRecipients == null) {
        break missingId;
      }
      id = R.id.forward_view;
      QuoteView forwardView = ViewBindings.findChildViewById(rootView, R.id.forward_view);
      if (forwardView == null) {
        break missingId;
      }
      id = R.id.main_scroll_view;
      NestedScrollView mainScrollView = ViewBindings.findChildViewById(rootView, R.id.main_scroll_view);
      if (mainScrollView == null) {
        break missingId;
      }
      // Every view argument has passed its null check; `appBarBinding` is whatever
      // AppBarBinding.bind returned.
      return new ForwardMessageBinding((CoordinatorLayout) rootView, appBarBinding, appBar, coordinator, fab, feedSwitch, forwardAddMessage, forwardToRecipients, forwardView, mainScrollView);
    }
    // `id` holds the ID of the lookup that broke out; for example, with only the recipients view
    // missing it names forward_to_recipients.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static ForwardMessageBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflated without attaching so `root` is the CoordinatorLayout that `bind` casts; `parent`
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_forward_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
