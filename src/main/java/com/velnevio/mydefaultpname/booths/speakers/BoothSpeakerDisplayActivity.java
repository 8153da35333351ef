/*
 * Shows the main contact for one booth, which arrives in the intent under "booth". onCreate looks
 * up the booth's speakers for the current event and keeps the first. When there are none, it shows
 * a toast and closes the activity before any view is touched. Otherwise it fills the logo, company
 * name, booth number and an HTML contact block built line by line through appendLine. onResume
 * rebuilds the footer icon bar from the configured button list, using the booth and speaker loaded
 * in onCreate.
 */
package com.velnevio.mydefaultpname.booths.speakers;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.listeners.ProgressBarImageListener;
import com.velnevio.mydefaultpname.menu.MenuItemFactory;
import com.velnevio.mydefaultpname.menu.items.MenuBuilder;
import com.velnevio.mydefaultpname.utils.AddressFormatter;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;

/**
 * Shows the contact person of a single booth.
 */
public class BoothSpeakerDisplayActivity extends BaseActivity {
	
	private BoothData booth = null;
	private ImageView logoView = null;
	private TextView companyNameView = null;
	private TextView boothNumberView = null;
	private TextView contactView = null;
	private BoothSpeakerDataStore speakerStore = null;
	
	/**
	 * First speaker row found for the booth; it stays null only when onCreate has already finished
	 * the activity.
	 */
	private BoothSpeakerData speaker = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.exhibitor_speaker_display);
		
		/*
		 * Pull the exhibitor from the intent
		 */
		booth = (BoothData) getIntent().getSerializableExtra("booth");
		
		/*
		 * Get the speaker
		 */
		speakerStore = new BoothSpeakerDataStore(getApplicationContext(), getConference());
		QueryParams inputParams = new QueryParams();
		inputParams.put("appEventID", getConference().getEventId());
		inputParams.put("boothID", booth.getBoothID());
		// Any speakers after the first are ignored.
		List<BoothSpeakerData> speakerList = speakerStore.query(inputParams);
		if (speakerList.size() > 0) {
			speaker = speakerList.get(0);
		} else {
			Toast.makeText(this, "No Contact Available", Toast.LENGTH_LONG).show();
			finish();
			// Returning here skips view setup, which would otherwise read the null speaker.
			return;
		}
		speakerStore.close();
		
		/*
		 * Define the views
		 */
		logoView = (ImageView) findViewById(R.id.logo);
		companyNameView = (TextView) findViewById(R.id.company_name);
		boothNumberView = (TextView) findViewById(R.id.booth_number);
		contactView = (TextView) findViewById(R.id.contact_scrollable_data);
		
		/*
		 * LOAD THE LOGO IMAGE
		 */
		if (booth.hasLogo()) { 
    		imageLoader.displayImage(logoView, booth.getBitmapURL(), new ProgressBarImageListener());
    	}
		else {
			logoView.setVisibility(View.GONE);
		}
		
		/*
		 * COMPANY NAME
		 */
		companyNameView.setText(booth.getCompanyName());
		
		/*
		 * COMPANY BOOTH ID NUMBER LABEL
		 */
		if (getConfig().showExBooths()) {
			boothNumberView.setText("Booth " + booth.getCompanyBoothNumber());
		} else {
			// INVISIBLE keeps the label's space in the layout, unlike the logo, which is set GONE.
			boothNumberView.setVisibility(View.INVISIBLE);
		}
		

		/*
		 * CONTACT
		 */
		
		StringBuilder sb = new StringBuilder();

		String speakerName = speaker.getSFullName();
		if (StringUtils.isNotEmpty(speakerName)) {
			// The name is bolded and ends its own line; Html.fromHtml later turns the tags into
			// styled text.
			sb.append("<b>" + speakerName + "</b><br/>");
		}
		
		appendLine(speaker.getSPosition(), sb);
		appendLine(speaker.getSOrg(), sb);
		
		String speakerLocation = AddressFormatter.formatCityState(speaker.getSCity(), speaker.getSState());
		appendLine(speakerLocation, sb);

		// The phone lines only get a prefix when a number exists; passing the prefixed text to
		// appendLine alone would always add a line, because the prefix makes it non-empty.
		if (StringUtils.isNotEmpty(speaker.getSTelW())) {
			appendLine("Work Phone: " + speaker.getSTelW(), sb);
		}

		if (StringUtils.isNotEmpty(speaker.getSTelC())) {
			appendLine("Cell Phone: " + speaker.getSTelC(), sb);
		}

		contactView.setText(Html.fromHtml(sb.toString()));
	}

	/**
	 * Adds the line followed by a break tag, or nothing when the line is empty, so missing fields
	 * leave no blank lines; e.g. position "Director" with an empty org adds only "Director<br/>".
	 */
	private static void appendLine(String addressLine, StringBuilder sb) {
		if (StringUtils.isNotEmpty(addressLine)) {
			sb.append(addressLine + "<br/>");
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		/*
		 * Secondary
		 */
		LinearLayout secondary = (LinearLayout) findViewById(R.id.footer_icons);
		// Cleared first because onResume runs on every return to the activity, and building again
		// without this would duplicate the icons.
		secondary.removeAllViews();

		MenuBuilder menu = new MenuBuilder(this)
			.withBooth((booth))
			.setEvent((getConference()))
			.withBoothSpeaker(speaker)
			.setFacebookUrl(booth.getCompanyFacebook());
		
		String confButtons = getConfig().getExContactButtons();
		if (StringUtils.isNotEmpty(confButtons)) {
			// Each comma-separated entry becomes one footer item, in order; e.g. "a,b" yields two
			// items, while an empty setting hides the bar instead.
			String[] buttons = confButtons.split(",");
			for (String button : buttons) {
				MenuItemFactory.getInstance();
				secondary.addView(MenuItemFactory.createMenuItem(button, menu));
			}
		} else {
			secondary.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	protected final void setupActionBar() {
		actionBarItems = ActionBarFactory.create(16, getConference());
	}
}
