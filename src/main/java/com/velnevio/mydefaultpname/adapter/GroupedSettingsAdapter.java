/*
 * Groups settings rows into sections keyed by each item's title field, with one SettingsAdapter
 * per distinct title, under headers drawn with the list_header layout. The inherited sections map
 * is filled first, and then each of its entries is registered with addSection.
 */
package com.velnevio.mydefaultpname.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.SettingsItem;

import java.util.ArrayList;

/**
 * GroupedSettingsAdapter generates a list of setting views organized
 * according to their section.
 *
 */
public final class GroupedSettingsAdapter extends SectionedAdapter {

	ArrayList<SettingsItem> items;

	public GroupedSettingsAdapter(Context context, ArrayList<SettingsItem> sessionMapViewList) {
		super();
		this.items = sessionMapViewList;

		this.headerAdapter = new ArrayAdapter<String>(context,
				R.layout.list_header);

		for (int i = 0; i < sessionMapViewList.size(); i++) {

			// Items with the same title land in the same section, in input order; for example,
			// three items titled "General" form one three-row section.
			String settingsType = sessionMapViewList.get(i).title;

			ArrayList<SettingsItem> smv;

			if (!sections.containsKey(settingsType)) {
				smv = new ArrayList<SettingsItem>();

				smv.add(sessionMapViewList.get(i));
				sections.put(settingsType, smv);

			} else {

				sections.get(settingsType).add(sessionMapViewList.get(i));
			}

		}

		for (String section : sections.keySet()) {

			this.addSection(section, new SettingsAdapter(context, sections
					.get(section)));

		}
	}




	
}
