/*
 * Gson maps the weather service's JSON reply onto these nested holders. HttpService.getWeather
 * parses the reply into this class and passes it to onSuccess only when the inherited status is 0.
 * Every value is kept as the service's string, so temperatures and wind speed need parsing before
 * any arithmetic.
 */
package com.lorrivan.hskj.http.bean;

import com.lorrivan.hskj.http.HttpResponseBean;

import java.util.List;

/**
 * The weather service's reply for one city and date.
 */
public class WeahterBean extends HttpResponseBean {
    /**
     * Filled by Gson from the reply's "result" object; stays null when the JSON has no result key.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String weather;
        private String temp;
        private String templow;
        private String temphigh;
        private String windspeed;
        private String winddirect;
        /**
         * One entry per day, in the order the service sends them; null when the reply has no daily
         * array.
         */
        private List<DailyBean> daily;

        public String getWeather() {
            return weather;
        }

        public String getTemp() {
            return temp;
        }

        public String getTemplow() {
            return templow;
        }

        public String getTemphigh() {
            return temphigh;
        }

        public String getWindspeed() {
            return windspeed;
        }

        public String getWinddirect() {
            return winddirect;
        }

        public List<DailyBean> getDaily() {
            return daily;
        }

        public static class DailyBean {
            private String date;
            private String week;
            /**
             * The names day and night match the JSON keys, and each holds that half's weather and
             * its high and low temperatures.
             */
            private PartBean day;
            private PartBean night;

            public String getDate() {
                return date;
            }

            public String getWeek() {
                return week;
            }

            public PartBean getDay() {
                return day;
            }

            public PartBean getNight() {
                return night;
            }

            /** The day or night part of a daily forecast. */
            public static class PartBean {
                private String weather;
                private String temphigh;
                private String templow;

                public String getWeather() {
                    return weather;
                }

                public String getTemphigh() {
                    return temphigh;
                }

                public String getTemplow() {
                    return templow;
                }
            }
        }
    }
}
