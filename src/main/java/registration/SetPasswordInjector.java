/*
 * Injection entry point that takes a SetPasswordFragment to fill in.
 */
package registration;

public interface SetPasswordInjector {

	void inject(SetPasswordFragment setPassword);
}
