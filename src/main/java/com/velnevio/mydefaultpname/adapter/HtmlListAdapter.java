package com.velnevio.mydefaultpname.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnevio.alaac2016.R;

import java.util.List;

/**
 * Adapter to insert html into views, besides a fairly standard method inserting
 * anything, into a list, so long at there is a @+id/list_content in the respective
 * layout.
 *
 */
public final class HtmlListAdapter extends ArrayAdapter {

	private List<String> items = null;

    private int layoutResId;

	/**
	 * Reads from the same list that getCount measures, so position and count always refer to one
	 * list.
	 */
	@Override
	public Object getItem(int position) {

		return items.get(position);
	}
	
	/**
	 * The layout must contain a TextView with id list_content, or binding a row fails.
	 */
	public HtmlListAdapter(Context context, int textViewResourceId, List items) {
		super(context, textViewResourceId, items);
		this.items = items;
		this.layoutResId = textViewResourceId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

    	TextView tv = null;
		
		if (convertView == null) {
			// Inflate the layout for our items of non-section rows.
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(layoutResId, parent, false);
			tv = (TextView) convertView.findViewById(R.id.list_content);
			
			final HtmlViewHolder holder = new HtmlViewHolder();
			holder.textView = tv;		
			convertView.setTag(holder);
		} else {
			// Reused rows carry the holder set at inflation, which avoids a findViewById call on
			// every bind.
			final HtmlViewHolder holder = (HtmlViewHolder) convertView.getTag();
			tv = holder.textView;
		}
        
    	// Markup is parsed on every bind, so "&amp;" in an item shows as "&".
    	tv.setText(Html.fromHtml(items.get(position)));
		
        return convertView;
    }
	
    @Override
	public int getViewTypeCount() {
        return 1;
    }

    @Override
	public int getCount() {
        return items.size();
    }
}
