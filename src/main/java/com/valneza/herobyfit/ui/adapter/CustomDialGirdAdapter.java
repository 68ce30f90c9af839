/*
 * Feeds a grid of locally stored dial previews, with one RoundedImageView for each DialZipPreInfo.
 * getView reuses cells through a ViewHolder kept in the view's tag, skips binding while the parent
 * OnlineDialGridView reports that it is measuring, and otherwise scales the preview bitmap and
 * picks an oval or square shape from the entry's type. setData swaps the list and refreshes the
 * grid.
 */
package com.valneza.herobyfit.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.OnlineDialGridView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yc.pedometer.dial.DialZipPreInfo;
import com.yc.pedometer.dial.Rgb;

import java.util.ArrayList;
import java.util.List;

/**
 * 自己本地表盘
 */
public class CustomDialGirdAdapter extends BaseAdapter {

    private Context mContext;
    List<DialZipPreInfo> dalZipPreInfoList = new ArrayList<>();

    public CustomDialGirdAdapter(Context context, List<DialZipPreInfo> dalZipPreInfoList) {
        this.mContext = context;
        this.dalZipPreInfoList = dalZipPreInfoList;
    }

    public void setData(List<DialZipPreInfo> dalZipPreInfoList) {
        this.dalZipPreInfoList = dalZipPreInfoList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dalZipPreInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return dalZipPreInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dial_custom_item, null);
            viewHolder = new ViewHolder();
            viewHolder.ivBiaoPan = (RoundedImageView) convertView.findViewById(R.id.ivBiaoPan);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 测量阶段不绑定数据
        if (((OnlineDialGridView) parent).isOnMeasure) {
            return convertView;
        }

        // The same 1.35 factor is passed for both axes, so the preview keeps its aspect ratio.
        viewHolder.ivBiaoPan.setImageBitmap(Rgb.getInstance().zoomBitmap(dalZipPreInfoList.get(position).getBitmap(), 1.35f, 1.35f));
        // Type "2" gets an oval mask, and every other type is set back to non-oval, which also
        // resets recycled views.
        if (dalZipPreInfoList.get(position).getType().equals("2")) {
            viewHolder.ivBiaoPan.setOval(true);
        } else {
            viewHolder.ivBiaoPan.setOval(false);
        }

        return convertView;
    }

    class ViewHolder {
        RoundedImageView ivBiaoPan;
    }

}
