/*
 * Stands in for Anko's ConstraintLayout DSL (anko-constraint-layout, which no registry serves): a
 * ConstraintLayout whose children take layout params with lparams, its builder inside a group, the
 * match-constraint size, and applyConstraintSet, which connects the children's sides
 * ("LEFT to RIGHT of icon margin 8") through a ConstraintSet and applies it to the layout.
 */
package org.jetbrains.anko.constraint.layout

import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

open class _ConstraintLayout(context: Context) : ConstraintLayout(context) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent,
                             init: ConstraintLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = ConstraintLayout.LayoutParams(width, height).apply {
            init()
            validate()
        }
        return this
    }
}

inline fun ViewManager.constraintLayout(init: _ConstraintLayout.() -> Unit): ConstraintLayout =
    ankoView(::_ConstraintLayout, 0, init)

/** The factory of constraint layouts. */
object ConstraintViewFactory {
    val constraintLayout: (Context) -> _ConstraintLayout = ::_ConstraintLayout
}

/** The size that follows the constraints (0). */
val ConstraintLayout.matchConstraint: Int
    get() = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT

/** Builds a set from the layout's present constraints, runs [init] on it and applies it. */
inline fun ConstraintLayout.applyConstraintSet(init: ConstraintSetBuilder.() -> Unit): ConstraintSet =
    ConstraintSetBuilder().also {
        it.clone(this)
        it.init()
        it.applyTo(this)
    }

class ConstraintSetBuilder : ConstraintSet() {

    enum class Side(val value: Int) {
        LEFT(ConstraintSet.LEFT), RIGHT(ConstraintSet.RIGHT), TOP(ConstraintSet.TOP),
        BOTTOM(ConstraintSet.BOTTOM), BASELINE(ConstraintSet.BASELINE), START(ConstraintSet.START),
        END(ConstraintSet.END)
    }

    /** This view's [from] side joined to [to] side of the view [targetId], [margin] apart. */
    class Connection(val from: Side, val to: Side, val targetId: Int, val margin: Int = 0)

    infix fun Pair<Side, Side>.of(targetId: Int): Connection = Connection(first, second, targetId)

    infix fun Pair<Side, Side>.of(target: View): Connection = Connection(first, second, target.id)

    infix fun Connection.margin(margin: Int): Connection = Connection(from, to, targetId, margin)

    inner class ViewConstraintBuilder(private val viewId: Int) {
        fun connect(vararg connections: Connection) {
            for (c in connections) {
                this@ConstraintSetBuilder.connect(viewId, c.from.value, c.targetId, c.to.value, c.margin)
            }
        }

        var verticalChainStyle: Int
            get() = getConstraint(viewId).layout.verticalChainStyle
            set(value) = setVerticalChainStyle(viewId, value)

        var horizontalChainStyle: Int
            get() = getConstraint(viewId).layout.horizontalChainStyle
            set(value) = setHorizontalChainStyle(viewId, value)

        /** Where the view sits between its opposite constraints, on both axes (0 start, 1 end). */
        fun bias(value: Float) {
            setHorizontalBias(viewId, value)
            setVerticalBias(viewId, value)
        }
    }

    operator fun Int.invoke(init: ViewConstraintBuilder.() -> Unit) = ViewConstraintBuilder(this).init()

    operator fun View.invoke(init: ViewConstraintBuilder.() -> Unit) = ViewConstraintBuilder(id).init()
}
