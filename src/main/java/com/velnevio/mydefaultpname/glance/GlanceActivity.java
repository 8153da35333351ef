/*
 * Lists a conference's presentations in a grid, alongside a second list of days. onCreate sets the
 * layout, derives grid sizes from glance_item_width and starts a LoadPresentationsTask that is
 * given this activity. onDestroy cancels that task. The package-private fields and helpers hold
 * the grid and list state. A grid click looks up the GlanceItem at the clicked position and opens
 * its presentation.
 */
package com.velnevio.mydefaultpname.glance;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationOptions;
import com.velnevio.mydefaultpname.presentations.query.PresentationQuery;
import com.velnevio.mydefaultpname.recycler.FixedGridLayoutManager;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;

public class GlanceActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    /**
     * Assigned by GlanceActivity$$ViewBinder from the views with these ids.
     */
    @Bind(R.id.glance_recycler) RecyclerView glanceRecycler;
    @Bind(R.id.glance_date_recycler) RecyclerView dateRecycler;
    @Bind(R.id.loading) LinearLayout loading;

    LoadPresentationsTask loadTask;
    PresentationGridAdapter glanceAdapter;
    FixedGridLayoutManager gridLayoutManager;
    List<PresentationData> presentations;
    /**
     * Indexed directly by the click position in onItemClick, so its order must match the grid
     * adapter's order.
     */
    List<GlanceItem> items;
    int gridWidth;
    int gridSpacing;

    /**
     * Keeps the new manager in gridLayoutManager as well as returning it.
     */
    RecyclerView.LayoutManager createLayoutManager(int columnCount){
        gridLayoutManager = new FixedGridLayoutManager();
        gridLayoutManager.setColumnCount(columnCount);
        return gridLayoutManager;
    }

    void showLoading(){
        // GONE removes both lists from the layout while loading, rather than just hiding them.
        loading.setVisibility(View.VISIBLE);
        glanceRecycler.setVisibility(View.GONE);
        dateRecycler.setVisibility(View.GONE);
    }

    List<PresentationData> loadPresentations(){
        PresentationOptions options = new PresentationOptions(getApplicationContext(), getConference());
        // Queries the current conference's event with the given options and mode 2, and caches the
        // result in presentations before returning it.
        presentations = new PresentationQuery().forEvent(getConference().getEventId()).withOptions(options).withMode(2).list();
        return presentations;
    }

    RecyclerView.ItemDecoration createDividerDecoration(){
        return new DividerDecoration(getApplicationContext());
    }

    // portrait orientation on a device that is not flagged as large
    boolean isPortraitPhone(){
        // True only in portrait on a device whose islarge resource is false.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                && !getResources().getBoolean(R.bool.islarge);
    }

    void hideLoading(){
        loading.setVisibility(View.GONE);
        glanceRecycler.setVisibility(View.VISIBLE);
        dateRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.glance);
        // The grid width is three item widths, and the spacing is one fifteenth of an item width,
        // both truncated to int. For example, a 150px item gives a 450px grid and 10px spacing.
        gridWidth = (int) (getResources().getDimension(R.dimen.glance_item_width) * 3);
        gridSpacing = (int) (getResources().getDimension(R.dimen.glance_item_width) / 15);
        loadTask = new LoadPresentationsTask(this);
        loadTask.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing true asks for the running background work to be interrupted.
        if(loadTask != null && !loadTask.isCancelled()){
            loadTask.cancel(true);
        }
    }

    @Override
    protected final void setupActionBar(){
        actionBarItems = ActionBarFactory.create(16, getConference());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Throws if items is not yet set or i is out of range. An item without a presentation id
        // shows a toast with the position and the view's child index instead of navigating.
        GlanceItem item = items.get(i);
        if(StringUtils.isNotEmpty(item.getPresentationId())){
            Navigator.openPresentation(this, item.getPresentationId());
        }else{
            Toast.makeText(this, "Clicked: " + i + ", index " + glanceRecycler.indexOfChild(view), Toast.LENGTH_SHORT).show();
        }
    }
}
