/*
 * A Kotlin one-argument function used as a toggle listener: it stores the inverse of the toggle's
 * checked state into the given PostSettings, so a checked toggle sets shouldNotify to false.
 */
package app.schedulepost;

import com.welleno.android.core.data.model.ui.feed.PostSettings;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class NotifyListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
  final PostSettings settings;

  NotifyListener(PostSettings settings) {
    super(1);
    this.settings = settings;
  }

  public final void onNotifyChanged(boolean notify) {
    settings.setShouldNotify(!notify);
  }

  @Override
  public Unit invoke(Boolean checked) {
    this.onNotifyChanged(checked);
    return Unit.INSTANCE;
  }
}
