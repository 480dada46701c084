package elverix;

/**
 * Implemented by the generated component. InjectableChooseJobFragment casts to it to fill
 * ChooseJobFragment's members.
 */
public interface ChooseJobFragmentInjector {
    void inject(ChooseJobFragment fragment);
}
