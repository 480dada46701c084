/*
 * HiltBaseFragment casts its generated component to this to inject fields.
 */
package app.forward;

public interface ForwardFragmentInjector {
    void inject(ForwardMessageFragment forwardFragment);
}
