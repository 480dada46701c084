/*
 * A Kotlin one-argument function used as a toggle listener: it writes the inverse of the toggle's
 * checked state into the given PostSettings, so a checked toggle turns allowComments off.
 */
package app.schedulepost;

import com.welleno.android.core.data.model.ui.feed.PostSettings;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class AllowCommentsListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
  final PostSettings settings;

  AllowCommentsListener(PostSettings settings) {
    super(1);
    this.settings = settings;
  }

  public final void onAllowCommentsChanged(boolean enabled) {
    settings.setAllowComments(!enabled);
  }

  @Override
  public Unit invoke(Boolean checked) {
    this.onAllowCommentsChanged(checked);
    return Unit.INSTANCE;
  }
}
