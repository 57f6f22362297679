// Stand-in for the AMap search SDK (com.amap.api.services): servers unreachable, answers computed
// from the caller's input and a small place list.
package com.amap.api.services.route;

import java.util.List;

public class RideRouteResult extends RouteResult {
    List<RidePath> paths;

    public List<RidePath> getPaths() {
        return paths;
    }
}
