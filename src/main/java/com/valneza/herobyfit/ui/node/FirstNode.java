/*
 * Holds an expandable header node with a Long title and its child nodes, and starts it expanded.
 */
package com.valneza.herobyfit.ui.node;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class FirstNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    private Long title;

    public FirstNode(List<BaseNode> childNode, Long title) {
        this.childNode = childNode;
        this.title = title;
        // Children are shown the first time the list is drawn.
        setExpanded(true);
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public Long getTitle() {
        return title;
    }
}
