/*
 * Builds an optional overlay callback once, at construction, from a view attribute that holds a
 * class name.
 */
package app.ui.overlay;

import android.content.res.TypedArray;

import com.otaliastudios.cameraview.R;

/**
 * Instantiates the [OverlayCallback] whose class name is given in the attributes.
 */
public class OverlayConfig {

    private OverlayCallback callback;

    public OverlayConfig(TypedArray typedArray) {
        callback = null;
        String className = typedArray.getString(R.styleable.CameraView_cameraAutoFocusMarker);
        if(className != null) {
            try {
                // Any exception is swallowed and leaves callback null, as does an absent
                // attribute. This covers a missing class, no usable no-argument constructor, or a
                // class that is not an OverlayCallback.
                callback = (OverlayCallback)Class.forName(className).newInstance();
            } catch(Exception ignore) {
            }
        }
    }

    public OverlayCallback getCallback() {
        return callback;
    }
}
