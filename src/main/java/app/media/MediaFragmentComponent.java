/*
 * Hilt component contract that injects MediaFragment's fields from HiltFragmentBase.inject.
 */
package app.media;

public interface MediaFragmentComponent {
  void inject(MediaFragment mediaFragment);
}
