/*
 * Builds a full-screen FrameLayout over the activity's content view, adds count ImageViews to it,
 * loads the same asset image into each with Picasso, and animates each copy from a border point to
 * the screen centre with staggered start delays. A shared count of copies still in flight is
 * lowered by each animation's end action, and the last landing calls OverlayLayer.destroy to take
 * the layer down. run adds views and starts view animations, so it must run on the main thread.
 */
package app;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.emoji.EdgePointPicker;
import app.emoji.OverlayLayer;
import app.emoji.Side;

import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

/**
 * Plays a picked emoji: count copies fly from random screen edges to the middle on a layer over
 * the content view, and the layer is removed when the last one lands.
 */
public class EmojiShowRunnable implements Runnable {
    /**
     * Edge length of each copy in pixels, since FrameLayout.LayoutParams takes pixel sizes; it is
     * also subtracted when centring the copies.
     */
    public static final int EMOJI_SIZE = 120;
    public static final long FLIGHT_MILLIS = 1500;
    /**
     * Copy i starts i * STAGGER_MILLIS after run, so with a count of 3 the last copy starts at 300
     * ms and lands at 1800 ms.
     */
    public static final long STAGGER_MILLIS = 150;

    public final Activity activity;
    public final int count;
    public final String emoji;

    public EmojiShowRunnable(Activity activity, int count, String emoji) {
        this.activity = activity;
        this.count = count;
        this.emoji = emoji;
    }

    @Override
    public void run() {
        final OverlayLayer overlayLayer = new OverlayLayer();
        // OverlayLayer.destroy needs both the activity reference and the layer set before the
        // first end action fires; an OverlayLayer with neither set throws LayerException.
        overlayLayer.activityRef = new WeakReference<>(activity);
        overlayLayer.layer = new FrameLayout(activity);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(overlayLayer.layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        EdgePointPicker edgePointPicker = new EdgePointPicker();
        // A one-element array, so the anonymous end actions can share and change the count; end
        // actions run on the main thread, one at a time.
        final int[] flying = {count};
        for (int i = 0; i < count; i++) {
            ImageView image = new ImageView(activity);
            overlayLayer.layer.addView(image, new FrameLayout.LayoutParams(EMOJI_SIZE, EMOJI_SIZE));
            Picasso.get().load("file:///android_asset/emojis/" + emoji).into(image);
            // Start points lie on the screen border (x of 0 or the width, y of 0 or the height),
            // so a copy starting on the right or bottom edge begins just outside the visible area.
            int[] start = edgePointPicker.edgePoint(activity, Side.RANDOM);
            image.setX(start[0]);
            image.setY(start[1]);
            // The target puts the copy's centre on the display centre: on a 1080-pixel-wide
            // screen, x is (1080 - 120) / 2 = 480.
            image.animate()
                    .x((metrics.widthPixels - EMOJI_SIZE) / 2f)
                    .y((metrics.heightPixels - EMOJI_SIZE) / 2f)
                    .setStartDelay(i * STAGGER_MILLIS)
                    .setDuration(FLIGHT_MILLIS)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // Only the landing that brings the count to 0 removes the layer, so
                            // copies still flying keep their parent.
                            if (--flying[0] == 0) {
                                overlayLayer.destroy();
                            }
                        }
                    });
        }
    }
}
