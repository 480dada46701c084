/*
 * Binds the views of the fragment_altefen layout into one object whose fields give typed access to
 * each view. inflate builds the view tree from the layout resource, optionally adds it to a
 * parent, and hands the root to bind. bind looks up every required id in a fixed order and wraps
 * the six poll option views and the share progress view in their own nested bindings. Only after
 * all lookups succeed does it call the private constructor, so a returned binding never lacks a
 * view. A missing id ends bind with an exception naming that id. The object holds view references
 * only and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.welleno.android.calderstewart.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.welleno.android.ui.conversation.reply.mention.MentionArea;
import com.welleno.android.ui.feed.altefen.AltefenDropdown;
import com.welleno.android.ui.feed.altefen.chips.ShareChipsView;
import com.welleno.android.ui.feed.altefen.editor.RichEditText;
import com.welleno.android.ui.feed.altefen.editor.panel.EditorPanelLarge;
import com.welleno.android.ui.feed.altefen.editor.panel.EditorPanelSmall;
import com.welleno.android.ui.feed.altefen.preview.FeedEventPreview;
import com.welleno.android.ui.feed.altefen.schedule.ScheduleBanner;
import com.welleno.android.ui.widget.image.AvatarView;

/**
 * View binding for the fragment_altefen layout. Each public field points at one view of an
 * inflated instance. Instances come only from bind, which throws rather than leave any field null,
 * so callers can use every field without a null check. The root is held twice, as rootView and as
 * coordinatorLayout.
 */
public final class FragmentAltefenBinding implements ViewBinding {
  /**
   * Set from the view given to bind, cast to CoordinatorLayout; getRoot is its only reader in this
   * class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FrameLayout bottom;

  @NonNull
  public final AppCompatImageView cameraButton;

  @NonNull
  public final ShareChipsView chipsView;

  @NonNull
  public final AltefenDropdown comments;

  /**
   * Not found by id like the other fields: bind casts the root view itself, so this is the same
   * object getRoot returns, and the layout has no separate view for it.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatImageView editorOptionsButton;

  @NonNull
  public final EditorPanelLarge editorPanelLarge;

  @NonNull
  public final EditorPanelSmall editorPanelSmall;

  @NonNull
  public final FeedEventPreview feedEventPreview;

  @NonNull
  public final ConstraintLayout formattingContainer;

  @NonNull
  public final AvatarView fromAvatar;

  @NonNull
  public final AltefenDropdown fromName;

  @NonNull
  public final MentionArea mentionArea;

  @NonNull
  public final AppCompatImageView moreOptionsButton;

  @NonNull
  public final AltefenDropdown notify;

  @NonNull
  public final RelativeLayout photoLayout;

  @NonNull
  public final LinearLayout pollLayout;

  /**
   * A nested binding rather than a view. bind finds the view with this id and passes it to
   * EditTextBinding.bind, so the option's inner views are reached through that object's fields.
   * The same holds for each of the six poll option fields.
   */
  @NonNull
  public final EditTextBinding pollOptionFive;

  @NonNull
  public final EditTextBinding pollOptionFour;

  @NonNull
  public final EditTextBinding pollOptionOne;

  @NonNull
  public final EditTextBinding pollOptionSix;

  @NonNull
  public final EditTextBinding pollOptionThree;

  @NonNull
  public final EditTextBinding pollOptionTwo;

  @NonNull
  public final LinearLayout postSettings;

  @NonNull
  public final HorizontalScrollView postSettingsRow;

  @NonNull
  public final LinearLayout postTypeButton;

  @NonNull
  public final AppCompatImageView postTypeChevron;

  @NonNull
  public final ShapeableImageView postTypeIcon;

  @NonNull
  public final AppCompatTextView postTypeTitle;

  @NonNull
  public final AppCompatTextView previewPost;

  /**
   * Typed as plain View, so only View methods are available on it without a cast; the same applies
   * to toDivider.
   */
  @NonNull
  public final View previewSeparator;

  @NonNull
  public final ScheduleBanner schedule;

  @NonNull
  public final ImageView searchContactsButton;

  @NonNull
  public final TextView selectAudience;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final NestedScrollView shareList;

  /**
   * A nested binding built by SharingProgressBinding.bind from the view with id share_progress, in
   * the same way as the poll options, rather than the view itself.
   */
  @NonNull
  public final SharingProgressBinding shareProgress;

  @NonNull
  public final RichEditText shareTextBox;

  @NonNull
  public final TextView shareWith;

  /**
   * Flow is a ConstraintLayout helper that positions the views it references; those views are
   * siblings within the enclosing ConstraintLayout, not children of this object.
   */
  @NonNull
  public final Flow toContainer;

