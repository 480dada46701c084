/*
 * Builds a table view from a message Section: a vertical LinearLayout with one FlexboxLayout
 * header row of column titles, followed by one FlexboxLayout per data row. bind adds nothing
 * unless both columns and rows are non-null. Each call to bind appends rows without removing
 * earlier ones. Header and body cells share one LayoutParams object, so the flex basis set while
 * adding columns also applies to body cells.
 */
package message.card

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.entity.message.Section

class CardTableView(context: Context) : LinearLayout(context) {
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val casperBackground = ContextCompat.getDrawable(context, R.drawable.card_kit_table_background_casper)
    private val defaultBackground = ContextCompat.getDrawable(context, R.drawable.card_kit_table_background)
    private val rowParams: FlexboxLayout.LayoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    /**
     * Shared by every header and body cell, so the last flex basis set on it applies to all of
     * them.
     */
    private val cellParams: FlexboxLayout.LayoutParams

    init {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        cellParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun createRow(): FlexboxLayout {
        val row = FlexboxLayout(context)
        row.flexDirection = FlexDirection.ROW
        row.layoutParams = rowParams
        // Without wrapping, all cells of a row stay on a single line.
        row.flexWrap = FlexWrap.NOWRAP
        return row
    }

    private fun createCell(): TextView {
        return inflater.inflate(R.layout.item_card_table_cell, this, false) as TextView
    }

    private fun createTitleCell(): TextView {
        return inflater.inflate(R.layout.item_card_table_title, this, false) as TextView
    }

    /**
     * Each map in the list becomes one cell whose text is taken from its "value" entry.
     */
    private fun addCells(row: List<Map<String, String>>, rowView: FlexboxLayout) {
        row.forEach {
            val cell = createCell()
            cell.text = it["value"]
            cell.layoutParams = cellParams
            rowView.addView(cell)
        }
    }

    private fun addColumns(table: Section) {
        val columns = createRow()
        // For example, three columns give 100 / 3 = 33, so each column gets a 33 percent basis and
        // 1 percent is left over.
        table.columns?.forEach {
            val header = createTitleCell()
            header.text = it.header
            // Integer share of 100 per column
            cellParams.setFlexBasisPercent((100 / (table.columns?.size ?: 0)).toFloat())
            header.layoutParams = cellParams
            columns.addView(header)
        }
        addView(columns)
    }

    private fun applyRowBackground(row: FlexboxLayout, table: Section, index: Int) {
        // With altColor true, odd rows get the alternate background: index 0 default, 1 alternate,
        // 2 default.
        row.background = if (table.altColor != null && table.altColor == true && index % 2 != 0) {
            casperBackground
        } else {
            defaultBackground
        }
    }

    private fun addRows(table: Section) {
        table.rows?.forEachIndexed { index, it ->
            val row = createRow()
            addCells(it, row)
            applyRowBackground(row, table, index)
            addView(row)
        }
    }

    fun bind(table: Section) {
        // Vertical orientation stacks the header row above the body rows.
        orientation = VERTICAL
        if (table.columns != null && table.rows != null) {
            addColumns(table)
            addRows(table)
        }
    }
}
