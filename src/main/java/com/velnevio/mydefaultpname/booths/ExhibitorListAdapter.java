package com.velnevio.mydefaultpname.booths;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoader;

import java.util.List;

/**
 * Displays exhibitors with their logos in a list.
 */
public final class ExhibitorListAdapter extends ArrayAdapter {

	// The exhibitor items shown in the list.
	private List<ExhibitorListItem> boothItems = null;

	// The layout used for each row.
	private int itemLayoutRes = R.layout.co_exhibitor_list_row;
	
	// The options used for each image load.
	protected static DisplayOptions imageOptions = new DisplayOptionsBuilder().cacheInMemory().cacheOnDisk(true).resetViewBeforeLoading().build();
	
	// Loads images.
	private final ImageLoader imageLoader;


	/**
	 * @param context
	 * The application or Activity context.
	 * @param data
	 * A List of {@link ExhibitorListItem} to be shown in the list.
	 * @param imageLoader
	 * Used for loading images.
	 */
	public ExhibitorListAdapter(Context context, List<ExhibitorListItem> data, ImageLoader imageLoader) {
		super(context, R.layout.co_exhibitor_list_row, data);
		boothItems = data;
		this.imageLoader = imageLoader;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TextView nameTV;
		ImageView logoIV;
		
		// A new row stores its views in a holder tag, so recycled rows can skip findViewById.
		if (convertView == null) {
			
			convertView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(itemLayoutRes, parent, false);
			
			nameTV = (TextView) convertView.findViewById(R.id.co_exhibitor_name_tv);
			logoIV = (ImageView) convertView.findViewById(R.id.co_exhibitor_logo_iv);
			
			ExhibitorRowHolder derh = new ExhibitorRowHolder();
	        derh.nameView = nameTV;
	        derh.logoView = logoIV;
	        
            convertView.setTag(derh);
			
		} else {
			ExhibitorRowHolder holder = (ExhibitorRowHolder) convertView.getTag();
			nameTV = holder.nameView;
			logoIV = holder.logoView;
		}
		
		ExhibitorListItem data = boothItems.get(position);
		
		// Set name.
		nameTV.setText(Html.fromHtml(data.getName()));

		// Clears the logo left over from a recycled row, so a row without a logo, or with a slow
		// load, never shows another exhibitor's image.
		logoIV.setImageDrawable(null);
		if (data.hasLogo()) {
			logoIV.setVisibility(View.VISIBLE);
			imageLoader.displayImage(logoIV, data.getLogoUrl(), imageOptions);
		} else {
			logoIV.setVisibility(View.GONE);
		}
		
		
	
		return convertView;
	}

	
	

	/**
	 * Counts the list passed to the constructor, which is the same list given to the ArrayAdapter
	 * superclass.
	 */
	@Override
	public int getCount() {
		return boothItems.size();
	}

	/**
	 * @param position the index in the list
	 * @return the {@link ExhibitorListItem} at the specified index
	 */
	public ExhibitorListItem getItemAt(int position) {
		return boothItems.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	/**
	 * Every row uses one layout, so any recycled view fits any position.
	 */
	@Override
	public int getViewTypeCount() {
		return 1;
	}
}
