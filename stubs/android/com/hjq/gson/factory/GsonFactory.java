// Stand-in for GsonFactory (com.hjq.gson.factory): one shared com.google.gson.Gson.
package com.hjq.gson.factory;

import com.google.gson.Gson;

public final class GsonFactory {

    private static volatile Gson sGson;

    public GsonFactory() {
    }

    /**
     * This is a plain Gson, without the library's type adapters that tolerate mismatched JSON
     * value types.
     */
    public static Gson getSingletonGson() {
        if (sGson == null) {
            synchronized (GsonFactory.class) {
                if (sGson == null) sGson = new Gson();
            }
        }
        return sGson;
    }
}
