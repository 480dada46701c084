/*
 * Component interface that injects a WizardFragment; HiltFragment casts its generated component to
 * it.
 */
package wizard;

public interface WizardHost {
	void inject(WizardFragment wizardFragment);
}
