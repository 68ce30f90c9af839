/*
 * Drives a ListView of countries that mixes section title rows with selectable country rows.
 * getView reads each ICountry's item type to pick one of two layouts, fills titles from
 * CountryTitle and names from CountryContent, and shows a check view on the row at selectItem. The
 * name language is fixed at construction from CountryManager.isCn. setDatas and setSelectItem only
 * store values, so callers must notify the adapter afterwards to redraw.
 */
package com.valneza.herobyfit.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.CountryContent;
import com.valneza.herobyfit.bean.CountryTitle;
import com.valneza.herobyfit.bean.ICountry;
import com.valneza.herobyfit.manager.CountryManager;

import java.util.List;

public class CountryAdapter extends BaseAdapter {

    /**
     * Matched against the raw list position, title rows included, so a value of 3 checks the
     * fourth entry of the list even if that entry is a title.
     */
    private int selectItem;
    private List<ICountry> list;
    private LayoutInflater inflater;
    /**
     * Read once in the constructor, so this adapter never sees a later locale change.
     */
    private boolean isChina;

    public CountryAdapter(List<ICountry> list, Context context, int selectItem) {

        this.list = list;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selectItem = selectItem;
        isChina = CountryManager.isCn(context);
    }

    @Override
    public int getViewTypeCount() {

        // The two types match the values getItemViewType returns, 0 for titles and 1 for
        // countries, so the ListView only hands back a convertView that was inflated from the same
        // layout.
        return 2;
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ICountry country = list.get(position);
        int type = country.getItemType();

        // The instanceof check keeps a type-0 entry that is not a CountryTitle from being cast;
        // such a row keeps whatever text its recycled view already had.
        if (type == 0) {

            if (convertView == null)
                convertView = inflater.inflate(R.layout.list_item_country_one, parent, false);

            TextView countryNames = (TextView) convertView.findViewById(R.id.tv_name);

            if (country instanceof CountryTitle)
                countryNames.setText(((CountryTitle) country).getTitle());

        } else if (type == 1) {

            if (convertView == null)
                convertView = inflater.inflate(R.layout.list_item_country_two, parent, false);

            TextView countryNames = (TextView) convertView.findViewById(R.id.tv_name);

            if (country instanceof CountryContent){

                CountryContent content = (CountryContent) country;

                // A Chinese locale shows getName, and any other locale shows getEn.
                if (isChina){
                    countryNames.setText(content.getName());
                }else {
                    countryNames.setText(content.getEn());
                }
            }

            View checked = convertView.findViewById(R.id.view_checked);

            // A recycled row may still carry an earlier check, so both branches set the
            // visibility; INVISIBLE keeps the row's layout unchanged.
            if (position == selectItem) {

                checked.setVisibility(View.VISIBLE);
            } else {

                checked.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {

        return list.get(position).getItemType();
    }

    public void setDatas(List<ICountry> list) {

        this.list = list;
    }

    public List<ICountry> getDatas() {

        return list;
    }

    public void setSelectItem(int selectItem) {

        this.selectItem = selectItem;
    }

    public int getSelectItem() {

        return selectItem;
    }
}
