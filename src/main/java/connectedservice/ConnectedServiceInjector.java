/*
 * Contract for filling a search fragment's dependencies; InjectableFragment casts its component to
 * this type and calls inject once.
 */
package connectedservice;

public interface ConnectedServiceInjector {
    void inject(ConnectedServiceSearchFragment fragment);
}
