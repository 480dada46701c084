package com.welleno.android.ui.widget.cardkit.widget

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.tint.ContextDimensionsKt
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection

/**
 * A card's table: a bold row of the column headers (when any column has one), then one row per
 * table row, each cell showing its "text". Column widths are relative weights (1 when not given);
 * with altColor every second row is shaded.
 */
class TableView(context: Context) : TableLayout(context) {

    fun bind(table: CardSection.Table) {
        val columns = table.columns.orEmpty()
        if (columns.any { it.header != null }) {
            addView(row(columns.map { it.header.orEmpty() }, columns, true))
        }
        table.rows.orEmpty().forEachIndexed { index, cells ->
            val row = row(cells.map { it[CELL_TEXT].orEmpty() }, columns, false)
            if (table.altColor == true && index % 2 == 1) {
                row.setBackgroundColor(ContextCompat.getColor(context, R.color.border))
            }
            addView(row)
        }
    }

    private fun row(texts: List<String>, columns: List<CardSection.Table.FeedCardTableColumn>, header: Boolean) =
        TableRow(context).apply {
            val padding = ContextDimensionsKt.getSpacingSmall(context)
            texts.forEachIndexed { index, text ->
                val cell = AppCompatTextView(context).apply {
                    this.text = text
                    if (header) setTypeface(typeface, Typeface.BOLD)
                    setPadding(padding, padding, padding, padding)
                }
                val weight = (columns.getOrNull(index)?.width ?: 1).toFloat()
                addView(cell, TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight))
            }
        }

    private companion object {
        const val CELL_TEXT = "text"
    }
}
