package help;

/**
 * injectOnce in HiltFragmentBase casts the result of generatedComponent() to this type.
 */
public interface HelpInjector {
    void inject(HelpFragment helpFragment);
}
