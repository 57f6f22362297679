// Stand-in for the backend's advert articles: the content of one advert of seed.json's
// "adverts" list (each under its advert_key, as the banners list them), by advert_code.
package stubs.server;

import java.util.List;
import java.util.Map;

import stubs.server.Backend.Reply;

final class Advert {
    private Advert() {
    }

    static void register(Backend b) {
        b.secured("advert/getAdvertDetails", c -> {
            for (Map<String, Object> advert : b.<List<Map<String, Object>>>table("adverts")) {
                if (c.field("advert_code").equals(advert.get("advert_code"))) {
                    Map<String, Object> data = Accounts.one("advert_code", advert.get("advert_code"));
                    data.put("content", advert.get("content") == null ? "" : advert.get("content"));
                    return Reply.ok("success", data);
                }
            }
            return Reply.fail(Backend.FAILED, "广告不存在");
        });
    }
}
