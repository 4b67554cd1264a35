package com.unicom.wotvvertical.model.network;

import com.unicom.common.model.network.BaseBean;

/**
 * Reply of the version query: the newest version of the app.
 */
public class VersionInfo extends BaseBean {
    private Version versionInfo;

    public Version getVersionInfo() {
        return versionInfo;
    }

    public static class Version {
        /** The version number, compared with the app's version code. */
        private String versionNumber;
        private String versionCode;
        private String versionName;
        private String versionUrl;
        private String versionText;

        public String getVersionNumber() {
            return versionNumber;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getVersionUrl() {
            return versionUrl;
        }

        public String getVersionText() {
            return versionText;
        }
    }
}
