// Stand-in for the backend's home-screen services: the driver's profile, verification,
// points and scan-order codes, the city's settings and areas, the heat map, partner shops,
// adverts, tasks, notices, the call-recording authorisation, the Qiniu upload token and upload
// host (uc.qbox.me zone query and the form upload), and the socket modes the home screen sends
// after "link" (status check, workbench, work in progress, partners and red packets).
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.amap.api.services.core.PlaceList;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

public final class Home {
    /** The Qiniu key pair the token service signs with; the upload host checks the signature. */
    private static final String QINIU_AK = "stubs-access-key", QINIU_SK = "stubs-secret-key";

    private Home() {
    }

    static void register(Backend b) {
        b.secured("mine/tokenDetails", c -> Reply.ok("success", profile(b, b.accounts().get(c.phone))));
        b.secured("verify/getDriverVerifyDetails", c -> Reply.ok("success", verify(b, b.accounts().get(c.phone))));
        b.secured("mine/getDriverPoints", c -> {
            Map<String, Object> points = points(b.accounts().get(c.phone));
            // the review figures, where the account gives none of its own
            Statistics.reviewFigures(b, c.phone).forEach((k, v) -> points.merge(k, v, (own, computed) -> "".equals(own) ? computed : own));
            points.put("priority_coupon", String.valueOf(Dispatch.usable(b, c.phone).size()));
            return Reply.ok("success", points);
        });
        b.secured("mine/getScanOrderQrcode", c -> Reply.ok("success", qrcode(b.accounts().get(c.phone), c.field("qrcode_type"))));
        b.secured("mine/saveAutolifeDriverQrcode", c -> saveQrcode(b, c));
        b.open("app/getUpdateInfo", c -> Reply.ok("success", latestRelease(b)));
        b.secured("conf/partnerRadius", c -> Reply.ok("success", Accounts.one("driver_partner_radius", conf(b, c.phone).get("driver_partner_radius"))));
        b.secured("annualreport/hideDriverAnnualReport", c -> Reply.ok("success", Accounts.one("isShow",
                b.accounts().get(c.phone).getOrDefault("annual_report", conf(b, c.phone).get("annual_report")))));
        b.secured("home/cityConfig", c -> Reply.ok("success", pick(conf(b, c.phone), "auto_partner", "is_surcharge", "show_advance_payment_amount", "open_first_photo")));
        // a driver's own setting, where he has one, before his city's
        b.secured("mine/OpenTimeSync", c -> Reply.ok("success", Accounts.one("time_sync", b.accounts().get(c.phone).getOrDefault("time_sync", conf(b, c.phone).get("time_sync")))));
        b.open("city/getCityDetails", c -> cityDetails(b, c.header("city-tag")));
        b.secured("map/heatMap", c -> Reply.ok("success", heat(b, c.phone)));
        b.secured("ipc_shopping/ipcDriverShoppingLists", c -> shops(b, c));
        b.secured("ipc_shopping/getIpcShoppingDetails", c -> {
            Map<String, Object> shop = find(list(b, "ipc_shops"), "ipc_shopping_code", c.field("ipc_shopping_code"));
            return shop == null ? Reply.fail(Backend.FAILED, "商家不存在") : Reply.ok("success", pick(shop, "shop_name", "phone", "driver_count"));
        });
        b.open("advert/getAdvertAppointDetails", c -> adverts(b, c));
        b.secured("tasknew/getDriverTaskList", c -> Tasks.list(b, c));
        b.secured("integral/taskList", c -> integralTasks(b, c.phone));
        b.secured("notice/newCheckSeeNotice", c -> Reply.ok("success", Accounts.one("notice_code", unreadNotice(b, c.phone))));
        b.secured("recording/HuaWeiAuth", c -> huaWeiAuth(b.accounts().get(c.phone)));
        b.secured("qiniu/getToken", c -> Reply.ok("success", uploadToken(c.field("policyName"))));
        // Qiniu's zone query (uc.qbox.me) names the upload host; the form upload posts to its root.
        b.open("v2/query", c -> Reply.raw(200, zone()));
        b.open("", c -> upload(b, c));

        b.socket("driverCheck", (phone, m) -> b.push(phone, "driverCheck", "success", "", check(b, b.accounts().get(phone))));
        b.socket("driverWorkbench", (phone, m) -> b.push(phone, "driverWorkbench", "success", "", workbench(b, phone)));
        b.socket("driverServiceNow", (phone, m) -> b.push(phone, "driverServiceNow", "success", "", inProgress(b, phone, "order")));
        b.socket("driverLegworkServiceNow", (phone, m) -> b.push(phone, "driverLegworkServiceNow", "success", "", inProgress(b, phone, "legwork")));
        b.socket("driverInspectionServiceNow", (phone, m) -> b.push(phone, "driverInspectionServiceNow", "success", "", inProgress(b, phone, "inspection")));
        b.socket("driverAllServiceNow", (phone, m) -> b.push(phone, "driverAllServiceNow", "success", "", allInProgress(b, phone)));
        b.socket("allPositioningReward", (phone, m) -> b.push(phone, "allPositioningReward", "success", "", redPackets(b, phone)));
        b.socket("getPositioningReward", (phone, m) -> openRedPacket(b, phone, m));
        b.socket("driverPartner", (phone, m) -> partners(b, phone, m));
    }

