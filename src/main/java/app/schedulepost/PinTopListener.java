/*
 * A Kotlin one-argument function used as a toggle listener: it stores the inverse of the toggle's
 * checked state as the given PostSettings' pinTop value, so checked sets pinTop to false.
 */
package app.schedulepost;

import com.welleno.android.core.data.model.ui.feed.PostSettings;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class PinTopListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
  final PostSettings settings;

  @Override
  public Unit invoke(Boolean checked) {
    this.onPinTopChanged(checked);
    return Unit.INSTANCE;
  }

  PinTopListener(PostSettings settings) {
    super(1);
    this.settings = settings;
  }

  public final void onPinTopChanged(boolean enabled) {
    settings.setPinTop(!enabled);
  }
}
