/*
 * Maps a report config reply into nested lists: Data holds FieldList tabs, each with Child
 * sub-fields, plus FilterFieldList date filters. Lists come back as Gson builds them, null when a
 * key is absent and empty when the JSON array is empty, so callers must handle both.
 */
package com.taldalia.game.bean;

import java.util.List;

/**
 * Report config reply (code 0 = success), mapped with Gson.
 */
public class ReportBean {

    private int code;
    private String message;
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
         * Element order follows the JSON array, so tabs appear in the order the server sent them.
         */
        private List<FieldList> field_list;
        private List<FilterFieldList> filter_field_list;

        public List<FieldList> getField_list() {
            return field_list;
        }

        public void setField_list(List<FieldList> field_list) {
            this.field_list = field_list;
        }

        public List<FilterFieldList> getFilter_field_list() {
            return filter_field_list;
        }

        public void setFilter_field_list(List<FilterFieldList> filter_field_list) {
            this.filter_field_list = filter_field_list;
        }

        /**
         * One tab: a field and its sub-fields.
         */
        public static class FieldList {

            /**
             * FieldList and Child both use the key field_name at different depths: a reply with
             * two tabs of three sub-fields each yields two FieldList objects and six Child
             * objects.
             */
            private String field_name;
            /**
             * Null when a tab has no child key; an empty array gives an empty list.
             */
            private List<Child> child;

            public String getField_name() {
                return field_name;
            }

            public void setField_name(String field_name) {
                this.field_name = field_name;
            }

            public List<Child> getChild() {
                return child;
            }

            public void setChild(List<Child> child) {
                this.child = child;
            }

            public static class Child {

                private String field_name;

                public String getField_name() {
                    return field_name;
                }

                public void setField_name(String field_name) {
                    this.field_name = field_name;
                }
            }
        }

        /**
         * One date filter.
         */
        public static class FilterFieldList {

            /**
             * Only the filter's name is kept; any other keys in each filter object are dropped.
             */
            private String filter_field_name;

            public String getFilter_field_name() {
                return filter_field_name;
            }

            public void setFilter_field_name(String filter_field_name) {
                this.filter_field_name = filter_field_name;
            }
        }
    }
}
