package com.valneza.herobyfit.bean;

import com.valneza.herobyfit.component.HomeBarLayout;
import java.util.List;

/**
 * Chart data of one home card. flag is one of the HomeBarLayout.FLAG_* values, start and end bound
 * the value axis, emptyIconRes is the picture for a card without data.
 */
public class HomeBar {
    private int flag;
    private int start;
    private int end;
    private int emptyIconRes;
    private List<HomeBarLayout.DataModel> items;

    public HomeBar(int flag, int start, int end, int emptyIconRes) {
        this.flag = flag;
        this.start = start;
        this.end = end;
        this.emptyIconRes = emptyIconRes;
    }

    public int getFlag() {
        return flag;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getEmptyIconRes() {
        return emptyIconRes;
    }

    public List<HomeBarLayout.DataModel> getItems() {
        return items;
    }

    public void setItems(List<HomeBarLayout.DataModel> items) {
        this.items = items;
    }
}
