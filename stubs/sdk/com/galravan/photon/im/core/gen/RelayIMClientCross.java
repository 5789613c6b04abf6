package com.galravan.photon.im.core.gen;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.CodedInputStream;
import com.galravan.photon.im.PhotonIMClient;
import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.message.ImPacket;
import com.galravan.photon.im.message.MessageAck;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the IM client of the native core (libphoton_im_jni), which is not packaged here:
 * IMClientCross.GetInstance() returns it when the native library is missing (JVM tests). Instead of
 * the IM server's socket it talks to the IM relay of the API stand-in (stubs/api-server
 * IMEndpoints) at the base URL in the system property moremo.api.baseUrl: Auth logs in with the
 * uid and token of the auth packet, a single, group, room or custom message packet or a read receipt goes
 * to the relay for its target (joining or quitting a chat room joins or quits the relay's group of it), and a poll thread fetches the packets others sent this user and gives each to
 * the receiver registered for its packet type, saving a message first (an @-me only for those its
 * mention names; or marking the messages a receipt names read) unless the database mode is NODB, as the native core stores what it receives. Without the property, connecting fails as it
 * would with no server.
 */
final class RelayIMClientCross extends IMClientCross {

    static final String BASE_URL_PROPERTY = "moremo.api.baseUrl";
    /** Error code passed to callbacks when the relay can't be reached or refuses the request. */
    static final int ERROR_RELAY = -1;
    private static final long POLL_INTERVAL_MS = 500;

    /** ImPacket field numbers (its oneof data) of the packets the relay carries. */
    private static final int PACKET_AUTH = 1;
    private static final int PACKET_CUSTOM_MSG = 9;
    private static final int PACKET_MSG = 10;
    private static final int PACKET_GROUP_MSG = 11;
    private static final int PACKET_MSG_READ = 14;
    private static final int PACKET_ROOM_MSG = 18;
    private static final int PACKET_JOIN_ROOM = 19;
    private static final int PACKET_QUIT_ROOM = 20;
    /** Field number of the room id in JoinRoom and QuitRoom. */
    private static final int ROOM_ID = 2;
    /** Field numbers of AuthRequest's token and user id, and of the messages' target. */
    private static final int AUTH_TOKEN = 2;
    private static final int AUTH_USER_ID = 3;
    private static final int MSG_TO = 54;
    private static final int CUSTOM_MSG_TO = 5;
    /** Field number of the target (the sender of the messages read) in a read receipt (MessageAck). */
    private static final int MSG_READ_TO = 4;

    private ConnectStateListenerCross connectStateListener;
    private ReceivePongListenerCross pongListener;
    private SyncEventListenerCross syncEventListener;
    private final HashMap<Integer, PacketReceiverCross> packetReceivers = new HashMap<>();
    /** The chat rooms joined: a custom message to one goes to its members. */
    private final Set<String> rooms = ConcurrentHashMap.newKeySet();
    private String baseUrl;
    private String currentUserId;
    private String authUserId;
    private String authToken;
    private long lastSeq;
    private Thread poller;
    private DBModeCross dbMode;
    private boolean console;
    private boolean autoConsume;
    private boolean insertWithDrawMsg;

    private void notifyState(ConnectStateCross state) {
        ConnectStateListenerCross listener = connectStateListener;
        if (listener != null) {
            listener.method(state, System.currentTimeMillis());
        }
    }

    @Override
    public void Connect(String strIp, int ip, int port) {
        notifyState(ConnectStateCross.CONNECTING);
        String url = System.getProperty(BASE_URL_PROPERTY);
        synchronized (this) {
            baseUrl = url;
        }
        notifyState(url == null ? ConnectStateCross.CONNECTFAILED : ConnectStateCross.CONNECTED);
    }

    @Override
    public void Auth(byte[] authPacketData, long authReqId, AuthCallbackCross callback) {
        int code = 0;
        String message = "";
        try {
            byte[] auth = field(authPacketData, PACKET_AUTH);
            if (auth == null) {
                throw new IOException("not an auth packet");
            }
            String userId = string(auth, AUTH_USER_ID);
            String token = string(auth, AUTH_TOKEN);
            Map<String, String> form = new LinkedHashMap<>();
            form.put("uid", userId);
            form.put("imToken", token);
            post("/im/relay/auth", form);
            synchronized (this) {
                if (!userId.equals(authUserId)) {
                    lastSeq = 0;
                }
                authUserId = userId;
                authToken = token;
                if (poller == null) {
                    poller = new Thread(this::pollLoop, "im-relay-poll");
                    poller.setDaemon(true);
                    poller.start();
                }
            }
        } catch (IOException | RuntimeException e) {
            code = ERROR_RELAY;
            message = String.valueOf(e.getMessage());
        }
        if (callback != null) {
            callback.method(code, message, "", new HashMap<>(), 0L);
        }
    }

    @Override
    public void SendPacket(byte[] data, long rid) {
        try {
            relay(data);
        } catch (IOException | RuntimeException e) {
            // SendPacket has no callback: a packet the relay refuses is dropped, as on a lost socket.
        }
    }

    @Override
    public void SendPacketCallBack(byte[] data, long rid, String extUrl, SendPacketCallbackCross callback) {
        int code = 0;
        long time = System.currentTimeMillis();
        try {
            JsonElement answer = relay(data);
            if (answer != null && answer.isJsonObject() && answer.getAsJsonObject().has("time")) {
                time = answer.getAsJsonObject().get("time").getAsLong();
            }
        } catch (IOException | RuntimeException e) {
            code = ERROR_RELAY;
        }
        if (callback != null) {
            callback.method(code, extUrl == null ? "" : extUrl, time, rid);
        }
    }

    /**
     * Hands a message packet to the relay for its target (a chat room's members are a group of the
     * relay, which joining and quitting the room change); other packets have no one to go to.
     */
    private JsonElement relay(byte[] data) throws IOException {
        String kind = "single";
        int toField = MSG_TO;
        byte[] room = field(data, PACKET_JOIN_ROOM);
        boolean join = room != null;
        if (join || (room = field(data, PACKET_QUIT_ROOM)) != null) {
            Map<String, String> form = session();
            if (form == null) {
                throw new IOException("not authenticated");
            }
            String roomId = string(room, ROOM_ID);
            form.put("group", roomId);
            JsonElement answer = post(join ? "/im/relay/group/join" : "/im/relay/group/quit", form);
            if (join) {
                rooms.add(roomId);
            } else {
                rooms.remove(roomId);
            }
            return answer;
        }
        byte[] message = field(data, PACKET_MSG);
        if (message == null && ((message = field(data, PACKET_GROUP_MSG)) != null
                || (message = field(data, PACKET_ROOM_MSG)) != null)) {
            kind = "group";
        } else if (message == null && (message = field(data, PACKET_CUSTOM_MSG)) != null) {
            toField = CUSTOM_MSG_TO;
            if (rooms.contains(string(message, toField))) {
                kind = "group";
            }
        } else if (message == null && (message = field(data, PACKET_MSG_READ)) != null) {
            toField = MSG_READ_TO;
        }
        if (message == null) {
            return null;
        }
        Map<String, String> form = session();
        if (form == null) {
            throw new IOException("not authenticated");
        }
        form.put("kind", kind);
        form.put("to", string(message, toField));
        form.put("packet", Base64.getEncoder().encodeToString(data));
        return post("/im/relay/send", form);
    }

    /** The logged-in user's uid and IM token as form fields, or null before Auth. */
    private synchronized Map<String, String> session() {
        if (authUserId == null) {
            return null;
        }
        Map<String, String> form = new LinkedHashMap<>();
        form.put("uid", authUserId);
        form.put("imToken", authToken);
        return form;
    }

    private void pollLoop() {
        while (true) {
            Map<String, String> form;
            synchronized (this) {
                if (poller != Thread.currentThread()) {
                    return;
                }
                form = session();
                if (form != null) {
                    form.put("after", String.valueOf(lastSeq));
                }
            }
            if (form != null) {
                try {
                    JsonArray packets = post("/im/relay/poll", form).getAsJsonObject().getAsJsonArray("packets");
                    for (JsonElement element : packets) {
                        JsonObject item = element.getAsJsonObject();
                        synchronized (this) {
                            lastSeq = Math.max(lastSeq, item.get("seq").getAsLong());
                        }
                        dispatch(Base64.getDecoder().decode(item.get("packet").getAsString()));
                    }
                } catch (IOException | RuntimeException e) {
                    // The relay is gone or refused the session: try again on the next round.
                }
            }
            try {
                Thread.sleep(POLL_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Saves a message packet (unless the database mode is NODB) and gives it to the receiver
     * registered for its type (the number of its data field).
     */
    private void dispatch(byte[] packet) throws IOException {
        CodedInputStream in = CodedInputStream.newInstance(packet);
        int tag;
        while ((tag = in.readTag()) != 0) {
            int number = tag >>> 3;
            if (number == PACKET_MSG || number == PACKET_GROUP_MSG || number == PACKET_ROOM_MSG || number == PACKET_CUSTOM_MSG) {
                if (dbMode != null && dbMode != DBModeCross.NODB) {
                    PhotonIMMessage msg = PhotonIMClient.getInstance().parsePacket(ImPacket.parseFrom(packet));
                    if (msg != null) {
                        // A mention of some members (AtTypeNotAll) is an @-me only for those its list names.
                        if (msg.atType == 1 && (msg.msgAtList == null || !msg.msgAtList.contains(authUserIdNow()))) {
                            msg.atType = 0;
                        }
                        PhotonIMDatabase.getInstance().saveMessage(msg);
                    }
                }
                deliver(number, packet);
                return;
            }
            if (number == PACKET_MSG_READ) {
                // A read receipt: the native store marks the reader's messages read (SENTREAD).
                MessageAck read = ImPacket.parseFrom(packet).getMsgRead();
                if (dbMode != null && dbMode != DBModeCross.NODB) {
                    for (String id : read.msgIds_) {
                        PhotonIMDatabase.getInstance().updateMessageStatus(1, read.fr_, id, 5);
                    }
                }
                deliver(number, packet);
                return;
            }
            in.skipField(tag);
        }
    }

    private synchronized String authUserIdNow() {
        return authUserId;
    }

    private void deliver(int number, byte[] packet) {
        PacketReceiverCross receiver;
        synchronized (this) {
            receiver = packetReceivers.get(number);
        }
        if (receiver != null) {
            receiver.method(packet, packet.length);
        }
    }

    /** The bytes of a length-delimited field of a protobuf message, or null when absent. */
    private static byte[] field(byte[] message, int number) throws IOException {
        CodedInputStream in = CodedInputStream.newInstance(message);
        int tag;
        while ((tag = in.readTag()) != 0) {
            if (tag >>> 3 == number && (tag & 7) == 2) {
                return in.readByteArray();
            }
            in.skipField(tag);
        }
        return null;
    }

    private static String string(byte[] message, int number) throws IOException {
        byte[] bytes = field(message, number);
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    /** Posts a form to the relay and gives the answer's data; a non-zero ec is an IOException. */
    private JsonElement post(String path, Map<String, String> form) throws IOException {
        String base;
        synchronized (this) {
            base = baseUrl != null ? baseUrl : System.getProperty(BASE_URL_PROPERTY);
        }
        if (base == null) {
            throw new IOException("no IM relay");
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 200) {
                throw new IOException("IM relay answered " + connection.getResponseCode());
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
            }
            JsonObject answer = JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
            if (answer.get("ec").getAsInt() != 0) {
                throw new IOException(answer.get("em").getAsString());
            }
            return answer.get("data");
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public void ConsumePacket(HashMap<String, Long> Topics) {
    }

    @Override
    public void ConsumePacketLV(String Topic, long Count) {
    }

    @Override
    public void Disconnect() {
        synchronized (this) {
            poller = null;
            authUserId = null;
            authToken = null;
        }
        notifyState(ConnectStateCross.DISCONNECTED);
    }

    @Override
    public void EnableConsole(boolean flag) {
        console = flag;
    }

    @Override
    public synchronized void RegisterPacketReceiver(int businessType, PacketReceiverCross receiver) {
        packetReceivers.put(businessType, receiver);
    }

    @Override
    public synchronized void RemoveAllPacketReceiver() {
        packetReceivers.clear();
    }

    @Override
    public synchronized void RemovePacketReceiver(int businessType) {
        packetReceivers.remove(businessType);
    }

    @Override
    public void RequestSync() {
        SyncEventListenerCross listener = syncEventListener;
        if (listener != null) {
            listener.method(SyncEventCross.SYNCSTART);
            listener.method(SyncEventCross.SYNCEND);
        }
    }

    @Override
    public void SendPingPacket() {
        ReceivePongListenerCross listener = pongListener;
        if (listener != null && session() != null) {
            listener.method();
        }
    }

    @Override
    public void SetAutoConsumePacker(boolean flag) {
        autoConsume = flag;
    }

    @Override
    public void SetConnectStateChangeListener(ConnectStateListenerCross listener) {
        connectStateListener = listener;
    }

    @Override
    public void SetCurrentUserId(String userId) {
        currentUserId = userId;
    }

    @Override
    public void SetDBMode(DBModeCross mode) {
        dbMode = mode;
    }

    @Override
    public void SetInsertWithDrawMsg(boolean flag) {
        insertWithDrawMsg = flag;
    }

    @Override
    public void SetReceivePongListener(ReceivePongListenerCross listener) {
        pongListener = listener;
    }

    @Override
    public void SetSyncEventListener(SyncEventListenerCross listener) {
        syncEventListener = listener;
    }

    @Override
    public void StartSync() {
        RequestSync();
    }

    @Override
    public void StopSync() {
    }
}
