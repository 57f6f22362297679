/*
 * Wraps the Java-WebSocket client with the RFC 6455 draft fixed. Open, message and error callbacks
 * do nothing here; closing posts a "service_error" EventCommon on the default EventBus so
 * subscribers learn that the link dropped.
 */
package com.Renvivex.JZDJDriver.V3.socket;

import com.Renvivex.JZDJDriver.V3.event.EventCommon;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClient extends WebSocketClient {

    public JWebSocketClient(URI serverUri) {
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // Posted for both local and remote closes, since the code, reason and remote flag are all
        // ignored.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventCommon("service_error"));
    }

    @Override
    public void onError(Exception ex) {

    }


}
