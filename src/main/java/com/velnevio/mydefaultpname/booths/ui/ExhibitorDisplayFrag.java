/*
 * Shows one exhibitor booth's details. onCreate loads the booth named by the booth-id argument for
 * the event, starts a short-link request unless sharing is turned off, saves reporting data and
 * queues an impression record for sync. onCreateView fills the logo, name, booth number, HTML
 * description, address block, brochure button, extra logos, social links and notes, and shows a
 * divider line only when some logo or link is present. onResume builds the configurable secondary
 * menu and adds the booth's first contact when one exists. A notes-updated event posts a refresh
 * runnable to the UI thread.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataManager;
import com.velnevio.mydefaultpname.booths.BoothLinkClickListener;
import com.velnevio.mydefaultpname.booths.BoothReportingFactory;
import com.velnevio.mydefaultpname.booths.BoothShareable;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesRepository;
import com.velnevio.mydefaultpname.booths.notes.NotesUpdatedEvent;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDataStore;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.listeners.ProgressBarImageListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenuController;
import com.velnevio.mydefaultpname.menu.items.MenuBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.utils.AddressFormatter;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ViewVisibilityUtils;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorDisplayFrag extends ESFragment {
	
	/**
	 * Retaining the instance keeps booth and the other fields across configuration changes, so
	 * onCreate's query and sync entry are not repeated; only the views are rebuilt.
	 */
	public ExhibitorDisplayFrag() {
		super();
		setRetainInstance(true);
	}
	
	public static String BOOTH_ID_EXTRA = "boothIdExtra";

	@Override
	protected final void initViews() {
	}

	
	
	/**
	 * Loaded once in onCreate and read by each later step.
	 */
	BoothData booth = null;

	private ImageView logoView = null;
	private TextView companyNameView = null;
	private TextView boothNumberView = null;
	private TextView descriptionView = null;
	private TextView contactView = null;
	
	BoothDataManager boothStore = null;
	
	private ImageView exLogo1View = null;
	private ImageView exLogo2View = null;
	
	private ImageView facebookView = null;
	private ImageView linkedInView = null;
	private ImageView twitterView = null;
	private Button brochureButton = null;

	private TextView exNotesView;
	private TextView myNotesView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		boothStore = new BoothDataManager(getActivity().getApplicationContext(), getConference());
		
		QueryParams inputParams = new QueryParams();
		inputParams.put("appEventID", getEventIdExtra());
		inputParams.put("boothID", getArguments().getString(BOOTH_ID_EXTRA));
		// Takes the first match and expects one to exist; an empty result throws here.
		booth = boothStore.query(inputParams).get(0);

		// The short-link request carries the booth id, its type name and the event id, plus a
		// share URL built from the account ids and the booth id, with the other slots left empty.
		if (!getConference().getConfig().supressSharing()) {
			final BitlyData bitlyData = new BitlyData();
			bitlyData.setDataId(booth.getBoothID());
			bitlyData.setDataType(BoothData.class.getSimpleName());
			bitlyData.setAppEventID(getAppInfo().getEventID());
			Navigator.startBitlyService(getActivity().getApplicationContext(), bitlyData, 
					DeviceUtils.buildShareUrl(
							getAccountDetails().getAccountID(), 
							getAccountDetails().getAccountEventID(), 
							getAccountDetails().getAccountClientID(), 
							"", 
							booth.getBoothID(), 
							"",
							""));
		}

		// Runs once per fragment creation, not on each view rebuild.
		Navigator.saveReportingData(getActivity().getApplicationContext(), BoothReportingFactory.toReportingData(booth));
		
		SyncManager sm = new SyncManager(getActivity(), getConference());
		SyncData sd = new SyncData();
		sd.setDataId(booth.getBoothID());
		sd.setDataType("ExhibitorImpressionsData");
		List<Object> input = new ArrayList<Object>();
		input.add(getAccountDetails().getAccountEventID());
		input.add(getAccountDetails().getAccountClientID());
		input.add(booth.getCompanyID());
		input.add(getAccountDetails().getAccountKey());
		input.add(getAccountDetails().getAccountID());
		// The impression's post body is five values joined by "@@@" in a fixed order: account
		// event id, client id, company id, account key, account id; e.g. values E, C, X, K, A give
		// "E@@@C@@@X@@@K@@@A".
		sd.setPostData(TextUtils.join("@@@", input));
		sm.addSyncData(sd);
		sm.close();
	}
	

	@Override
	public View onCreateView(LayoutInflater inf, ViewGroup parent, Bundle savedInstanceState) {
		
		View view = super.onCreateView(inf, parent, savedInstanceState);
	
		/*
		 * Define the views
		 */
		logoView = (ImageView) findView(R.id.logo);
		companyNameView = (TextView) findView(R.id.company_name);
		boothNumberView = (TextView) findView(R.id.booth_number);
		descriptionView = (TextView) findView(R.id.company_scrollable_data);
		contactView = (TextView) findView(R.id.company_contact_info);
		exLogo1View = (ImageView) findView(R.id.exLogo1);
		exLogo2View = (ImageView) findView(R.id.exLogo2);
		facebookView = (ImageView) findView(R.id.facebook_link);
		linkedInView = (ImageView) findView(R.id.linked_in_link);
		twitterView = (ImageView) findView(R.id.twitter_link);
		brochureButton = (Button) findView(R.id.brochureBtn);
		myNotesView = (TextView) findView(R.id.my_notes_tv);
		exNotesView = (TextView) findView(R.id.ex_notes_tv);
		
		/*
		 * LOAD THE LOGO IMAGE
		 */
		if (booth.hasLogo()) { 
    		// The logo doubles as a link to the company website.
    		imageLoader.displayImage(logoView, booth.getBitmapURL(), new ProgressBarImageListener());
    		/*
    		 * SHOW THE LOGO DETAILS
    		 */
    		logoView.setOnClickListener(new BoothLinkClickListener(booth.getCompanyWebsite()));
    	} else {
			logoView.setVisibility(View.GONE);
		}
		
		/*
		 * COMPANY NAME
		 */
		companyNameView.setText(booth.getCompanyName());
		
		/*
		 * BOOTH NUMBER (CONFIG)
		 */
		if (EventScribeApplication.getConfigInfo().showExBooths()) {
			// The hidden label is set GONE here, so it takes no space.
			boothNumberView.setText("Booth " + booth.getCompanyBoothNumber());
		} else {
			boothNumberView.setVisibility(View.GONE);
		}
		
		/*
		 * DETAIL SCROLLABLE
		 */
		descriptionView.setText(Html.fromHtml(booth.getCompanyDescriptionLong()));
		
		/*
		 * CONTACT INFO
		 */
		StringBuilder builder = new StringBuilder();
		
		// The contact block is HTML: each line that is present ends in a break tag, so empty
		// fields leave no blank line.
		if (StringUtils.isNotEmpty(booth.getCompanyAddress1())) {
			builder.append(booth.getCompanyAddress1());
			builder.append("<br/>");
		}

		if (StringUtils.isNotEmpty(booth.getCompanyAddress2())) {
			builder.append(booth.getCompanyAddress2());
			builder.append("<br/>");
		}

		if (StringUtils.isNotEmpty(booth.getCompanyAddress3())) {
			builder.append(booth.getCompanyAddress3());
			builder.append("<br/>");
		}

		// City and state share one line, written when either one is present, with the zip after a
		// space; a zip without a city or state is not shown.
		if (StringUtils.isNotEmpty(booth.getCompanyCity()) || StringUtils.isNotEmpty(booth.getCompanyState())) {
			builder.append(AddressFormatter.formatCityState(booth.getCompanyCity(), booth.getCompanyState()));
			if (StringUtils.isNotEmpty(booth.getCompanyZip())) {
				builder.append(" " + booth.getCompanyZip());
			}
			builder.append("<br/>");
		}

		// The country is shown only when it is neither "United States" nor "US"; e.g. "Canada"
		// adds a line, while "US" adds nothing.
		if (StringUtils.isNotEmpty(booth.getCompanyCountry()) && !"United States".equals(booth.getCompanyCountry()) && !"US".equals(booth.getCompanyCountry())) {
			builder.append(booth.getCompanyCountry()).append("<br/>");
		}
		
		if (StringUtils.isNotEmpty(booth.getCompanyEmail())) {
			builder.append(booth.getCompanyEmail());
			builder.append("<br/>");
		}

		// The phone comes last and gets no trailing break.
		if (StringUtils.isNotEmpty(booth.getCompanyTelephone())) {
			builder.append(booth.getCompanyTelephone());
		}
		
		contactView.setText(Html.fromHtml(builder.toString()));

		/*
		 * BROCHURE
		 */
		if (StringUtils.isNotEmpty(booth.getBoothFile())) {
        	
        	// The brochure button appears only when the booth has a file and the exhibitor button
        	// config does not contain "72"; otherwise it keeps its layout state.
        	if (!getConference().getConfig().getExButtons().contains("72")){
        		brochureButton.setText(getConference().getConfig().getExBrochureLabel());
                brochureButton.setVisibility(View.VISIBLE);
                brochureButton.setOnClickListener(new BoothLinkClickListener(booth.getBoothFile()));
        	}
		}
		
		
        // Starts true and turns false once any extra logo or social link is shown; the brochure
        // does not count. The divider line at the end depends on it.
        boolean hideLine = true;
        
		/*
		 * Logo 1
		 */
        if (StringUtils.isNotEmpty(booth.getExLogo1())){
            exLogo1View.setVisibility(View.VISIBLE);
            imageLoader.displayImage(exLogo1View, booth.getExLogo1());
            hideLine = false;
        } else {
            exLogo1View.setVisibility(View.GONE);
        }

		/*
		 * Logo 2
		 */
        if (StringUtils.isNotEmpty(booth.getExLogo2())){
            exLogo2View.setVisibility(View.VISIBLE);
            imageLoader.displayImage(exLogo2View, booth.getExLogo2());
            hideLine = false;
        } else {
            exLogo2View.setVisibility(View.GONE);
        }


        /*
         * FACEBOOK
         */
        if (StringUtils.isNotEmpty(booth.getCompanyFacebook())){
            facebookView.setVisibility(View.VISIBLE);
            facebookView.setOnClickListener(new BoothLinkClickListener(booth.getCompanyFacebook()));
            hideLine = false;
        } else {
            // A missing link is shrunk to zero width rather than set GONE, so the view stays in
            // the layout.
            ViewVisibilityUtils.setWidth(facebookView, 0);
        }
        
        
        /*
         * LINKEDIN
         */
        if (StringUtils.isNotEmpty(booth.getCompanyLinkedIn())){
            linkedInView.setVisibility(View.VISIBLE);
            linkedInView.setOnClickListener(new BoothLinkClickListener(booth.getCompanyLinkedIn()));
            hideLine = false;
        } else {
            ViewVisibilityUtils.setWidth(linkedInView, 0);
        }
        
        /*
         * TWITTER
         */
        if (StringUtils.isNotEmpty(booth.getCompanyTwitter())){
            twitterView.setVisibility(View.VISIBLE);
            twitterView.setOnClickListener(new BoothLinkClickListener(booth.getCompanyTwitter()));
            hideLine = false;
        } else {
            ViewVisibilityUtils.setWidth(twitterView, 0);
            // align linkedin to the parent's right edge
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linkedInView.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        
        // Notes are sized here on every view rebuild, as well as after each notes-updated event.
        refreshNotes();
        
        if (hideLine){
        	findView(R.id.line).setVisibility(View.GONE);
        } else {
        	findView(R.id.line).setVisibility(View.VISIBLE);
        }
		
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The menu is built only when a booth menu JSON is configured and the home screen version
		// is above 1; otherwise onResume does nothing beyond the base class.
		final boolean hasSecondaryMenu = (StringUtils.isNotEmpty(getConference().getConfig().getBoothJson())
		                && getConference().getConfig().getHomeScreenVersion() > 1);

		if (hasSecondaryMenu) {
			LinearLayout secondaryContainer = (LinearLayout) findView(R.id.secondary_menu_icons);
			// Cleared first because onResume runs on each return, and the build adds the icons
			// again.
			secondaryContainer.removeAllViews();

			RelativeLayout secondaryMenu = (RelativeLayout) findView(R.id.secondary_menu);
			ImageView secondaryMenuBg = (ImageView) findView(R.id.secondary_menu_background_iv);

			SecondaryMenuController secondary = new SecondaryMenuController(getActivity(), imageLoader, getConference());

			MenuBuilder menuBuilder = new MenuBuilder(getActivity())
					.setEvent((getConference()))
					.setMenuListener(new ShareMenuListener(this))
					.setStateListener(new CalendarMenuListener(this))
					.setAccount(getAccountDetails())
					.setActionListener(new NotesMenuListener(this));

			//main contact
			BoothSpeakerDataStore speakerStore = new BoothSpeakerDataStore(getActivity().getApplicationContext(), getConference());
			QueryParams inputParams = new QueryParams();
			inputParams.put("appEventID", getConference().getEventId());
			inputParams.put("boothID", booth.getBoothID());
			List<BoothSpeakerData> speakerList = speakerStore.query(inputParams);
			
			//main booth contact
			BoothSpeakerData speaker = null;
			// speaker stays null when the booth has no contact and is passed to the menu builder
			// that way.
			if (speakerList.size() > 0) {
				speaker = speakerList.get(0);
			} 

			// Chained onto the builder above, adding the contact, booth, share data and Facebook
			// link to its listeners and account.
			MenuBuilder boothMenu = menuBuilder.withBoothSpeaker(speaker)
				.withBooth(booth)
				.setShareable(new BoothShareable(booth))
				.setFacebookUrl(booth.getCompanyFacebook());

			secondary.buildMenu(getConference().getConfig().getBoothJson(), 
						secondaryMenuBg, 
						secondaryMenu, 
						secondaryContainer, 
						boothMenu);
		}
	}

	@Override
	public final String getTitle() {
		return FragmentType.EXHIBITOR_DISPLAY.getName();
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.exhibitor_display;
	}

	public void onEvent(NotesUpdatedEvent nu) {
		// View changes must happen on the UI thread, so the work is posted there through a
		// runnable that holds this fragment.
		getActivity().runOnUiThread(new NotesRefreshRunnable(this));
	}

	/**
	 * Shows the user's notes for this booth, or collapses the notes views when there are none.
	 */
	final void refreshNotes() {
		// The note is matched by booth id, company id and the booth's own event id; only the first
		// match is shown.
		ExhibitorNotesRepository myCommentsStore = new ExhibitorNotesRepository(getActivity().getApplicationContext(), getConference());
		QueryParams params = new QueryParams();
		params.put("notesBoothID", booth.getBoothID());
		params.put("notesCompanyID", booth.getCompanyID());
		params.put("notesEventID", booth.getAppEventID());
		
		ExhibitorNotesData note = myCommentsStore.findFirst(params);
		myCommentsStore.close();

		if (note != null) {
			// Heights switch between WRAP_CONTENT and 0 instead of changing visibility, so both
			// notes views open or collapse together.
			ViewVisibilityUtils.setHeight(myNotesView, ViewGroup.LayoutParams.WRAP_CONTENT);
			ViewVisibilityUtils.setHeight(exNotesView, ViewGroup.LayoutParams.WRAP_CONTENT);
			exNotesView.setText(note.getNotesText());
		} else {
			ViewVisibilityUtils.setHeight(myNotesView, 0);
			ViewVisibilityUtils.setHeight(exNotesView, 0);
		}
	}
	
}
