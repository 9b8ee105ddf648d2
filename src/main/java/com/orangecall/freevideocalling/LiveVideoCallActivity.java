/*
 * Extends the local emoji screen with a SignallingClient whose room id is a fresh random UUID on
 * every onCreate, and disconnects that client in onDestroy.
 */
package com.orangecall.freevideocalling;

import android.os.Bundle;

import app.signalling.SignallingClient;

import java.util.UUID;

/**
 * The call screen: the emoji screen, with each pick sent to the peers of a fresh room through the
 * signalling server.
 */
public class LiveVideoCallActivity extends LocalVideoActivity {
    public SignallingClient signallingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signallingClient = new SignallingClient(UUID.randomUUID().toString());
    }

    @Override
    protected void onDestroy() {
        // The socket belongs to this screen alone, so it is closed when the screen goes away.
        signallingClient.disconnect();
        super.onDestroy();
    }
}
