/*
 * Grid adapter for picking a font colour: each of up to twelve cells shows a numbered radio icon,
 * and the cell at the selected position shows its "sel" variant. setSeclection stores the chosen
 * position and asks the grid to rebind, and getView then redraws every visible cell against it.
 * getView recycles cells through a ViewHolder and skips binding while the owning
 * OnlineDialGridView reports that it is measuring.
 */
package com.valneza.herobyfit.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.OnlineDialGridView;

/**
 * 字体颜色
 */

public class FontColorGirdAdapter extends BaseAdapter {

    /**
     * Its length sets the number of cells, and getItem returns the entry at a position, but the
     * icon drawn is picked from the position alone.
     */
    public int[] fontColorIdList;
    private Context mContext;
    /**
     * Index of the highlighted cell; it starts at the first cell.
     */
    private int pickerPosition=0;

    public FontColorGirdAdapter(Context context, int[] fontColorIdList){
        mContext = context;
        this.fontColorIdList = fontColorIdList;
    }
    /**
     * Any int is accepted; a value with no matching cell leaves every icon unselected.
     */
    public void setSeclection(int position){
        pickerPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fontColorIdList.length;
    }

    @Override
    public Object getItem(int position) {
        return fontColorIdList[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the array order is
        // unchanged.
        return position;
    }

    /**
     * Holds the cell's one image view so recycled views skip findViewById.
     */
    class ViewHolder{
        public ImageView fontColorBond;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A fresh cell is inflated and tagged with its holder; a recycled one hands back the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dial_font_color_item, null);
            vh = new ViewHolder();
            vh.fontColorBond = (ImageView) convertView.findViewById(R.id.fontColorBond);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        //若是正在展现测量，则什么都不做，保持状态
        OnlineDialGridView gridView = (OnlineDialGridView)parent;
        if (gridView.isOnMeasure) {
            return convertView;
        }
        // For example, with pickerPosition 3 the cell at position 3 gets icon_radio_4sel and all
        // others get their plain icon; positions past 11 match no case and keep whatever image
        // they had.
        boolean boo = pickerPosition == position;
        switch (position){
            case 0:
                if (boo) {
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_1sel);
                }else{
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_1);
                }
                break;
            case 1:
                if (boo) {
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_2sel);
                }else{
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_2);
                }
                break;
            case 2:
                if (boo) {
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_3sel);
                }else{
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_3);
                }
                break;
            case 3:
                if (boo) {
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_4sel);
                }else{
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_4);
                }
                break;
            case 4:
                if (boo) {
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_5sel);
                }else{
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_5);
                }
                break;
            case 5:
                if (boo) {
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_6sel);
                }else{
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_6);
                }
                break;
            case 6:
                if (boo) {
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_7sel);
                }else{
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_7);
                }
                break;
            case 7:
                if (boo) {
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_8sel);
                }else{
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_8);
                }
                break;
            case 8:
                if (boo) {
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_9sel);
                }else{
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_9);
                }
                break;
            case 9:
                if (boo) {
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_10sel);
                }else{
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_10);
                }
                break;
            case 10:
                if (boo) {
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_11sel);
                }else{
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_11);
                }
                break;
            case 11:
                if (boo) {
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_12sel);
                }else{
                    vh.fontColorBond.setImageResource(R.mipmap.icon_radio_12);
                }
                break;

        }
        return convertView;
    }
}
