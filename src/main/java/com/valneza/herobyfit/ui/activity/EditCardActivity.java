/*
 * Lists the card entries loaded from DataManager in a RecyclerView whose rows respond to drag and
 * swipe gestures through an ItemTouchHelper. Tapping any row except the first toggles its status
 * between 0 and 1 and redraws the list. Saving writes the list back to DataManager and closes the
 * screen. initEvents needs the adapter that initDatas creates, so initDatas has to run first.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.NewCardEdit;
import com.valneza.herobyfit.component.adapter.SimpleItemTouchHelperCallback;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.ui.adapter.EditCardAdapter;
import com.valneza.herobyfit.ui.base.TitleActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class EditCardActivity extends TitleActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * This is the list that save writes back, and taps change its entries in place.
     */
    private List<NewCardEdit> list;
    private EditCardAdapter editCardAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_edit_card;
    }

    @Override
    protected void initDatas() {
        list = DataManager.getNewCardEdits();
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        editCardAdapter = new EditCardAdapter(list);
        recyclerView.setAdapter(editCardAdapter);
        // The callback wraps the adapter, so row drag and swipe gestures are passed to it.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(editCardAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }


    @Override
    protected void initEvents() {
        super.initEvents();
        editCardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Position 0 is never toggled, so the first card's status never changes on this
                // screen.
                if (position == 0) {
                    return;
                }
                NewCardEdit card = (NewCardEdit) adapter.getItem(position);
                // Status 1 becomes 0 and any other value becomes 1, so a stored 2 would turn into
                // 1.
                card.setStatus(card.getStatus() == 1 ? 0 : 1);
                // The toggled card is written back at the same index so that save stores its new
                // status.
                list.set(position, card);
                // The adapter's data is reset to the list, and the posted notify then redraws
                // every row rather than only the tapped one.
                editCardAdapter.setNewInstance(list);
                EditCardActivity.this.runOnUiThread(() -> {
                    editCardAdapter.notifyDataSetChanged();
                });
            }
        });
    }


    @Override
    protected void saveOnClickListener() {
        // The whole list is persisted, including any status changes, before the activity finishes.
        DataManager.setNewCardEdits(list);
        finish();
    }


}
