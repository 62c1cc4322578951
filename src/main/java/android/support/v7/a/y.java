/*
 * Public subclass that adds nothing to x but its constructor.
 */
package android.support.v7.a;

import android.app.Activity;

public final class y extends x {
    public y(Activity activity, b host) {
        super(activity, host);
    }
}
