/*
 * Injection entry point that takes a NameFragment to fill in.
 */
package registration;

public interface NameFragmentInjector {

	void inject(NameFragment nameFragment);
}
