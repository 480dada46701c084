/*
 * Markwon Prop keys, each made by Prop.of with a name, for the image link flag, destination and
 * size.
 */
package render.options;

import io.noties.markwon.Prop;

public abstract class ImageOptionKeys {

    public static final Prop<Boolean> imageReplacementTextIsLink =
            Prop.of("image-replacement-text-is-link");

    public static final Prop<String> imageDestination =
            Prop.of("image-destination");

    public static final Prop<Object> imageSize =
            Prop.of("image-size");
}
