/*
 * Holds a paged list response: code, message and ts at the top, a Data object with paging counts,
 * and a list of ReturnList rows. ApiResponseFactory sends the role list action through
 * jsonToUserBean. Each class keeps a getter and setter per field, and each toString nests the
 * inner objects' toString output, so printing a UserBean prints every row. Fields never set keep
 * Java defaults, 0 for ints and null for objects, so callers should check getData() and
 * getReturn_list() for null before reading rows.
 */
package com.taldalia.game.bean;

import java.io.Serializable;
import java.util.List;

public class UserBean {

    /**
     * Status code as an int; 0 until set.
     */
    private int code;
    private Data data;
    private String message;
    /**
     * Kept as a String, so any numeric use needs parsing by the caller.
     */
    private String ts;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getTs() {
        return ts;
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

    public void setTs(String ts) {
        this.ts = ts;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
// Inner objects print through their own toString; a null data or list prints as null.
sb.append("UserBean{code=").append(code).append(", message='").append(message).append('\'').append(", data=").append(data).append(", ts='").append(ts).append('\'').append('}').toString();
        return sb.toString();
    }

    /**
     * Paging wrapper: total, page_num and page_size describe the page, and return_list carries its
     * rows.
     */
    public static class Data {

        private int total;
        private int page_num;
        private int page_size;
        private List<ReturnList> return_list;

        public int getTotal() {
            return total;
        }

        public int getPage_num() {
            return page_num;
        }

        public int getPage_size() {
            return page_size;
        }

        public List<ReturnList> getReturn_list() {
            return return_list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPage_num(int page_num) {
            this.page_num = page_num;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public void setReturn_list(List<ReturnList> return_list) {
            this.return_list = return_list;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
sb.append("Data{total=").append(total).append(", page_num=").append(page_num).append(", page_size=").append(page_size).append(", return_list=").append(return_list).append('}').toString();
            return sb.toString();
        }

        /**
         * Unlike UserBean and Data it implements Serializable, and all its fields are primitives
         * or Strings, so a single row can be passed on its own through Serializable channels such
         * as Bundle extras.
         */
        public static class ReturnList implements Serializable {

            /**
             * Dates such as logout_date and reg_at stay raw Strings; this class does no date
             * parsing.
             */
            private String logout_date;
            private String product_name;
            /**
             * srv_id is a String while rid is an int, so server ids must be compared with equals.
             */
            private String srv_id;
            private int rid;
            private String reg_at;
            private int lev;
            /**
             * money and power are ints, so they cannot hold values above 2147483647.
             */
            private int money;
            private int power;
            private int open_day;
            private int loss_day;
            private String name;
            private String srv_name;
            /**
             * u_id is the only long field, so values beyond the int range fit here.
             */
            private long u_id;

            public String getLogout_date() {
                return logout_date;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getSrv_id() {
                return srv_id;
            }

            public int getRid() {
                return rid;
            }

            public String getReg_at() {
                return reg_at;
            }

            public int getLev() {
                return lev;
            }

            public int getMoney() {
                return money;
            }

            public int getPower() {
                return power;
            }

            public int getOpen_day() {
                return open_day;
            }

            public int getLoss_day() {
                return loss_day;
            }

            public String getName() {
                return name;
            }

            public String getSrv_name() {
                return srv_name;
            }

            public void setLogout_date(String logout_date) {
                this.logout_date = logout_date;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setSrv_id(String srv_id) {
                this.srv_id = srv_id;
            }

            public void setRid(int rid) {
                this.rid = rid;
            }

            public void setReg_at(String reg_at) {
                this.reg_at = reg_at;
            }

            public void setLev(int lev) {
                this.lev = lev;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            public void setPower(int power) {
                this.power = power;
            }

            public void setOpen_day(int open_day) {
                this.open_day = open_day;
            }

            public void setLoss_day(int loss_day) {
                this.loss_day = loss_day;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSrv_name(String srv_name) {
                this.srv_name = srv_name;
            }

            public long getU_id() {
                return u_id;
            }

            public void setU_id(long u_id) {
                this.u_id = u_id;
            }

            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();
// Lists every field except u_id.
sb.append("ReturnList{").append("logout_date='").append(logout_date).append('\'').append(", product_name='").append(product_name).append('\'').append(", srv_id='").append(srv_id).append('\'').append(", rid=").append(rid).append(", reg_at='").append(reg_at).append('\'').append(", lev=").append(lev).append(", money=").append(money).append(", power=").append(power).append(", open_day=").append(open_day).append(", loss_day=").append(loss_day).append(", name='").append(name).append('\'').append(", srv_name='").append(srv_name).append('\'').append('}').toString();
                return sb.toString();
            }
        }
    }
}
