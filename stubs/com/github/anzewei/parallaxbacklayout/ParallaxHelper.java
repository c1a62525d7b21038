// Stand-in for ParallaxBackLayout (com.github.anzewei): only the members this app calls, written from its callers.
package com.github.anzewei.parallaxbacklayout;

import android.app.Activity;

/**
 * The library adds a swipe-from-the-edge "back" gesture to activities that enable it. Nothing in
 * this app enables it (no base class or annotation does), so an activity never has the gesture
 * and turning it off for one leaves nothing to undo.
 */
public class ParallaxHelper {

    private ParallaxHelper() {
    }

    public static void disableParallaxBack(Activity activity) {
        // No activity has parallax back here; see the class comment.
    }
}
