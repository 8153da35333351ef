package com.velnevio.mydefaultpname.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.SettingsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for settings rows with an icon, a title and an optional toggle.
 *
 */
public final class SettingsAdapter extends ArrayAdapter {
	
	/** List of items to be shown in the adapter. */
	List<SettingsItem> items = null;
	
    @Override
	public Object getItem(int position) {
		return items.get(position);
	}
	
	/**
	 * The adapter works from a copy, so later changes to the caller's list do not alter the count
	 * or the rows. The superclass still holds the original list.
	 */
	public SettingsAdapter(Context context, List<SettingsItem> items) {
		super(context, R.layout.list_settings_text, items);
		this.items = new ArrayList<SettingsItem>(items);
	}

    /**
     * Inflates and sets the content of a view from a given
     * position in the icon list.
     *
     * @param position The position in the list of the view
     * 					being inflated.
     * @return The inflated and completed view.
     */
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {

    	ImageView iconImageView = null;
    	TextView titleTextView = null;
    	
    	CompoundButton prepareButton = null;
    	
		// The layout must provide list_content, list_icon and compound_button. Reused rows take
		// these views from the holder.
		if (convertView == null) {
			// Inflate the layout for our items of non-section rows.
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_settings_text, parent, false);
			
			titleTextView = (TextView) convertView.findViewById(R.id.list_content);
			iconImageView = (ImageView) convertView.findViewById(R.id.list_icon);
			prepareButton = (CompoundButton) convertView.findViewById(R.id.compound_button);
			
			final SettingsViewHolder holder = new SettingsViewHolder();
			holder.toggleView = prepareButton;
			holder.titleView = titleTextView;
			holder.iconView = iconImageView;			
			convertView.setTag(holder);
		} else {
			final SettingsViewHolder holder = (SettingsViewHolder) convertView.getTag();
			titleTextView = holder.titleView;
			iconImageView = holder.iconView;
			prepareButton = holder.toggleView;
		}
				
		final SettingsItem item = items.get(position);
		
		titleTextView.setText(item.subtitle);
		// The icon is decoded from resources again on every bind.
		iconImageView.setImageBitmap(
				BitmapFactory.decodeResource(
							getContext().getResources(),
							item.iconResId));	
		
		if (item.hasToggle) {
			if (item.checked) {
	    		// setChecked does not call the OnClickListener, so restoring state on a reused row
	    		// fires no click.
	    		prepareButton.setChecked(true);
	    		
	    	} else {
	    		prepareButton.setChecked(false);
	    	}
			
			//Just so the ToggleButton can get a value
			//when the button is clicked			
			prepareButton.setVisibility(View.VISIBLE);

	    	// The tag is reset on every bind because rows are reused. A stale tag would point the
	    	// click at another item.
	    	prepareButton.setTag(item);
	    	prepareButton.setOnClickListener(item.clickListener);

		} else {
			
			// Rows without a toggle hide the button and stop it taking focus.
			prepareButton.setVisibility(View.GONE);
		
			prepareButton.setOnCheckedChangeListener(null);
			prepareButton.setFocusable(false);
		}
        
        return convertView;
    }
    
    @Override
	public int getViewTypeCount() {
        return 2;
    }
    
    @Override
	public int getCount() {
        return items.size();
    }
}
