/*
 * Splits booths into titled sections, each shown by its own ExhibitorSearchAdapter and registered
 * on the inherited sectioned adapter. With sortBy 2 the key is the booth number rounded down to
 * the hundred, and with sortBy 1 it is the upper-case first letter of the company name; booths
 * that fit neither scheme go under "@". The "@" group is sorted by name and added first. The other
 * sections follow the key-set order of the inherited sections map, and their booths keep the input
 * order.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.adapter.SectionedAdapter;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataManager;
import com.velnevio.mydefaultpname.booths.BoothNameComparator;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class BoothSectionAdapter extends SectionedAdapter {
	
	protected List<BoothData> allBooths = null;
	protected List<BoothData> booths = null;
	
	public BoothSectionAdapter(Context context, List<BoothData> booths,
			final BoothDataManager boothDataManager, int nameOrder, ImageLoader imageLoader, boolean showBookmarks, boolean showBoothNumber, Conference conf, int sortBy) {
		
		this.booths = new ArrayList<BoothData>(booths);

		headerAdapter = new ArrayAdapter<String>(context,
				R.layout.list_header_dark);
		

		// For a sortBy other than 1 or 2 neither loop runs, so no booth is grouped.
		if(sortBy == 2){
		//if sort by booth number
		//header = 100ish 200ish
		for (int e = 0; e < this.booths.size(); e++) {
			
			String theBoothNumber = this.booths.get(e).getCompanyBoothNumber(); 
		      
		    //the header: the booth number rounded down to the hundred, "@" for non-numeric booth numbers
		    String theSectionHeader = null; 
		    
		    if(StringUtils.isNotEmpty(theBoothNumber) && isNumeric(theBoothNumber)){
		    	
		    	if(theBoothNumber.contains(" ")){
		    		int findtheBoothNumberSpaceEnds = theBoothNumber.indexOf(' ');
		    		String helpName = theBoothNumber.substring(0, findtheBoothNumberSpaceEnds);
		    		int helpNameInt = Integer.parseInt(helpName);
		    	
		    		int helpNameIntHundred = helpNameInt /100;
		    		theSectionHeader = String.valueOf(helpNameIntHundred * 100);
		    		
		    	}else{
		    		int boothStringToInt = Integer.parseInt(theBoothNumber);
		    		// Integer division truncates, so "347" gives 3 and the header "300", and "45"
		    		// gives the header "0".
		    		int boothInt = boothStringToInt / 100;
		    		theSectionHeader = String.valueOf(boothInt * 100);
		    	}
		    
		      
		    }else{//e.g. "level 2 booth 12" or "123A"
			    theSectionHeader = "@";
		    }

			// Booths that share a header go into one list in input order, and the first such booth
			// creates that list.
			if(!sections.containsKey(theSectionHeader)) {
				ArrayList<BoothData> list = new ArrayList<BoothData>();
				list.add(this.booths.get(e));
				sections.put(theSectionHeader, list);
			} else {
				sections.get(theSectionHeader).add(this.booths.get(e));
			}      
		}
			
		}else if(sortBy == 1){
		//else if sort by company name
		for(int e = 0; e < this.booths.size(); e++) {
	      String l = "" + this.booths.get(e).getCompanyName().charAt(0);
	      l = l.toUpperCase();
	      // After upper-casing only A–Z count as letters, so "acme" goes under "A" while "3M" or
	      // "Éclair" goes under "@".
	      if(l.charAt(0) > 'Z' || l.charAt(0) < 'A')
	        l = "@";
	      if(!sections.containsKey(l)) {
	        ArrayList<BoothData> list = new ArrayList<BoothData>();
	        list.add(this.booths.get(e));
	        sections.put(l, list);
	      } else {
	        sections.get(l).add(this.booths.get(e));
	      }      
	    }
		}
		
		if (sections.containsKey("@")) {
			List<BoothData> special = sections.get("@");
			Collections.sort(special, new BoothNameComparator());
			addSection("@",
					new ExhibitorSearchAdapter(context, special,
							boothDataManager, nameOrder, imageLoader, showBookmarks, showBoothNumber, conf));
			
			// Removing "@" keeps the loop below from adding it a second time.
			sections.remove("@");
		}
		
		Iterator<String> itr = sections.keySet().iterator();
		while(itr.hasNext()) {
			String key = itr.next();
			addSection(key,
					new ExhibitorSearchAdapter(context, sections.get(key),
							boothDataManager, nameOrder, imageLoader, showBookmarks, showBoothNumber, conf));
		}
		
		allBooths = new ArrayList<BoothData>(this.booths);
	}

	//whether the String parses as an int
	private static boolean isNumeric(String str)  
	{  
	  // Accepts exactly what Integer.parseInt accepts: "-12" passes, while "123A" or a value past
	  // the int range fails.
	  try  
	  {  
	    int d = Integer.parseInt(str);  
	  }  
	  catch(NumberFormatException nfe)  
	  {  
	    return false;  
	  }  
	  return true;  
	}

}
