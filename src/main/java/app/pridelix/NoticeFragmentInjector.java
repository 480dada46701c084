/*
 * Lets the fragment component inject dependencies into a NoticeFragment.
 */
package app.pridelix;

public interface NoticeFragmentInjector {
    public void inject(NoticeFragment frag);
}
