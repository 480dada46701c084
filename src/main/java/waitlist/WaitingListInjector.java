package waitlist;

/**
 * injectOnce in HiltFragmentBase casts the result of generatedComponent() to this type.
 */
public interface WaitingListInjector {
    void inject(WaitingListFragment waitingListFragment);
}
