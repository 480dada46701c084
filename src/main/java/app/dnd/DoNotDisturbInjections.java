/*
 * Setters that assign the two presenter fields of DoNotDisturbFragment from outside the class, one
 * field each.
 */
package app.dnd;

import dnd.SaveDndPresenter;

public final class DoNotDisturbInjections {
  public static void setPresenter(DoNotDisturbFragment fragment, DoNotDisturbPresenter value) {
    fragment.presenter = value;
  }

  public static void setSaveDndPresenter(DoNotDisturbFragment fragment, SaveDndPresenter value) {
    fragment.saveDndPresenter = value;
  }
}