    // ---- driver profile ----

    private static Map<String, Object> profile(Backend b, Map<String, Object> a) {
        Map<String, Object> p = pick(a, "driver_code", "name", "real_name", "phone", "work_card", "need_img", "must_img",
                "driver_or_legwork", "legwork_signing_status", "priority_coupon", "monitor_point", "activity_point", "flowers_point",
                "urgent_name", "urgent_phone", "address", "address_coordinate");
        p.put("aliuserid", text(a.get("aliuserid")));
        p.put("dan", text(a.getOrDefault("dan", "0")));
        p.put("capacity", named("val", text(a.get("capacity_val")), "alias", text(a.get("capacity"))));
        p.put("city_group", Accounts.one("name", text(a.get("city_group"))));
        p.put("city", named("city_code", text(a.get("city_code")), "name", text(a.get("city_name"))));
        p.put("sex", Profile.sex(b, text(a.get("sex"))));
        p.put("signing_status", Accounts.one("val", text(a.get("signing_status"))));
        p.put("status", Accounts.one("val", text(a.get("status"))));
        p.put("logo_img", Accounts.one("url", text(a.get("logo_img"))));
        p.put("collection_img", Accounts.one("url", text(a.get("collection_img"))));
        p.put("collection_img_al", Accounts.one("url", text(a.get("collection_img_al"))));
        return p;
    }

    /** null until the driver has sent documents (no verify_status on the account). */
    private static Map<String, Object> verify(Backend b, Map<String, Object> a) {
        if (a.get("verify_status") == null) {
            return null;
        }
        Map<String, Object> v = pick(a, "verify_remarks", "real_name", "id_card");
        v.put("verify_status", Accounts.one("val", text(a.get("verify_status"))));
        v.put("driver_card_mode", named("val", text(a.get("driver_card_mode")), "alias", Verify.cardMode(b, text(a.get("driver_card_mode")))));
        v.put("driver_time", Accounts.one("Ymd", text(a.get("driver_time"))));
        for (String photo : Verify.PHOTOS) {
            v.put(photo, named("hash", text(a.get(photo + "_hash")), "url", "https://upload.qiniup.com/" + text(a.get(photo + "_hash"))));
        }
        return v;
    }

