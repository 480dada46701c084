/*
 * Converts touch positions on a viewport into the camera focus coordinate system and wraps
 * rectangles as camera focus areas. The rotation is fixed once in the constructor, so a new mapper
 * is needed when the sensor-to-view rotation changes.
 */
package camera.focus;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;

import geometry.Viewport;
import logging.TaggedLog;
import mapping.CoordinateMapper;
import orientation.OrientationProvider;

import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static orientation.CoordinateSpace.SENSOR;
import static orientation.CoordinateSpace.VIEW;
import static orientation.RotationMode.ABSOLUTE;

public class FocusCoordinateMapper implements CoordinateMapper<Camera.Area> {

    protected static final TaggedLog log = TaggedLog.forTag(FocusCoordinateMapper.class.getSimpleName());

    private final int rotation;
    private final Viewport display;

    public FocusCoordinateMapper(OrientationProvider orientationProvider, Viewport viewport) {
        // Stored negated and in degrees, since toFocusPoint converts it to radians with PI / 180.
        rotation = -orientationProvider.getRotation(SENSOR, VIEW, ABSOLUTE);
        display = viewport;
    }

    @Override
    public PointF toFocusPoint(PointF point) {
        PointF scaled = new PointF();

        // The Focus API expects the origin to be the center of the image, and scaled into a box (-1000,-1000)..(1000, 1000)
        scaled.x = ((-1000f) + 2000f * (point.x / display.getWidth()));
        scaled.y = ((-1000f) + 2000f * (point.y / display.getHeight()));

        // Rotate per the current sensor/display info
        PointF rotated = new PointF();
        // Standard 2D rotation. Example on a 1000x500 viewport with rotation 90: the centre (500,
        // 250) scales to (0, 0), and touch (1000, 0) scales to (1000, -1000), then rotates to
        // (1000, 1000), up to float rounding.
        rotated.x = (float)(scaled.x * cos(rotation * PI / 180) - scaled.y * sin(rotation * PI / 180));
        rotated.y = (float)(scaled.x * sin(rotation * PI / 180) + scaled.y * cos(rotation * PI / 180));

        log.d("scaled:", scaled, "rotated:", rotated);

        return rotated;
    }

    @Override
    public Camera.Area toCameraArea(RectF surroundingFrame, int value) {
        Rect surroundingRect = new Rect();
        // Each edge is rounded to the nearest integer. The frame is used as given, so it must
        // already be in focus coordinates, and value passes through as the area weight.
        surroundingFrame.round(surroundingRect);
        return new Camera.Area(surroundingRect, value);
    }
}
