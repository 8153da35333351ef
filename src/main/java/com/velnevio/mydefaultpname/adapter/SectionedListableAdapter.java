/*
 * Groups a list of Listable items into sections keyed by each item's header and gives each section
 * its own ListableAdapter. The constructor does all the work: it builds a header adapter, fills
 * the inherited sections map, then registers one section per key through addSection.
 */
package com.velnevio.mydefaultpname.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.listable.Listable;

import java.util.ArrayList;
import java.util.List;

/**
 * A sectioned adapter that groups listables under their upper-cased header;
 * headers not starting with 'A' to 'Z' go under "@".
 */
public final class SectionedListableAdapter extends SectionedAdapter{
	
	List<Listable> listables = null;
	
	public SectionedListableAdapter(Context context, int resource, List listables,  int headerStyle, int titleStyle, DisplayOptions imageOptions){
		this.listables = listables;
	
		headerAdapter = new ArrayAdapter<String>(context, R.layout.list_header_dark);
		
        for(int i=0; i<this.listables.size(); i++){
        	// Create initial based on header category.
        	String initials = this.listables.get(i).getHeader(headerStyle);
        	// The key is the whole upper-cased header, not just its first letter. A header
        	// "zoology" goes under "ZOOLOGY", while "3D" starts outside A-Z and goes under "@".
        	// Items whose header is null or empty are left out of every section.
        	initials = initials != null ? initials.toUpperCase() : null;
        	
        	// if initial is not null
        	if(initials != null && initials.length() > 0){
            	if(initials.charAt(0) > 'Z' || initials.charAt(0) < 'A'){
            		initials = "@";
                }
            	
                if(sections.containsKey(initials) == false){
                    ArrayList<Listable> temp = new ArrayList<Listable>();
                    temp.add(this.listables.get(i));
                    sections.put(initials, temp);
                }
                else{
                   sections.get(initials).add(this.listables.get(i));
                }
        	}
        }
        
        for(String key:sections.keySet()){
            // Section order follows the key set order of the inherited map. Every section reuses
            // the same row layout, title style and image options.
            addSection(key, new ListableAdapter(context, resource, sections.get(key), titleStyle, imageOptions));
        }

	}

}
