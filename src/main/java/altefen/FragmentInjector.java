package altefen;

/**
 * BaseHiltFragment.inject casts the object from y4() to this type.
 */
public interface FragmentInjector {
    void inject(ShareBoxLinkFragment fragment);
}
