/*
 * Names the small merge layouts whose child ids are in ResourceIds. Each field is a layout
 * resource id to inflate, and stepper_radio_button keeps its resource name.
 */
package app.ui.support;

import com.welleno.android.calderstewart.R;

/** The small merge layouts. */
public final class ResourceLayouts {
    private ResourceLayouts() {
    }

    public static final int buttonPairItem = R.layout.button_pair_item;
    public static final int cardListItem = R.layout.card_list_item;
    public static final int flowItem = R.layout.flow_item;
    public static final int iconTextItem = R.layout.icon_text_item;
    public static final int imageTextItem = R.layout.image_text_item;
    public static final int plainItem = R.layout.plain_item;
    public static final int stepper_radio_button = R.layout.stepper_radio_button;
}