  @NonNull
  public final View toDivider;

  @NonNull
  public final RelativeLayout toLayout;

  @NonNull
  public final AppCompatImageView videoCameraButton;

  /**
   * Private, so bind is the only way to build an instance. It stores each argument as given, with
   * no checks, and relies on bind having rejected every missing view before calling it.
   */
  private FragmentAltefenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageButton backButton, @NonNull FrameLayout bottom,
      @NonNull AppCompatImageView cameraButton, @NonNull ShareChipsView chipsView,
      @NonNull AltefenDropdown comments, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppCompatImageView editorOptionsButton, @NonNull EditorPanelLarge editorPanelLarge,
      @NonNull EditorPanelSmall editorPanelSmall, @NonNull FeedEventPreview feedEventPreview,
      @NonNull ConstraintLayout formattingContainer, @NonNull AvatarView fromAvatar,
      @NonNull AltefenDropdown fromName, @NonNull MentionArea mentionArea,
      @NonNull AppCompatImageView moreOptionsButton, @NonNull AltefenDropdown notify,
      @NonNull RelativeLayout photoLayout, @NonNull LinearLayout pollLayout,
      @NonNull EditTextBinding pollOptionFive, @NonNull EditTextBinding pollOptionFour,
      @NonNull EditTextBinding pollOptionOne, @NonNull EditTextBinding pollOptionSix,
      @NonNull EditTextBinding pollOptionThree, @NonNull EditTextBinding pollOptionTwo,
      @NonNull LinearLayout postSettings, @NonNull HorizontalScrollView postSettingsRow,
      @NonNull LinearLayout postTypeButton, @NonNull AppCompatImageView postTypeChevron,
      @NonNull ShapeableImageView postTypeIcon, @NonNull AppCompatTextView postTypeTitle,
      @NonNull AppCompatTextView previewPost, @NonNull View previewSeparator,
      @NonNull ScheduleBanner schedule, @NonNull ImageView searchContactsButton,
      @NonNull TextView selectAudience, @NonNull ImageView settingsIcon,
      @NonNull MaterialButton shareButton, @NonNull NestedScrollView shareList,
      @NonNull SharingProgressBinding shareProgress, @NonNull RichEditText shareTextBox,
      @NonNull TextView shareWith, @NonNull Flow toContainer, @NonNull View toDivider,
      @NonNull RelativeLayout toLayout, @NonNull AppCompatImageView videoCameraButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.bottom = bottom;
    this.cameraButton = cameraButton;
    this.chipsView = chipsView;
    this.comments = comments;
    this.coordinatorLayout = coordinatorLayout;
    this.editorOptionsButton = editorOptionsButton;
    this.editorPanelLarge = editorPanelLarge;
    this.editorPanelSmall = editorPanelSmall;
    this.feedEventPreview = feedEventPreview;
    this.formattingContainer = formattingContainer;
    this.fromAvatar = fromAvatar;
    this.fromName = fromName;
    this.mentionArea = mentionArea;
    this.moreOptionsButton = moreOptionsButton;
    this.notify = notify;
    this.photoLayout = photoLayout;
    this.pollLayout = pollLayout;
    this.pollOptionFive = pollOptionFive;
    this.pollOptionFour = pollOptionFour;
    this.pollOptionOne = pollOptionOne;
    this.pollOptionSix = pollOptionSix;
    this.pollOptionThree = pollOptionThree;
    this.pollOptionTwo = pollOptionTwo;
    this.postSettings = postSettings;
    this.postSettingsRow = postSettingsRow;
    this.postTypeButton = postTypeButton;
    this.postTypeChevron = postTypeChevron;
    this.postTypeIcon = postTypeIcon;
    this.postTypeTitle = postTypeTitle;
    this.previewPost = previewPost;
    this.previewSeparator = previewSeparator;
    this.schedule = schedule;
    this.searchContactsButton = searchContactsButton;
    this.selectAudience = selectAudience;
    this.settingsIcon = settingsIcon;
    this.shareButton = shareButton;
    this.shareList = shareList;
    this.shareProgress = shareProgress;
    this.shareTextBox = shareTextBox;
    this.shareWith = shareWith;
    this.toContainer = toContainer;
    this.toDivider = toDivider;
    this.toLayout = toLayout;
    this.videoCameraButton = videoCameraButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_altefen and binds it. parent is passed to the inflater even when not
   * attaching, so the root gets layout params generated for that parent type.
   */
  @NonNull
  public static FragmentAltefenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView separately keeps the returned view
    // as the layout's own root. With true, inflate would return parent instead, and bind would
    // then search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_altefen, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it here.
    // The @Nullable on parent only holds for the false case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires every listed view to be present. The lookups run in the order below and the first id
   * not found is the one reported. For example, if both notify and schedule are missing, notify is
   * checked first, so the exception names notify and schedule is never tried.
   */
  @NonNull
  public static FragmentAltefenBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.appbar;
      // findChildViewById returns null instead of throwing when the id is absent under rootView,
      // and that null is what triggers each break below.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = com.google.firebase.R.id.bottom;
      FrameLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.camera_button;
      AppCompatImageView cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.chips_view;
      ShareChipsView chipsView = ViewBindings.findChildViewById(rootView, id);
      if (chipsView == null) {
        break missingId;
      }

