/*
 * Builds the onboarding pager from resource arrays. It reads images, indicator images, titles and
 * descriptions, and inflates one page per title. It then hands the pages to `GuidePageAdapter`.
 * Every page shares one click listener, which calls `toTargetActivityFinish` with `pageType` 0 and
 * `PersonInfoActivity`. The page layout assumes three pages: index 2 is treated as the last, with
 * a start button and no indicator row.
 */
package com.valneza.herobyfit.ui.activity;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.adapter.GuidePageAdapter;
import com.valneza.herobyfit.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuidePageActivity extends BaseActivity {

    /**
     * Assigned by `GuidePageActivity_ViewBinding`.
     */
    @BindView(R.id.vp_guide) ViewPager vpGuide;


    /**
     * Valid only inside `initDatas`; both typed arrays are recycled there, so `getImageId` and
     * `getIndicatorId` must run before that point.
     */
    private TypedArray imageTa;
    private TypedArray indicatorTa;
    private String[] titles;
    private String[] descs;
    private GuidePageAdapter adapter;

    @Override protected int getLayoutRes() {
        return R.layout.activity_guide_page;
    }

    @Override protected void initDatas() {
        imageTa = getResources().obtainTypedArray(R.array.arr_guide_page);
        indicatorTa = getResources().obtainTypedArray(R.array.arr_indicator);
        titles = getResources().getStringArray(R.array.arr_guide_page_title);
        descs = getResources().getStringArray(R.array.arr_guide_page_desc);

        List<View> views = new ArrayList<>();
        // The page count comes from `titles`, so `descs` and the image array need at least as many
        // entries.
        for (int i = 0; i < titles.length; i++) {
            views.add(createLayout(i, getImageId(i), titles[i], descs[i],
                    new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("pageType", 0);
                            toTargetActivityFinish(params, PersonInfoActivity.class);// 跳入个人资料页
                        }
                    }));
        }

        // Recycled only after the loop, because `createLayout` reads both arrays through the
        // helpers.
        imageTa.recycle();
        indicatorTa.recycle();

        adapter = new GuidePageAdapter(views);
        vpGuide.setAdapter(adapter);
    }

    private View createLayout(int pos,
                               int imageId,
                               String type,
                               String desc,
                               View.OnClickListener listener) {
        View view = getLayoutInflater().inflate(R.layout.list_item_guide_page, null);

        TextView tvJump = view.findViewById(R.id.tv_jump);

        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TextView tvType = view.findViewById(R.id.tv_type);
        TextView tvDesc = view.findViewById(R.id.tv_desc);

        ViewGroup viewIndicator = view.findViewById(R.id.view_indicator);

        ViewGroup viewStartUse = view.findViewById(R.id.view_start_use);
        TextView btnStartUse = view.findViewById(R.id.btn_start_use);

        ivIcon.setImageResource(imageId);
        tvType.setText(type);
        tvDesc.setText(desc);

        // Pages 0 and 1 show the skip text and an indicator row; page 2 hides the skip text and
        // shows the start button instead.
        if (pos != 2){
            tvJump.setVisibility(View.VISIBLE);

            viewIndicator.addView(createIndicator(pos));

            viewStartUse.setVisibility(View.INVISIBLE);
        }else {
            tvJump.setVisibility(View.INVISIBLE);

            viewStartUse.setVisibility(View.VISIBLE);
        }


        // Both the skip text and the start button lead to the same destination.
        tvJump.setOnClickListener(listener);
        btnStartUse.setOnClickListener(listener);

        return view;
    }

    /**
     * Index 0 of the indicator array is the image for the current page and index 1 for the others.
     * For example, pos 1 gives dots using indices 1, 0, 1. A pos outside 0–2 matches no case and
     * leaves the layout's own images.
     */
    private View createIndicator(int pos) {
        View view = getLayoutInflater().inflate(R.layout.list_item_indicator, null);
        ImageView ivIndicator1 = view.findViewById(R.id.iv_indicator_1);
        ImageView ivIndicator2 = view.findViewById(R.id.iv_indicator_2);
        ImageView ivIndicator3 = view.findViewById(R.id.iv_indicator_3);
        switch (pos){
            case 0:
                ivIndicator1.setImageResource(getIndicatorId(0));
                ivIndicator2.setImageResource(getIndicatorId(1));
                ivIndicator3.setImageResource(getIndicatorId(1));
                break;
            case 1:
                ivIndicator1.setImageResource(getIndicatorId(1));
                ivIndicator2.setImageResource(getIndicatorId(0));
                ivIndicator3.setImageResource(getIndicatorId(1));
                break;
            case 2:
                ivIndicator1.setImageResource(getIndicatorId(1));
                ivIndicator2.setImageResource(getIndicatorId(1));
                ivIndicator3.setImageResource(getIndicatorId(0));
                break;
        }

        return view;
    }

    private int getImageId(int pos) {
        // Returns 0 when the entry is not a resource reference.
        return imageTa.getResourceId(pos, 0);
    }

    private int getIndicatorId(int pos) {
        return indicatorTa.getResourceId(pos, 0);
    }
}
