/*
 * Handles bridge commands from a web view that open, close and send over WebSocket clients, each
 * kept in the clients map under a caller-chosen key. A "connect" stores the client so that later
 * "disconnect" and "send" calls with the same key can find it. The three known commands always
 * return true, even when validation or the lookup fails, and any other command name returns false.
 */
package k.b.a.c.bridge;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

import java.net.URI;
import java.util.HashMap;

import org.json.JSONObject;

import app.device.util.CosPlayer;
import app.util3.StringUtils;
import mk.web.lib.core.socket.WebSocketClient;

public class SocketCommandHandler extends BaseBridge {

    /**
     * Maps each key to its client; a second connect with the same key replaces the entry without
     * closing the earlier client, and disconnect closes a client but leaves its entry in the map.
     */
    public HashMap<String, WebSocketClient> clients = new HashMap<String, WebSocketClient>();

    public SocketCommandHandler(MKWebView webView) {
        super(webView);
    }

    @Override
    public boolean runCommand(String moduleName, String commandName, JSONObject jsonObject) throws Exception {
        switch (commandName) {
            case "connect": {
                String url = jsonObject.optString("url");
                String key = jsonObject.optString("key");
                int pType = jsonObject.optInt("pType");
                // All three fields are required; optInt gives 0 when pType is absent, so a missing
                // type skips the connect.
                if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(key) && pType != 0) {
                    WebSocketClient client = new WebSocketClient(new URI(url), new s.e.f.a(), key, pType);
                    client.connect();
                    clients.put(key, client);
                }
                return true;
            }

            case "disconnect": {
                String key = jsonObject.optString("key");
                WebSocketClient client = clients.get(key);
                if (client != null) {
                    client.close();
                }
                return true;
            }

            case "send": {
                String key = jsonObject.optString("key");
                String param = jsonObject.optString("param");
                WebSocketClient client = clients.get(key);
                if (client != null) {
                    // Clients with pType 1 are sent the decoded bytes as a String; every other
                    // type gets the raw decoded bytes.
                    if (client.getpType() == 1) {
                        client.send(new String(CosPlayer.decode(param.getBytes())));
                    } else {
                        client.send(CosPlayer.decode(param.getBytes()));
                    }
                }
                return true;
            }
        }
        return false;
    }
}
