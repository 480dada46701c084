/*
 * Lets a host expose the Android Context the system bar helpers read.
 */
package app.systemui;

import android.content.Context;

public interface ContextHost {
    Context getContext2();
}
