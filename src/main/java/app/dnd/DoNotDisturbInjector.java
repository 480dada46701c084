/*
 * Injects dependencies into a DoNotDisturbFragment; InjectableFragment calls it once when the
 * fragment attaches.
 */
package app.dnd;

public interface DoNotDisturbInjector {
  void injectInto(DoNotDisturbFragment fragment);
}
