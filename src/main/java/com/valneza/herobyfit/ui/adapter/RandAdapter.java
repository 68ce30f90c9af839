/*
 * Binds ranking rows: ranks 1 to 3 show a cup image, higher ranks show the number, and every row
 * shows the step count and nickname.
 */
package com.valneza.herobyfit.ui.adapter;

import android.content.Context;
import android.view.View;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.network.bean.RankData;
import com.valneza.herobyfit.util.ViewAdapter;
import com.valneza.herobyfit.util.ViewHolder;

public class RandAdapter extends ViewAdapter<RankData> {

    public RandAdapter(Context context) {
        super(context, R.layout.list_item_rank);
    }

    @Override
    public void convert(ViewHolder holder, RankData rankData) {
        int type = rankData.getRank();
        // Any rank not above 3 takes the cup branch; e.g. rank 5 shows "5", while rank 2 shows the
        // second cup.
        if (type > 3) {
            // Both views are set on every bind because rows are recycled and a row may switch
            // between the cup and the number.
            holder.setVisibility(R.id.iv_cup, View.INVISIBLE);
            holder.setVisibility(R.id.tv_rank, View.VISIBLE);
            holder.setString(R.id.tv_rank, String.valueOf(rankData.getRank()));
        } else {
            holder.setVisibility(R.id.iv_cup, View.VISIBLE);
            holder.setVisibility(R.id.tv_rank, View.INVISIBLE);
            holder.setBackgroundResource(R.id.iv_cup, getImage(rankData.getRank()));
        }
        int c = 0;
        // A missing step count is shown as "0".
        if (rankData.getSteps()!=null){
            c=rankData.getSteps();
        }
        holder.setString(R.id.tv_steps, String.valueOf(c));
        holder.setString(R.id.tv_nickname, rankData.getNickName());
    }

    /**
     * Ranks 1 and 2 get their own cups; every other value handed in gets the third cup.
     */
    private int getImage(Integer type) {
        switch (type) {
            case 1:
                return R.mipmap.icon_cup_one;
            case 2:
                return R.mipmap.icon_cup_two;
            default:
                return R.mipmap.icon_cup_three;
        }
    }
}
