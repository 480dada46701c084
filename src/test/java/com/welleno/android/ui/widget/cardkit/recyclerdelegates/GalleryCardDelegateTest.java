/*
 * Drives GalleryCardDelegate inside a real Robolectric activity. One view holder is bound first to
 * a three-photo gallery and then to a two-photo gallery. After each bind the row is measured and
 * laid out at a fixed width, so the first tile's pixel width shows how the row was split. Reusing
 * the same holder checks that a rebind to fewer photos hides the tile that is left over.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.remote.feed.sections.CardSection;
import com.welleno.android.ui.base.EmptyActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** J29/J31: a card's gallery row splits as its photos' count says and, reused for fewer photos, shows only those. */
@RunWith(RobolectricTestRunner.class)
public class GalleryCardDelegateTest {

    @Test
    public void aRowSplitsAsItsPhotosSayAndHidesTheTilesItHasNoPhotoFor() {
        GalleryCardDelegate delegate = new GalleryCardDelegate(new CompositeDisposable(), PublishRelay.create(), true);
        // The parent FrameLayout takes its context from a fully set-up EmptyActivity, so the row
        // inflates with a real activity context. The same holder then serves both binds, which is
        // what lets the second half catch a stale third tile.
        RecyclerView.ViewHolder row = delegate.onCreateViewHolder(new FrameLayout(Robolectric.buildActivity(EmptyActivity.class).setup().get()));

        delegate.onBindViewHolder(gallery(3), 0, row, new ArrayList<>());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.image_three).getVisibility());
        // At 600 px wide, 66% gives 0.66 × 600 = 396 px for the first tile.
        assertEquals("three photos: the first takes 66%", 396, firstWidth(row));
        delegate.onBindViewHolder(gallery(2), 0, row, new ArrayList<>());

        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.image_two).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.image_three).getVisibility());
        // Half of the 600 px row is 300 px.
        assertEquals("two photos split 50/50", 300, firstWidth(row));
    }

    private static int firstWidth(RecyclerView.ViewHolder row) {
        // Width is forced to exactly 600 while height is left unspecified, so the row picks its
        // own height. Layout has to follow measure, because getWidth reads the laid-out bounds
        // rather than the measured size.
        row.itemView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.itemView.layout(0, 0, 600, row.itemView.getMeasuredHeight());
        return row.itemView.findViewById(R.id.image_one).getWidth();
    }

    private static List<CardSection> gallery(int photos) {
        List<CardSection.Gallery.GalleryItem> items = new ArrayList<>();
        for (int i = 0; i < photos; i++) {
            // Every item gets the same arguments apart from its numbered id, so only the count of
            // photos can change the split.
            items.add(new CardSection.Gallery.GalleryItem("gallery_image", null, "photo-" + i, 300f, 200f, null, null, null));
        }
        // The delegate binds a list of sections, and a single Gallery section carries all the
        // items.
        return Collections.singletonList(new CardSection.Gallery(items, null, null));
    }
}
