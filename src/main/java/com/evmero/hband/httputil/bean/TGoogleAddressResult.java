/*
 * Gson target for a reverse-geocoding reply: a status string and a list of results, each holding a
 * formatted address and its components. Field names keep the reply's snake_case keys because Gson
 * matches keys to field names as written. The getters return the lists exactly as parsed, so they
 * are null when a key is absent.
 */
package com.evmero.hband.httputil.bean;

import java.util.List;

/**
 * Google 逆地理编码的结果，status 为 "OK" 时 results 有值。
 */
public class TGoogleAddressResult {
    private String status;
    private List<ResultsBean> results;

    public String getStatus() {
        return status;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    @Override
    public String toString() {
        return "TGoogleAddressResult{" +
                "status='" + status + '\'' +
                ", results=" + results +
                '}';
    }

    public static class ResultsBean {
        private String formatted_address;
        private List<AddressComponentsBean> address_components;

        public String getFormatted_address() {
            return formatted_address;
        }

        public List<AddressComponentsBean> getAddress_components() {
            return address_components;
        }

        @Override
        public String toString() {
            return "ResultsBean{" +
                    "formatted_address='" + formatted_address + '\'' +
                    ", address_components=" + address_components +
                    '}';
        }

        /**
         * 地址的一部分，types 如 "country"、"administrative_area_level_1"、"locality"、"sublocality"
         */
        public static class AddressComponentsBean {
            private String long_name;
            /**
             * This field has no getter and is read only by toString.
             */
            private String short_name;
            private List<String> types;

            public String getLong_name() {
                return long_name;
            }

            public List<String> getTypes() {
                return types;
            }

            @Override
            public String toString() {
                // Prints as long_name(short_name) followed by the list of types; a missing part
                // shows as "null".
                return long_name + "(" + short_name + ")" + types;
            }
        }
    }
}
