/*
 * Injection entry point: HubHiltFragment casts its generated component to this type and calls
 * inject on attach.
 */
package folder.hub;

public interface HubFragmentInjector {
   void inject(HubFragment fragment);
}
