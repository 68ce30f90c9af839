/*
 * Lists installed music apps and records which one the user picks. The saved choice is loaded from
 * DataManager, and an adapter is built over an empty list with the saved position selected. A pool
 * thread then fills the list. Tapping a row moves the selection and saves the row's position and
 * package name back through DataManager.
 */
package com.valneza.herobyfit.ui.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.MusicPlay;
import com.valneza.herobyfit.bean.MusicPlayer;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.ui.adapter.MusicPlayAdapter;
import com.valneza.herobyfit.ui.base.TitleActivity;
import com.valneza.herobyfit.util.MusicPlayerUtil;
import com.valneza.herobyfit.util.thread.GlobalThreadPools;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayActivity extends TitleActivity {

    @BindView(R.id.lv_play)
    ListView lvPlay;

    /**
     * Backing list shared with the adapter. It is changed only on the UI thread, where the adapter
     * reads it.
     */
    private List<MusicPlayer> list = new ArrayList<>();
    private MusicPlayAdapter adapter;

    private MusicPlay play;
    @Override
    protected void initDatas() {
        play = DataManager.getMusicPlay();

        // The saved index is given to the adapter before any rows exist, so its highlight can only
        // show once the scan results arrive.
        adapter = new MusicPlayAdapter(getApplicationContext(), list, play.getPosition());
        lvPlay.setAdapter(adapter);

        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The app scan runs off the UI thread. The list update and the adapter notification
                // go back to the UI thread.
                final List<MusicPlayer> apps = new ArrayList<>(MusicPlayerUtil.getMusicApp(getApplicationContext()));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list.addAll(apps);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        lvPlay.setOnItemClickListener((adapterView, view, position, l) -> {
            // The highlight is updated before the choice is saved, so the row shows as selected
            // even though saving happens afterwards.
            adapter.setSelectPos(position);
            MusicPlayer item = (MusicPlayer) adapterView.getItemAtPosition(position);
            // The choice is stored as a list index, so it points to the same app only while the
            // scan returns apps in the same order.
            play.setPosition(position);
            play.setPackageName(item.getPackageName());
            // Each tap writes the choice back immediately. There is no separate save step.
            DataManager.setMusicPlay(play);
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_music_play;
    }
}