      id = R.id.comments;
      AltefenDropdown comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      // Cast, not looked up. A root that is not a CoordinatorLayout throws ClassCastException
      // here, but only after appbar through comments have all been found. If one of those is
      // missing, the missing-view NullPointerException below is thrown instead.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.editor_options_button;
      AppCompatImageView editorOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (editorOptionsButton == null) {
        break missingId;
      }

      // Both editor panels are required. A layout that defines only one of them makes bind throw
      // at the other, even though the two are separate views.
      id = R.id.editor_panel_large;
      EditorPanelLarge editorPanelLarge = ViewBindings.findChildViewById(rootView, id);
      if (editorPanelLarge == null) {
        break missingId;
      }

      id = R.id.editor_panel_small;
      EditorPanelSmall editorPanelSmall = ViewBindings.findChildViewById(rootView, id);
      if (editorPanelSmall == null) {
        break missingId;
      }

      id = R.id.feed_event_preview;
      FeedEventPreview feedEventPreview = ViewBindings.findChildViewById(rootView, id);
      if (feedEventPreview == null) {
        break missingId;
      }

      id = R.id.formatting_container;
      ConstraintLayout formattingContainer = ViewBindings.findChildViewById(rootView, id);
      if (formattingContainer == null) {
        break missingId;
      }

