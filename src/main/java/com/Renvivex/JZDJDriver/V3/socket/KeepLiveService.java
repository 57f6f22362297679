/*
 * Runs as a foreground service that keeps AMap location updates going and publishes each usable
 * fix. onStartCommand sets the AMap privacy flags, calls initLocation to build or restart the
 * location client with this service as listener, and promotes the service with the notification
 * from buildNotification. Each fix reaches onLocationChanged, which copies its details into the
 * shared GetInstanceInfo singleton, filters stored coordinates while an order is active, and posts
 * an EventLatLng on the default EventBus. Failed fixes raise throttled toasts, and onDestroy tears
 * location down.
 */
package com.Renvivex.JZDJDriver.V3.socket;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.event.EventLatLng;
import com.Renvivex.JZDJDriver.V3.receiver.IntentReceiver;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.ServiceSettings;
import com.selnevo.easypay.GetInstanceInfo;
import com.zlw.main.recorderlib.RecordManager;

/**
 * A service that runs in foreground.
 */
public class KeepLiveService extends Service implements AMapLocationListener {

    /**
     * Null until initLocation manages to create it, and reset to null in onDestroy; every use
     * checks for null because construction can throw.
     */
    protected AMapLocationClient aMapLocationClient;
    protected AMapLocationClientOption aMapLocationClientOption;
    /**
     * Notification id passed to startForeground.
     */
    private final int KEEP_LIVE = 1001;
    /**
     * Counts failed fixes so that only one in ten shows a toast; successful fixes do not reset it.
     */
    private int errorCount = 0;
    /**
     * Last known city, loaded from preferences under "sp_city" in initLocation and compared
     * against each fix's city.
     */
    private String sp_city = null;
    /**
     * Used both as the notification channel name and as the notification title.
     */
    private static final String NOTIFICATION_CHANNEL_NAME = "示例司机";
    private NotificationManager notificationManager = null;
    /**
     * Stops the channel from being created again on later buildNotification calls within the same
     * service instance.
     */
    boolean isCreateChannel = false;


