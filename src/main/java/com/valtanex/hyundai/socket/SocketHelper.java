/*
 * Runs one shared Socket.IO chat connection. getInstance builds the client once and attaches every
 * handler. startConnect stores the Context and then either re-sends "register" with the stored JWT
 * or starts connecting, in which case onConnect sends it. Incoming events are logged, but they go
 * to the listener or the default EventBus only while a listener is set, and notice events only
 * when the payload's "result" is true. Outgoing chat goes out as "message" with type "txt" or
 * "pic". Call getInstance, then setOnChatListener, then startConnect before sending.
 */
package com.valtanex.hyundai.socket;

import android.content.Context;

import com.google.gson.Gson;
import com.valtanex.hyundai.BuildConfig;
import com.valtanex.hyundai.event.ServiceDisconnectEvent;
import com.valtanex.hyundai.event.ServiceOnlineNoticeEvent;
import com.valtanex.hyundai.event.TypingEvent;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.model.chatMessageModel;
import com.valtanex.hyundai.utils.Util;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.EngineIOException;

import java.net.URISyntaxException;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketHelper {

    /**
     * Stays null if BuildConfig.SocketUrl cannot be parsed, because initSocket only prints the
     * URISyntaxException.
     */
    private Socket mSocket;
    /**
     * Set only by startConnect and read by onConnect to fetch the token, so startConnect must run
     * before any connect event fires.
     */
    private Context mContext;
    private static SocketHelper socketHelper;
    /**
     * Gates every forwarding handler; while it is null, incoming events are only logged.
     */
    private onChatListener listener;

    public interface onChatListener {
        void onRegister(JSONObject jsonObject);
        void onChat(JSONObject jsonObject);
    }

    /**
     * Expects a JSONObject in args[0]; if "result" is missing, getBoolean throws JSONException,
     * which is printed and nothing is posted.
     */
    private Emitter.Listener onServiceOnlineNotice = args -> {
        Util.Log("socket onServiceOnlineNotice : " + ((JSONObject) args[0]).toString());
        try {
            if (listener != null && ((JSONObject) args[0]).getBoolean("result")) {
                // The whole payload, not only "data", is mapped by Gson onto
                // ServiceOnlineNoticeEvent.
                ServiceOnlineNoticeEvent event = new Gson().fromJson(((JSONObject) args[0]).toString(), ServiceOnlineNoticeEvent.class);
                EventBus.getDefault().post(event);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    };

    private Emitter.Listener onServiceDisConnect = args -> {
        Util.Log("socket onServiceDisConnect : " + ((JSONObject) args[0]).toString());
        try {
            if (listener != null && ((JSONObject) args[0]).getBoolean("result")) {
                ServiceDisconnectEvent event = new ServiceDisconnectEvent();
                EventBus.getDefault().post(event);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    };

    private Emitter.Listener onTyping = args -> {
        Util.Log("socket onTyping : " + ((JSONObject) args[0]).toString());
        try {
            if (listener != null && ((JSONObject) args[0]).getBoolean("result")) {
                // Typing is true only when data.status equals 1; for example 0 or 2 give false.
                TypingEvent event = new TypingEvent(((JSONObject) args[0]).getJSONObject("data").getInt("status") == 1);
                EventBus.getDefault().post(event);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    };

    private Emitter.Listener onRegister = args -> {
        Util.Log("socket onRegister : " + ((JSONObject) args[0]).toString());
        if (listener != null) {
            listener.onRegister((JSONObject) args[0]);
        }
    };

    private Emitter.Listener onChat = args -> {
        Util.Log("socket onChat : " + ((JSONObject) args[0]).toString());
        if (listener != null) {
            // The listener receives the raw JSON first, then the same payload is parsed into
            // chatMessageModel and posted to EventBus subscribers.
            listener.onChat((JSONObject) args[0]);
            chatMessageModel messageModel = new Gson().fromJson(((JSONObject) args[0]).toString(), chatMessageModel.class);
            EventBus.getDefault().post(messageModel);
        }

    };

    /**
     * The first call creates the instance and runs initSocket, so handlers are attached only once;
     * later calls return that same instance.
     */
    public static SocketHelper getInstance() {
        if (socketHelper == null) {
            socketHelper = new SocketHelper();
            socketHelper.initSocket();
        }
        return socketHelper;
    }

    public void setOnChatListener(onChatListener listener) {
        this.listener = listener;
    }

    /**
     * Reconnection is enabled, so this runs after every automatic reconnect too and re-registers
     * the token each time.
     */
    private Emitter.Listener onConnect = args -> {
        Util.Log("socket onConnected");
        JSONObject data = new JSONObject();
        try {
            data.put("token", PrefHelper.getjwtToken(mContext));
            mSocket.emit("register", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    };

    private Emitter.Listener onDisconnect = args -> Util.Log("socket onDisconnect");

    private Emitter.Listener OnConnecting = args -> Util.Log("socket OnConnecting");

    private Emitter.Listener onConnectError = args -> {
        Util.Log("socket onConnectError");
        // For an EngineIOException with a cause, the cause is logged because it carries the
        // underlying transport error.
        for (Object o : args) {
            Util.Log(String.valueOf(o instanceof EngineIOException && ((EngineIOException) o).getCause() != null
                    ? ((EngineIOException) o).getCause() : o));
        }
    };

    private Emitter.Listener onConnectTimeout = args -> Util.Log("socket onConnectTimeout");

    private void initSocket() {
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        // The same OkHttpClient is set both as the library default and on these options, for
        // polling calls and for WebSocket.
        IO.setDefaultOkHttpWebSocketFactory(client);
        IO.setDefaultOkHttpCallFactory(client);
        IO.Options options = new IO.Options();
        options.callFactory = client;
        options.webSocketFactory = client;

        try {
            mSocket = IO.socket(BuildConfig.SocketUrl, options);
            mSocket.io().reconnection(true);
            mSocket.on("connect", onConnect);
            mSocket.on("connecting", OnConnecting);
            mSocket.on("disconnect", onDisconnect);
            mSocket.on("connect_error", onConnectError);
            mSocket.on("connect_timeout", onConnectTimeout);
            mSocket.on("online masters", onRegister);
            mSocket.on("chat", onChat);
            mSocket.on("detect typing", onTyping);
            mSocket.on("service disconnect", onServiceDisConnect);
            mSocket.on("online notice", onServiceOnlineNotice);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    public void startConnect(Context context) {
        try {
            mContext = context;
            // When already connected, no new "connect" event will fire, so register is sent here
            // directly.
            if (mSocket != null && mSocket.connected()) {
                Util.Log("socket onConnect");
                JSONObject data = new JSONObject();
                try {
                    data.put("token", PrefHelper.getjwtToken(mContext));
                    mSocket.emit("register", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Util.Log("socket startConnect 1");

                // Register is then sent by onConnect once the connection is up.
                mSocket.connect();
            }
            
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    public void sendImg(String key) {
        JSONObject data = new JSONObject();
        try {
            // A "pic" message carries the given key in "msg" instead of text.
            data.put("type", "pic");
            data.put("msg", key);
            mSocket.emit("message", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void sendMessage(String msg) {
        JSONObject data = new JSONObject();
        try {
            data.put("type", "txt");
            data.put("msg", msg);
            mSocket.emit("message", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void stopConnect() {
        // Skips disconnect when not connected; handlers stay attached, so a later startConnect
        // reuses them.
        if (mSocket != null && mSocket.connected()) {
            mSocket.disconnect();
        }
    }

    public void checkConnect(Runnable runnable) {
        if (mSocket.connected()) {
            runnable.run();
        } else {
            // The connection is not up yet, so the runnable is deferred; once fires it on the next
            // "connect" only and then removes itself.
            mSocket.once("connect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    runnable.run();
                }
            });
        }
    }

}
