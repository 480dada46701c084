package help;

/**
 * injectOnce in HiltFragmentBase casts the result of y4() to this type.
 */
public interface HelpInjector {
    void inject(HelpFragment helpFragment);
}
