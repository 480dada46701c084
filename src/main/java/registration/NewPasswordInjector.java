/*
 * Injection entry point that takes a NewPasswordFragment to fill in.
 */
package registration;

public interface NewPasswordInjector {

	void inject(NewPasswordFragment newPassword);
}
