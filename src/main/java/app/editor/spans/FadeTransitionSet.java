/*
 * Transition set that animates view bounds and image matrix changes at the same time, applying the
 * one duration and start delay given to the constructor to both child transitions.
 */
package app.editor.spans;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.transition.TransitionSet;
import androidx.transition.ChangeBounds;
import androidx.transition.ChangeImageTransform;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class FadeTransitionSet extends TransitionSet {
    public FadeTransitionSet(long durationMillis, long delayMillis) {
        super();
        setOrdering(TransitionSet.ORDERING_TOGETHER);
        addTransition(new ChangeBounds()).addTransition(new ChangeImageTransform()).setDuration(durationMillis).setStartDelay(delayMillis);
    }
}
