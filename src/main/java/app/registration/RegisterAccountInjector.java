/*
 * Injection entry point that the generated component is cast to before filling a
 * RegisterAccountFragment.
 */
package app.registration;

public interface RegisterAccountInjector {
    void inject(RegisterAccountFragment frag);
}
