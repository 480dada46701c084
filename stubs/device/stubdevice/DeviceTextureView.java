/*
 * Stands in for the device's GPU layer behind a TextureView (through a Robolectric shadow, active in every run by
 * src/test/resources/robolectric.properties): on a device a TextureView gets its SurfaceTexture when it is first
 * drawn on screen with hardware acceleration, which Robolectric's host doesn't do (its own shadow never gives one).
 * This one gives the view its SurfaceTexture, of the view's size, once the view is attached to a window and laid out.
 */
package stubdevice;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextureView;

@Implements(TextureView.class)
public class DeviceTextureView extends ShadowTextureView {
    @RealObject
    private TextureView view;
    private SurfaceTexture surface;

    @Implementation
    protected boolean isAvailable() {
        return getSurfaceTexture() != null;
    }

    @Implementation
    protected SurfaceTexture getSurfaceTexture() {
        if (surface == null && view.isAttachedToWindow() && view.getWidth() > 0 && view.getHeight() > 0) {
            surface = new SurfaceTexture(false);
            surface.setDefaultBufferSize(view.getWidth(), view.getHeight());
        }
        return surface;
    }
}
