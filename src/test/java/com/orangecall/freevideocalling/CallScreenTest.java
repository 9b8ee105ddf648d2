/*
 * Robolectric tests of the emoji screens and their helpers. setUp opens the launcher and stores a
 * counter of 3, which pick relies on when it counts the flying copies; pick drives one emoji
 * choice end to end and waits for the overlay to go away. The call screen test runs a socket.io
 * server and a peer client in the same process, joins the peer to the screen's room, and reads the
 * messages each pick sends. The remaining tests check EdgePointPicker's border points and
 * OverlayLayer.destroy directly.
 */
package com.orangecall.freevideocalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.emoji.EdgePointPicker;
import app.emoji.OverlayLayer;
import app.emoji.Side;
import app.explore.HomeFragment;
import app.host.SignallingServer;

import com.corundumstudio.socketio.SocketIOServer;
import com.squareup.picasso.PicassoProvider;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {
    MainActivity main;

    @Before
    public void setUp() {
        // Registers Picasso's content provider, so Picasso.get() has a context to build its
        // instance from.
        Robolectric.setupContentProvider(PicassoProvider.class);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three copies per pick keep the overlay's child count in pick predictable.
        Constant.setCounter(main, 3);
    }

    /**
     * Picasso decodes on its own threads and posts the result to the main looper, so each round
     * advances the looper 100 ms and sleeps 20 ms of real time; after 100 rounds without a
     * drawable the assertion fails.
     */
    static void waitFor(ImageView image) throws InterruptedException {
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull(image.getDrawable());
    }

    /** Picks the emoji at position, and checks the list, the picked image and the animation. */
    static void pick(LocalVideoActivity activity, int position) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.emojiRecyclerView);
        // Every row of the grid must be laid out, so that the child at position exists.
        assertEquals(Constant.emojiList.size(), list.getChildCount());
        ImageView emoji = list.getChildAt(position).findViewById(R.id.imgEmoji);
        waitFor(emoji);
        emoji.performClick();
        assertEquals(View.GONE, activity.emojiListLayout.getVisibility());
        assertEquals(position, activity.selectedEmoji);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Two children: the activity's own layout and the overlay added by the emoji animation,
        // which holds one image per counted copy.
        assertEquals(2, content.getChildCount());
        assertEquals(3, ((ViewGroup) content.getChildAt(1)).getChildCount());
        waitFor(activity.imgSelectedEmoji);
        // Three seconds outlast the slowest copy: the third starts at 300 ms and lands at 1800 ms,
        // after which its end action removes the overlay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void callScreenSendsAndPlaysThePickedEmoji() throws Exception {
        SocketIOServer server = SignallingServer.start();
        Socket peer = IO.socket(app.signalling.SignallingClient.SERVER_URL);
        // The finally block disconnects the peer and stops the server even when an assertion
        // fails, so the port is free for later tests.
        try {
            // The permissions are granted first, so the avatar tap starts the call screen at once
            // instead of asking.
            shadowOf((Application) main.getApplicationContext()).grantPermissions(HomeExploreTest.PERMS);
            ((HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).avatar1.performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            // The call screen is built from the intent that the avatar tap started.
            ActivityController<LiveVideoCallActivity> controller = Robolectric.buildActivity(LiveVideoCallActivity.class, intent).setup();
            LiveVideoCallActivity call = controller.get();
            String room = call.signallingClient.roomId;
            assertEquals(View.VISIBLE, call.emojiListLayout.getVisibility());

            final LinkedBlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
            peer.on("message", args -> received.add((JSONObject) args[0]));
            peer.connect();
            // The peer joins the screen's room, and the loop then waits up to 100 × 50 ms for the
            // server to list a client there, since the join is handled asynchronously and an emoji
            // sent earlier would not reach the peer.
            peer.emit("message", new JSONObject().put("type", "join").put("room_id", room));
            for (int i = 0; i < 100 && server.getRoomOperations(room).getClients().isEmpty(); i++) {
                Thread.sleep(50);
            }

            pick(call, 1);
            // The sent message must carry the type, the picked file name, the stored counter and
            // the room id.
            JSONObject message = received.poll(5, TimeUnit.SECONDS);
            assertEquals("emoji", message.getString("type"));
            assertEquals(Constant.emojiList.get(1), message.getString("emoji_name"));
            assertEquals(3, message.getInt("emoji_count"));
            assertEquals(room, message.getString("room_id"));

            // Tapping the picked image must reopen the list before a second pick.
            call.imgSelectedEmoji.performClick();
            assertEquals(View.VISIBLE, call.emojiListLayout.getVisibility());
            pick(call, 4);
            assertEquals(Constant.emojiList.get(4), received.poll(5, TimeUnit.SECONDS).getString("emoji_name"));
            // Destroying the screen must close its socket.
            controller.destroy();
            assertFalse(call.signallingClient.socket.connected());
        } finally {
            peer.disconnect();
            server.stop();
        }
    }

    @Test
    public void localScreenPlaysThePickedEmoji() throws Exception {
        // The local screen plays the pick without any server.
        LocalVideoActivity local = Robolectric.buildActivity(LocalVideoActivity.class).setup().get();
        pick(local, 0);
    }

    @Test
    public void edgePointsLieOnTheirEdge() {
        int width = main.getResources().getDisplayMetrics().widthPixels;
        int height = main.getResources().getDisplayMetrics().heightPixels;
        EdgePointPicker picker = new EdgePointPicker();
        // Points are random, so each side is sampled 50 times.
        for (int i = 0; i < 50; i++) {
            assertEquals(0, picker.edgePoint(main, Side.TOP)[1]);
            assertTrue(picker.edgePoint(main, Side.TOP)[0] < width);
            assertEquals(0, picker.edgePoint(main, Side.LEFT)[0]);
            assertTrue(picker.edgePoint(main, Side.LEFT)[1] < height);
            assertEquals(width, picker.edgePoint(main, Side.RIGHT)[0]);
            assertEquals(height, picker.edgePoint(main, Side.BOTTOM)[1]);
            int[] point = picker.edgePoint(main, Side.RANDOM);
            // A RANDOM point must lie on one of the four borders.
            assertTrue(point[0] == 0 || point[1] == 0 || point[0] == width || point[1] == height);
        }
    }

    @Test
    public void destroyRemovesALiveLayerOnce() {
        OverlayLayer overlayLayer = new OverlayLayer();
        // destroy on a layer with neither the activity nor the view set throws LayerException.
        assertThrows(OverlayLayer.LayerException.class, overlayLayer::destroy);

        ViewGroup content = main.findViewById(android.R.id.content);
        overlayLayer.activityRef = new WeakReference<Activity>(main);
        overlayLayer.layer = new FrameLayout(main);
        content.addView(overlayLayer.layer);
        overlayLayer.destroy();
        assertEquals(-1, content.indexOfChild(overlayLayer.layer));
        assertNull(overlayLayer.layer);
        // A second destroy, with the layer already null, neither throws nor removes anything: only
        // the activity's own layout is left.
        overlayLayer.destroy();
        assertEquals(1, content.getChildCount());
    }
}
