/*
 * Injection entry point that InjectableFragment.inject calls with the fragment.
 */
package app.media.search;

public interface MediaSearchFragmentComponent {

    void injectFragment(MediaSearchFragment mediaSearchFragment);
}