      id = R.id.from_avatar;
      AvatarView fromAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fromAvatar == null) {
        break missingId;
      }

      id = R.id.from_name;
      AltefenDropdown fromName = ViewBindings.findChildViewById(rootView, id);
      if (fromName == null) {
        break missingId;
      }

      id = R.id.mention_area;
      MentionArea mentionArea = ViewBindings.findChildViewById(rootView, id);
      if (mentionArea == null) {
        break missingId;
      }

      id = R.id.more_options_button;
      AppCompatImageView moreOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsButton == null) {
        break missingId;
      }

      id = R.id.notify;
      AltefenDropdown notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      id = R.id.photo_layout;
      RelativeLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.poll_layout;
      LinearLayout pollLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollLayout == null) {
        break missingId;
      }

      // The poll options are looked up in alphabetical order of their names (five, four, one, six,
      // three, two), not in numeric order. So with options one and five both missing, the
      // exception names poll_option_five.
      id = R.id.poll_option_five;
      // Fetched as plain View because the typed access comes from EditTextBinding.bind on the next
      // line. Any exception that nested bind throws propagates out of this bind, and no
      // FragmentAltefenBinding is built.
      View pollOptionFive = ViewBindings.findChildViewById(rootView, id);
      if (pollOptionFive == null) {
        break missingId;
      }
      EditTextBinding binding_pollOptionFive = EditTextBinding.bind(pollOptionFive);

      id = R.id.poll_option_four;
      View pollOptionFour = ViewBindings.findChildViewById(rootView, id);
      if (pollOptionFour == null) {
        break missingId;
      }
      EditTextBinding binding_pollOptionFour = EditTextBinding.bind(pollOptionFour);

      id = R.id.poll_option_one;
      View pollOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (pollOptionOne == null) {
        break missingId;
      }
      EditTextBinding binding_pollOptionOne = EditTextBinding.bind(pollOptionOne);

      id = R.id.poll_option_six;
      View pollOptionSix = ViewBindings.findChildViewById(rootView, id);
      if (pollOptionSix == null) {
        break missingId;
      }
      EditTextBinding binding_pollOptionSix = EditTextBinding.bind(pollOptionSix);

      id = R.id.poll_option_three;
      View pollOptionThree = ViewBindings.findChildViewById(rootView, id);
      if (pollOptionThree == null) {
        break missingId;
      }
      EditTextBinding binding_pollOptionThree = EditTextBinding.bind(pollOptionThree);

      id = R.id.poll_option_two;
      View pollOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (pollOptionTwo == null) {
        break missingId;
      }
      EditTextBinding binding_pollOptionTwo = EditTextBinding.bind(pollOptionTwo);

      id = R.id.post_settings;
      LinearLayout postSettings = ViewBindings.findChildViewById(rootView, id);
      if (postSettings == null) {
        break missingId;
      }

      id = R.id.post_settings_row;
      HorizontalScrollView postSettingsRow = ViewBindings.findChildViewById(rootView, id);
      if (postSettingsRow == null) {
        break missingId;
      }

      id = R.id.post_type_button;
      LinearLayout postTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (postTypeButton == null) {
        break missingId;
      }

      id = R.id.post_type_chevron;
      AppCompatImageView postTypeChevron = ViewBindings.findChildViewById(rootView, id);
      if (postTypeChevron == null) {
        break missingId;
      }

      id = R.id.post_type_icon;
      ShapeableImageView postTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (postTypeIcon == null) {
        break missingId;
      }

      id = R.id.post_type_title;
      AppCompatTextView postTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTypeTitle == null) {
        break missingId;
      }

      id = R.id.preview_post;
      AppCompatTextView previewPost = ViewBindings.findChildViewById(rootView, id);
      if (previewPost == null) {
        break missingId;
      }

      id = R.id.preview_separator;
      View previewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (previewSeparator == null) {
        break missingId;
      }

      id = R.id.schedule;
      ScheduleBanner schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.search_contacts_button;
      ImageView searchContactsButton = ViewBindings.findChildViewById(rootView, id);
      if (searchContactsButton == null) {
        break missingId;
      }

      id = R.id.select_audience;
      TextView selectAudience = ViewBindings.findChildViewById(rootView, id);
      if (selectAudience == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.share_button;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_list;
      NestedScrollView shareList = ViewBindings.findChildViewById(rootView, id);
      if (shareList == null) {
        break missingId;
      }

      // Like the poll options, this is an included layout bound separately. Its own lookups run
      // only after every earlier id in this method has been found.
      id = R.id.share_progress;
      View shareProgress = ViewBindings.findChildViewById(rootView, id);
      if (shareProgress == null) {
        break missingId;
      }
      SharingProgressBinding binding_shareProgress = SharingProgressBinding.bind(shareProgress);

      id = R.id.share_text_box;
      RichEditText shareTextBox = ViewBindings.findChildViewById(rootView, id);
      if (shareTextBox == null) {
        break missingId;
      }

      id = R.id.share_with;
      TextView shareWith = ViewBindings.findChildViewById(rootView, id);
      if (shareWith == null) {
        break missingId;
      }

      id = R.id.to_container;
      // Looked up as a view like the others, so a layout without this Flow helper fails bind even
      // if every view it references is present.
      Flow toContainer = ViewBindings.findChildViewById(rootView, id);
      if (toContainer == null) {
        break missingId;
      }

      id = R.id.to_divider;
      View toDivider = ViewBindings.findChildViewById(rootView, id);
      if (toDivider == null) {
        break missingId;
      }

      id = R.id.to_layout;
      RelativeLayout toLayout = ViewBindings.findChildViewById(rootView, id);
      if (toLayout == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all forty-five looked-up views and nested
      // bindings were found.
      id = R.id.video_camera_button;
      AppCompatImageView videoCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraButton == null) {
        break missingId;
      }

      // The root is cast a second time here. This cannot fail, because the same cast already
      // succeeded when coordinatorLayout was set.
      return new FragmentAltefenBinding((CoordinatorLayout) rootView, appBar, backButton, bottom,
          cameraButton, chipsView, comments, coordinatorLayout, editorOptionsButton,
          editorPanelLarge, editorPanelSmall, feedEventPreview, formattingContainer, fromAvatar,
          fromName, mentionArea, moreOptionsButton, notify, photoLayout, pollLayout,
          binding_pollOptionFive, binding_pollOptionFour, binding_pollOptionOne,
          binding_pollOptionSix, binding_pollOptionThree, binding_pollOptionTwo, postSettings,
          postSettingsRow, postTypeButton, postTypeChevron, postTypeIcon, postTypeTitle,
          previewPost, previewSeparator, schedule, searchContactsButton, selectAudience,
          settingsIcon, shareButton, shareList, binding_shareProgress, shareTextBox, shareWith,
          toContainer, toDivider, toLayout, videoCameraButton);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null.
    // getResourceName turns it into the package:type/entry form, so the message shows the id's
    // name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time with the id named, so the failure shows up at once rather than later as
    // a null field access on a partially built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