    /**
     * Signing end and the service-fee alarm: "2" when the fee balance is used up, "1" when it is
     * under the city's warning line, "" otherwise.
     */
    private static Map<String, Object> points(Map<String, Object> a) {
        Map<String, Object> p = pick(a, "driver_code", "star_point", "flowers_point", "monitor_point", "activity_point", "priority_coupon", "balance");
        String end = text(a.get("signing_end_time"));
        Map<String, Object> endTime = named("YmdHis", end.isEmpty() ? "未设置" : end, "Ymd", end.isEmpty() ? "未设置" : end.substring(0, 10));
        p.put("signing_end_time", endTime);
        p.put("signing_status", Accounts.one("val", text(a.get("signing_status"))));
        p.put("signing_type", text(a.get("signing_type")));
        double fee = number(a.get("insurance"));
        p.put("insurance", text(a.get("insurance")));
        p.put("driver_insurance", text(a.get("insurance")));
        p.put("driver_insurance_alarm_yellow", "50");
        p.put("driver_insurance_alarm", a.get("insurance") == null ? "" : fee <= 0 ? "2" : fee < 50 ? "1" : "");
        p.put("recruit_conf", Accounts.one("is_driver_open", text(a.getOrDefault("is_driver_open", "1"))));
        p.put("driver_protect_points", Accounts.one("is_protect", "0"));
        return p;
    }

    /** Type "1": the platform's scan-order code; "2": the driver's own Alipay code once saved, else the platform's. */
    private static Map<String, Object> qrcode(Map<String, Object> a, String type) {
        String own = text(a.get("alipay_qrcode_hash"));
        Map<String, Object> code = new LinkedHashMap<>();
        if ("2".equals(type) && !own.isEmpty()) {
            code.put("image", "https://upload.qiniup.com/" + own);
        } else {
            code.put("image", "https://driver.api.example/qrcode/scan_order?type=" + type + "&driver_code=" + text(a.get("driver_code")));
        }
        code.put("hash", "2".equals(type) ? own : "");
        code.put("show_upload", "2".equals(type) && own.isEmpty());
        return code;
    }

    /** Keeps the hash of an uploaded file as the driver's Alipay code; "" deletes it. */
    private static Reply saveQrcode(Backend b, Call c) {
        String hash = c.field("qrcode_hash");
        if (!hash.isEmpty() && !b.<Map<String, Object>>table("qiniu_files").containsKey(hash)) {
            return Reply.fail(Backend.FAILED, "二维码图片不存在");
        }
        b.accounts().get(c.phone).put("alipay_qrcode_hash", hash);
        return Reply.ok(hash.isEmpty() ? "删除成功" : "保存成功", null);
    }

    private static Reply huaWeiAuth(Map<String, Object> a) {
        Map<String, Object> auth = pick(a, "phone", "id_card");
        auth.put("name", text(a.get("real_name")));
        auth.put("auth", (int) number(a.get("huawei_auth")));
        auth.put("x_subject_token", HuaweiCloud.token(a));
        return Reply.ok("success", auth);
    }

    // ---- city, app and lists ----

    private static Map<String, Object> latestRelease(Backend b) {
        Map<String, Object> latest = null;
        for (Map<String, Object> release : list(b, "app_releases")) {
            if (latest == null || number(release.get("app_version")) > number(latest.get("app_version"))) {
                latest = release;
            }
        }
        return latest;
    }

