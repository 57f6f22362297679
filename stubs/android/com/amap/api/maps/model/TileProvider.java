// Stand-in for the AMap map SDK (com.amap.api.maps): a plain view, no renderer.
package com.amap.api.maps.model;

/** A source of map tiles (here nothing asks it for tiles: no renderer). */
public interface TileProvider {
}
