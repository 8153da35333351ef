/*
 * Shows category names as list rows, each with a label and an icon that gets a
 * CategoryClickListener for its category. Rows are recycled through a view holder kept in the row
 * tag. The count and the items come from the given list rather than from the ArrayAdapter's own
 * storage.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.alaac2016.R;

import java.util.List;

public final class CategoryAdapter extends ArrayAdapter<String> {
	private boolean clickable = false;

	private int rowLayout;
	private List<String> categories = null;
	
	public CategoryAdapter(Context context, List<String> categories) {
		super(context, R.layout.exhibitor_category_row);
		clickable = true;
		rowLayout = R.layout.exhibitor_category_row;
		this.categories = categories;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		TextView label;
		ImageView icon;

		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) this.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Only a freshly inflated row looks up its views; recycled rows read them back from
			// the holder set here.
			row = inflater.inflate(rowLayout, parent, false);
			icon = (ImageView) row.findViewById(R.id.find_exhibitor);
			label = (TextView) row.findViewById(R.id.list_content);
			CategoryViewHolder holder = new CategoryViewHolder();
			holder.icon = icon;
			holder.label = label;
			row.setTag(holder);
		} else {
			CategoryViewHolder holder = (CategoryViewHolder) row.getTag();
			icon = holder.icon;
			label = holder.label;
		}

		String category = categories.get(position);

		label.setText(category);

		if (clickable) {
			// The listener is replaced on every bind because a recycled row may now show a
			// different category.
			icon.setOnClickListener(new CategoryClickListener(category));

		} else {
			icon.setVisibility(View.GONE);
		}
		return row;
	}
	
	@Override
	public final String getItem(int position) {
		return categories.get(position);
	}

	@Override
	public final int getCount() {
		return categories.size();
	}
}
