/*
 * Injection entry point that ChooseLocationBaseFragment casts its generated component to.
 */
package location;

public interface ChooseLocationInjector {
  void inject (ChooseLocationFragment chooseLocationFragment);
}