    /** The settings of the driver's city (table city_conf, keyed by city_tag; "default" otherwise). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> conf(Backend b, String phone) {
        return cityConf(b, text(b.accounts().get(phone).get("city_tag")));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cityConf(Backend b, String cityTag) {
        Map<String, Object> all = b.table("city_conf");
        Map<String, Object> conf = (Map<String, Object>) all.get(cityTag);
        return conf != null ? conf : (Map<String, Object>) all.get("default");
    }

    private static Reply cityDetails(Backend b, String cityTag) {
        Map<String, Object> conf = cityConf(b, cityTag);
        Map<String, Object> details = pick(conf, "telephone");
        List<Map<String, Object>> far = new ArrayList<>(), free = new ArrayList<>();
        for (Object point : listOf(conf.get("far_area"))) {
            List<?> ll = (List<?>) point;
            far.add(named("latitude", ll.get(0), "longitude", ll.get(1)));
        }
        for (Object point : listOf(conf.get("free_area"))) {
            List<?> ll = (List<?>) point;
            free.add(named("lat", ll.get(0), "lng", ll.get(1)));
        }
        details.put("far_area_coordinate_array", far);
        details.put("free_area_coordinate_array", free);
        return Reply.ok("success", details);
    }

    /** Start points of the orders in the driver's city. */
    private static List<Map<String, Object>> heat(Backend b, String phone) {
        String city = text(b.accounts().get(phone).get("city_tag"));
        List<Map<String, Object>> points = new ArrayList<>();
        for (Map<String, Object> order : list(b, "orders")) {
            if (city.equals(order.get("city_tag"))) {
                Map<?, ?> start = (Map<?, ?>) order.get("start_coordinate");
                points.add(named("lat", text(start.get("lat")), "lng", text(start.get("lng"))));
            }
        }
        return points;
    }

    /** Shops within search_radius km of the point. */
    private static Reply shops(Backend b, Call c) {
        double lat = number(c.field("lat")), lng = number(c.field("lng")), radius = number(c.field("search_radius")) * 1000;
        List<Map<String, Object>> near = new ArrayList<>();
        for (Map<String, Object> shop : list(b, "ipc_shops")) {
            if (distance(lat, lng, number(shop.get("lat")), number(shop.get("lng"))) <= radius) {
                near.add(pick(shop, "ipc_shopping_code", "lat", "lng"));
            }
        }
        return Reply.ok("success", near, near.size());
    }

