package department;

public interface ChooseDepartmentInjector {
    /**
     * HiltFragmentBase.inject casts the component to this type and calls it once.
     */
    void inject(ChooseDepartmentFragment fragment);
}
