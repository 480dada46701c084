package ui.groups.edit;

/**
 * The object returned by generatedComponent() is cast to this type in injectIfNeeded.
 */
public interface EditGroupFragmentInjector {
    void inject(EditGroupFragment groupFragment);

}
