/*
 * Wraps one Android ComponentName, rejected if null at construction and then only readable through
 * getName.
 */
package app.component;

import android.content.ComponentName;

import kotlin.jvm.internal.Intrinsics;

public final class ComponentHolder {
  private final ComponentName name;

  public ComponentHolder(ComponentName name) {
    Intrinsics.checkNotNullParameter(name, "name");
    this.name = name;
  }

  public ComponentName getName() {
    return this.name;
  }
}
