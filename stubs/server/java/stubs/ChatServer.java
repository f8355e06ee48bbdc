// Stand-in for the app's chat (Socket.IO) server, which cannot be had here. It speaks the events the
// app's SocketHelper uses (register, message, detect typing / online masters, chat, detect typing,
// online notice, service disconnect) over netty-socketio, in process, on 127.0.0.1 (NIO transport).
package stubs;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * In-memory chat stand-in. A valid token (see memberForToken) puts the client in its member's room.
 * The first client in a room (while no member is there) is the member; any other client in that room
 * stands for the service agent. Every payload sent is a JSON object (a Map, serialized by Jackson),
 * so the client receives an org.json.JSONObject.
 */
public final class ChatServer {

    /** The port the app's local build uses (http://127.0.0.1:18125). */
    public static final int DEFAULT_PORT = 18125;

    /** "from" of messages sent by the agent client. */
    public static final String AGENT_NAME = "service";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final SocketIOServer server;
    private final Function<String, String> memberForToken;
    private final Map<String, Room> rooms = new ConcurrentHashMap<>();

    /** One room per member account: who is in it, and its messages. */
    private static final class Room {
        final String account;
        final Map<UUID, String> clients = new LinkedHashMap<>(); // session id -> name (account or "service")
        final List<Map<String, Object>> messages = new ArrayList<>();
        UUID member;                                              // session id of the member, or null
        long nextMsgId = 1;

        Room(String account) { this.account = account; }
    }

    private ChatServer(int port, Function<String, String> memberForToken) {
        this.memberForToken = memberForToken;
        Configuration cfg = new Configuration();
        cfg.setHostname("127.0.0.1");
        cfg.setPort(port);
        // Connections it closed leave the port in TIME_WAIT; without this a restart within a minute fails to bind.
        cfg.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(cfg);
        server.addConnectListener(client -> log("connect " + client.getSessionId()));
        server.addEventListener("register", Map.class, (client, data, ack) -> onRegister(client, data));
        server.addEventListener("message", Map.class, (client, data, ack) -> onMessage(client, data));
        server.addEventListener("detect typing", Map.class, (client, data, ack) -> onTyping(client, data));
        server.addDisconnectListener(this::onDisconnect);
    }

    /**
     * Starts the server on 127.0.0.1:port. memberForToken maps an access token to the member's
     * account (phone), or returns null when the token is unknown or expired.
     */
    public static ChatServer start(int port, Function<String, String> memberForToken) {
        ChatServer chat = new ChatServer(port, memberForToken);
        chat.server.start();
        log("listening on http://127.0.0.1:" + port);
        return chat;
    }

    public void stop() {
        server.stop();
        log("stopped");
    }

    /** A copy of the messages stored for a member's room (empty if none). */
    public List<Map<String, Object>> messages(String account) {
        Room room = rooms.get(account);
        if (room == null) return List.of();
        synchronized (room) {
            List<Map<String, Object>> copy = new ArrayList<>();
            for (Map<String, Object> m : room.messages) copy.add(new LinkedHashMap<>(m));
            return copy;
        }
    }

