// Stand-in for the AMap search SDK (com.amap.api.services): servers unreachable, answers computed
// from the caller's input and a small place list.
package com.amap.api.services.geocoder;

/** The answer of a reverse geocoding (the code never asks for one). */
public class RegeocodeResult {
}
