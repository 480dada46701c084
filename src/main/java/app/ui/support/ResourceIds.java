/*
 * Exposes the child view ids of the small merge layouts as constants, grouped by prefix: button
 * pair, card list, flow, icon text, image text and plain, plus the radio button and stepper. Code
 * that inflates a ResourceLayouts layout can find its children by these names.
 */
package app.ui.support;

import com.welleno.android.calderstewart.R;

/** View ids of the small merge layouts. */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final int buttonPairDivider = R.id.button_pair_divider;
    public static final int buttonPairLeft = R.id.button_pair_left;
    public static final int buttonPairRight = R.id.button_pair_right;
    /**
     * The card list has ids for all three cards but titles only for the first and third.
     */
    public static final int cardListFirstCard = R.id.card_list_first_card;
    public static final int cardListFirstTitle = R.id.card_list_first_title;
    public static final int cardListSecondCard = R.id.card_list_second_card;
    public static final int cardListThirdCard = R.id.card_list_third_card;
    public static final int cardListThirdTitle = R.id.card_list_third_title;
    public static final int flowIcon = R.id.flow_icon;
    public static final int flowLabel = R.id.flow_label;
    public static final int flowTags = R.id.flow_tags;
    public static final int flowValue = R.id.flow_value;
    public static final int iconTextIcon = R.id.icon_text_icon;
    public static final int iconTextLabel = R.id.icon_text_label;
    public static final int imageTextIcon = R.id.image_text_icon;
    public static final int imageTextMessage = R.id.image_text_message;
    public static final int plainDivider = R.id.plain_divider;
    public static final int plainTitle = R.id.plain_title;
    /**
     * Keeps its resource-style snake_case name, unlike the camelCase fields around it.
     */
    public static final int radio_button = R.id.radio_button;
    public static final int stepper = R.id.stepper;
}
