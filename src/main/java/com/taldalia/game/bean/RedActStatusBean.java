/*
 * Maps a red-envelope activity status reply in three levels: the outer code and message, a
 * DataBean with an on/off flag, and an ActivityInfoBean with the activity's id, name and three
 * time strings. All values stay as received, and nothing checks that the flag and the info agree
 * with each other.
 */
package com.taldalia.game.bean;

/**
 * Red-envelope activity status reply (code 0 = success).
 */
public class RedActStatusBean {

    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Defaults to false, so a reply without the key reads as no activity.
         */
        private boolean activity_status;
        /**
         * Null when the reply has no activity_info; check it before reading its fields even when
         * activity_status is true, since nothing here ties the two together.
         */
        private ActivityInfoBean activity_info;

        public boolean isActivity_status() {
            return activity_status;
        }

        public void setActivity_status(boolean activity_status) {
            this.activity_status = activity_status;
        }

        public ActivityInfoBean getActivity_info() {
            return activity_info;
        }

        public void setActivity_info(ActivityInfoBean activity_info) {
            this.activity_info = activity_info;
        }

        public static class ActivityInfoBean {

            /**
             * Kept as a string, the same type as LoginData.DataBean's redActId.
             */
            private String id;
            /**
             * start_at, stop_at and withdraw_deadline are strings, not parsed dates; string order
             * only matches time order when both values share one zero-padded format, so parse
             * before comparing.
             */
            private String start_at;
            private String stop_at;
            private String withdraw_deadline;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStart_at() {
                return start_at;
            }

            public void setStart_at(String start_at) {
                this.start_at = start_at;
            }

            public String getStop_at() {
                return stop_at;
            }

            public void setStop_at(String stop_at) {
                this.stop_at = stop_at;
            }

            public String getWithdraw_deadline() {
                return withdraw_deadline;
            }

            public void setWithdraw_deadline(String withdraw_deadline) {
                this.withdraw_deadline = withdraw_deadline;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
