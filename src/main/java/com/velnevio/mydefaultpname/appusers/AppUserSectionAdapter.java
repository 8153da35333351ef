/*
 * Groups attendees into lettered sections, one AppUserSearchAdapter per section. The users are
 * bucketed by last-name initial into the inherited sections map, then each bucket is added as a
 * section. All sections share one image loader.
 */
package com.velnevio.mydefaultpname.appusers;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.adapter.SectionedAdapter;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class AppUserSectionAdapter extends SectionedAdapter {
	protected List<AppUser> backupUsers = null;
	protected List<AppUser> users = null;

	ImageLoader imageLoader = ImageLoaderFactory.create(0);

	public AppUserSectionAdapter(Context context, List<AppUser> userList, DisplayOptions options, Conference conference) {
		// A copy is grouped, so later changes to the caller's list don't reach this adapter.
		users = new ArrayList<AppUser>(userList);
		
		headerAdapter = new ArrayAdapter<String>(context, R.layout.list_header_dark);
		
		// The key is the uppercased first letter of the last name, so "smith" goes under "S"; an
		// empty last name goes under "@".
		for (int i = 0; i < users.size(); i++) {
			String name;
			if (users.get(i).getLastName().length() > 0) {
				name = users.get(i).getLastName().substring(0,1).toUpperCase();
			} else {
				name = "@";
			}
			if(!sections.containsKey(name)) {
				List<AppUser> u = new ArrayList<AppUser>();
				u.add(users.get(i));
				sections.put(name, u);
			} else {
				sections.get(name).add(users.get(i));
			}
		}
	
		Set<String> headers = sections.keySet();
		// Sections are added in the iteration order of the map's key set.
		for (String name: headers) {
			addSection(name, new AppUserSearchAdapter(context, sections.get(name), imageLoader, options, conference));
		}
		
		// A second copy of the full list is kept alongside the working one.
		backupUsers = new ArrayList<AppUser>(users);
	}	
}
