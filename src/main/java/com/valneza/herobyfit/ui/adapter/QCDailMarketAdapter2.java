/*
 * Binds a two-type list where title rows show their title text and value rows use the market item
 * layout.
 */
package com.valneza.herobyfit.ui.adapter;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.QCDailMarketTitleItemEntity;
import com.valneza.herobyfit.bean.QCDailMarketValueItemEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class QCDailMarketAdapter2 extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View types registered in the constructor; each item must report one of these so the adapter
     * can pick its layout.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_VALUE = 1;

    public QCDailMarketAdapter2(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.item_title);
        addItemType(TYPE_VALUE, R.layout.list_item_qc_dail_market);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_TITLE:
                // A title row whose item is not a QCDailMarketTitleItemEntity keeps its recycled
                // text.
                if (item instanceof QCDailMarketTitleItemEntity){
                    helper.setText(R.id.tv_title,((QCDailMarketTitleItemEntity) item).getTitle());
                }
                break;
            case TYPE_VALUE:
                if (item instanceof QCDailMarketValueItemEntity){
                    QCDailMarketValueItemEntity marketValue= (QCDailMarketValueItemEntity) item;
                }
                break;
        }
    }
}
