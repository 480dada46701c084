/*
 * Abstract options type whose create factory returns a new DefaultRenderOptions on each call.
 */
package render.options;

public abstract class RenderOptions {
    public static RenderOptions create() {
        return new DefaultRenderOptions();
    }
}
