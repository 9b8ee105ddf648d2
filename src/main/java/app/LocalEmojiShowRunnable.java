/*
 * Plays the same emoji animation as EmojiShowRunnable, but its constructor accepts only a
 * LocalVideoActivity.
 */
package app;

import com.orangecall.freevideocalling.LocalVideoActivity;

/**
 * Plays a picked emoji on the screen without a peer.
 */
public class LocalEmojiShowRunnable extends EmojiShowRunnable {

    public LocalEmojiShowRunnable(LocalVideoActivity activity, int count, String emoji) {
        super(activity, count, emoji);
    }
}
