package app.directreports;

/**
 * Component entry point that HiltBaseFragment.injectOnce casts its generated component to, to
 * inject this fragment.
 */
public interface DirectReportsInjector {
  void inject(DirectReportsFragment fragment);
}
