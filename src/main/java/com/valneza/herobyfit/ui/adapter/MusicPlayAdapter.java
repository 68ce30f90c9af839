/*
 * List of music players that shows each one's icon and name, with a check view on the single row
 * at selectPos; setSelectPos moves the check and refreshes the list.
 */
package com.valneza.herobyfit.ui.adapter;

import android.content.Context;
import android.view.View;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.MusicPlayer;
import com.valneza.herobyfit.util.ViewAdapter;
import com.valneza.herobyfit.util.ViewHolder;

import java.util.List;

public class MusicPlayAdapter extends ViewAdapter<MusicPlayer> {
    /**
     * -1, or any index with no row, leaves every check hidden.
     */
    private int selectPos = -1;

    public MusicPlayAdapter(Context context, List<MusicPlayer> list, int selectPos) {
        super(context, list, R.layout.item_music_play);
        this.selectPos = selectPos;
    }

    @Override
    public void convert(ViewHolder holder, MusicPlayer musicPlayer, int position) {
        holder.setImageDrawable(R.id.iv_img, musicPlayer.icon);
        holder.setString(R.id.tv_name, musicPlayer.playName);
        // Visibility is set on every bind so recycled rows drop a stale check.
        holder.setVisibility(R.id.view_check, isVisibility(position) ? View.VISIBLE : View.GONE);
    }

    private boolean isVisibility(int position) {
        if (selectPos == position) {
            return true;
        }
        return false;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

}
