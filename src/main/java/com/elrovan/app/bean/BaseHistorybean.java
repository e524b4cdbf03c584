/*
 * Pairs a time string with a list of HistoryBean.RecordsBean; the constructor and setters store
 * both as given, with no null check or copy.
 */
package com.elrovan.app.bean;

import java.util.List;

public class BaseHistorybean {
    public  String time;
    public List<HistoryBean.RecordsBean> list;

    public BaseHistorybean(String time, List<HistoryBean.RecordsBean> list) {
        this.time = time;
        this.list = list;
    }

    public List<HistoryBean.RecordsBean> getList() {
        return list;
    }

    public String getTime() {
        return time;
    }

    public void setList(List<HistoryBean.RecordsBean> list) {
        this.list = list;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
