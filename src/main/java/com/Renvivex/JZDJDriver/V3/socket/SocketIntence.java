/*
 * Keeps one WebSocket connection to the driver socket server for the whole app and relays its
 * messages. getInstance returns a lazily built singleton; initSocketClient creates the client once
 * from values stored in preferences, connects on a worker thread and schedules heartBeatRunnable
 * on mHandler. Every three seconds the heartbeat rebuilds a null client or reconnects a closed
 * one, then reschedules itself. Incoming messages are parsed from JSON and posted as
 * EventSocketInfo on the default EventBus, and sendMsg writes only while the socket is open.
 */
package com.Renvivex.JZDJDriver.V3.socket;

import android.os.Handler;

import com.Renvivex.JZDJDriver.V3.base.BaseApplication;
import com.Renvivex.JZDJDriver.V3.event.EventSocketInfo;
import com.Renvivex.JZDJDriver.V3.instance.PostMd5;
import com.Renvivex.JZDJDriver.V3.rxtool.RxAppTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxLog;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;

import java.net.URI;

import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

public class SocketIntence {
    public JWebSocketClient client;
    /**
     * Handler() binds to the Looper of the thread that first calls getInstance, so that thread
     * needs one; heartbeat runs happen on it.
     */
    private Handler mHandler = new Handler();
    private static final long HEART_BEAT_RATE = 3 * 1000;//每隔3秒进行一次对长连接的心跳检测
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile SocketIntence socketIntence;

    /**
     * Shared by every onMessage call, which overwrites these fields before posting.
     */
    private JSONObject jsonObject;
    private String identification;
    private String header, msg, data;


    private SocketIntence() {

    }

    public static SocketIntence getInstance() {
        if (null == socketIntence) {
            synchronized (SocketIntence.class) {
                if (null == socketIntence) {
                    socketIntence = new SocketIntence();
                }
            }
        }
        return socketIntence;
    }

    //创建socketClient
    public void initSocketClient() {
        try {
            // A client is built only when none exists, so repeated calls while one is present do
            // nothing.
            if (client == null) {
                String md5 = PostMd5.getInstance().getMd5();
                String md5_token = RxSPTool.getString(BaseApplication.getApplication().getApplicationContext(), "token");
                String city_tag = RxSPTool.getString(BaseApplication.getApplication().getApplicationContext(), "city_tag");
                String service_tag = RxSPTool.getString(BaseApplication.getApplication().getApplicationContext(), "service_tag");
                // The version name with dots removed, so "3.1.2" becomes 312; a non-numeric name
                // throws, the outer catch swallows it, and neither a client nor a heartbeat is set
                // up.
                int version = Integer.parseInt(RxAppTool.getAppVersionName(BaseApplication.getApplication().getApplicationContext()).replace(".", ""));
                URI uri = URI.create("wss://socket.v3.chauffeur.example:9505?port=driver&platform=android&token=" + md5_token + "&hash_key=" + md5 + "&city_tag=" + city_tag + "&service_tag=" + service_tag + "&version=" + version);
                RxLog.d("socket", "创建socket = " + uri.getHost());
                RxLog.d("socket", "创建socket service_tag = " + service_tag);
                RxLog.d("socket", "创建socket version = " + version);
                // The anonymous subclass overrides onMessage; onClose still comes from
                // JWebSocketClient and posts its service_error event.
                client = new JWebSocketClient(uri) {
                    @Override
                    public void onOpen(ServerHandshake handshakedata) {
                        super.onOpen(handshakedata);
                    }

                    @Override
                    public void onMessage(String message) {
                        try {
                            // A message lacking any of the four keys throws, so nothing is posted
                            // for it.
                            jsonObject = new JSONObject(message);
                            identification = jsonObject.getString("identification");
                            header = jsonObject.getString("header");//消息标题
                            msg = jsonObject.getString("msg");//消息内容
                            data = jsonObject.getString("data");//数据
                            org.greenrobot.eventbus.EventBus.getDefault().post(new EventSocketInfo("socket_code", identification, header, msg, data));
                            RxLog.d("TAG", "接收消息 = " + message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                };
                // The heartbeat is scheduled after connecting starts, and only when a new client
                // was built here.
                connect();
                mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);//开始心跳检测
            }
        } catch (Exception e) {

        }


    }

    /**
     * connectBlocking runs on a new thread so the caller, which may be the handler thread, is not
     * blocked while the handshake completes.
     */
    private void connect() {
        try {
            new Thread() {
                @Override
                public void run() {
                    try {
                        if (client != null) {
                            client.connectBlocking();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } catch (Exception e) {

        }

    }

    //发送消息
    public void sendMsg(String msg) {
        try {
            if (RxTool.isConnected(BaseApplication.getApplication().getApplicationContext())) {
                // Messages are dropped silently when there is no network or the socket is not
                // open; while a network is present the log line records them even if they were not
                // sent.
                if (null != client && client.isOpen()) {
                    client.send(msg);
                }
                RxLog.d("TAG", "发送的消息：" + msg);
            }
        } catch (Exception e) {

        }

    }

    //关闭连接
    public void closeConnect() {
        try {
            if (null != client) {
                client.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The field is nulled even if close throws; a still-scheduled heartbeat then sees null
            // and builds a new client, so closeHandler is needed to stop that.
            client = null;
        }
    }

    //心跳检测
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // A closed client is reconnected; a null one is rebuilt through initSocketClient,
                // which also posts a delayed heartbeat that the removeCallbacks below cancels.
                if (client != null) {
                    if (client.isClosed()) {
                        reconnectWs();
                    }
                } else {
                    //如果client已为空，重新初始化连接
                    client = null;
                    initSocketClient();

                }
                //每隔一定的时间，对长连接进行一次心跳检测
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, HEART_BEAT_RATE);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Stops the heartbeat; without this the runnable keeps rescheduling itself and recreating the
     * connection.
     */
    public void closeHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacks(heartBeatRunnable);
        }
    }

    /**
     * 开启重连
     */
    private void reconnectWs() {
        try {
            // This removal does not stop the heartbeat, because the calling run() reposts itself
            // after this method returns.
            mHandler.removeCallbacks(heartBeatRunnable);
            // The worker thread uses this captured reference, so a later change of client by
            // closeConnect or initSocketClient does not affect it.
            final JWebSocketClient current = client;
            if (null != current && !current.isOpen()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A never-connected client uses connectBlocking; a closing or closed one
                        // needs reconnectBlocking, since the library lets a client connect only
                        // once.
                        if (current.getReadyState().equals(ReadyState.NOT_YET_CONNECTED)) {
                            try {
                                current.connectBlocking();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (current.getReadyState().equals(ReadyState.CLOSING) || current.getReadyState().equals(ReadyState.CLOSED)) {
                            try {
                                current.reconnectBlocking();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

}
