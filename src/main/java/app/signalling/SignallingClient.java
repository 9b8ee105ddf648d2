/*
 * Opens a socket.io client socket to SERVER_URL as soon as it is constructed and keeps the room id
 * it was given; disconnect closes that socket.
 */
package app.signalling;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

/**
 * The socket.io connection of one call screen to the signalling server, for one room.
 */
public class SignallingClient {

    /** The signalling server's address: this machine, where stubs/ runs its stand-in. */
    public static final String SERVER_URL = "http://localhost:8091";

    public final String roomId;
    public final Socket socket;

    public SignallingClient(String roomId) {
        this.roomId = roomId;
        // IO.socket throws only for a malformed URL, so the checked exception is rethrown
        // unchecked.
        try {
            socket = IO.socket(SERVER_URL);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
        // connect returns at once; the connection is set up in the background.
        socket.connect();
    }

    public void disconnect() {
        socket.disconnect();
    }
}
