/*
 * Holds one page of a tab's records and the total over all pages. RecordsBean here is this
 * package's own type, not the nested TopBannerChildBean one, which is not imported.
 */
package com.elrovan.app.bean.v2;

import java.util.List;

/**
 * One page of a tab's records and the tab's total.
 */
public class TopTabChildBean {
    private int total;
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }
}
