// Stand-in for the ADSuyi ads SDK (cn.admobiletop.adsuyi): local options of an ad request.
package cn.admobiletop.adsuyi.ad.entity;

public class ADSuyiExtraParams {

    private boolean videoWithMute;

    public static class Builder {
        private final ADSuyiExtraParams params = new ADSuyiExtraParams();

        public Builder setVideoWithMute(boolean videoWithMute) {
            params.videoWithMute = videoWithMute;
            return this;
        }

        public ADSuyiExtraParams build() {
            return params;
        }
    }
}
