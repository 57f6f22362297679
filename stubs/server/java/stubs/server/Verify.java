// Stand-in for the backend's driver verification (onboarding documents): the licence
// classes, the first submission of a driver's documents, their correction after a refusal, the
// re-upload of expired photos, and the back office's review. The record's fields are kept on the
// driver's account; the photos are named by the hashes of files the upload host keeps.
package stubs.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

public final class Verify {
    static final String[] PHOTOS = {"id_card_portrait", "id_card_china", "driver_card", "id_card_hold"};
    private static final String[] FIELDS = {"real_name", "id_card", "driver_card_mode", "driver_time", "remarks"};

    private Verify() {
    }

    static void register(Backend b) {
        b.open("driver/getDriverCardMode", c -> Reply.ok("success", b.table("driver_card_modes")));
        b.secured("verify/addDriverVerifySubmit", c -> submit(b, c, true));
        b.secured("verify/editDriverVerifySubmit", c -> submit(b, c, false));
        b.secured("verify/editDriverImgSubmit", c -> photos(b, c));
    }

    /** The back office's decision: "1" passed, "2" refused with the reason. */
    public static void review(String phone, String status, String remarks) {
        Backend b = Backend.start();
        synchronized (b.state) {
            b.accounts().get(phone).put("verify_status", status);
            b.accounts().get(phone).put("verify_remarks", remarks);
        }
    }

    /** Add creates the record; edit replaces the fields sent, an empty one keeps its value. */
    private static Reply submit(Backend b, Call c, boolean add) {
        Map<String, Object> account = b.accounts().get(c.phone);
        if (add == (account.get("verify_status") != null)) {
            return Reply.fail(Backend.FAILED, add ? "入驻资料已提交，请勿重复提交" : "请先提交入驻资料");
        }
        Map<String, Object> next = new LinkedHashMap<>();
        for (String field : FIELDS) {
            if (!c.field(field).isEmpty() || add) {
                next.put(field, c.field(field));
            }
        }
        String refused = photos(b, c, next, add);
        if (refused == null && add && (c.field("real_name").isEmpty() || c.field("id_card").isEmpty())) {
            refused = "请填写完整的入驻资料";
        }
        if (refused == null && next.containsKey("driver_card_mode") && cardMode(b, c.field("driver_card_mode")) == null) {
            refused = "驾驶证类型不存在";
        }
        if (refused != null) {
            return Reply.fail(Backend.FAILED, refused);
        }
        account.putAll(next);
        account.put("verify_status", "0");
        account.put("verify_remarks", "");
        return Reply.ok(add ? "提交成功" : "修改成功", null);
    }

    /** Expired papers: the four photos again, for the driver named on the record. */
    private static Reply photos(Backend b, Call c) {
        Map<String, Object> account = b.accounts().get(c.phone);
        if (!c.field("real_name").equals(account.get("real_name")) || !c.field("id_card").equals(account.get("id_card"))) {
            return Reply.fail(Backend.FAILED, "姓名或身份证号与入驻资料不符");
        }
        Map<String, Object> next = new LinkedHashMap<>();
        String refused = photos(b, c, next, true);
        if (refused != null) {
            return Reply.fail(Backend.FAILED, refused);
        }
        account.putAll(next);
        account.put("need_img", "0");
        return Reply.ok("提交成功", null);
    }

    /** Puts the photos sent into the record; the refusal, or null. */
    private static String photos(Backend b, Call c, Map<String, Object> record, boolean all) {
        for (String photo : PHOTOS) {
            String hash = c.field(photo + "_hash");
            if (hash.isEmpty() && !all) {
                continue;
            }
            if (!b.<Map<String, Object>>table("qiniu_files").containsKey(hash)) {
                return "图片不存在，请重新上传";
            }
            record.put(photo + "_hash", hash);
        }
        return null;
    }

    /** The licence class's name, or null for an unknown type. */
    static String cardMode(Backend b, String type) {
        for (Map<String, Object> mode : b.<List<Map<String, Object>>>table("driver_card_modes")) {
            if (type.equals(mode.get("type"))) {
                return (String) mode.get("name");
            }
        }
        return null;
    }
}
