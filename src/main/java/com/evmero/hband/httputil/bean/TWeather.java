/*
 * Gson target for getWeatherList: top-level metadata plus forecast, a list of daily entries, and
 * hourly, a list of three-hour entries. Every value, including temperatures and codes, is a
 * string, so callers parse before comparing or converting. Neither nested class has setters, and
 * their toString output covers only some fields to keep logs short.
 */
package com.evmero.hband.httputil.bean;

import java.util.List;

/**
 * 服务器返回的天气：每日天气和每3小时天气。温度为华氏度，时间为 UTC。
 */
public class TWeather {
    /**
     * 更新时间 "yyyy-MM-dd HH:mm"（UTC）
     */
    private String update;
    private String city;
    /**
     * 天气类型，与请求参数 type 相同
     */
    private String type;
    private String location;
    /**
     * Null when the key is missing, so iterating this list or hourly needs a null check first.
     */
    private List<TEveryDayWeather> forecast;
    private List<THour3Weather> hourly;

    public String getUpdate() {
        return update;
    }

    public String getCity() {
        return city;
    }

    public String getType() {
        return type;
    }

    public String getLocation() {
        return location;
    }

    public List<TEveryDayWeather> getForecast() {
        return forecast;
    }

    public List<THour3Weather> getHourly() {
        return hourly;
    }

    @Override
    public String toString() {
        return "TWeather{" +
                "update='" + update + '\'' +
                ", city='" + city + '\'' +
                ", type='" + type + '\'' +
                ", location='" + location + '\'' +
                ", forecast=" + forecast +
                ", hourly=" + hourly +
                '}';
    }

    /**
     * 每日天气，date 为 "yyyy-MM-dd"
     */
    public static class TEveryDayWeather {
        private String date;
        /**
         * Held as text; converting it to a number is left to callers.
         */
        private String maxTemp;
        private String minTemp;
        private String uvi;
        private String dayCode;
        private String nightCode;
        /**
         * The snake_case name matches the JSON key directly, since Gson maps keys to field names
         * as written.
         */
        private String wind_sc;
        private String vis;

        public String getDate() {
            return date;
        }

        public String getMaxTemp() {
            return maxTemp;
        }

        public String getMinTemp() {
            return minTemp;
        }

        public String getUvi() {
            return uvi;
        }

        public String getDayCode() {
            return dayCode;
        }

        public String getNightCode() {
            return nightCode;
        }

        public String getWind_sc() {
            return wind_sc;
        }

        public String getVis() {
            return vis;
        }

        @Override
        public String toString() {
            // Prints only date, max/min and the day/night codes; uvi, wind_sc and vis are left
            // out.
            return "TEveryDayWeather{" + date + "," + maxTemp + "/" + minTemp + ",code=" + dayCode + "/" + nightCode + '}';
        }
    }

    /**
     * 每3小时天气，time 为 "yyyy-MM-dd HH:mm"
     */
    public static class THour3Weather {
        private String time;
        private String temp;
        private String uvi;
        private String code;
        private String wind_sc;
        private String vis;

        public String getTime() {
            return time;
        }

        public String getTemp() {
            return temp;
        }

        public String getUvi() {
            return uvi;
        }

        public String getCode() {
            return code;
        }

        public String getWind_sc() {
            return wind_sc;
        }

        public String getVis() {
            return vis;
        }

        @Override
        public String toString() {
            // Prints only time, temp and code; uvi, wind_sc and vis are left out.
            return "THour3Weather{" + time + "," + temp + ",code=" + code + '}';
        }
    }
}
