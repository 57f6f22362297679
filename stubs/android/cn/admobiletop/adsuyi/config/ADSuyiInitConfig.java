// Stand-in for the ADSuyi ads SDK (cn.admobiletop.adsuyi): the start-up settings, kept as given.
package cn.admobiletop.adsuyi.config;

/**
 * Builder values are only stored and nothing in this stub reads them, whereas the ADSuyi SDK
 * applies them, the appId among them, when init runs.
 */
public class ADSuyiInitConfig {

    private String appId;
    private boolean debug;
    private boolean agreePrivacyStrategy;
    private boolean canUseLocation;
    private boolean canUsePhoneState;
    private boolean canReadInstallList;
    private boolean canUseReadWriteExternal;
    private boolean canUseWifiState;
    private boolean canUseOaid;
    private boolean openFloatingAd;
    private boolean filterThirdQuestion;
    private boolean multiprocess;
    private boolean floatingAdBlock;
    private String[] floatingAdBlockList;
    private CustomDeviceInfoController customDeviceInfoController;

    public static class Builder {
        private final ADSuyiInitConfig config = new ADSuyiInitConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder agreePrivacyStrategy(boolean agree) {
            config.agreePrivacyStrategy = agree;
            return this;
        }

        public Builder isCanUseLocation(boolean can) {
            config.canUseLocation = can;
            return this;
        }

        public Builder isCanUsePhoneState(boolean can) {
            config.canUsePhoneState = can;
            return this;
        }

        public Builder isCanReadInstallList(boolean can) {
            config.canReadInstallList = can;
            return this;
        }

        public Builder isCanUseReadWriteExternal(boolean can) {
            config.canUseReadWriteExternal = can;
            return this;
        }

        public Builder isCanUseWifiState(boolean can) {
            config.canUseWifiState = can;
            return this;
        }

        public Builder isCanUseOaid(boolean can) {
            config.canUseOaid = can;
            return this;
        }

        public Builder openFloatingAd(boolean open) {
            config.openFloatingAd = open;
            return this;
        }

        public Builder filterThirdQuestion(boolean filter) {
            config.filterThirdQuestion = filter;
            return this;
        }

        public Builder setMultiprocess(boolean multiprocess) {
            config.multiprocess = multiprocess;
            return this;
        }

        public Builder floatingAdBlockList(boolean block, String... activityNames) {
            config.floatingAdBlock = block;
            config.floatingAdBlockList = activityNames;
            return this;
        }

        public Builder setCustomDeviceInfoController(CustomDeviceInfoController controller) {
            config.customDeviceInfoController = controller;
            return this;
        }

        public ADSuyiInitConfig build() {
            return config;
        }
    }
}
