/*
 * Models a three-level reply. At the top are a code and a message, and data holds return_list.
 * Each return_list entry names a back_date and lists its back_list entries, each holding an hour
 * and a back_timestamp. Field names match the JSON keys exactly, so renaming one breaks the
 * mapping. Any level can be null when its key is missing, so callers null-check code, data,
 * return_list and back_list in turn.
 */
package com.taldalia.game.bean;

import java.util.List;

/**
 * Login time list reply (code 0 = success), mapped with Gson.
 */
public class TimeBean {

    private int code;
    private String message;
    /**
     * Null when the reply has no data object.
     */
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Keeps the days in the order the reply lists them; nothing here sorts or filters them.
         */
        private List<ReturnList> return_list;

        public List<ReturnList> getReturn_list() {
            return return_list;
        }

        public void setReturn_list(List<ReturnList> return_list) {
            this.return_list = return_list;
        }

        /**
         * One day with the hours a zone can be switched to.
         */
        public static class ReturnList {

            private String back_date;
            private List<BackList> back_list;

            public String getBack_date() {
                return back_date;
            }

            public void setBack_date(String back_date) {
                this.back_date = back_date;
            }

            public List<BackList> getBack_list() {
                return back_list;
            }

            public void setBack_list(List<BackList> back_list) {
                this.back_list = back_list;
            }

            public static class BackList {

                /**
                 * hour and back_timestamp are both kept as text, so any arithmetic or comparison
                 * needs parsing by the caller first.
                 */
                private String hour;
                private String back_timestamp;

                public String getHour() {
                    return hour;
                }

                public void setHour(String hour) {
                    this.hour = hour;
                }

                public String getBack_timestamp() {
                    return back_timestamp;
                }

                public void setBack_timestamp(String back_timestamp) {
                    this.back_timestamp = back_timestamp;
                }
            }
        }
    }
}
