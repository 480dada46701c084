/*
 * Stands in for the device's render thread running a view's render-node animations (through a Robolectric shadow,
 * active in every run by src/test/resources/robolectric.properties): on a device a circular reveal runs on the render
 * thread, which tells the animator when it has run its length. Robolectric's host runs no render thread, so such an
 * animation never ended and a bar hidden by a reveal (the chat's hold bar, the inbox's selection bar) stayed on screen.
 * This one ends the animation on the frame after its start delay and length have passed, as the device does.
 */
package stubdevice;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.animation.RenderNodeAnimator;
import android.view.Choreographer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowNativeRenderNodeAnimator;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(value = RenderNodeAnimator.class, minSdk = 30, isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class DeviceRenderAnimator extends ShadowNativeRenderNodeAnimator {
    private static final int FINISHED = 3;
    @RealObject
    private RenderNodeAnimator animator;
    private long startTime = -1;

    @Implementation
    protected void moveToRunningState() {
        reflector(Animator.class, animator).moveToRunningState();
        Choreographer.getInstance().postFrameCallback(this::frame);
    }

    @Implementation
    protected void end() {
        reflector(Animator.class, animator).end();
        finish();
    }

    private void frame(long now) {
        if (startTime < 0) {
            startTime = now;
        }
        if (now - startTime >= (animator.getStartDelay() + animator.getDuration()) * 1_000_000L) {
            finish();
        } else if (reflector(Animator.class, animator).getState() != FINISHED) {
            Choreographer.getInstance().postFrameCallback(this::frame);
        }
    }

    private void finish() {
        if (reflector(Animator.class, animator).getState() != FINISHED) {
            reflector(Animator.class, animator).onFinished();
        }
    }

    @ForType(RenderNodeAnimator.class)
    interface Animator {
        @Accessor("mState")
        int getState();

        @Direct
        void moveToRunningState();

        @Direct
        void end();

        void onFinished();
    }
}
