/*
 * Lists the info pages stored for the current account's client and event, and opens each one
 * according to its type. search queries the pages by the account's appClientID and appEventID and
 * wraps each in a MoreInfoItem. showResults keeps that list in the items field, which onItemClick
 * indexes by position. Type "0" opens AboutEventActivity with the page info as HTML, type "2"
 * treats the info as a link, and type "1" opens the booth search in sponsor mode.
 */
package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.velnevio.mydefaultpname.booths.BoothSearchActivity;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.dataset.PageData;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.pages.PageDataLoader;
import com.velnevio.mydefaultpname.labels.LabelFormatter;
import com.velnevio.mydefaultpname.utils.UrlUtils;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EventInfoActivity extends BaseListActivity {
	private BaseAdapter adapter = null;
	
	PageDataLoader pageLoader = null;
	
	/**
	 * Set by showResults and read by onItemClick, so a tap needs a result list to have been shown.
	 */
	ArrayList<MoreInfoItem> items = null;
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		
		getConference();
						
		pageLoader = new PageDataLoader(this);
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the page loader created in onCreate.
		pageLoader.close();
	}
		
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		 // Types are compared as strings. A page whose type is not "0", "2" or "1" is handled only
		 // if its label matches the program label below; otherwise the tap does nothing.
		 if(items.get(position).page.getType().equals("0")) {
		    	Intent aboutEvent = new Intent(this, AboutEventActivity.class);
		    	aboutEvent.putExtra("about_event_html", items.get(position).page.getInfo());
		    	startActivity(aboutEvent);	    	
		    } else if (items.get(position).page.getType().equals("2")) {
		    	String link = items.get(position).page.getInfo();
		    	// PDF links are opened from the downloads folder
		    	if(UrlUtils.isPdfUrl(link)) {
			    	File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			    	File pdf = new File(dir, UrlUtils.getFileName(link));
					
					if(pdf.exists()) {
						Navigator.openPdf(this, pdf);
			    	} else {
			    		Toast.makeText(this, "PDF has not been downloaded yet.  Please try again later.", Toast.LENGTH_LONG).show();	
			    	}
		    	} else {
		    		// Otherwise open the link
		    		Navigator.openUrl(this, link);
		    	}
		    	
		    } else if (items.get(position).page.getType().equals("1")) {
		    	Intent sponsors = new Intent(this, BoothSearchActivity.class);
		    	sponsors.putExtra("isSponsors", true);
		    	startActivity(sponsors);	    	
		    }else if (items.get(position).page.getLabel().equals("Complete AMP Program")) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				
				downloadPdf();
				
				File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
				File pdf = new File(dir, "amp2012.pdf");
				
				// The file is handed to any installed PDF viewer, and if there is none the
				// ActivityNotFoundException becomes a short toast.
				intent.setDataAndType(Uri.parse("file://" + pdf), "application/pdf");
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(this, "No Application Available to View PDF", Toast.LENGTH_SHORT).show();
				}
				
			}
	}
	
	
	private void downloadPdf() {	
		ProgressDialog loading = null;
		try {
			int read = 0;
			// No source stream is set up for the copy
			InputStream input = null;
			File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			File file = new File(dir, "amp2012.pdf");	
			if (!file.exists() && input != null) {
				loading = ProgressDialog.show(this, "", "Loading PDF");
				dir.mkdirs();	
				FileOutputStream fos = new FileOutputStream(file);
				
				byte[] buf = new byte[1024];

				while ((read = input.read(buf)) > 0) {

					fos.write(buf, 0, read);

				}
				fos.flush();
				fos.close();
				input.close();
				loading.dismiss();
			}
		} catch (IOException e) {
			if(loading != null) {
				loading.dismiss();
			}
			Toast.makeText(this, "There was an issue opening the PDF. Please make sure your SD card is accessible.", Toast.LENGTH_SHORT).show();
		}
	}

	

	@Override
	public final boolean isSearchEnabled() {
		return false;
	}

	@Override
	public final boolean hasFastScroll() {
		return false;
	}

	@Override
	public final List search(CharSequence constraint) {
		
		List<PageData> data;
		// This local list shadows the items field, which is filled only when showResults receives
		// the returned list.
		ArrayList<MoreInfoItem> items = new ArrayList<MoreInfoItem>();
		QueryParams qp = new QueryParams();
		qp.put("appClientID", getAccount().getAppClientID())
		.put("appEventID", getAccount().getAppEventID());
				
		data = pageLoader.query(qp);
		
			for(PageData page : data) {
				items.add(new MoreInfoItem(this, page));
			}
		
		return items;
	}
		
	@Override
	public final void showResults(List list) {
		items = (ArrayList<MoreInfoItem>) list;
		// MoreInfoAdapter gets the same list, so list positions match indexes into items.
		adapter = new MoreInfoAdapter(this, list);
		setListAdapter(adapter);
	}
	
    protected final CharSequence getExtraContentText() {        
        // The extra content text is a label looked up by its index in the config labels.
        return new LabelFormatter(getConfig().getLabels()).getLabel(13);
    }
    
	@Override
	protected final void setupActionBar() {
		actionBarItems = ActionBarFactory.create(16, getConference());
		actionBarItems.setTitle("Event Info");
		setBanner(new BannerBuilder(getAppInfo(),
				getBannerController(), imageLoader,
				getDisplayOptions()).build("More Info"));
	}
	
}
