/*
 * Checks that the generated R.styleable index constants of several widgets hold the numbers those
 * widgets read by position. A change to the attribute order in values/public.xml then fails here,
 * rather than making a widget read the wrong attribute. It needs no Android runtime, so it runs as
 * a plain JUnit test.
 */
package app.binding;

import static org.junit.Assert.assertEquals;

import com.welleno.android.calderstewart.R;

import org.junit.Test;

/**
 * Several widgets read their attributes by literal index. values/public.xml numbers every attribute
 * in name order so that each styleable keeps that order; these are the indices the code reads.
 */
public class StyleableOrderTest {
    @Test
    public void attributesSitAtTheIndicesTheWidgetsRead() {
        // Each constant is the position of its attribute in the widget's styleable array, so
        // hideIcon at 3 means that array's fourth entry.
        assertEquals(0, R.styleable.GenericListItemView_allowMultiline);
        assertEquals(3, R.styleable.GenericListItemView_hideIcon);
        assertEquals(9, R.styleable.GenericListItemView_rightIcon);
        assertEquals(15, R.styleable.GenericListItemView_showRadio);
        assertEquals(21, R.styleable.GenericListItemView_titleMaxLines);
        assertEquals(0, R.styleable.IlloExplainer_buttonText);
        assertEquals(6, R.styleable.IlloExplainer_showAsCard);
        assertEquals(8, R.styleable.IlloExplainer_title);
        assertEquals(9, R.styleable.DetailItem_withToggle);
        assertEquals(7, R.styleable.ElasticView_elasticPaddingTop);
        assertEquals(3, R.styleable.VectorCompatTextView_drawableTint);
        assertEquals(5, R.styleable.AspectRatioImageView_measureFromChildren);
        assertEquals(2, R.styleable.QuoteView_quoteMaxLines);
        assertEquals(2, R.styleable.EditorOptionButton_optionIcon);
        assertEquals(1, R.styleable.AltefenDropdown_dropdownTitle);
        assertEquals(1, R.styleable.WrapperLayout_parentLayout);
        // strokeColor and strokeWidth sit next to each other, at 9 and 10.
        assertEquals(9, R.styleable.ShapeableImageView_strokeColor);
        assertEquals(10, R.styleable.ShapeableImageView_strokeWidth);
    }
}
