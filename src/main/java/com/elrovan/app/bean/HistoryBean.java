/*
 * Holds counters named current, size and total, a list of orders, two flags, and a list of
 * RecordsBean. Each RecordsBean carries two date strings, a check flag and a list of
 * UserEffectLogVoBean entries, and each entry holds old and new effect image strings, a title, a
 * status int and a MakeBean.FacesBean. The nesting goes from HistoryBean to records to log
 * entries, and BaseHistorybean reuses RecordsBean to group records under a time string. All
 * members are plain accessors with no logic.
 */
package com.elrovan.app.bean;

import java.util.List;

public class HistoryBean {

    private int current;
    private boolean optimizeCountSql;
    /**
     * Wildcard element type, so entries can only be read as Object and nothing but null can be
     * added through this reference.
     */
    private List<?> orders;
    private boolean searchCount;
    private int size;
    /**
     * The ints read 0 until set; nothing ties total or size to the length of records.
     */
    private int total;
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public List<?> getOrders() {
        return orders;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean isOptimizeCountSql() {
        return optimizeCountSql;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setOptimizeCountSql(boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public void setOrders(List<?> orders) {
        this.orders = orders;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One group of log entries; isCheck here is separate from each entry's isSelect, so checking a
     * record does not select its entries and vice versa.
     */
    public static class RecordsBean {

        private String crDate;
        private String dateString;
        private boolean isCheck;
        private List<UserEffectLogVoBean> userEffectLogVo;

        public String getCrDate() {
            return crDate;
        }

        public String getDateString() {
            return dateString;
        }

        public List<UserEffectLogVoBean> getUserEffectLogVo() {
            return userEffectLogVo;
        }

        /**
         * The accessors are named isCheck and setCheck, so name-based bean tools see a property
         * called check.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setCrDate(String crDate) {
            this.crDate = crDate;
        }

        public void setDateString(String dateString) {
            this.dateString = dateString;
        }

        public void setUserEffectLogVo(List<UserEffectLogVoBean> userEffectLogVo) {
            this.userEffectLogVo = userEffectLogVo;
        }

        /**
         * Static nested, so entries can be built without a RecordsBean instance.
         */
        public static class UserEffectLogVoBean {
            private boolean isSelect;
            private String createTime;
            private String effectImgNew;
            private String effectImgOld;
            private int id;
            private String imgEffectTitle;
            private int statusType;
            /**
             * Holds a MakeBean.FacesBean reference, which is null unless setFacesBean is called.
             */
            private MakeBean.FacesBean facesBean;

            public String getCreateTime() {
                return createTime;
            }

            public String getEffectImgNew() {
                return effectImgNew;
            }

            public String getEffectImgOld() {
                return effectImgOld;
            }

            public MakeBean.FacesBean getFacesBean() {
                return facesBean;
            }

            public int getId() {
                return id;
            }

            public String getImgEffectTitle() {
                return imgEffectTitle;
            }

            public int getStatusType() {
                return statusType;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEffectImgNew(String effectImgNew) {
                this.effectImgNew = effectImgNew;
            }

            public void setEffectImgOld(String effectImgOld) {
                this.effectImgOld = effectImgOld;
            }

            public void setFacesBean(MakeBean.FacesBean facesBean) {
                this.facesBean = facesBean;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImgEffectTitle(String imgEffectTitle) {
                this.imgEffectTitle = imgEffectTitle;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setStatusType(int statusType) {
                this.statusType = statusType;
            }
        }
    }
}
