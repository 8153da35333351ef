/*
 * Lists the current event's photos. The list base calls search to load them and showResults to
 * display them, and a tap hands the shown list and the tapped position to the photo viewer. The
 * store is opened on the first search and closed when the screen is destroyed.
 */
package com.velnevio.mydefaultpname.photos;

import android.view.View;
import android.widget.AdapterView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.listable.ESListableAdapter;
import com.velnevio.mydefaultpname.listable.ItemKeyExtractor;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.navigation.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The event's photos as a list of thumbnails and captions; tapping one opens the photo viewer there.
 */
public class PhotoSearchActivity extends BaseListActivity {

	private PhotoStore photoStore = null;
	private ArrayList<PhotoData> photos = new ArrayList<PhotoData>();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The store exists only once search has run, so it may still be null here.
		if (photoStore != null) {
			photoStore.close();
		}
	}

	@Override
	protected final void setupActionBar() {
		actionBarItems.setTitle(getString(R.string.photos));
	}

	@Override
	public final List search(CharSequence constraint) {
		// The store is created on first use and reused by later searches. The constraint text is
		// not used, so every search returns all of the event's photos in id order.
		if (photoStore == null) {
			photoStore = new PhotoStore(getApplicationContext());
		}
		return photoStore.query(new QueryParams().put("appEventID", getConference().getEventId()).orderBy("id"));
	}

	@Override
	public final void showResults(List results) {
		// This copy is kept so that onItemClick positions index the same list the adapter shows.
		photos = new ArrayList<PhotoData>(results);
		setListAdapter(new ESListableAdapter<PhotoData>(this, R.layout.listable_row, photos,
				new ItemKeyExtractor<PhotoData>() {
					@Override
					public ListableItem extract(final PhotoData photo) {
						return new ListableItem(getConference(), 0) {
							@Override
							public String getTitle() {
								// A photo without a caption gets an empty title.
								return photo.getCaption() != null ? photo.getCaption() : "";
							}

							@Override
							public String getSortKey() {
								return null;
							}

							@Override
							public boolean hasIcon() {
								return true;
							}

							@Override
							public String getIconUrl() {
								return photo.getUrl();
							}
						};
					}
				}, imageLoader, getDisplayOptions()));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Navigator.openPhotoViewer(this, photos, position);
	}
}
