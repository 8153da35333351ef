/*
 * Lists the apps whose loggedIn column is true, in the order of their ordering column, with each
 * row drawn by AppRowBinder through ESListableAdapter. Tapping a row opens a dialog titled with
 * the event name that offers three delete choices, handled by ContentDeleteListener. The dialog
 * shows the app's album cover as its icon when FileCache returns a file for it. The DAO is opened
 * in onCreate and closed in onDestroy, so search is only usable between those two calls.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppRowBinder;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.apps.AppDao;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.FileCache;
import com.velnevio.mydefaultpname.listable.ESListableAdapter;

import java.io.File;
import java.util.List;

public class SearchContentAppsActivity extends BaseListActivity {
    List apps = null;
    private AppDao appDatabase = null;
    /**
     * Kept as a field so onItemClick can map a clicked position back to its AppInfo.
     */
    ArrayAdapter adapter = null;
    // Row binder for the apps
    private AppRowBinder rowBinder = new AppRowBinder();
    // display options for the list images
    DisplayOptions listableOptions;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Create display options
        listableOptions = new DisplayOptionsBuilder().cacheInMemory().cacheOnDisk(true)
                .considerExifParams().showStubImage().showImageOnFail().build();

        // Opened with the application context, not the activity, and closed in onDestroy.
        appDatabase = new AppDao(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        appDatabase.close();
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final boolean isSearchEnabled() {
        return false;
    }

    @Override
    public final List search(final CharSequence filterTerm) {
        // query the apps that are logged in
        final QueryParams qp = new QueryParams();
        // Only apps flagged as logged in are offered for content management.
        qp.whereTrue("loggedIn");
        qp.orderBy("ordering");
        // query the app database
        this.apps = appDatabase.query(qp);
        // Also stored in the apps field, separately from the list that showResults receives.
        return apps;
    }

    @Override
    public final void showResults(final List apps) {

        // Uses the image loader inherited from the base activity, together with the options built
        // in onCreate.
        adapter = new ESListableAdapter<>(SearchContentAppsActivity.this,
                R.layout.listable_container_row, apps, rowBinder, imageLoader,
                listableOptions);
        setListAdapter(adapter);
    }

    @Override
    public void onItemClick(final AdapterView<?> l, final View v,
            final int position, final long id) {

        // The cast relies on the query returning AppInfo rows.
        final AppInfo info = (AppInfo) adapter.getItem(position);

        // The dialog reports the chosen index, so this order decides which action
        // ContentDeleteListener sees for each choice.
        final CharSequence[] items = {
                getString(R.string.delete_full_account),
                getString(R.string.delete_large_files),
                getString(R.string.browse_content_to_delete) };

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(info.getEventName());
        // The icon is set only when the cover has a cached file; otherwise the dialog shows no
        // icon.
        final File f = FileCache.getFile(info.getEventAlbumCover());
        if (f != null) {
            builder.setIcon(Drawable.createFromPath(f.getAbsolutePath()));
        }

        builder.setItems(items, new ContentDeleteListener(
                SearchContentAppsActivity.this, info));
        builder.show();
    }

    @Override
    protected final void setupActionBar() {
        // The factory argument is passed through as it stands; the title is then replaced with the
        // content manager string.
        actionBarItems = ActionBarFactory.create(16, null);
        actionBarItems.setTitle(getString(R.string.content_manager));
    }
}
