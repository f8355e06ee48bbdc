/*
 * Exercises SocketHelper against a ChatServer started once per class on the port of
 * BuildConfig.SocketUrl, which resolves members by token through api::memberForToken. Each test
 * registers on the default EventBus to collect every posted event. A listener records
 * online-masters and chat payloads in thread-safe lists, because socket callbacks run off the test
 * thread. A second plain socket, the agent, registers with the member's token and reports who
 * shares its room through a blocking queue. tearDown stops the helper and the agent so the next
 * test starts disconnected.
 */
package com.valtanex.hyundai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valtanex.hyundai.event.ServiceDisconnectEvent;
import com.valtanex.hyundai.event.ServiceOnlineNoticeEvent;
import com.valtanex.hyundai.event.TypingEvent;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.model.LoginDataModel;
import com.valtanex.hyundai.model.chatMessageModel;
import com.valtanex.hyundai.network.WebController;
import com.valtanex.hyundai.socket.SocketHelper;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.ChatServer;

/**
 * SocketHelper against the chat stand-in. A second plain Socket.IO client, registered with the
 * member's token, plays the service agent.
 */
public class SocketHelperTest extends AppTestCase {
    /**
     * Static so every test in the class shares it. connectErrorWithoutACauseStillReconnects
     * replaces it with a new server on the same port, and stopChat stops whichever one is current.
     */
    private static ChatServer chat;

    /**
     * Copy-on-write lists let socket callbacks append from client threads while waitUntil reads
     * them on the test thread.
     */
    private final List<JSONObject> registered = new CopyOnWriteArrayList<>();
    private final List<JSONObject> chats = new CopyOnWriteArrayList<>();
    private final List<Object> posted = new CopyOnWriteArrayList<>();
    /**
     * Each online-masters reply to the agent is queued, so joinAsAgent and whoElseIsOnline can
     * wait up to ten seconds for the next one.
     */
    private final BlockingQueue<JSONObject> agentMasters = new LinkedBlockingQueue<>();
    private SocketHelper helper;
    private Socket agent;

    private final SocketHelper.onChatListener listener = new SocketHelper.onChatListener() {
        @Override
        public void onRegister(JSONObject jsonObject) {
            registered.add(jsonObject);
        }

        @Override
        public void onChat(JSONObject jsonObject) {
            chats.add(jsonObject);
        }
    };

    @BeforeClass
    public static void startChat() {
        chat = ChatServer.start(URI.create(BuildConfig.SocketUrl).getPort(), api::memberForToken);
    }

    @AfterClass
    public static void stopChat() {
        chat.stop();
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        helper = SocketHelper.getInstance();
    }

    @After
    public void tearDown() {
        // Stopping the helper leaves the server's room empty for the next test. agent is null when
        // a test never joined.
        helper.stopConnect();
        if (agent != null) agent.disconnect();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Object event) {
        posted.add(event);
    }

    @Test
    public void startConnectRegistersWithTheStoredToken() throws Exception {
        storeDemoToken();
        connectWithListener();

        // The agent, joining with the member's token, finds the app in that member's room.
        assertEquals(List.of(DEMO_PHONE), joinAsAgent());
    }

    @Test
    public void onRegisterReceivesOnlineMasters() throws Exception {
        // No stored token yet: the stand-in puts the app in no room.
        connectWithListener();
        // The first reply carries result false because no token was stored before connecting.
        assertFalse(registered.get(0).getBoolean("result"));

        // Already connected, startConnect registers again with the token stored by the login.
        storeDemoToken();
        // Calling startConnect again on a connected helper sends a new registration, which is why
        // a second reply is awaited.
        helper.startConnect(RuntimeEnvironment.getApplication());
        waitUntil("second online masters", () -> registered.size() == 2);
        assertTrue(registered.get(1).getBoolean("result"));
        // With the stored token the reply succeeds, and it lists nobody because no agent has
        // joined yet.
        assertEquals(0, registered.get(1).getJSONArray("data").length());
    }

    @Test
    public void sentMessagesComeBackThroughOnChatAndEventBus() throws Exception {
        storeDemoToken();
        connectWithListener();

        helper.sendMessage("hello");
        helper.sendImg("chat/1.jpg");
        // Both the listener and the EventBus must hold two messages before checking, since the two
        // paths deliver independently.
        waitUntil("two chats", () -> chats.size() == 2 && posted(chatMessageModel.class).size() == 2);

        List<Map<String, Object>> stored = chat.messages(DEMO_PHONE);
        assertEquals(2, stored.size());
        for (int i = 0; i < 2; i++) {
            JSONObject data = chats.get(i).getJSONObject("data");
            assertEquals(i == 0 ? "txt" : "pic", data.getString("type"));
            assertEquals(i == 0 ? "hello" : "chat/1.jpg", data.getString("msg"));
            assertEquals(DEMO_PHONE, data.getString("from"));
            // msg_id and time are compared with what the server stored, tying each echoed message
            // to its stored record.
            assertEquals(String.valueOf(stored.get(i).get("msg_id")), data.getString("msg_id"));
            assertEquals(stored.get(i).get("time"), data.getString("time"));
            // The posted model carries the same message.
            JsonObject model = new Gson().toJsonTree(posted(chatMessageModel.class).get(i)).getAsJsonObject();
            assertTrue(model.get("result").getAsBoolean());
            assertEquals(data.getString("msg"), model.getAsJsonObject("data").get("msg").getAsString());
            assertEquals(data.getString("msg_id"), model.getAsJsonObject("data").get("msg_id").getAsString());
        }
    }

