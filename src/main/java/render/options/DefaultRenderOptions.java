/*
 * Concrete, memberless RenderOptions subclass that RenderOptions.create returns.
 */
package render.options;

class DefaultRenderOptions extends RenderOptions {}
