/*
 * Checks that the callback's pinned count moves by the number of rows inserted before it.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J20 conversation and J19 highlights keep the pinned row in place while a diff inserts rows before it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdapterUpdateCallbackTest {

    /**
     * An adapter with no rows and an empty bind, there only so the callback has an adapter to
     * forward changes to.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 0;
        }
    };

    @Test
    public void severalRowsInsertedBeforeThePinShiftItByTheirCount() {
        // The pin starts at position 3.
        AdapterUpdateCallback callback = new AdapterUpdateCallback(adapter, 3);

        // Five rows are inserted at 0, all before the pin, so 3 + 5 gives the expected 8.
        callback.onInserted(0, 5);

        assertEquals(8, callback.getPinnedCount());
    }
}
