package alias2;

/**
 * ChooseAliasHiltFragmentBase casts the object from generatedComponent() to this to inject the fragment.
 */
public interface ChooseAliasFragmentInjector {
  void inject(ChooseAliasFragment fragment);
}
