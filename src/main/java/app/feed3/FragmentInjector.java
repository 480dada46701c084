/*
 * Static setters, each writing one dependency field of AbstractFeedPagerFragment without any
 * check. The setter name does not always match its field. setNavigator sets cardMenuPresenter,
 * setNotifier sets clientActionService, setMenuHost sets commentPresenter, setPostTarget sets
 * feedAnalyticsRecorder, and setQuery sets folderAnalyticsRecorder. setFeedPresenter stores the
 * FeedPresenter as feedPagerPresenter.
 */
package app.feed3;

import analytics2.FolderAnalyticsRecorder;

import app.clientaction.ClientActionHandler;
import app.feed.comment3.MessageViewModel;
import app.feed4.PostAnalyticsRecorder;
import app.feed6.FeedEventPresenter;

public final class FragmentInjector {

    public static void setNavigator(
            AbstractFeedPagerFragment abstractFeedPagerFragment,
            FeedEventPresenter cardMenuPresenter) {
        abstractFeedPagerFragment.cardMenuPresenter = cardMenuPresenter;
    }

    public static void setNotifier(AbstractFeedPagerFragment abstractFeedPagerFragment,
                                   ClientActionHandler clientActionService) {
        abstractFeedPagerFragment.clientActionService = clientActionService;
    }

    public static void setMenuHost(AbstractFeedPagerFragment abstractFeedPagerFragment,
                                   MessageViewModel commentPresenter) {
        abstractFeedPagerFragment.commentPresenter = commentPresenter;
    }

    public static void setPostTarget(AbstractFeedPagerFragment abstractFeedPagerFragment,
                                     PostAnalyticsRecorder feedAnalyticsRecorder) {
        abstractFeedPagerFragment.feedAnalyticsRecorder = feedAnalyticsRecorder;
    }

    public static void setFeedPresenter(AbstractFeedPagerFragment abstractFeedPagerFragment,
                                        FeedPresenter feedPagerPresenter) {
        abstractFeedPagerFragment.feedPagerPresenter = feedPagerPresenter;
    }

    public static void setQuery(AbstractFeedPagerFragment abstractFeedPagerFragment,
                                FolderAnalyticsRecorder folderAnalyticsRecorder) {
        abstractFeedPagerFragment.folderAnalyticsRecorder = folderAnalyticsRecorder;
    }

    /**
     * The fragment keeps the same CardActionSubjects instance it is given, so it shares relays
     * with every other holder of that instance.
     */
    public static void setCardActionSubjects(AbstractFeedPagerFragment abstractFeedPagerFragment,
                                             CardActionSubjects relays) {
        abstractFeedPagerFragment.relays = relays;
    }

}
