/*
 * List item pairing int title and description values with a mutable visibility flag.
 */
package com.valneza.herobyfit.bean;

public class BackGroundPermissions {
    private int title;
    private int desc;
    private boolean gone;

    /**
     * title and desc are fixed here; only gone can change afterwards, through setGone.
     */
    public BackGroundPermissions(int title, int desc, boolean gone) {
        this.title = title;
        this.desc = desc;
        this.gone = gone;
    }

    public int getTitle() {
        return title;
    }
    public int getDesc() {
        return desc;
    }

    public boolean isGone() {
        return gone;
    }

    public void setGone(boolean gone) {
        this.gone = gone;
    }


}
