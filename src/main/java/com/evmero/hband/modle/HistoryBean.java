/*
 * Carries one user's synced history: a user ID, a last-update date string and a type string, plus
 * separate lists of per-day records for sport, sleep, precise sleep, heart and blood values. Each
 * record type is a static nested class whose values are all kept as strings and which implements
 * Comparable on its Date string alone, so a list of one record type can be put in date order with
 * a standard sort. The outer bean does no parsing or checking: setters store whatever they are
 * given, null lists included, and getters hand back those same references.
 */
package com.evmero.hband.modle;

import java.util.List;

public class HistoryBean {

    private String UserId;
    /**
     * Kept as the raw string given to the setter; nothing here parses or validates it, so its
     * format is whatever the producer supplies.
     */
    private String lastUpdateDate;
    private String type;

    /**
     * Each list is rendered by its own toString, which prints every record through the record's
     * toString; a null list prints as the word null and an empty one as [].
     */
    @Override
    public String toString() {
        return "HistoryBean{" +
                "UserId='" + UserId + '\'' +
                ", lastUpdateDate='" + lastUpdateDate + '\'' +
                ", type='" + type + '\'' +
                ", sportHistory=" + sportHistory +
                ", sleepHistory=" + sleepHistory +
                ", heartHistory=" + heartHistory +
                ", bloodHistory=" + bloodHistory +
                '}';
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Setters in this class store the caller's list reference as is, so later changes to that list
     * show through the getter, and passing null leaves the history absent rather than empty.
     */
    private List<SportHistoryBean> sportHistory;

    public List<SportHistoryBean> getSportHistory() {
        return sportHistory;
    }

    public void setSportHistory(List<SportHistoryBean> sportHistory) {
        this.sportHistory = sportHistory;
    }

    /**
     * Kept apart from sleepHistory; this class does not link the two lists or keep them in step.
     */
    private List<PreciseSleepHistory> preciseSleepHistory;

    public List<PreciseSleepHistory> getPreciseSleepHistory() {
        return preciseSleepHistory;
    }

    public void setPreciseSleepHistory(List<PreciseSleepHistory> preciseSleepHistory) {
        this.preciseSleepHistory = preciseSleepHistory;
    }

    private List<SleepHistoryBean> sleepHistory;

    public List<SleepHistoryBean> getSleepHistory() {
        return sleepHistory;
    }

    public void setSleepHistory(List<SleepHistoryBean> sleepHistory) {
        this.sleepHistory = sleepHistory;
    }

    private List<HeartHistoryBean> heartHistory;

    public List<HeartHistoryBean> getHeartHistory() {
        return heartHistory;
    }

    public void setHeartHistory(List<HeartHistoryBean> heartHistory) {
        this.heartHistory = heartHistory;
    }

    private List<BloodHistoryBean> bloodHistory;

    public List<BloodHistoryBean> getBloodHistory() {
        return bloodHistory;
    }

    public void setBloodHistory(List<BloodHistoryBean> bloodHistory) {
        this.bloodHistory = bloodHistory;
    }

    /**
     * One day of sport values; Step, Cal and Dis stay strings, so numeric sorting or sums need
     * parsing by the caller. Ordering uses Date only, so two records with the same Date compare as
     * equal whatever their other values.
     */
    public static class SportHistoryBean implements Comparable<Object> {

        private String DayName;
        private String Step;
        private String Cal;
        private String Dis;
        private String Date;

        public String getDayName() {
            return DayName;
        }

        public void setDayName(String dayName) {
            DayName = dayName;
        }

        public String getStep() {
            return Step;
        }

        public void setStep(String step) {
            Step = step;
        }

        public String getCal() {
            return Cal;
        }

        public void setCal(String cal) {
            Cal = cal;
        }

        public String getDis() {
            return Dis;
        }

        public void setDis(String dis) {
            Dis = dis;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            Date = date;
        }

        @Override
        public String toString() {
            return "SportHistoryBean{" +
                    "DayName='" + DayName + '\'' +
                    ", Step='" + Step + '\'' +
                    ", Cal='" + Cal + '\'' +
                    ", Dis='" + Dis + '\'' +
                    ", Date='" + Date + '\'' +
                    '}';
        }

        /**
         * Orders by comparing the Date strings character by character with String.compareTo, which
         * matches calendar order only when every Date uses the same fixed-width,
         * most-significant-first format; for example "9" sorts after "10" because '9' is greater
         * than '1'.
         */
        @Override
        public int compareTo(Object o) {
            // Starts at 0, so any argument that is not a SportHistoryBean compares as equal; null
            // counts too, since instanceof is false for null.
            int i = 0;
            if (o instanceof SportHistoryBean) {
                SportHistoryBean bean = (SportHistoryBean) o;
                // A null Date on this object or on the argument throws NullPointerException here,
                // so every record needs a Date before the list is sorted.
                i = Date.compareTo(bean.getDate());
            }
            return i;
        }
    }

    /**
     * One day of DaySleep, Deep and Light values as strings, ordered by Date in the same way as
     * SportHistoryBean.
     */
    public static class SleepHistoryBean implements Comparable<Object> {

        private String DayName;
        private String DaySleep;
        private String Deep;
        private String Light;
        private String Date;

        public String getDayName() {
            return DayName;
        }

        public void setDayName(String dayName) {
            DayName = dayName;
        }

        public String getDaySleep() {
            return DaySleep;
        }

        public void setDaySleep(String daySleep) {
            DaySleep = daySleep;
        }

        public String getDeep() {
            return Deep;
        }

        public void setDeep(String deep) {
            Deep = deep;
        }

        public String getLight() {
            return Light;
        }

        public void setLight(String light) {
            Light = light;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            Date = date;
        }

        @Override
        public String toString() {
            return "SleepHistoryBean{" +
                    "DayName='" + DayName + '\'' +
                    ", DaySleep='" + DaySleep + '\'' +
                    ", Deep='" + Deep + '\'' +
                    ", Light='" + Light + '\'' +
                    ", Date='" + Date + '\'' +
                    '}';
        }

        /**
         * Same rule as the sport record: lexicographic Date order, 0 for another type or null, and
         * NullPointerException when either Date is null.
         */
        @Override
        public int compareTo(Object o) {
            int i = 0;
            if (o instanceof SleepHistoryBean) {
                SleepHistoryBean bean = (SleepHistoryBean) o;
                i = Date.compareTo(bean.getDate());
            }
            return i;
        }
    }

    /**
     * Per-day sleep record with more fields than SleepHistoryBean (GetUp, Sleep, Other and
     * Insomnia as well as Deep and Light), all strings; it declares no toString, so printing one
     * shows Object's default class name and hash code.
     */
    public static class PreciseSleepHistory implements Comparable<Object> {
        private String GetUp;
        private String Deep;
        private String Light;
        private String Sleep;
        private String Date;
        private String DayName;
        private String Other;
        private String Insomnia;

        public String getDayName() {
            return DayName;
        }

        public void setDayName(String dayName) {
            DayName = dayName;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            Date = date;
        }

        public String getSleep() {
            return Sleep;
        }

        public void setSleep(String sleep) {
            Sleep = sleep;
        }

        public String getDeep() {
            return Deep;
        }

        public void setDeep(String deep) {
            Deep = deep;
        }

        public String getLight() {
            return Light;
        }

        public void setLight(String light) {
            Light = light;
        }

        public String getGetUp() {
            return GetUp;
        }

        public void setGetUp(String getUp) {
            GetUp = getUp;
        }

        public String getOther() {
            return Other;
        }

        public void setOther(String other) {
            Other = other;
        }

        public String getInsomnia() {
            return Insomnia;
        }

        public void setInsomnia(String insomnia) {
            Insomnia = insomnia;
        }

        /**
         * Compares by Date alone with String.compareTo; an argument of another type, or null,
         * gives 0.
         */
        @Override
        public int compareTo(Object o) {
            int i = 0;
            if (o instanceof PreciseSleepHistory) {
                PreciseSleepHistory history = (PreciseSleepHistory) o;
                i = Date.compareTo(history.getDate());
            }
            return i;
        }
    }

    /**
     * One day's DayHeart value with its DayName and Date; ordering is by the Date string only.
     */
    public static class HeartHistoryBean implements Comparable<Object> {

        private String DayName;
        private String DayHeart;
        private String Date;

        public String getDayName() {
            return DayName;
        }

        public void setDayName(String dayName) {
            DayName = dayName;
        }

        public String getDayHeart() {
            return DayHeart;
        }

        public void setDayHeart(String dayHeart) {
            DayHeart = dayHeart;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            Date = date;
        }

        @Override
        public String toString() {
            return "HeartHistoryBean{" +
                    "DayName='" + DayName + '\'' +
                    ", DayHeart='" + DayHeart + '\'' +
                    ", Date='" + Date + '\'' +
                    '}';
        }

        /**
         * Returns 0 for input that is not a HeartHistoryBean; a null Date on either side throws
         * NullPointerException.
         */
        @Override
        public int compareTo(Object o) {
            int i = 0;
            if (o instanceof HeartHistoryBean) {
                HeartHistoryBean bean = (HeartHistoryBean) o;
                i = Date.compareTo(bean.getDate());
            }
            return i;
        }
    }

    /**
     * One day's Systolic, Diastolic and Vein values kept as strings; comparisons never look at
     * these values, only at Date.
     */
    public static class BloodHistoryBean implements Comparable<Object> {

        private String DayName;
        private String Systolic;
        private String Diastolic;
        private String Vein;
        private String Date;

        public String getDayName() {
            return DayName;
        }

        public void setDayName(String dayName) {
            DayName = dayName;
        }

        public String getSystolic() {
            return Systolic;
        }

        public void setSystolic(String systolic) {
            Systolic = systolic;
        }

        public String getDiastolic() {
            return Diastolic;
        }

        public void setDiastolic(String diastolic) {
            Diastolic = diastolic;
        }

        public String getVein() {
            return Vein;
        }

        public void setVein(String vein) {
            Vein = vein;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            Date = date;
        }

        @Override
        public String toString() {
            return "BloodHistoryBean{" +
                    "DayName='" + DayName + '\'' +
                    ", Systolic='" + Systolic + '\'' +
                    ", Diastolic='" + Diastolic + '\'' +
                    ", Vein='" + Vein + '\'' +
                    ", Date='" + Date + '\'' +
                    '}';
        }

        /**
         * Lexicographic Date comparison as in the other record types, so a list that mixes Date
         * formats will not sort chronologically.
         */
        @Override
        public int compareTo(Object o) {
            int i = 0;
            if (o instanceof BloodHistoryBean) {
                BloodHistoryBean bean = (BloodHistoryBean) o;
                i = Date.compareTo(bean.getDate());
            }
            return i;
        }
    }
}