    @Test
    public void agentJoiningTypingAndLeavingArePosted() throws Exception {
        storeDemoToken();
        connectWithListener();

        joinAsAgent();
        waitUntil("online notice", () -> posted(ServiceOnlineNoticeEvent.class).size() == 1);
        assertTrue(posted(ServiceOnlineNoticeEvent.class).get(0).isResult());

        // Status 1 and then 0 are expected to arrive as a typing event followed by a not-typing
        // event, in that order.
        agent.emit("detect typing", new JSONObject().put("status", 1));
        agent.emit("detect typing", new JSONObject().put("status", 0));
        waitUntil("typing events", () -> posted(TypingEvent.class).size() == 2);
        assertTrue(posted(TypingEvent.class).get(0).isTyping());
        assertFalse(posted(TypingEvent.class).get(1).isTyping());

        agent.disconnect();
        waitUntil("service disconnect", () -> posted(ServiceDisconnectEvent.class).size() == 1);
    }

    @Test
    public void checkConnectRunsItsRunnableOnceConnected() {
        AtomicInteger runs = new AtomicInteger();

        // No token is stored here. While disconnected, the runnable is held, so the count stays 0
        // until startConnect connects and runs it once.
        helper.checkConnect(runs::incrementAndGet);
        assertEquals(0, runs.get());
        helper.startConnect(RuntimeEnvironment.getApplication());
        waitUntil("runnable after connect", () -> runs.get() == 1);

        // Once connected, it runs at once.
        helper.checkConnect(runs::incrementAndGet);
        // No wait is needed here: once connected, checkConnect runs the runnable before returning,
        // so the count is already 2.
        assertEquals(2, runs.get());
    }

    @Test
    public void stopConnectDisconnects() throws Exception {
        storeDemoToken();
        connectWithListener();
        assertEquals(List.of(DEMO_PHONE), joinAsAgent());

        helper.stopConnect();
        // The agent registers again on each poll until the server reports nobody else in the room.
        waitUntil("member gone from the room", () -> whoElseIsOnline().isEmpty());
    }

    @Test
    public void connectErrorWithoutACauseStillReconnects() throws Exception {
        // Something other than the chat server answers first, with a body that is no Socket.IO
        // payload: the client reports a connect error that carries no cause.
        int port = URI.create(BuildConfig.SocketUrl).getPort();
        chat.stop();
        AtomicInteger polls = new AtomicInteger();
        // Binds the freed port to a plain HTTP server whose 200 reply is no Socket.IO handshake,
        // counting every request it receives.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        other.createContext("/", ex -> {
            polls.incrementAndGet();
            byte[] body = "not socket.io".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        other.start();
        try {
            storeDemoToken();
            helper.setOnChatListener(listener);
            helper.startConnect(RuntimeEnvironment.getApplication());
            // other is stopped in finally so the port is released even if waiting fails, letting
            // the chat server bind it again.
            waitUntil("the other server answered", () -> polls.get() > 0);
        } finally {
            other.stop(0);
        }

        // The helper was never stopped, so it has to reconnect to the new server and register on
        // its own; that reply is what fills registered.
        chat = ChatServer.start(port, api::memberForToken);
        waitUntil("registered after reconnecting", () -> !registered.isEmpty());
    }

    /** Logs the demo member in through the app's API service and stores the token, as the login does. */
    private static void storeDemoToken() {
        Context app = RuntimeEnvironment.getApplication();
        // toBlocking().single() waits for the one login response, so the token is stored before
        // the caller connects.
        LoginDataModel login = WebController.getService(app).login(DEMO_PHONE, DEMO_PASSWORD, "")
                .toBlocking().single().body();
        PrefHelper.setjwtToken(app, login.getToken());
    }

    private void connectWithListener() {
        // Waiting for a count above the current size ignores replies already recorded before this
        // call.
        int before = registered.size();
        helper.setOnChatListener(listener);
        helper.startConnect(RuntimeEnvironment.getApplication());
        waitUntil("online masters", () -> registered.size() > before);
    }

    /** Connects the agent with the stored token; returns the names it finds in the room. */
    private List<String> joinAsAgent() throws Exception {
        String token = token();
        IO.Options options = new IO.Options();
        // forceNew gives the agent its own connection rather than sharing one with the helper's
        // socket. Turning reconnection off makes a disconnect final.
        options.forceNew = true;
        options.reconnection = false;
        agent = IO.socket(BuildConfig.SocketUrl, options);
        agent.on("online masters", args -> agentMasters.add((JSONObject) args[0]));
        // Registering in the connect handler sends register only once the connection is up.
        agent.on(Socket.EVENT_CONNECT, args -> agent.emit("register", registration(token)));
        agent.connect();
        // On a ten-second timeout poll returns null, and names then fails with no online masters.
        return names(agentMasters.poll(10, TimeUnit.SECONDS));
    }

    /** The agent registers again and returns who else the stand-in has in the room. */
    private List<String> whoElseIsOnline() {
        try {
            agent.emit("register", registration(token()));
            return names(agentMasters.poll(10, TimeUnit.SECONDS));
        } catch (Exception e) {
            // Checked exceptions are rethrown as AssertionError so this method can be called
            // inside waitUntil's lambda.
            throw new AssertionError(e);
        }
    }

    private static JSONObject registration(String token) {
        try {
            return new JSONObject().put("token", token);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> names(JSONObject onlineMasters) throws JSONException {
        assertNotNull("no online masters", onlineMasters);
        // A false result fails the test; otherwise each entry of data must be an object with a
        // name field.
        assertTrue(onlineMasters.getBoolean("result"));
        JSONArray data = onlineMasters.getJSONArray("data");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) names.add(data.getJSONObject(i).getString("name"));
        return names;
    }

    private <T> List<T> posted(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object o : posted) if (type.isInstance(o)) found.add(type.cast(o));
        return found;
    }
}
