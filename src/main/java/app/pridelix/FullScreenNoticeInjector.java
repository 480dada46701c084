/*
 * Lets the fragment component inject dependencies into a FullScreenNoticeFragment.
 */
package app.pridelix;

public interface FullScreenNoticeInjector {
    public void inject(FullScreenNoticeFragment frag);
}
