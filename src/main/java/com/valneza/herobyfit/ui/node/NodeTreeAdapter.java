/*
 * Builds a two-level list adapter from two node providers and, for each position, returns the item
 * type that tells the base adapter which provider draws that row.
 */
package com.valneza.herobyfit.ui.node;

import android.content.res.Resources;

import com.valneza.herobyfit.bean.MultipleSportData;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Sport records grouped by month: FirstNode headers (type 1) with MultipleSportData rows (type 2).
 */
public class NodeTreeAdapter extends BaseNodeAdapter {

    /**
     * Resources and the callback go only to the row provider; the header provider is built without
     * arguments.
     */
    public NodeTreeAdapter(Resources resources, SecondProvider.ICallBack iCallBack) {
        super();
        addNodeProvider(new FirstProvider());
        addNodeProvider(new SecondProvider(resources, iCallBack));
    }

    /**
     * The number returned must equal the type each provider handles, so headers and sport rows
     * reach different providers; a node of any other class gives -1, which neither of the types 1
     * and 2 matches.
     */
    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof FirstNode) {
            return 1;
        } else if (node instanceof MultipleSportData) {
            return 2;
        }
        return -1;
    }
}
