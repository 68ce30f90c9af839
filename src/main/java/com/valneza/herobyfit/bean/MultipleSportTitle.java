/*
 * Group header for an expandable list: a timestamp plus the child nodes shown beneath it.
 */
package com.valneza.herobyfit.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class MultipleSportTitle extends BaseExpandNode {
    private long timeStamp;
    private List<BaseNode> childNode;

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Returns the list exactly as passed to setChildNode, and null before that is called.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
