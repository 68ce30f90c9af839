package com.valneza.herobyfit.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.GridView;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.activity.CustomDialActivity;
import com.valneza.herobyfit.ui.adapter.CustomDialGirdAdapter;
import com.valneza.herobyfit.ui.base.BaseFragment;
import com.yc.pedometer.dial.DialZipPreInfo;
import com.yc.pedometer.utils.SPUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Custom dial tab of the UTE dial manager: the backgrounds a custom dial can start from, the
 * default picture first, then the photos chosen before in CustomDialActivity. A tap opens
 * CustomDialActivity with that background ("path", empty for the default picture).
 */
public class CustomWatchFragment extends BaseFragment {

    @BindView(R.id.xxListView)
    GridView xxListView;

    private CustomDialGirdAdapter adapter;
    private final List<String> paths = new ArrayList<>();

    @Override
    protected void initDatas() {
        adapter = new CustomDialGirdAdapter(getApplicationContext(), new ArrayList<>());
        xxListView.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        xxListView.setOnItemClickListener((parent, view, position, id) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("path", paths.get(position));
            toTargetActivity(map, CustomDialActivity.class);
        });
    }

    /**
     * Reloads on every resume, so a photo chosen in CustomDialActivity shows on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadBackgrounds();
    }

    private void loadBackgrounds() {
        // The dial preview is drawn round when the band's dial screen type is 2.
        String type = String.valueOf(SPUtil.getInstance(getApplicationContext()).getDialScreenType());
        List<DialZipPreInfo> list = new ArrayList<>();
        paths.clear();
        paths.add("");
        list.add(new DialZipPreInfo(BitmapFactory.decodeResource(getResources(), R.mipmap.default_image), type));
        File[] files = CustomDialActivity.getBackgroundDir(getApplicationContext()).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap != null) {
                    paths.add(file.getAbsolutePath());
                    list.add(new DialZipPreInfo(bitmap, type));
                }
            }
        }
        adapter.setData(list);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_custom_watch;
    }
}
