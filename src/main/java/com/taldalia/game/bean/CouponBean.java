/*
 * Holds a status code, a message and a nested Data record for one coupon: its record id, name,
 * reduce amount, image and jump links, and a timing value. Neither level has a toString, so both
 * print in the default Object form.
 */
package com.taldalia.game.bean;

public class CouponBean {

    private int code;
    private String message;
    /**
     * Null until setData is called, so callers of getData must handle a missing record.
     */
    private Data data;

    public int getCode() {
        return code;
    }

    /**
     * Returns the held instance itself, so changes made through its setters show up in this bean.
     */
    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static, so a Data can be built and filled on its own before being passed to setData.
     */
    public static class Data {

        private int coupon_record_id;
        private String coupon_name;
        private int reduce_amount;
        private String image_url;
        private String jump_url;
        private int timing;

        public String getCoupon_name() {
            return coupon_name;
        }

        public int getCoupon_record_id() {
            return coupon_record_id;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getJump_url() {
            return jump_url;
        }

        public int getReduce_amount() {
            return reduce_amount;
        }

        public int getTiming() {
            return timing;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public void setCoupon_record_id(int coupon_record_id) {
            this.coupon_record_id = coupon_record_id;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setReduce_amount(int reduce_amount) {
            this.reduce_amount = reduce_amount;
        }

        public void setTiming(int timing) {
            this.timing = timing;
        }
    }
}
