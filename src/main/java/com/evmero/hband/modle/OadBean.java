/*
 * Gson target for the firmware version reply: the outer object wraps one version3 object holding
 * the version, download URL, MD5 and description. There are no setters, so values come only from
 * Gson filling fields by name, and any key missing from the reply leaves its field null.
 */
package com.evmero.hband.modle;

/**
 * 服务器返回的固件（OAD）版本信息，Gson 按字段名解析。没有新固件时 version3 为 null。
 */
public class OadBean {
    private Version3Bean version3;

    public Version3Bean getVersion3() {
        return version3;
    }

    @Override
    public String toString() {
        return "OadBean{" + "version3=" + version3 + '}';
    }

    /**
     * Declared static so it has no hidden reference to an OadBean instance.
     */
    public static class Version3Bean {
        private String newVersion;
        private String newUrl;
        private String newMD5;
        private String des;

        public String getNewVersion() {
            return newVersion;
        }

        public String getNewUrl() {
            return newUrl;
        }

        public String getNewMD5() {
            return newMD5;
        }

        public String getDes() {
            return des;
        }

        @Override
        public String toString() {
            return "Version3Bean{" +
                    "newVersion='" + newVersion + '\'' +
                    ", newUrl='" + newUrl + '\'' +
                    ", newMD5='" + newMD5 + '\'' +
                    ", des='" + des + '\'' +
                    '}';
        }
    }
}
