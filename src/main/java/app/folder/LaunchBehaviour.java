/*
 * Chooses between the two ways navigation is dispatched: posting a navigation action or posting a
 * built fragment.
 */
package app.folder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LaunchBehaviour {
  public static final class ActionLaunch extends LaunchBehaviour { public static final LaunchBehaviour.ActionLaunch INSTANCE = new LaunchBehaviour.ActionLaunch(); private ActionLaunch() { super(null); } }
  public static final class FragmentLaunch extends LaunchBehaviour { public static final LaunchBehaviour.FragmentLaunch INSTANCE = new LaunchBehaviour.FragmentLaunch(); private FragmentLaunch() { super(null); } }
  private LaunchBehaviour() {}
  /**
   * Lets code outside this class call the constructor. Any marker value, including null, is
   * accepted.
   */
  public LaunchBehaviour(DefaultConstructorMarker marker) { this(); }
}
