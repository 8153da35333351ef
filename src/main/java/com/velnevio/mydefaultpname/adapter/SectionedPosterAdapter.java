/*
 * Splits a list of PosterData into named sections by one of six sort types and gives each section
 * its own PosterAdapter. The constructor copies the posters and picks a grouping key for each
 * poster under the chosen sortType. It appends the poster to that key's list in the inherited
 * sections map, then registers every key with addSection. Each of the six sort types also creates
 * the header adapter; any other value creates no header adapter and adds no sections.
 */
package com.velnevio.mydefaultpname.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterManager;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class SectionedPosterAdapter extends SectionedAdapter {
	
	List<PosterData> posterList = null;

	public SectionedPosterAdapter(final Context context, final List<PosterData> posterObjects, final PosterManager set, 
			final ImageLoader loader, boolean showBookmarks, boolean showIcons, int sortType, boolean showDivider, Conference conf) {
        // Works on a copy so that grouping never changes the caller's list; posters keep their
        // input order within each section.
        posterList = new ArrayList<PosterData>(posterObjects);
        
        // Group the posters into sections according to the sort type
        if(sortType == 1) {
        	// Type 1 keys each poster by its date and start time joined with a space.
        	headerAdapter = new ArrayAdapter<String>(context, R.layout.list_header_dark);
        	
        	for(int i=0;i<posterList.size(); i++){
        		String dateTime = posterList.get(i).getPosterDate()+" "+posterList.get(i).getStartTime();
        		if (!sections.containsKey(dateTime)){
        			ArrayList<PosterData> ids = new ArrayList<PosterData>();
        			ids.add(posterList.get(i));
        			sections.put(dateTime, ids); } 
        		else {
        			sections.get(dateTime).add(posterList.get(i)); }
        	}
        	// Every section adapter is built with true for showThumbs, so thumbnails are enabled.
        	// Sections follow the key set order of the inherited map.
        	for(String key: sections.keySet()){
        		addSection(key, new PosterAdapter(context, sections.get(key), set, loader, showBookmarks, showIcons, showDivider, true, conf));
        	}
        	
        } else if (sortType == 2) {
        	headerAdapter = new ArrayAdapter<String>(context, R.layout.list_header_dark);
        	
        	for (int i = 0; i < posterList.size(); i++){
                String titleSorting = posterList.get(i).getPosterTitleSorting();
                // Type 2 keys by the upper-cased first character of the sorting title. An empty
                // title, or one starting outside A-Z such as "9 lives", goes under "@".
                String initial = StringUtils.isNotEmpty(titleSorting) ? titleSorting.substring(0,1).toUpperCase() : "@";
                if(initial.charAt(0) > 'Z' || initial.charAt(0) < 'A'){
                	initial = "@";
                }
                if (!sections.containsKey(initial)){
                	ArrayList<PosterData> pIDs = new ArrayList<PosterData>();
                    pIDs.add(posterList.get(i));
                    sections.put(initial, pIDs); } 
                else {
                    sections.get(initial).add(posterList.get(i));
                }
            }
        	for(String key:sections.keySet()){
        		addSection(key, new PosterAdapter(context, sections.get(key), set, loader, showBookmarks, showIcons, showDivider, true, conf));
        	}
        
        } else if (sortType == 3) {
        	headerAdapter = new ArrayAdapter<String>(context, R.layout.list_header_dark);
        	
        	for(int i=0;i<posterList.size(); i++){
        		// Type 3 uses the track text unchanged as the key.
        		String category = posterList.get(i).getPosterTrack();
        		if (!sections.containsKey(category)){
        			ArrayList<PosterData> ids = new ArrayList<PosterData>();
        			ids.add(posterList.get(i));
        			sections.put(category, ids); } 
        		else {
        			sections.get(category).add(posterList.get(i)); }
        	}
        	for(String key: sections.keySet()){
        		addSection(key, new PosterAdapter(context, sections.get(key), set, loader, showBookmarks, showIcons, showDivider, true, conf));
        	}
        	
        } else if (sortType == 4) {
            headerAdapter = new ArrayAdapter<String>(context, R.layout.list_header_dark);
        	
        	String initial = "@";
        	
        	for(int i=0;i<posterList.size(); i++){
        		// Type 4 keys by "Lastname, Firstname". When both names are empty the key is just
        		// ", ", which is replaced by "@".
        		initial = posterList.get(i).getPosterPresenterLastname()+", "+posterList.get(i).getPosterPresenterFirstName();
        		if(", ".equals(initial)){
        			initial = "@";
        		}
        		if (!sections.containsKey(initial)){
        			ArrayList<PosterData> pIDs = new ArrayList<PosterData>();
        			pIDs.add(posterList.get(i));
        			sections.put(initial, pIDs); } 
        		else {
        			sections.get(initial).add(posterList.get(i));
        		}
        	}
        	
        	for(String key:sections.keySet()){
        		addSection(key, new PosterAdapter(context, sections.get(key), set, loader, showBookmarks, showIcons, showDivider, true, conf));
        	}
        	
        } else if (sortType == 5) {
        	headerAdapter = new ArrayAdapter<String>(context, R.layout.list_header_dark);
        	
        	String time = " - ";
        	
        	for(int i=0;i<posterList.size(); i++){
        		// Type 5 keys by "start - end". Only when both times are empty does the key reduce
        		// to " - " and become "@".
        		time = posterList.get(i).getStartTime()+" - "+posterList.get(i).getEndTime();
        		if(" - ".equals(time)){
        			time = "@";
        		}
        		if (!sections.containsKey(time)){
        			ArrayList<PosterData> pIDs = new ArrayList<PosterData>();
        			pIDs.add(posterList.get(i));
        			sections.put(time, pIDs); } 
        		else {
        			sections.get(time).add(posterList.get(i));
        		}
        	}
        	for(String key:sections.keySet()){
        		addSection(key, new PosterAdapter(context, sections.get(key), set, loader, showBookmarks, showIcons, showDivider, true, conf));
        	}
        	
        } else if (sortType == 6) {
        	headerAdapter = new ArrayAdapter<String>(context, R.layout.list_header_dark);

    		for (int i = 0; i < posterList.size(); i++) {

    			String boothStr = posterList.get(i).getPosterNumber();

    			// Section by poster number rounded down to the hundred
    			String initial = "@";
				// An empty number keeps "@". So does one that fails to parse, including " 12",
				// whose text before the first space is empty.
				try {
					if(StringUtils.isNotEmpty(boothStr)) {
						int myInt = 0;
						if(boothStr.contains(" ")){
							myInt = Integer.parseInt(boothStr.substring(0, boothStr.indexOf(' ')));
							// Integer division rounds down to the hundred: "245" gives 2 and then
							// "200", and "1234 B" parses "1234" and gives "1200".
							initial = ""+(myInt/100)*100;
						}
						else {
							myInt = Integer.parseInt(boothStr);
							initial = ""+(myInt/100)*100;
						}
					}
				} catch (NumberFormatException e) {}

    			if (!sections.containsKey(initial)) {
    				ArrayList<PosterData> pIDs = new ArrayList<PosterData>();
    				pIDs.add(posterList.get(i));
    				sections.put(initial, pIDs);
    			} else {
	    			sections.get(initial).add(posterList.get(i));
	    		}
    		}

    		for (String key : sections.keySet()) {
    			addSection(key, new PosterAdapter(context, sections.get(key), set,
    					loader, showBookmarks, showIcons, showDivider, true, conf));
    		}
        }
	}
    
}