    // "register" {token}: join the member's room; answer "online masters" to this client.
    private void onRegister(SocketIOClient client, Map<?, ?> data) {
        Object token = data == null ? null : data.get("token");
        String account = token == null ? null : memberForToken.apply(String.valueOf(token));
        if (account == null) {
            log("register " + client.getSessionId() + ": unknown token -> online masters {result:false}");
            client.sendEvent("online masters", result(false, null));
            return;
        }
        String current = client.get("account");
        if (current != null && !current.equals(account)) leave(client); // re-register with another member
        Room room = rooms.computeIfAbsent(account, Room::new);
        List<Map<String, Object>> others = new ArrayList<>();
        boolean agentJoined = false;
        synchronized (room) {
            if (!room.clients.containsKey(client.getSessionId())) {
                boolean isMember = room.member == null;
                if (isMember) room.member = client.getSessionId();
                room.clients.put(client.getSessionId(), isMember ? account : AGENT_NAME);
                client.set("account", account);
                client.joinRoom(roomName(account));
                agentJoined = !isMember;
            }
            room.clients.forEach((id, name) -> {
                if (!id.equals(client.getSessionId())) {
                    Map<String, Object> who = new LinkedHashMap<>();
                    who.put("id", id.toString());
                    who.put("name", name);
                    others.add(who);
                }
            });
        }
        log("register " + client.getSessionId() + " -> room " + account
                + " as " + (agentJoined ? "agent" : "member") + "; online masters " + others);
        client.sendEvent("online masters", result(true, others));
        if (agentJoined) {
            log("online notice -> others in room " + account);
            server.getRoomOperations(roomName(account)).sendEvent("online notice", client, result(true, null));
        }
    }

    // "message" {type, msg}: store it and send "chat" to everyone in the room (sender included).
    private void onMessage(SocketIOClient client, Map<?, ?> data) {
        String account = client.get("account");
        Room room = account == null ? null : rooms.get(account);
        if (room == null || data == null) {
            log("message from " + client.getSessionId() + " ignored (not registered)");
            return;
        }
        Map<String, Object> msg = new LinkedHashMap<>();
        synchronized (room) {
            msg.put("msg_id", room.nextMsgId++);
            msg.put("type", String.valueOf(data.get("type")));
            msg.put("msg", String.valueOf(data.get("msg")));
            msg.put("from", room.clients.getOrDefault(client.getSessionId(), AGENT_NAME));
            msg.put("time", LocalDateTime.now().format(TIME));
            room.messages.add(msg);
        }
        log("message in room " + account + " -> chat " + msg);
        server.getRoomOperations(roomName(account)).sendEvent("chat", result(true, new LinkedHashMap<>(msg)));
    }

    // "detect typing" {status}: relay to the others in the room as {result:true, data:{status}}.
    private void onTyping(SocketIOClient client, Map<?, ?> data) {
        String account = client.get("account");
        if (account == null) {
            log("detect typing from " + client.getSessionId() + " ignored (not registered)");
            return;
        }
        Object raw = data == null ? null : data.get("status");
        int status;
        try {
            status = raw instanceof Number n ? n.intValue() : Integer.parseInt(String.valueOf(raw));
        } catch (NumberFormatException e) {
            status = 0;
        }
        log("detect typing " + status + " in room " + account + " -> others");
        server.getRoomOperations(roomName(account))
              .sendEvent("detect typing", client, result(true, Map.of("status", status)));
    }

    private void onDisconnect(SocketIOClient client) {
        log("disconnect " + client.getSessionId());
        leave(client);
    }

    // Removes the client from its room; an agent leaving sends "service disconnect" to the others.
    private void leave(SocketIOClient client) {
        String account = client.get("account");
        Room room = account == null ? null : rooms.get(account);
        if (room == null) return;
        boolean wasAgent;
        synchronized (room) {
            if (!room.clients.containsKey(client.getSessionId())) return;
            wasAgent = !client.getSessionId().equals(room.member);
            room.clients.remove(client.getSessionId());
            if (!wasAgent) room.member = null;
        }
        client.leaveRoom(roomName(account));
        client.del("account");
        log((wasAgent ? "agent" : "member") + " left room " + account);
        if (wasAgent) {
            log("service disconnect -> others in room " + account);
            server.getRoomOperations(roomName(account)).sendEvent("service disconnect", client, result(true, null));
        }
    }

    private static String roomName(String account) {
        return "member:" + account;
    }

    /** {result: ok} plus {data} when data is not null. */
    private static Map<String, Object> result(boolean ok, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", ok);
        if (data != null) m.put("data", data);
        return m;
    }

    private static void log(String line) {
        System.out.println("[stub-chat] " + line);
    }
}
