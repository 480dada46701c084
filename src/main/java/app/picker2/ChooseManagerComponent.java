/*
 * Declares the injection entry point that fills a ChooseManagerFragment's fields.
 */
package app.picker2;

public interface ChooseManagerComponent {
  void inject(ChooseManagerFragment chooseManagerFragment);
}
