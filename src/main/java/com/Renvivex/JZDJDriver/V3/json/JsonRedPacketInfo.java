/*
 * Decodes the map red-packet payload, which has count and result at its root rather than under a
 * data key. Each result entry gives a reward code and a position as latitude and longitude
 * strings.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Socket reply allPositioningReward: the red packets placed on the map.
 */
public class JsonRedPacketInfo {
    /**
     * An int, so it reads 0 when the key is absent; it is not checked against the size of result.
     */
    private int count;
    private List<ResultBean> result;

    public int getCount() {
        return count;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String positioning_reward_code;
        private String lat;
        private String lng;

        public String getPositioning_reward_code() {
            return positioning_reward_code;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
