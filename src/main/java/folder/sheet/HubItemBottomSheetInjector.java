/*
 * Component contract that fills a HubItemBottomSheet's fields; injectIfNeeded calls it.
 */
package folder.sheet;

public interface HubItemBottomSheetInjector {
    void inject(HubItemBottomSheet bottomSheet);
}
