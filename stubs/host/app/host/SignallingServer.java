// Stand-in for the signalling server, a server this machine lacks: on "message" it joins the
// sender to the room named by the payload's room_id, relays the payload to that room's other
// clients, and prints it.
package app.host;

import app.signalling.SignallingClient;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.net.URI;
import java.util.Map;

public class SignallingServer {

    public static SocketIOServer start() {
        URI uri = URI.create(SignallingClient.SERVER_URL);
        Configuration configuration = new Configuration();
        configuration.setHostname(uri.getHost());
        configuration.setPort(uri.getPort());
        configuration.getSocketConfig().setReuseAddress(true);
        final SocketIOServer server = new SocketIOServer(configuration);
        server.addEventListener("message", Map.class, (client, data, ackRequest) -> {
            String room = String.valueOf(data.get("room_id"));
            client.joinRoom(room);
            System.out.println("signalling: " + data);
            server.getRoomOperations(room).sendEvent("message", client, data);
        });
        server.start();
        return server;
    }
}