    public KeepLiveService() {
    }
    /**
     * Can be called on every start: the client and option objects are created only once, but the
     * options are reapplied and location is stopped and started each time, so every call restarts
     * updates with the current settings.
     */
    public void initLocation() {
        if (aMapLocationClient == null) {
            // If the constructor throws, the exception is only printed and the client stays null,
            // so the later null checks skip listener setup and location start.
            try {
                aMapLocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (aMapLocationClient != null) {
            aMapLocationClient.setLocationListener(this);
        }
        if (aMapLocationClientOption == null) {
            aMapLocationClientOption = new AMapLocationClientOption();
        }
        // Sets transport use, no cached fixes, sensors on, and an address with each fix, which
        // supplies the city, street and AOI names read in onLocationChanged.
        aMapLocationClientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        aMapLocationClientOption.setLocationCacheEnable(false);
        aMapLocationClientOption.setSensorEnable(true);
        aMapLocationClientOption.setNeedAddress(true);
        if (aMapLocationClient != null) {
            aMapLocationClient.setLocationOption(aMapLocationClientOption);
            // Stopping before starting restarts a client that may already be running from an
            // earlier call.
            aMapLocationClient.stopLocation();
            aMapLocationClient.startLocation();
        }
        // Reloaded on each call so the city comparison starts from the persisted value.
        sp_city = RxSPTool.getString(this, "sp_city");

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The AMap privacy flags are set before initLocation creates the location client.
        ServiceSettings.updatePrivacyAgree(this, true);
        ServiceSettings.updatePrivacyShow(this, true, true);

        initLocation();
        // 启动前台service
        startForeground(KEEP_LIVE, buildNotification());
        // START_STICKY asks Android to recreate the service after it is killed; that restart runs
        // this method again and so restarts location.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recording is stopped only when a location client exists; both fields are nulled so a
        // later initLocation builds fresh ones.
        if (aMapLocationClient != null) {
            RecordManager.getInstance().stop();
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
            aMapLocationClientOption = null;
        }
        // Passing true also removes the foreground notification.
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * On Android O and later a notification channel is required, and its id is the package name;
     * older versions use the builder without a channel.
     */
    protected Notification buildNotification() {
        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            }
            String channelId = getPackageName();
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setShowBadge(true); //设置是否显示角标
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(this, channelId);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setContentTitle(NOTIFICATION_CHANNEL_NAME)
                .setContentText("示例司机正在运行")
                //设置只在notify的时候会振动提醒
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.mipmap.icon)
                .setAutoCancel(false)
                .setWhen(System.currentTimeMillis());
        // Tapping the notification sends a broadcast with action "builder" to IntentReceiver
        // rather than opening an activity.
        Intent intent = new Intent(this, IntentReceiver.class);
        intent.setAction("builder");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // updates it in place.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        // build() exists from API 16; getNotification() covers older devices.
        if (Build.VERSION.SDK_INT >= 16) {
            return builder.build();
        } else {
            return builder.getNotification();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Null fixes are ignored; any exception thrown while handling a fix is printed and the fix
        // is dropped.
        if (location != null) {
            try {
                // Error code 0 is a successful fix; any other code goes to the throttled toast
                // branch below.
                if (location.getErrorCode() == 0) {
                    // A fix with zero latitude or longitude is treated as a failure and shows a
                    // toast instead of being stored.
                    if (0 != location.getLongitude() && 0 != location.getLatitude()) {
                        // These detail fields are written for every non-zero fix, before the
                        // filters below, so they change even when the coordinates are later
                        // rejected.
                        GetInstanceInfo.getInstance().GPS = location.getGpsAccuracyStatus();
                        // Integer-divided by 1000, so the last three digits of the reported time
                        // are dropped.
                        GetInstanceInfo.getInstance().locationTime = location.getTime() / 1000;
                        GetInstanceInfo.getInstance().accuracy = location.getAccuracy();
                        GetInstanceInfo.getInstance().bearing = location.getBearing();
                        GetInstanceInfo.getInstance().locationType = location.getLocationType();
                        GetInstanceInfo.getInstance().adCode = location.getAdCode();
                        GetInstanceInfo.getInstance().address = location.getCity() + "·" + location.getAoiName();
                        GetInstanceInfo.getInstance().poiAddress = location.getProvince()+location.getCity()+location.getStreet()+location.getAoiName();
                        // The persisted city is only replaced, never created: if sp_city was null
                        // when loaded, a new city is not stored here.
                        if (!RxTool.isNullString(location.getCity())) {
                            if (sp_city != null) {
                                if (!location.getCity().equals(sp_city)) {
                                    sp_city = location.getCity();
                                    RxSPTool.putString(this, "sp_city", location.getCity());
                                }

                            }
                        }
                        // Coordinates are filtered only while order_code is not the empty string
                        // and the heartbeat mode is on_way_order or wait_order; in every other
                        // case each fix is stored.
                        if (!"".equals(GetInstanceInfo.getInstance().order_code)) {
                            // Distance in metres from the last stored coordinates to this fix,
                            // used by the 5000 m jump check below.
                            float distCal = AMapUtils.calculateLineDistance(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng), new LatLng(location.getLatitude(), location.getLongitude()));
                            Log.e("TAG", "------获取到了经纬度与上次获取经纬度 距离差= " + distCal);
                            if (("on_way_order".equals(GetInstanceInfo.getInstance().heat_beat_mode) || "wait_order".equals(GetInstanceInfo.getInstance().heat_beat_mode))) {
                                // When navigation coordinates are set, fixes are stored without
                                // any filtering.
                                if (0 != GetInstanceInfo.getInstance().navigationLat || 0 != GetInstanceInfo.getInstance().navigationLng) {
                                    GetInstanceInfo.getInstance().locationLat = location.getLatitude();
                                    GetInstanceInfo.getInstance().locationLng = location.getLongitude();
                                } else {
                                    // 过滤速度、精度或定位类型不可靠的点
                                    if (location.getSpeed() >= 0.6f && location.getSpeed() <= 180) {
                                        // Together with the speed check above (0.6 to 180
                                        // inclusive), a fix must have accuracy of at most 200 and
                                        // a location type other than 2, 4, 6, 8 or 9; failing any
                                        // test returns early.
                                        if (location.getAccuracy() <= 200) {
                                            if (location.getLocationType() != 6 &&
                                                    location.getLocationType() != 4 &&
                                                    location.getLocationType() != 8 &&
                                                    location.getLocationType() != 9 &&
                                                    location.getLocationType() != 2
                                            ) {
                                                // A jump beyond 5000 m is discarded: a stored point
                                                // 6000 m away returns here, leaving locationLat and
                                                // locationLng unchanged and posting no EventLatLng.
                                                if (distCal > 5000) {
                                                    Log.e("TAG", "------获取到了经纬度与上次获取经纬度 距离差大于5000米 = " + distCal);
                                                    return;
                                                } else {
                                                    GetInstanceInfo.getInstance().locationLat = location.getLatitude();
                                                    GetInstanceInfo.getInstance().locationLng = location.getLongitude();
                                                }
                                            } else {
                                                // Each early return skips the EventLatLng post, so
                                                // subscribers only hear about fixes that passed the
                                                // filters.
                                                return;
                                            }
                                        } else {
                                            return;
                                        }
                                    } else {
                                        return;
                                    }
                                }
                            } else {
                                GetInstanceInfo.getInstance().locationLat = location.getLatitude();
                                GetInstanceInfo.getInstance().locationLng = location.getLongitude();
                            }
                        } else {
                            GetInstanceInfo.getInstance().locationLat = location.getLatitude();
                            GetInstanceInfo.getInstance().locationLng = location.getLongitude();
                        }
                        Log.e("SS", "");
                        // Posted for every stored fix; the event carries only the POI and AOI
                        // names, while the coordinates stay in GetInstanceInfo.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventLatLng("lat_lng", location.getPoiName(), location.getAoiName()));
                    } else {
                        RxToast.error("定位失败，请检查网络或定位是否开启");
                    }
                } else {
                    // A toast appears on the first failure and then every tenth: failure 1 sees
                    // count 0, resets and increments to 1; failures 2 to 10 see 1 to 9 and stay
                    // silent; failure 11 sees 10 and shows again.
                    if (errorCount % 10 == 0) {
                        // Only the listed error codes have a message; other codes still advance
                        // the counter but show nothing.
                        switch (location.getErrorCode()) {
                            case 11:
                                RxToast.error("设备获取基站失败，请检查是否安装SIM卡。");
                                break;
                            case 12:
                                RxToast.error("缺少定位权限,请授予应用定位权限");
                                break;
                            case 13:
                                RxToast.error("定位失败，由于未获得WIFI列表和基站信息，且GPS当前不可用。建议开启设备的WIFI模块，并将设备中插入一张可以正常工作的SIM卡，或者检查GPS是否开启。");
                                break;
                            case 14:
                                RxToast.error("GPS 定位失败，由于设备当前 GPS 状态差，建议持设备到相对开阔的露天场所再次尝试。");
                                break;
                            case 18:
                                RxToast.error("建议手机关闭飞行模式，并打开WIFI开关。");
                                break;
                            case 19:
                                RxToast.error("建议手机插上sim卡，打开WIFI开关。");
                                break;
                            case 4:
                                RxToast.error("请检查设备网络是否通畅。");
                                break;
                        }
                        errorCount = 0;
                    }
                    errorCount++;
                }//定位失败
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
