// Stand-in for Huawei Cloud's private-number service (rtc.cn-north-1.myhuaweicloud.com) and its
// identity service, as the call-recording real-name authorisation uses them: the subject
// token the backend hands the app for a driver, the selfie upload (a-number/files) and the
// registration of the driver's number (a-number) checked against the driver's verified record;
// and the backend's recording/authSet, which confirms once Huawei has added the number.
package stubs.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.reflect.TypeToken;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

final class HuaweiCloud {
    private HuaweiCloud() {
    }

    static void register(Backend b) {
        b.open("v1/privatenumber/a-number/files", c -> upload(b, c));
        b.open("v1.0/privatenumber/a-number", c -> addNumber(b, c));
        b.secured("recording/authSet", c -> authSet(b, c));
    }

    /** The driver's subject token: issued once, kept on his account. */
    static String token(Map<String, Object> a) {
        return (String) a.computeIfAbsent("x_subject_token", k -> UUID.randomUUID().toString().replace("-", ""));
    }

    /** The driver the token was issued for, or null. */
    private static Map<String, Object> driver(Backend b, Call c) {
        for (Map<String, Object> a : b.accounts().values()) {
            if (a.get("x_subject_token") != null && a.get("x_subject_token").equals(c.header("X-Auth-Token"))) {
                return a;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> files(Map<String, Object> a) {
        return (Map<String, Object>) a.computeIfAbsent("huawei_files", k -> new LinkedHashMap<>());
    }

    private static Reply refused(int status, String code, String msg) {
        return Reply.raw(status, "{\"error_code\":\"" + code + "\",\"error_msg\":\"" + msg + "\"}");
    }

    /** Keeps the file under its name for the token's driver; a file that is not a JPEG is refused. */
    private static Reply upload(Backend b, Call c) {
        Map<String, Object> a = driver(b, c);
        if (a == null) {
            return refused(401, "APIGW.0301", "Incorrect IAM authentication information");
        }
        String name = c.field("files.filename");
        byte[] file = Base64.getDecoder().decode(c.field("files"));
        if (name.isEmpty() || file.length < 2 || (file[0] & 0xff) != 0xff || (file[1] & 0xff) != 0xd8) {
            return Reply.raw(200, "{\"result\":\"Upload Successful.\",\"failedFiles\":[{\"fileName\":\"" + name + "\",\"reason\":\"not a JPEG image\"}]}");
        }
        files(a).put(name, file.length);
        return Reply.raw(200, "{\"result\":\"Upload Successful.\"}");
    }

    /** Adds the number when it, the name and the ID are the token's driver and the face image is one of his files. */
    private static Reply addNumber(Backend b, Call c) {
        Map<String, Object> a = driver(b, c);
        if (a == null) {
            return refused(401, "APIGW.0301", "Incorrect IAM authentication information");
        }
        List<Map<String, String>> numbers = b.gson.fromJson(c.field("numbers"), new TypeToken<List<Map<String, String>>>() {
        }.getType());
        List<String> failed = new ArrayList<>();
        for (Map<String, String> number : numbers == null ? new ArrayList<Map<String, String>>() : numbers) {
            if (!number.get("number").equals(a.get("phone")) || !"1".equals(number.get("numberType"))
                    || !number.get("name").equals(a.get("real_name")) || !number.get("identityCard").equals(a.get("id_card"))
                    || !files(a).containsKey(number.get("liveFaceImage"))) {
                failed.add(number.get("number"));
            }
        }
        if (numbers == null || numbers.isEmpty() || !failed.isEmpty()) {
            return Reply.raw(200, "{\"result\":\"Add Failed.\",\"failedNumbers\":" + b.gson.toJson(failed) + "}");
        }
        a.put("huawei_number", a.get("phone"));
        return Reply.raw(200, "{\"result\":\"Add Successful.\"}");
    }

    /** Recording is authorised once Huawei holds the driver's number. */
    private static Reply authSet(Backend b, Call c) {
        Map<String, Object> a = b.accounts().get(c.phone);
        if (!c.phone.equals(a.get("huawei_number"))) {
            return Reply.fail(Backend.FAILED, "号码尚未通过实名认证");
        }
        a.put("huawei_auth", 1);
        return Reply.ok("success", Accounts.one("auth", 1));
    }
}
