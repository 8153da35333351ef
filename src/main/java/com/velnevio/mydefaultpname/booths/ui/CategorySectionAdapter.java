/*
 * Splits category names into sections keyed by their upper-case first letter, with names that do
 * not start with A–Z under "@", and backs each section with a CategoryAdapter. Unlike the booth
 * grouping, no section is sorted or moved first.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.adapter.SectionedAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CategorySectionAdapter extends SectionedAdapter {

	List<String> categoryNames;
	
	public CategorySectionAdapter(Context context,
			List<String> categoryNames) {

		this.categoryNames = categoryNames;
		
		headerAdapter = new ArrayAdapter<String>(context,
				R.layout.list_header_dark);
		
		for(int e = 0; e < this.categoryNames.size(); e++) {
		      String l = "" + this.categoryNames.get(e).charAt(0);
		      l = l.toUpperCase();
		      // For example, "exhibits" goes under "E" and "3D printing" under "@".
		      if(l.charAt(0) > 'Z' || l.charAt(0) < 'A')
		        l = "@";
		      if(!sections.containsKey(l)) {
		        ArrayList<String> list = new ArrayList<String>();
		        list.add(this.categoryNames.get(e));
		        sections.put(l, list);
		      } else {
		        sections.get(l).add(this.categoryNames.get(e));
		      }      
		    }

			Iterator<String> itr = sections.keySet().iterator();
			while(itr.hasNext()) {
				String key = itr.next();
				addSection(key,
						new CategoryAdapter(context, sections.get(key)));
			}
	}
}
