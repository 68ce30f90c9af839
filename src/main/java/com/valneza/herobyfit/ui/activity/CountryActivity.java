/*
 * Shows a selectable country list with a letter index beside it and returns the chosen English
 * country name as the screen's result. initDatas turns the incoming name into the initially
 * selected row, wires taps, index jumps and scroll sync, then loads the list through setData.
 * countryEn is the shared state: row taps overwrite it and saveOnClickListener hands it back.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.CountryContent;
import com.valneza.herobyfit.bean.ICountry;
import com.valneza.herobyfit.component.LetterIndexView;
import com.valneza.herobyfit.manager.CountryManager;
import com.valneza.herobyfit.ui.adapter.CountryAdapter;
import com.valneza.herobyfit.ui.base.TitleActivity;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountryActivity extends TitleActivity {

  @BindView(R.id.recyclerView)
  ListView recyclerView;

  @BindView(R.id.liview)
  LetterIndexView liView;

  private CountryAdapter adapter;

  private int position;

  private String countryEn = "";

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_country;
  }

  @Override
  protected void initDatas() {
    countryEn = getIntent().getStringExtra("countryEn");
    // The starting highlight row comes from the incoming name, while the adapter starts empty and
    // only receives rows in setData.
    position = CountryManager.getPositonByCountryName(getApplicationContext(), countryEn);
    adapter = new CountryAdapter(new ArrayList<ICountry>(), getApplicationContext(), position);
    recyclerView.setAdapter(adapter);
    recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ICountry object = (ICountry) parent.getItemAtPosition(position);
        // Only CountryContent rows change the selection, and taps on any other ICountry type are
        // ignored. Here position is the tapped row, not the field.
        if (object instanceof CountryContent) {
          countryEn = ((CountryContent) object).getEn();
          adapter.setSelectItem(position);
          adapter.notifyDataSetChanged();
        }
      }
    });

    setData();
    liView.setUpdateListView(new LetterIndexView.UpdateListView() {
      @Override
      public void updateListView(String c) {
        // Jumps the list to the row that the manager maps to the touched index letter.
        int position = CountryManager.getPositionByChar(adapter.getDatas(), c);
        recyclerView.setSelection(position);
      }
    });
    // Keep the letter index highlight in sync with the first visible country
    recyclerView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {

      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        String c = CountryManager.getCharByPosition(getResources(), adapter.getDatas(), firstVisibleItem);
        int position =liView.getPosition(c);
        // Skips redundant updates while scrolling within one letter, so the index changes only
        // when the first visible row's letter changes.
        if (position == liView.getChoosedPosition()) {
          return;
        }
        LogUtil.i("c = " + c + ",position = " + position + ",firstVisibleItem = " + firstVisibleItem);
        liView.setPosition(position);
      }
    });
  }

  @Override
  protected void saveOnClickListener() {
    // If no row was tapped, this returns the name read from the intent unchanged.
    Map<String, Object> result = new HashMap<>();
    result.put("countryEn", countryEn);
    setResult(result);
  }

  private void setData() {
    final List<ICountry> countryList = CountryManager.getCountryList(getApplicationContext());
    // A null or empty list leaves the adapter empty.
    if (countryList != null && countryList.size() > 0) {
      CommonUtil.runOnMainThread(() -> {
        // Places the selected row a third of the screen height below the top, for example 640 px
        // on a screen 1920 px tall.
        recyclerView.setSelectionFromTop(adapter.getSelectItem(), ScreenUtil.getScreenHeight(getApplicationContext()) / 3);
        adapter.setDatas(countryList);
        adapter.notifyDataSetChanged();
      });
    }
  }


}
