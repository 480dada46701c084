package altefen;

/**
 * BaseHiltFragment.inject casts the object from generatedComponent() to this type.
 */
public interface FragmentInjector {
    void inject(ShareBoxLinkFragment fragment);
}
