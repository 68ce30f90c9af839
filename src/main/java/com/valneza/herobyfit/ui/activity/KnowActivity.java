/*
 * Shows a list of topic headings, each followed by its description, for one of five topics chosen
 * by the "pageType" extra. The extra is 0 to 4 and defaults to 0 when missing. getData pairs the
 * topic's heading and description string arrays by position into alternating items for
 * KnowAdapter. The screen title comes from ar_know_title at the same index.
 */
package com.valneza.herobyfit.ui.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.adapter.KnowAdapter;
import com.valneza.herobyfit.ui.adapter.multi.QuickMultipleEntity;
import com.valneza.herobyfit.ui.base.LeftTitleActivity;

import java.util.ArrayList;
import java.util.List;

public class KnowActivity extends LeftTitleActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        // A missing extra selects topic 0, which reads the step arrays.
        int type = intent.getIntExtra("pageType", 0);
        adapter = new KnowAdapter(getData(type));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        String[] titles = getResources().getStringArray(R.array.ar_know_title);
        // type also indexes the title array, so ar_know_title needs an entry for every topic value
        // used.
        titleLayout.setTextTitle(titles[type]);
    }


    private KnowAdapter adapter;

    /**
     * Example: headings A and B with descriptions a and b give A(1), a(2), B(1), b(2), in that
     * order.
     */
    private List<QuickMultipleEntity> getData(int type) {
        List<QuickMultipleEntity> list = new ArrayList<>();
        String[] types = getTypes(type);
        String[] descs = getDescs(type);
        for (int i = 0; i < types.length; i++) {
            // item type 1 holds the heading, item type 2 its description
            String typeString = types[i];
            list.add(new QuickMultipleEntity(1, typeString));
            // descs is read at each heading's index, so every description array needs at least as
            // many entries as its heading array.
            String descString = descs[i];
            list.add(new QuickMultipleEntity(2, descString));
        }
        return list;
    }

    /**
     * Maps 0 to 4 onto the step, sleep, heart rate, bp and bo heading arrays. Any other value
     * returns null.
     */
    private String[] getTypes(int type) {
        switch (type) {
            case 0:
                return getResources().getStringArray(R.array.ar_know_type_step);
            case 1:
                return getResources().getStringArray(R.array.ar_know_type_sleep);
            case 2:
                return getResources().getStringArray(R.array.ar_know_type_hr);
            case 3:
                return getResources().getStringArray(R.array.ar_know_type_bp);
            case 4:
                return getResources().getStringArray(R.array.ar_know_type_bo);
            default:
                break;
        }
        return null;
    }

    /**
     * Uses the same case order as getTypes, so one type value picks matching heading and
     * description arrays.
     */
    private String[] getDescs(int type) {
        switch (type) {
            case 0:
                return getResources().getStringArray(R.array.ar_know_desc_step);
            case 1:
                return getResources().getStringArray(R.array.ar_know_desc_sleep);
            case 2:
                return getResources().getStringArray(R.array.ar_know_desc_hr);
            case 3:
                return getResources().getStringArray(R.array.ar_know_desc_bp);
            case 4:
                return getResources().getStringArray(R.array.ar_know_desc_bo);
            default:
                break;
        }
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_know;
    }
}
