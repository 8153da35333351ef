/*
 * Shows a searchable exhibitor list for one event in one of three orderings held in orderingState:
 * by booth number, by exhibitor name, or as a list of categories. filterItems turns the ordering,
 * the visited and bookmark toggles, the category filter and the search text into one QueryParams
 * query. Outside category order it stores the matched booths in the booths field, and setResults
 * reads that field to build the adapter. Event-bus handlers switch the ordering, set or clear the
 * category, and patch visited or bookmark flags on the stored booths in place. The ordering and
 * category are written to the saved-instance bundle and read back in onCreate.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragmentList;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataManager;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.booths.BoothComparator;
import com.velnevio.mydefaultpname.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

public class ExhibitorListFrag extends ESFragmentList {
    /**
     * Created in onCreate and closed in onDestroy, so it is only usable between those two calls.
     */
    private BoothDataManager boothManager = null;
    /**
     * Replaced on every setResults; the visited and bookmark handlers cast it to BaseAdapter to
     * refresh it.
     */
    private ListAdapter adapter = null;
    /**
     * Flipped by toggleVisitedFilter; adds a visited=1 condition in every ordering except category
     * order.
     */
    private boolean visitedOnly = false;
    private ImageView visitedFilter = null;
    private TextView titleView = null;
    private TextView subtitleView = null;
    private TextView countView = null;
    private EditText searchBox2 = null;
    
    // 1: by booth number, 2: by exhibitor name, 3: by category
    private volatile int orderingState = 2;
    
    /**
     * Null means no category; otherwise it is matched with whereLike against companyKeywords, and
     * when non-empty it also becomes the action bar title.
     */
    String categoryFilter = null;
    
    /**
     * Null until the first non-category query; category order returns early and leaves the
     * previous list here.
     */
    private List<BoothData> booths = null;

    @Override
    protected final void initViews() {
        // The banner loader is built with the "Expo" key.
        setBannerLoader(new BannerBuilder(getAppInfo(), getBannerController(), 
                imageLoader, ((BaseActivity) getActivity()).getDisplayOptions()).build("Expo"));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boothManager = new BoothDataManager(EventScribeApplication.getInstance(), getConference());
        
        if (savedInstanceState != null) {
            // Falls back to name order when the key is absent; getString gives null for a missing
            // key, so the category filter stays off.
            orderingState = savedInstanceState.getInt("orderingState", 2);
            categoryFilter = savedInstanceState.getString("categoryState");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("orderingState", orderingState);
        outState.putString("categoryState", categoryFilter);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        markSideIndexPending();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        View view = super.onCreateView(inflater, container, savedInstanceState);
        
        // Must be found here because the ordering setters change its visibility and the click
        // listener toggles the visited filter.
        visitedFilter = (ImageView) findView(R.id.visited_filter);
        visitedFilter.setOnClickListener(new VisitedFilterListener(this));
        // May be absent from the layout, which is why clearSearchText checks for null.
        searchBox2 = (EditText) findView(R.id.search_box);
        
        return view;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        boothManager.close();
    }
    
    @Override
    protected final int getLayoutResId() {
        return R.layout.exhibitor_list_frag;
    }
    
    @Override
    public final boolean hasBookmarkFilter() {
        return true;
    }
    
    @Override
    public final boolean hasSearchBox() {
        return true;
    }
    
    /**
     * Shows the visited and bookmark controls again, since category order hides them, then re-runs
     * the filter with the current text.
     */
    private void setBoothNumbersOrd() {
        orderingState = 1;
        showFilterViews();
        startFilter(filterText);
    }
    
    private void setCategoriesOrd() {
        // filterItems ignores the visited and bookmark filters in category order, so their
        // controls are hidden to match.
        orderingState = 3;
        // Remove filters, we don't need them for this sequence
        visitedFilter.setVisibility(View.GONE);
        View bookmark = findView(R.id.bookmark_filter);
        bookmark.setVisibility(View.GONE);
        startFilter(filterText);
    }
    
    private void showFilterViews() {
        visitedFilter.setVisibility(View.VISIBLE);
        View bookmark = findView(R.id.bookmark_filter);
        bookmark.setVisibility(View.VISIBLE);
    }
    
    private void setExhibitorNamesOrd() {
        orderingState = 2;
        showFilterViews();
        startFilter(filterText);
    }
    
    @Override
    public final List filterItems(CharSequence filter) {
        QueryParams queryParams = new QueryParams();
        // Every query, category order included, is scoped to this event.
        queryParams.put("appEventID", this.getEventIdExtra());

        
        // Category order
        if (orderingState == 3) {
            // Returns category strings, not BoothData, and does not touch the booths field.
            return boothManager.getCategories(queryParams, filter);
        }
        // otherwise,
        else {
            if (visitedOnly) { queryParams.put("visited", "1"); }
            
            if (orderingState == 1) {
                // Booth-number order leaves out exhibitors with an empty booth number.
                queryParams.whereNotEquals("companyBoothNumber", "");
            }
            
            queryParams.put("isExhibitor", "1");
                    
            if (categoryFilter != null) {
                queryParams.whereLike("companyKeywords", categoryFilter);
            }
            
            if (bookmarkFilterOn) {
                queryParams.put("bookmarked", "1");
            }
            
            // Adds one orWhereLike per SEARCH_COLUMNS entry; how these OR terms combine with the
            // AND conditions is decided by QueryParams.
            if (StringUtils.isNotEmpty(filter)) {
                for (int i = 0; i < BoothDataManager.SEARCH_COLUMNS.length; i ++) {
                    queryParams.orWhereLike(BoothDataManager.SEARCH_COLUMNS[i], filter.toString());
                }
            }
            
            // An empty company name is excluded in both booth orderings.
            queryParams.whereNotEquals("companyName", "");
            
            booths = boothManager.query(queryParams);
            
            // Only booth-number order reaches this sort, because category order returned earlier.
            if (orderingState != 2) {
                Collections.sort(booths, new BoothComparator());
            }
            if (orderingState == 1) {
                // Booths whose number is "0" are dropped; the i-- keeps the index on the element
                // shifted into the removed slot, e.g. ["0","0","12"] removes index 0, steps back,
                // and checks the new index 0 again.
                for (int i = 0; i < booths.size(); i++) {
                    if ("0".equals((booths.get(i)).getCompanyBoothNumber())) {
                        booths.remove(i);
                        i--;
                    }
                }
            }
            // Name order skips the BoothComparator sort and sorts only by BoothNameComparator.
            if (orderingState == 2) {
                Collections.sort(booths, new com.velnevio.mydefaultpname.booths.BoothNameComparator());
            }
            
            return booths;
        }
    }

    @Override
    public final void setResults(final List results) {
        
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            if (StringUtils.isNotEmpty(categoryFilter)) {
                ((BaseActivity) getActivity()).setActionBarTitle(categoryFilter);
            } else {
                ((BaseActivity) getActivity()).setActionBarTitle(getActivity().getString(R.string.exhibitor_hub));
            }
        }
        
        // if CategoryAdapter...
        if (orderingState == 3) {
            adapter = new CategorySectionAdapter(getActivity(), results);
            getListView().setAdapter(adapter);
        }
        // otherwise,...
        else {
            // Subscribers receive the same list that the adapter shows.
            EventBus.getDefault().post(
                    new BoothListEvent(booths)
            );
            // The last argument is 2 in booth-number order and 1 otherwise.
            adapter = new BoothSectionAdapter(
                    getActivity(), 
                    booths, 
                    boothManager, 
                    orderingState, 
                    imageLoader, 
                    getConference().getConfig().showExBooths(), 
                    getConference().getConfig().hideExLogos(),
                    getConference(), 
                     orderingState == 1 
                        ? 2 
                        : 1
            );
            getListView().setAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long id) {
        if (orderingState == 3) { 
            EventBus.getDefault().post(
                    new CategoryFilterEvent((String) adapter.getItem(position))
            );
        }
        else {
            EventBus.getDefault().post(
                    new BoothSelectedEvent(((BoothData) adapter.getItem(position)).getBoothID())
            ); 
        }
    }
    
    /**
     * Swaps the icon to match the new state, then re-runs the query so the visited condition is
     * added or removed.
     */
    public void toggleVisitedFilter(View target) {
        if (!visitedOnly) {
            this.imageLoader.displayImage(visitedFilter, "drawable://" + R.drawable.visitedgreen);
            visitedOnly = true;
        } else {
            this.imageLoader.displayImage(visitedFilter, "drawable://" + R.drawable.visitedgray);
            visitedOnly = false;
        }
        
        startFilter(filterText);
    }

    @Override
    public final String getTitle() {
        return FragmentType.EXHIBITOR_LIST.getName();
    }
    
    @SuppressWarnings("unused")
    public void onEventMainThread(CategoryFilterEvent event) {
        // Picking a category switches to name order restricted to that category, with the search
        // text cleared first.
        categoryFilter = event.getCategory();
        clearSearchText();
        setExhibitorNamesOrd();
    }
    
    @SuppressWarnings("unused")
    public void onEventMainThread(BoothVisitedChangedEvent event) {
        // Updates only the first booth with a matching ID and then refreshes the adapter; this
        // needs booths to have been filled by an earlier non-category query.
        for(BoothData item: booths) {
            if (item.getBoothID().equals(event.getBooth().getBoothID())) {
                item.setVisited(event.getBooth().getVisited());
                break;
            }
        }
        ((BaseAdapter) adapter).notifyDataSetChanged();
    }
    
    @SuppressWarnings("unused")
    public void onEventMainThread(BoothBookmarkEvent event) {
        // Same in-place patch as the visited handler, for the bookmark flag.
        for(BoothData item: booths) {
            if (item.getBoothID().equals(event.getBooth().getBoothID())) {
                item.setBookmarked(event.getBooth().getBookmarked());
                break;
            }
        }
        ((BaseAdapter) adapter).notifyDataSetChanged();
    }
    
    private void clearSearchText() {
        if (searchBox2 != null) {
            searchBox2.setText(null);
        }
    }
    
    @SuppressWarnings("unused")
    public void onEventMainThread(CategoriesEvent event) {
        // Switches to the category list with an empty search.
        clearSearchText();
        setCategoriesOrd();
    }
    
    @SuppressWarnings("unused")
    public void onEventMainThread(ResetNamesEvent event) {
        // Clears the category so name order shows all exhibitors.
        categoryFilter = null;
        clearSearchText();
        setExhibitorNamesOrd();
    }
    
    @SuppressWarnings("unused")
    public void onEventMainThread(ResetBoothNumbersEvent event) {
        // Clears the category before switching to booth-number order.
        categoryFilter = null;
        clearSearchText();
        setBoothNumbersOrd();
    }

    @Override
    protected final boolean isSideIndexEnabled() {
        return true;
    }
    
    
}