    /** Adverts placed at advert_key in the caller's city (or in every city). */
    private static Reply adverts(Backend b, Call c) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> advert : list(b, "adverts")) {
            Object city = advert.get("city_tag");
            if (c.field("advert_key").equals(advert.get("advert_key")) && (city == null || city.equals(c.header("city-tag")))) {
                found.add(advert);
            }
        }
        return Reply.ok("success", found);
    }

    /** The three point tasks in the app's order: sign-in, reward video, Alipay payment. */
    private static Reply integralTasks(Backend b, String phone) {
        Map<String, Object> conf = conf(b, phone);
        List<Map<String, Object>> tasks = Points.tasks(b, phone);
        String[] names = {"signin", "video", "pay"};
        for (int i = 0; i < names.length; i++) {
            @SuppressWarnings("unchecked")
            Map<String, Object> task = (Map<String, Object>) tasks.get(i).get("integral_" + names[i] + "_task");
            if (!"1".equals(text(conf.get(names[i] + "_task")))) {
                task.put("open", "0");
            }
        }
        return Reply.ok("success", tasks);
    }

    /** The first notice of the driver's city that the driver has not read; "" if none. */
    private static String unreadNotice(Backend b, String phone) {
        String city = text(b.accounts().get(phone).get("city_tag"));
        for (Map<String, Object> notice : list(b, "notices")) {
            Object cityTag = notice.get("city_tag");
            if ((cityTag == null || city.equals(cityTag)) && !listOf(notice.get("read_by")).contains(phone)) {
                return text(notice.get("notice_code"));
            }
        }
        return "";
    }

    // ---- Qiniu ----

    /** An upload token as Qiniu's are made: access key, HMAC-SHA1 of the encoded put policy, the policy. */
    private static String uploadToken(String policyName) {
        long deadline = System.currentTimeMillis() / 1000 + ("temporary".equals(policyName) ? 600 : 3600);
        String policy = "{\"scope\":\"driver-" + ("temporary".equals(policyName) ? "temporary" : "permanent") + "\",\"deadline\":" + deadline + "}";
        String encoded = base64(policy.getBytes(StandardCharsets.UTF_8));
        return QINIU_AK + ":" + base64(hmac(encoded)) + ":" + encoded;
    }

    /**
     * The zone answer is fixed here and ignores whatever access key and bucket the query names.
     * Qiniu's own uc.qbox.me answer depends on the region the bucket lives in.
     */
    private static String zone() {
        String hosts = "{\"main\":[\"upload.qiniup.com\"],\"backup\":[\"up.qiniup.com\"]}";
        return "{\"ttl\":86400,\"up\":{\"acc\":" + hosts + ",\"src\":" + hosts + ",\"old_acc\":" + hosts + ",\"old_src\":" + hosts + "}}";
    }

    /** Serves each seeded file from the upload host under its key, as upload does for a new one. */
    static void files(Backend b) {
        for (Map<String, Object> file : b.<Map<String, Map<String, Object>>>table("qiniu_files").values()) {
            byte[] data = Base64.getDecoder().decode((String) file.get("data"));
            b.open((String) file.get("key"), served -> Reply.png(data));
        }
    }

    /** The form upload: checks the token, keeps the file and serves it under its key (its Qiniu hash if none), answers {hash, key}. */
    private static Reply upload(Backend b, Call c) {
        String[] token = c.field("token").split(":");
        // Only the signature is compared. The access key before the first colon is never looked
        // at, so a token naming any access key passes if it is signed with this one secret key.
        // Qiniu instead looks up the access key and refuses one it does not know.
        if (token.length != 3 || !token[1].equals(base64(hmac(token[2])))) {
            return Reply.raw(401, "{\"error\":\"bad token\"}");
        }
        String policy = new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8);
        long deadline = Long.parseLong(policy.replaceAll(".*\"deadline\":(\\d+).*", "$1"));
        if (deadline < System.currentTimeMillis() / 1000) {
            return Reply.raw(401, "{\"error\":\"expired token\"}");
        }
        byte[] file = Base64.getDecoder().decode(c.field("file"));
        String hash = etag(file), key = c.field("key").isEmpty() ? hash : c.field("key");
        Map<String, Object> kept = named("hash", hash, "key", key);
        kept.put("size", file.length);
        kept.put("bucket", policy.replaceAll(".*\"scope\":\"([^\"]*)\".*", "$1"));
        // A key that already exists is simply replaced here and served with the new bytes. Qiniu,
        // given a put policy whose scope names only the bucket, refuses an upload to a key that
        // already holds different content.
        b.open(key, served -> Reply.png(file));
        b.<Map<String, Object>>table("qiniu_files").put(hash, kept);
        return Reply.raw(200, "{\"hash\":\"" + hash + "\",\"key\":\"" + key + "\"}");
    }

    /** Qiniu's hash of a file up to 4 MB: 0x16 and the SHA-1 of the content, URL-safe Base64. */
    private static String etag(byte[] data) {
        try {
            // Every file gets this single-digest form here, whatever its size. For a file over 4
            // MB, Qiniu instead takes the SHA-1 of each 4 MB block, hashes the joined block
            // digests, and tags the result 0x96.
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(data);
            byte[] tagged = new byte[21];
            tagged[0] = 0x16;
            System.arraycopy(sha1, 0, tagged, 1, 20);
            return base64(tagged);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(QINIU_SK.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    // ---- socket ----

    /** status: 0 not listening, 1 listening, 2 in service, 3 grabbing; where: the nearest known place. */
    private static Map<String, Object> check(Backend b, Map<String, Object> a) {
        double lat = number(a.get("lat")), lng = number(a.get("lng"));
        PlaceList.Place place = PlaceList.nearest(lat, lng);
        Map<String, Object> check = named("coordinate_name", place == null ? "" : place.name, "status", Dispatch.status(b, (String) a.get("phone")));
        check.put("lat", String.valueOf(lat));
        check.put("lng", String.valueOf(lng));
        return check;
    }

    /** The driver's orders finished today, their sum, and the seconds online today. */
    private static Map<String, Object> workbench(Backend b, String phone) {
        int count = 0;
        double sum = 0;
        for (Map<String, Object> order : Orders.orders(b)) {
            if (phone.equals(order.get("driver_phone")) && "9".equals(status(order)) && today(order)) {
                count++;
                sum += number(((Map<?, ?>) order.get("fees")).get("finish_amount"));
            }
        }
        Map<String, Object> bench = named("today_order", String.valueOf(count), "today_finish_amount", String.format(Locale.ROOT, "%.2f", sum));
        bench.put("today_online_time", Dispatch.onlineSeconds(b, phone));
        return bench;
    }

    /** Paid (pay_time, Unix seconds) on today's date. */
    private static boolean today(Map<String, Object> order) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        return order.get("pay_time") != null && day.format(new Date((long) number(order.get("pay_time")) * 1000)).equals(day.format(new Date()));
    }

    /** The order's status.val. */
    static String status(Map<String, Object> order) {
        Object status = order.get("status");
        return status instanceof Map ? text(((Map<?, ?>) status).get("val")) : text(status);
    }

    /** Orders of this kind that the driver has taken and not finished or cancelled. */
    private static List<Map<String, Object>> open(Backend b, String phone, String kind) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> order : list(b, "orders")) {
            Object alias = order.get("status") instanceof Map ? ((Map<?, ?>) order.get("status")).get("alias") : "";
            String type = "1".equals(order.get("is_reservation_order")) ? "reservation" : text(order.getOrDefault("kind", "order"));
            if (phone.equals(order.get("driver_phone")) && kind.equals(type)
                    && !"9".equals(status(order)) && !text(alias).contains("取消")) {
                found.add(order);
            }
        }
        return found;
    }

    private static Map<String, Object> inProgress(Backend b, String phone, String kind) {
        List<Map<String, Object>> found = open(b, phone, kind);
        Map<String, Object> details = found.isEmpty() ? null : new LinkedHashMap<>(found.get(0));
        if (details != null && !"order".equals(kind)) {
            details.put(kind + "_order_code", details.get("order_code"));
        }
        return named("count", found.size(), "order_details", details);
    }

    private static Map<String, Object> allInProgress(Backend b, String phone) {
        int order = open(b, phone, "order").size(), reservation = open(b, phone, "reservation").size();
        int legwork = open(b, phone, "legwork").size(), inspection = open(b, phone, "inspection").size();
        Map<String, Object> all = named("unFinishCount", order + reservation + legwork + inspection, "order", order);
        all.put("reservation_order", reservation);
        all.put("legwork_order", legwork);
        all.put("inspection_order", inspection);
        return all;
    }

    /** Red packets of the driver's city that are left and that the driver has not opened. */
    private static Map<String, Object> redPackets(Backend b, String phone) {
        String city = text(b.accounts().get(phone).get("city_tag"));
        List<Map<String, Object>> left = new ArrayList<>();
        for (Map<String, Object> packet : list(b, "red_packets")) {
            if (city.equals(packet.get("city_tag")) && number(packet.get("num")) > listOf(packet.get("received_by")).size()
                    && !listOf(packet.get("received_by")).contains(phone)) {
                left.add(pick(packet, "positioning_reward_code", "lat", "lng"));
            }
        }
        return named("count", left.size(), "result", left);
    }

    @SuppressWarnings("unchecked")
    private static void openRedPacket(Backend b, String phone, Map<String, String> m) {
        Map<String, Object> packet = find(list(b, "red_packets"), "positioning_reward_code", m.get("positioning_reward_code"));
        List<Object> received = packet == null ? null : (List<Object>) packet.computeIfAbsent("received_by", k -> new ArrayList<>());
        if (packet == null || received.contains(phone) || received.size() >= number(packet.get("num"))
                || distance(number(m.get("lat")), number(m.get("lng")), number(packet.get("lat")), number(packet.get("lng"))) > number(packet.get("radius"))) {
            b.push(phone, "getPositioningReward", "redpacketfail", "红包已被领完或不在领取范围内", "");
            return;
        }
        received.add(phone);
        b.push(phone, "getPositioningReward", "success", "领取成功", packetInfo(packet));
    }

    private static Map<String, Object> packetInfo(Map<String, Object> packet) {
        Map<String, Object> info = pick(packet, "positioning_reward_code", "price", "num");
        int received = listOf(packet.get("received_by")).size();
        info.put("received_quantity", String.valueOf(received));
        info.put("surplus_num", String.valueOf((int) number(packet.get("num")) - received));
        return info;
    }

    /**
     * A red packet dropped in the driver's city at this point (as the operators do): kept, then
     * announced to the driver ("positioning_reward_come"). Returns its code.
     */
    public static String dropRedPacket(Backend b, String phone, double lat, double lng, String price, int num) {
        synchronized (b.state) {
            Map<String, Object> packet = named("positioning_reward_code", "RP" + (list(b, "red_packets").size() + 1), "city_tag", b.accounts().get(phone).get("city_tag"));
            packet.put("lat", String.valueOf(lat));
            packet.put("lng", String.valueOf(lng));
            packet.put("price", price);
            packet.put("num", String.valueOf(num));
            packet.put("radius", 1000.0);
            packet.put("received_by", new ArrayList<>());
            list(b, "red_packets").add(packet);
            b.push(phone, "positioning_reward_come", "success", "红包来啦", packetInfo(packet));
            return (String) packet.get("positioning_reward_code");
        }
    }

    /** Other drivers of the city within the city's partner radius (km) of the point sent. */
    private static void partners(Backend b, String phone, Map<String, String> m) {
        double lat = number(m.get("lat")), lng = number(m.get("lng"));
        if (!(lng >= 73.5 && lng <= 135.1 && lat >= 3.8 && lat <= 53.6)) {
            b.push(phone, "driverPartner", "error", "经度值不在中国境内", "");
            return;
        }
        String city = text(b.accounts().get(phone).get("city_tag"));
        double radius = number(conf(b, phone).get("driver_partner_radius")) * 1000;
        List<Map<String, Object>> near = new ArrayList<>();
        for (Map<String, Object> a : b.accounts().values()) {
            if (!phone.equals(a.get("phone")) && city.equals(a.get("city_tag")) && a.get("lat") != null
                    && distance(lat, lng, number(a.get("lat")), number(a.get("lng"))) <= radius) {
                Map<String, Object> partner = pick(a, "phone", "name", "lat", "lng");
                partner.put("server_status", (int) number(a.get("server_status")));
                partner.put("status", (int) number(a.get("listen_status")));
                partner.put("dan", (int) number(a.get("dan")));
                partner.put("type", "1");
                near.add(partner);
            }
        }
        b.push(phone, "driverPartner", "success", "", near);
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Backend b, String table) {
        return (List<Map<String, Object>>) b.state.computeIfAbsent(table, k -> new ArrayList<>());
    }

    private static List<?> listOf(Object value) {
        return value instanceof List ? (List<?>) value : new ArrayList<>();
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String field, String value) {
        for (Map<String, Object> row : rows) {
            if (String.valueOf(row.get(field)).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, Object> pick(Map<String, Object> from, String... fields) {
        Map<String, Object> picked = new LinkedHashMap<>();
        for (String field : fields) {
            picked.put(field, from.get(field) instanceof Number ? from.get(field) : text(from.get(field)));
        }
        return picked;
    }

    private static Map<String, Object> named(String k1, Object v1, String k2, Object v2) {
        Map<String, Object> map = Accounts.one(k1, v1);
        map.put(k2, v2);
        return map;
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static double number(Object value) {
        try {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
