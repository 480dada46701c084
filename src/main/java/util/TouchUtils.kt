package util

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

/** Whether the touch's position on screen falls inside the view's bounds on screen. */
fun isTouchInside(event: MotionEvent, view: View): Boolean {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    val bounds = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    return bounds.contains(event.rawX.toInt(), event.rawY.toInt())
}
