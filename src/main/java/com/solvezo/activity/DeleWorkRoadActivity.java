/*
 * Lists the roads of WorkActivity's current channel for removal and submits the change through
 * saveListener. After a save, each cached channel stores its alarm again and the list is reloaded
 * from the current channel's item list.
 */
package com.solvezo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.solvezo.LKApplication;
import com.solvezo.aisioner.R;
import com.solvezo.model.Channel;
import com.solvezo.model.GeoItem;
import com.solvezo.ui.base.EditWorkRoadActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class DeleWorkRoadActivity extends EditWorkRoadActivity {
    private ListView listView;
    ArrayList<GeoItem> items;
    private com.solvezo.adapter.DeleteRoadAdapter deleteRoadAdapter;
    private View.OnClickListener saveListener;

    public DeleWorkRoadActivity() {
        super();
        // items holds the list passed to setSelectedItems and starts as null.
        this.items = null;
        this.saveListener = new DeleWorkSaveClickListener(this);
    }

    public final void setSelectedItems(ArrayList list) {
        this.items = list;
    }

    @Override
    protected final void onSaved() {
        super.onSaved();
        Iterator iterator = LKApplication.cachedList.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }

            ((Channel) iterator.next()).saveAlarm(this);
        } while (true);
        // Unlike onCreate, this does not check WorkActivity.currentChannel, so it must be non-null
        // when a save completes.
        ArrayList itemList = WorkActivity.currentChannel.getItemList();
        this.deleteRoadAdapter.setItems(itemList);
        this.deleteRoadAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_dele_road);
        initHeaderViews();
        setHeaderTitle("删除道路");
        setRightBackground();
        setRightVisibility(View.VISIBLE);
        setRightClickListener(this.saveListener);
        this.deleteRoadAdapter = new com.solvezo.adapter.DeleteRoadAdapter(this);
        this.listView = (ListView) findViewById(R.id.listView);
        this.listView.setAdapter(this.deleteRoadAdapter);
        // With no current channel the list stays empty and the button shows plain 提交; otherwise
        // the button shows the item count, for example 提交(2).
        if (WorkActivity.currentChannel == null) {
            setRightText("提交");
        } else {
            setRightText("提交(" + WorkActivity.currentChannel.getItemCount() + ")");
            ArrayList itemList = WorkActivity.currentChannel.getItemList();
            this.deleteRoadAdapter.setItems(itemList);
            this.deleteRoadAdapter.notifyDataSetChanged();
        }
    }
}
