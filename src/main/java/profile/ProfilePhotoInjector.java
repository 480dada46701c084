/*
 * Injection entry point that HiltFragment casts its generated component to, passing itself as
 * ProfilePhotoFragment.
 */
package profile;

public interface ProfilePhotoInjector {
  void inject (ProfilePhotoFragment profilePhotoFragment);
}
