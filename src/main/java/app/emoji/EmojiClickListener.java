/*
 * Handles a tap on an emoji in the picker. It hides the picker, stores the tapped position as the
 * activity's selected emoji, shows that emoji's image, and starts the on-screen emoji display on
 * the UI thread. In a live call it also sends the choice over the signalling socket as a JSON
 * "message"; in the local preview it only displays it. The position indexes Constant.emojiList, so
 * the choice matches the tapped image only when the adapter was given the same names in the same
 * order.
 */
package app.emoji;

import android.util.Log;
import android.view.View;

import app.EmojiShowRunnable;
import app.LocalEmojiShowRunnable;
import app.signalling.SignallingClient;
import com.squareup.picasso.Picasso;

import com.orangecall.freevideocalling.Constant;
import com.orangecall.freevideocalling.LiveVideoCallActivity;
import com.orangecall.freevideocalling.LocalVideoActivity;

import org.json.JSONObject;

public class EmojiClickListener  implements View.OnClickListener {
    public final EmojiAdapter adapter;
    public final int position;

    public EmojiClickListener(EmojiAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        if (adapter.activity instanceof LiveVideoCallActivity) {
            LiveVideoCallActivity activity = (LiveVideoCallActivity) adapter.activity;

            activity.emojiListLayout.setVisibility(View.GONE);
            activity.selectedEmoji = position;
            // The selected-image load and the socket message run only when the shared list holds
            // at least one name.
            if (Constant.emojiList != null && Constant.emojiList.size() > 0) {
                Picasso.get().load("file:///android_asset/emojis/" + Constant.emojiList.get(activity.selectedEmoji)).into(activity.imgSelectedEmoji, null);
                SignallingClient signallingClient = activity.signallingClient;
                String emoji = Constant.emojiList.get(activity.selectedEmoji);
                int emojiCount = Constant.getCounter(activity);
                String room = activity.signallingClient.roomId;

                Log.d("SignallingClient", "ChatMessage() called with: message = [" + emoji + "]");

                JSONObject myMessage;
                // A failure while building or emitting the message is printed and swallowed, so
                // the display below still runs.
                try {
                    myMessage = new JSONObject();
                    myMessage.put("type", "emoji");
                    myMessage.put("emoji_name", emoji);
                    myMessage.put("emoji_count", emojiCount);
                    myMessage.put("room_id", room);

                    // The message holds the type "emoji", the file name, a counter value from
                    // Constant and the current room id.
                    signallingClient.socket.emit("message", myMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String emoji = Constant.emojiList.get(activity.selectedEmoji);
            int emojiCount = Constant.getCounter(activity);
            activity.runOnUiThread(new EmojiShowRunnable(activity,emojiCount, emoji));


    } else if (adapter.activity instanceof LocalVideoActivity) {
        LocalVideoActivity activity = (LocalVideoActivity) adapter.activity;

        activity.emojiListLayout.setVisibility(View.GONE);
        activity.selectedEmoji = position;
        if (Constant.emojiList != null && Constant.emojiList.size() > 0) {
            Picasso.get().load("file:///android_asset/emojis/" + Constant.emojiList.get(activity.selectedEmoji)).into(activity.imgSelectedEmoji, null);

        }

        String emoji = Constant.emojiList.get(activity.selectedEmoji);
        int emojiCount = Constant.getCounter(activity);
        // Same display path as the live call, but with LocalEmojiShowRunnable and no network
        // message.
        activity.runOnUiThread(new LocalEmojiShowRunnable(activity,emojiCount, emoji));


    }
}

}
