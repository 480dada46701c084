/*
 * Binds CardSection.Table values to a TableView and reads the rows back. Cells are maps whose
 * "text" key is the text shown. The first test gives column headers and the shading flag: a header
 * row comes first, null column values fall back to an empty title and a weight of 1, and the
 * second data row is shaded with the border colour. The second test gives neither, and gets plain
 * data rows only.
 */
package com.welleno.android.ui.widget.cardkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.remote.feed.sections.CardSection;
import com.welleno.android.ui.widget.cardkit.widget.TableView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** J29 feed cards: a card's table section shows its header row, its rows by column weight, shaded alternately. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardTableViewTest {
    /**
     * Themed, so the border colour is resolved as the table resolves it.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.BlinkTheme);

    /**
     * The text shown is held under the "text" key, the only key the table is given here.
     */
    private static Map<String, String> cell(String text) {
        return Collections.singletonMap("text", text);
    }

    /**
     * Takes child row first, then the cell within it; row 0 is the header when headers are given.
     */
    private static String text(TableView table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void tableShowsHeaderThenRowsAndShadesEverySecondRow() {
        // The second column has no title and no weight, to show both defaults.
        List<CardSection.Table.FeedCardTableColumn> columns = Arrays.asList(
                new CardSection.Table.FeedCardTableColumn("Name", 2), new CardSection.Table.FeedCardTableColumn(null, null));
        List<List<Map<String, String>>> rows = Arrays.asList(
                Arrays.asList(cell("Anna"), cell("1")), Arrays.asList(cell("Ben"), cell("2")));
        TableView table = new TableView(context);

        // The true value is the shading flag; the second test passes null for it.
        table.bind(new CardSection.Table(rows, true, columns));

        // Three rows: one header and two data rows.
        assertEquals(3, table.getChildCount());
        assertEquals("Name", text(table, 0, 0));
        // A null column title shows as empty text.
        assertEquals("", text(table, 0, 1));
        assertEquals("Ben", text(table, 2, 0));
        TableRow header = (TableRow) table.getChildAt(0);
        assertEquals(2f, ((TableRow.LayoutParams) header.getChildAt(0).getLayoutParams()).weight, 0f);
        // A null weight falls back to 1.
        assertEquals(1f, ((TableRow.LayoutParams) header.getChildAt(1).getLayoutParams()).weight, 0f);
        // The first data row, at index 1, is not shaded.
        assertNull(table.getChildAt(1).getBackground());
        // The second data row, at index 2, is shaded with the theme's border colour.
        assertEquals(ContextCompat.getColor(context, R.color.border), ((ColorDrawable) table.getChildAt(2).getBackground()).getColor());
    }

    @Test
    public void tableWithoutHeadersOrAltColorShowsOnlyPlainRows() {
        TableView table = new TableView(context);

        // Null columns mean no header row, and a null flag means no shading.
        table.bind(new CardSection.Table(Collections.singletonList(Collections.singletonList(cell("Anna"))), null, null));

        // The only child is the data row, with no header before it.
        assertEquals(1, table.getChildCount());
        assertEquals("Anna", text(table, 0, 0));
        assertNull(table.getChildAt(0).getBackground());
    }
}
