// Stand-in for the backend's franchise applications: keeps each application with the
// driver who holds the token, the name and phone sent, the city-tag header and the time.
package stubs.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import stubs.server.Backend.Reply;

final class Franchise {
    private Franchise() {
    }

    static void register(Backend b) {
        b.secured("league/addLeagueSubmit", c -> {
            Map<String, Object> application = Accounts.one("driver_phone", c.phone);
            application.put("league_name", c.field("league_name"));
            application.put("league_phone", c.field("league_phone"));
            application.put("city_tag", c.header("city-tag"));
            application.put("time_stamp", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            b.<List<Map<String, Object>>>table("league_applications").add(application);
            return Reply.ok("提交成功", null);
        });
    }
}
