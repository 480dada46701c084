package ui.groups.edit;

/**
 * The object returned by y4() is cast to this type in injectIfNeeded.
 */
public interface EditGroupFragmentInjector {
    void inject(EditGroupFragment groupFragment);

}
