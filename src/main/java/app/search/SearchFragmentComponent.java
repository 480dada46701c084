/*
 * Injection contract; injectIfNeeded calls inject once per SearchAllFragment.
 */
package app.search;

public interface SearchFragmentComponent {

    abstract void inject(SearchAllFragment searchAllFragment);

}
