/*
 * Binds header rows of view type 1 for FirstNode items in a node adapter. It formats the node's
 * Long title with a date pattern from resources and puts an arrow to the right of it that shows
 * whether the node is expanded. A click expands or collapses the node and passes payload 110. The
 * payload path then redraws only the arrow instead of rebinding the whole row.
 */
package com.valneza.herobyfit.ui.node;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.util.ComponentUtil;
import com.valneza.herobyfit.util.TimeUtil;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class FirstProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        // Type 1 keeps these headers apart from the type 2 rows of SecondProvider.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_record_title;
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode data) {
        helper.setText(R.id.tv_title, TimeUtil.formatTime(((FirstNode) data).getTitle(), getContext().getString(R.string.str_df_yyyymm)));
        setArrowSpin(helper, data, false);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode data, @NotNull List<?> payloads) {
        for (Object payload : payloads) {
            // Only payload 110, the value onClick passes, refreshes the arrow; any other payload
            // leaves the row unchanged.
            if (payload instanceof Integer && (int) payload == 110) {
                setArrowSpin(helper, data, true);
            }
        }
    }

    private void setArrowSpin(BaseViewHolder helper, BaseNode data, boolean isAnimate) {
        TextView view = helper.getView(R.id.tv_title);
        FirstNode entity = (FirstNode) data;
        // A collapsed node shows the open icon and an expanded one the close icon, so the arrow
        // shows the action a click will take.
        Drawable drawable = getContext().getResources().getDrawable(!entity.isExpanded() ? R.mipmap.icon_sport_open : R.mipmap.icon_sport_close);
        ComponentUtil.setCompoundDrawablesRight(view, drawable);
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        // 这里使用payload进行增量刷新（避免整个item刷新导致的闪烁，以及不必要的刷新）
        getAdapter().expandOrCollapse(position, true, true, 110);
    }
}
