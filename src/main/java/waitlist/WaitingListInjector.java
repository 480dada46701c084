package waitlist;

/**
 * injectOnce in HiltFragmentBase casts the result of y4() to this type.
 */
public interface WaitingListInjector {
    void inject(WaitingListFragment waitingListFragment);
}
