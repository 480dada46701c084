package render.options;

import props.RenderProp;

/**
 * Each key pairs a string name with a value type. imageSize is typed Object, so readers must cast
 * what they get.
 */
public abstract class ImageOptionKeys {

    public static final RenderProp<Boolean> imageReplacementTextIsLink =
            RenderProp.of("image-replacement-text-is-link");

    public static final RenderProp<String> imageDestination =
            RenderProp.of("image-destination");

    public static final RenderProp<Object> imageSize =
            RenderProp.of("image-size");
}
