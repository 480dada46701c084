/*
 * Declares the one injection entry point that HiltBaseFragment casts its generated component to.
 */
package app.attachments;

public interface HiltInjectable {
	void inject(final ShareBoxFragment fragment);
}
