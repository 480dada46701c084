/*
 * Checks GalleryOrganiserPresenter on its own. A fake GalleryView keeps the last list passed to
 * showItems, and events go in through submitEvents as a one-item Flowable. The main looper is then
 * idled, so work the presenter posts there has run before the asserts. The three tests cover a
 * list with media, an empty list and a detached view.
 */
package altefen.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.welleno.android.core.data.model.ui.feed.ShareBoxMediaAttachment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.altefen.gallery.GalleryView;
import gallery.GalleryListItem;
import gallery.GalleryItemsUpdate;
import io.reactivex.Flowable;

/**
 * J31 compose, gallery organiser: the post's media become gallery rows, the first one the cover,
 * followed by the "add more" row; with no media only the spacer row shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GalleryOrganiserPresenterTest {

    /**
     * JUnit makes a new instance of the class for each test, so every test gets a fresh presenter
     * and view.
     */
    private final GalleryOrganiserPresenter presenter = new GalleryOrganiserPresenter();
    /**
     * Stays null until showItems is called; the detached-view test relies on that.
     */
    private List<? extends GalleryListItem> shown;

    @Before
    public void setUp() {
        // Errors are ignored, so a failing stream shows up only as shown staying null or holding
        // the wrong list.
        presenter.attachView(new GalleryView() {
            @Override
            public void showError(Throwable error) {
            }

            @Override
            public void showItems(List<? extends GalleryListItem> items) {
                shown = items;
            }
        });
    }

    /**
     * Builds an image attachment with the given id and a 100 by 50 size; all its other fields are
     * null.
     */
    private static ShareBoxMediaAttachment image(String id) {
        return new ShareBoxMediaAttachment.Image(id, 100f, 50f, null, null, null, null, null, null, null);
    }

    @Test
    public void firstMediaIsTheCoverAndAddMoreComesLast() {
        ShareBoxMediaAttachment first = image("a1");
        ShareBoxMediaAttachment video = new ShareBoxMediaAttachment.Video("v1", null, null, null, null, null, false, null, null);
        // Two media give three rows: a media row for each, then the add row.
        presenter.submitEvents(Flowable.just(new GalleryItemsUpdate(Arrays.asList(first, video))));
        // Runs everything queued on the main looper, so showItems has been called before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, shown.size());
        GalleryListItem.MediaItem cover = (GalleryListItem.MediaItem) shown.get(0);
        assertTrue(cover.getCover());
        assertSame(first, cover.getAttachment());
        GalleryListItem.MediaItem second = (GalleryListItem.MediaItem) shown.get(1);
        assertFalse(second.getCover());
        assertSame(video, second.getAttachment());
        // The add row is a singleton, so the test compares by identity.
        assertSame(GalleryListItem.AddItem.INSTANCE, shown.get(2));
    }

    @Test
    public void noMediaShowsOnlyTheSpacer() {
        presenter.submitEvents(Flowable.just(new GalleryItemsUpdate(Collections.emptyList())));
        shadowOf(Looper.getMainLooper()).idle();

        // An empty media list yields only the spacer row, with no add row.
        assertEquals(Collections.singletonList(GalleryListItem.SpacerItem.INSTANCE), shown);
    }

    @Test
    public void aDetachedPresenterTakesNoEvents() {
        // Detaching before submitting means showItems is never reached, so shown keeps its initial
        // null.
        presenter.detachView();
        presenter.submitEvents(Flowable.just(new GalleryItemsUpdate(Collections.singletonList(image("a1")))));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shown);
    }
}
