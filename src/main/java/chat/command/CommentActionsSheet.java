/*
 * Shows a sheet of tappable rows and reports the chosen one as a ChatCommand on a PublishRelay,
 * which callers reach through getCommands. Callers build it with newInstance, which sets the title
 * resource, the Action list and the photo-only flag before the view exists. onViewCreated then
 * adds two fixed share rows, camera and file, followed by one row for each Action that has a
 * command, and sets the title and subtitle. Every click goes through sendCommand, which prefixes a
 * slash, emits the command and dismisses the sheet.
 */
package chat.command;

import android.os.Bundle;
import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.account.Action;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import app.editor.spans.SuperIconResolverKt;

import kotlin.collections.CollectionsKt;

import java.util.List;

import app.ui.sheet.AvatarSheetFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CommentActionsSheet extends AvatarSheetFragment {
  public static final Companion Companion = new Companion(null);
  /**
   * Holds the fully qualified class name, which the companion's getTAG also returns.
   */
  public static final String TAG = CommentActionsSheet.class.getName();
  /**
   * Stays empty unless newInstance sets it, so a sheet made with the no-argument constructor shows
   * only the two share rows.
   */
  private List<Action> actions = CollectionsKt.emptyList();
  private final PublishRelay<ChatCommand> commands;
  private boolean photoOnly;
  /**
   * The default title, replaced by the title argument of newInstance.
   */
  private int titleRes = R.string.comment_actions_title;

  /**
   * The command is captured when its row is built, so each row keeps emitting its own Action's
   * command.
   */
  private static final void onActionClicked(CommentActionsSheet this$0, String command, View view) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter(command, "$command");
    this$0.sendCommand(command);
  }

  /**
   * Emits "camera", which sendCommand turns into "/camera", the string ChatCommand.isCamera
   * matches.
   */
  private static final void onCameraClicked(CommentActionsSheet commentActionsSheet, View v) {
    Intrinsics.checkNotNullParameter(commentActionsSheet, "this$0");
    commentActionsSheet.sendCommand("camera");
  }

  private static final void onFileClicked(CommentActionsSheet commentActionsSheet, View v) {
    Intrinsics.checkNotNullParameter(commentActionsSheet, "this$0");
    commentActionsSheet.sendCommand("file");
  }

  /**
   * Each instance gets its own relay. A PublishRelay does not replay, so only subscribers attached
   * before a click receive that command.
   */
  public CommentActionsSheet() {
    PublishRelay<ChatCommand> create = PublishRelay.create();
    Intrinsics.checkNotNullExpressionValue(create, "create<SuperpowerAction>()");
    this.commands = create;
  }

  public static CommentActionsSheet newInstance(int title, List<Action> actions, boolean photoOnly) {
    return Companion.newInstance(title, actions, photoOnly);
  }

  public final PublishRelay<ChatCommand> getCommands() {
    return this.commands;
  }

  private final void addShareItems() {
    GenericListItemView genericListItemView = new GenericListItemView(requireContext(), null);
    genericListItemView.setOnClickListener(view -> onCameraClicked(this, view));
    genericListItemView.setTitle(R.string.share_photo, null);
    genericListItemView.setIcon((int) R.drawable.ic_super_camera, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
    addBodyView(genericListItemView);
    GenericListItemView genericListItemView2 = new GenericListItemView(requireContext(), null);
    genericListItemView2.setOnClickListener(view -> onFileClicked(this, view));
    // photoOnly changes only the file row's label, and the emitted command stays "/file".
    genericListItemView2.setTitle(this.photoOnly ? R.string.share_file_photo_only : R.string.share_file, null);
    genericListItemView2.setIcon((int) R.drawable.ic_super_attach, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
    addBodyView(genericListItemView2);
  }

  private final void addActionItems() {
    for (final Action action : this.actions) {
      final GenericListItemView genericListItemView = new GenericListItemView(requireContext(), null);
      final String command = action.getCommand();
      // An Action whose command is null is skipped, so no row is added for it.
      if (command != null) {
        genericListItemView.setOnClickListener(view -> onActionClicked(this, command, view));
        genericListItemView.setTitle(action.getName(), null);
        String icon = action.getIcon();
        // When the icon name is null or resolveSuperIcon returns null, the row is still added,
        // just without an icon.
        if (icon != null) {
          Integer resolveSuperIcon = SuperIconResolverKt.resolveSuperIcon(icon);
          if (resolveSuperIcon != null) {
            genericListItemView.setIcon(resolveSuperIcon.intValue(), null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
          }
        }
        addBodyView(genericListItemView);
      }
    }
  }

  public final void sendCommand(String command) {
    Intrinsics.checkNotNullParameter(command, "command");
    // For example, "file" becomes "/file". The command is emitted before dismiss(), so subscribers
    // receive it while the sheet is still showing.
    this.commands.accept(new ChatCommand('/' + command));
    dismiss();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // Share rows are added before the action rows, and the title comes from whatever titleRes
    // newInstance stored.
    addShareItems();
    addActionItems();
    setTitleText(getString(this.titleRes));
    setSubtitleText(getString(R.string.comment_actions_subtitle));
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    /**
     * Assigns the fields directly on the new sheet. actions must be non-null, and an empty list
     * gives only the share rows.
     */
    public final CommentActionsSheet newInstance(int i, List<Action> actions, boolean photoOnly) {
      Intrinsics.checkNotNullParameter(actions, "actions");
      CommentActionsSheet commentActionsSheet = new CommentActionsSheet();
      commentActionsSheet.titleRes = i;
      commentActionsSheet.actions = actions;
      commentActionsSheet.photoOnly = photoOnly;
      return commentActionsSheet;
    }

    public final String getTAG() {
      return CommentActionsSheet.TAG;
    }
  }
}
