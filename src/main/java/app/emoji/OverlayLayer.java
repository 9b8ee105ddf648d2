/*
 * Holds an overlay layer: a FrameLayout kept together with its bitmap, its origin, and weak
 * references to its activity and an optional container. destroy removes the layer from its parent.
 */
package app.emoji;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public  class OverlayLayer {

    public Bitmap bitmap;

    public int[] origin = { 0, 0 };

    /**
     * Weak so the overlay does not keep a finished activity alive; when this reference has been
     * cleared, destroy logs and returns.
     */
    public WeakReference<Activity> activityRef;

    public WeakReference<ViewGroup> containerRef;

    public FrameLayout layer;




    public OverlayLayer() {
    }

    /**
     * Removes the layer from its container (or the activity's content view).
     */
    public void destroy() {
        if (this.activityRef == null) {
            throw new OverlayLayer.LayerException("Could not create the layer as not activity reference was provided.");
        }

        Activity activity = this.activityRef.get();

        if (activity == null) {
            Log.e(OverlayLayer.class.getSimpleName(), "Could not destroy the layer as the layer was never created.");
            return;
        }

        ViewGroup originalParent;

        // Falls back to the activity's content view when no container was set or the container has
        // been collected.
        if (this.containerRef != null && this.containerRef.get() != null) {
            originalParent = this.containerRef.get();
        } else {
            originalParent = (ViewGroup) activity.findViewById(android.R.id.content);
        }

        if (this.layer != null) {
            originalParent.removeView(this.layer);
            // Cleared so that a second destroy finds no layer and removes nothing.
            this.layer = null;
        }
    }

    public static class LayerException extends RuntimeException {
        public LayerException(String message) {
            super(message);
        }
    }
}
