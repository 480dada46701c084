/*
 * Applies the move-up coordinator behaviour to ViewGroup children; the context-and-attributes
 * constructor lets CoordinatorLayout create it from layout XML.
 */
package com.welleno.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class MoveViewGroupUpCoordinatorLayoutBehaviour
    extends AbstractMoveUpCoordinatorLayoutBehaviour<ViewGroup> {
    public MoveViewGroupUpCoordinatorLayoutBehaviour(
        Context context,
        AttributeSet attributes
    ) {
        super(context, attributes);
    }
}
