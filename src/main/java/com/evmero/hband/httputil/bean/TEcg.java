/*
 * Gson fills TEcg and its EcgData list from the server's ECG download; neither class has setters,
 * so values come only from deserialization. toString prints the number of records instead of their
 * samples, which keeps log lines short. Scalar fields are strings, while the signal and series
 * fields are lists or int arrays.
 */
package com.evmero.hband.httputil.bean;

import java.util.List;

/**
 * 从服务器下载的 ECG 记录。time 为服务器时间，下次下载从这个时间开始；
 * datas 的键名与 HttpECGUtil.uploadEcg 上传的一致。
 */
public class TEcg {
    private String time;
    private String type;
    /**
     * May be null when the key is absent; toString counts null as 0, but callers of getDatas
     * receive the null itself.
     */
    private List<EcgData> datas;

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public List<EcgData> getDatas() {
        return datas;
    }

    @Override
    public String toString() {
        return "TEcg{" +
                "time='" + time + '\'' +
                ", type='" + type + '\'' +
                ", datas=" + (datas == null ? 0 : datas.size()) +
                '}';
    }

    /**
     * 一次 ECG 测量。date 为 "yyyy-MM-dd"，testTime 为 "HH:mm:ss"。
     */
    public static class EcgData {
        /**
         * Gson also accepts JSON numbers for String fields and stores their text, so these values
         * may arrive either quoted or unquoted.
         */
        private String state;
        private String date;
        private String testTime;
        private String mac;
        private String type;
        private String duration;
        private String result1;
        private String result2;
        private String result3;
        private String result4;
        private String result5;
        private String result6;
        private String result7;
        private String result8;
        private String frequency;
        private String uploadFrequency;
        private String aveHeart;
        private String aveResRate;
        private String aveHrv;
        private String aveQT;
        private String lead;
        /**
         * 原始信号，每项可带 "$" 之后的附加部分
         */
        private List<String> OriginalSignals;
        /**
         * These are int arrays, so a JSON value with a fraction, such as 1.5, makes Gson fail the
         * whole parse instead of rounding.
         */
        private int[] filterSignals;
        private int[] hearts;
        private int[] hrvs;
        private int[] resRates;
        private int[] rrs;
        private int[] qts;

        public String getState() {
            return state;
        }

        public String getDate() {
            return date;
        }

        public String getTestTime() {
            return testTime;
        }

        public String getMac() {
            return mac;
        }

        public String getType() {
            return type;
        }

        public String getDuration() {
            return duration;
        }

        public String getResult1() {
            return result1;
        }

        public String getResult2() {
            return result2;
        }

        public String getResult3() {
            return result3;
        }

        public String getResult4() {
            return result4;
        }

        public String getResult5() {
            return result5;
        }

        public String getResult6() {
            return result6;
        }

        public String getResult7() {
            return result7;
        }

        public String getResult8() {
            return result8;
        }

        public String getFrequency() {
            return frequency;
        }

        public String getUploadFrequency() {
            return uploadFrequency;
        }

        public String getAveHeart() {
            return aveHeart;
        }

        public String getAveResRate() {
            return aveResRate;
        }

        public String getAveHrv() {
            return aveHrv;
        }

        public String getAveQT() {
            return aveQT;
        }

        public String getLead() {
            return lead;
        }

        public List<String> getOriginalSignals() {
            return OriginalSignals;
        }

        public int[] getFilterSignals() {
            return filterSignals;
        }

        public int[] getHearts() {
            return hearts;
        }

        public int[] getHrvs() {
            return hrvs;
        }

        public int[] getResRates() {
            return resRates;
        }

        public int[] getRrs() {
            return rrs;
        }

        public int[] getQts() {
            return qts;
        }
    }
}
