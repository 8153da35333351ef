/*
 * Shows one presenter's profile as the header of a list, with that presenter's presentations
 * listed below it. The presenter travels serialized in the fragment arguments set by newInstance
 * and is read back in onCreate, so instances must come from newInstance. onCreateView fills the
 * header from presenter fields, lays the social badges out in a grid and, when configured, builds
 * a secondary menu whose actions return through onMenuAction. Once the activity is created, a
 * PresentationsLoadTask calls loadPresentations off the main thread and installs the list adapter,
 * and tapping an item opens that presentation. The host activity is cast to
 * ViewPresentationSpeakerBios for its config, conference and shared presentation manager.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.listeners.ProgressBarImageListener;
import com.velnevio.mydefaultpname.menu.MenuActionListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenuController;
import com.velnevio.mydefaultpname.menu.items.MenuBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.presenters.PresenterDatabase;
import com.velnevio.mydefaultpname.presenters.PresenterShareable;
import com.velnevio.mydefaultpname.utils.ContactUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.TextViewUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArrayListFragment extends ListFragment implements MenuActionListener {
	/**
	 * Read from the arguments in onCreate; every later callback relies on it being set.
	 */
	Presenter presenter = null;
	/**
	 * Obtained in onAttach and closed again in onDetach, so it is only usable while the fragment
	 * is attached.
	 */
	EventDatabaseHelper database = null;

	/**
	 * Shared by the header photo and the secondary menu controller.
	 */
	private ImageLoader imageLoader = ImageLoaderFactory.create(0);

	/**
	 * Create a new instance showing the given presenter.
	 */
	static ArrayListFragment newInstance(Presenter presenter) {
		ArrayListFragment f = new ArrayListFragment();

		Bundle args = new Bundle();
		// The key "presenter" must match the one read back in onCreate.
		args.putSerializable("presenter", presenter);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored from the arguments rather than kept in a field, so the presenter survives the
		// fragment being recreated by the system.
		presenter = (Presenter) getArguments().getSerializable("presenter");

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Pairs with the getInstance call in onAttach.
		database.close();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.database = EventDatabaseHelper.getInstance(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This is the header layout.
		View v = inflater.inflate(R.layout.speaker_bio_list_header, null);

		ImageView photo = (ImageView) v.findViewById(R.id.bio_pic);
		final ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

		// only load the photo if speaker photos are enabled and the
		// presenter has one
		if (!EventScribeApplication.getConfigInfo().showSpeakerPhotos()) {
			// The progress bar is hidden too, so no spinner stays on screen for a photo that is
			// never loaded.
			photo.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		}
		else if (StringUtils.isNotEmpty(presenter.getPresenterPhotoFileName())) {
			DisplayOptions options = new DisplayOptionsBuilder()
			.cacheInMemory()
			.cacheOnDisk(true)
			.considerExifParams()
			.build();
			// The photo file name is appended to a fixed base URL; the image is cached in memory
			// and on disk, and the progress bar is handed to the listener for this load.
			imageLoader.displayImage(photo, "http://www.speakers.example/Uploads/photos/" + presenter.getPresenterPhotoFileName(), options,
					new ProgressBarImageListener(progressBar));
		} else {
			photo.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		}

		TextView tv;

		tv = (TextView) v.findViewById(R.id.name);
		tv.setText(presenter.getPresenterFullName());

		tv = (TextView) v.findViewById(R.id.position);
		String text = presenter.getPresenterPosition();
		TextViewUtils.setTextOrHide(tv, text, text, View.GONE);

		tv = (TextView) v.findViewById(R.id.organization);
		tv.setText(presenter.getPresenterOrganization());

		tv = (TextView) v.findViewById(R.id.city_state_tv);
		text = presenter.getCityState();
		TextViewUtils.setTextOrHide(tv, text, text, View.GONE);

		tv = (TextView) v.findViewById(R.id.country_tv);
		// A country of "United States" or "US" is always hidden; any other value goes through
		// setTextOrHide like the fields above.
		if ("United States".equals(presenter.getCountry()) || "US".equals(presenter.getCountry()))
			tv.setVisibility(View.GONE);
		else {
			text = presenter.getCountry();
			TextViewUtils.setTextOrHide(tv, text, text, View.GONE);
		}
		
		tv = (TextView) v.findViewById(R.id.twitter_handler_tv);
		text = String.format(getString(R.string.twitter_handle), presenter.getTwitterHandle());
		// The raw handle and the formatted string are passed separately, so the helper receives
		// the handle itself and not only the formatted text.
		TextViewUtils.setTextOrHide(tv, presenter.getTwitterHandle(), text);

		// Add available social media badges/icons after general position data.
		TableLayout socialTable = (TableLayout) v.findViewById(R.id.presenter_social_grid);
		// The column count comes from resources, so it can differ between screen configurations.
		int numCols = getResources().getInteger(R.integer.presenter_social_badge_cols);
		addSocialBadges(presenter, socialTable, numCols);
		
		tv = (TextView) v.findViewById(R.id.bio);
		// The biography is parsed as HTML, so its markup is rendered rather than shown as text.
		tv.setText(Html.fromHtml(presenter.getPresenterBiography()));

		View headerView = v;
		// this is the whole fragment view
		v = inflater.inflate(R.layout.speaker_bio_frag, container, false);
		ListView lv = (ListView) v.findViewById(android.R.id.list);
		// The header is added as not selectable; it still takes list position 0, which is why
		// onListItemClick subtracts one.
		lv.addHeaderView(headerView, null, false);
		lv.setDivider(null);
		lv.setDividerHeight(0);

		// Set up secondary menu
		ViewPresentationSpeakerBios context = ((ViewPresentationSpeakerBios) getActivity());
		ConfigInfo config = context.getConfig();
		// The menu is built only when there is presenter menu JSON and the home screen version is
		// above 1.
		boolean useSecondaryMenu = StringUtils.isNotEmpty(config.getPresenterJson()) && config.getHomeScreenVersion() > 1;
		if (useSecondaryMenu) {
			// This local holds the same object as the field and shadows it inside the block.
			Presenter presenter = this.presenter;
			Conference conference = context.getConference();
			SecondaryMenuController helper = new SecondaryMenuController(getActivity(), imageLoader, conference);
			MenuBuilder builder = new MenuBuilder(getActivity())
				.setEvent(conference)
				.setMenuListener(new PresenterMenuHandler(this, this.presenter))
				.setActionListener(this)
				.setPresenter(presenter)
				.setFacebookUrl(presenter.getFacebookLink())
				.setTwitterUrl(presenter.getTwitterLink())
				.setShareable(new PresenterShareable(presenter))
				.setLinkedInLink(presenter.getLinkedInLink());
			// The menu JSON is read from the conference's config here, not from the activity
			// config checked above.
			helper.buildMenu(conference.getConfig().getPresenterJson(), (ImageView) v.findViewById(R.id.secondary_menu_background_iv), (RelativeLayout) v.findViewById(R.id.secondary_menu), (LinearLayout) v.findViewById(R.id.secondary_menu_icons), builder);
		}
		// End secondary menu setup

		return v;
		
	}

	@Override
	public final void onMenuAction(String id) {
		// Only the action id "39" is handled; every other id is ignored.
		if (id.equals("39")) {

			// The stored flag stops the same presenter from being added to contacts twice.
			if (presenter.hasBeenAddedToContacts()) {
				Toast.makeText(getActivity(), "Contact has already been added.", Toast.LENGTH_SHORT).show();;
			} else if (ContactUtils.addContact(presenter.getFirstName() + " " + presenter.getLastName(), presenter.getCellPhone(), presenter.getOfficePhone(), presenter.getEmail())){
				Toast.makeText(getActivity(), "Contact Added", Toast.LENGTH_SHORT).show();
				
				// Mark contact added in database and update presenter object
				presenter.setAddedToContacts("1");
				PresenterDatabase presDb = new PresenterDatabase(this.getActivity().getApplicationContext(), ((ViewPresentationSpeakerBios) getActivity()).getConference());
				presDb.update(presenter);
				presDb.close();
				
			} else { 
				Toast.makeText(getActivity(), "Contact could not be added.", Toast.LENGTH_LONG).show();
			}
			
		}
		
	}

	/**
	 * Add social photo icons/badges to the social table.
	 */
	private void addSocialBadges(Presenter presenter, TableLayout socialTable, int numCols) {
		// Presume up to 10 social items
		List<ImageView> badges = new ArrayList<ImageView>(10);
		
		// The order of these checks sets the left-to-right, top-to-bottom order of the badges;
		// each one is added only when its link is non-empty.
		if (StringUtils.isNotEmpty(presenter.getLinkedInLink())) {
			badges.add(
				createSocialBadge(presenter.getLinkedInLink(), R.drawable.social_badge_linkedin));
		}
		
		if (StringUtils.isNotEmpty(presenter.getSocialWebsite())) {
			badges.add(
				createSocialBadge(presenter.getSocialWebsite(), R.drawable.social_badge_website));
		}
		
		if (StringUtils.isNotEmpty(presenter.getSocialWebsite2())) {
			badges.add(
				createSocialBadge(presenter.getSocialWebsite2(), R.drawable.social_badge_website));
		}
		
		if (StringUtils.isNotEmpty(presenter.getBlog())) {
		    badges.add(
		    	createSocialBadge(presenter.getBlog(), R.drawable.social_badge_blog));
		}
		
		if (StringUtils.isNotEmpty(presenter.getTwitterLink())) {
			badges.add(
				createSocialBadge(presenter.getTwitterLink(), R.drawable.social_badge_twitter));
		}
		
		if (StringUtils.isNotEmpty(presenter.getFacebookLink())) {
			badges.add(
				createSocialBadge(presenter.getFacebookLink(), R.drawable.social_badge_facebook));
		}

		if (StringUtils.isNotEmpty(presenter.getInstagram())) {
			badges.add(
				createSocialBadge(presenter.getInstagram(), R.drawable.social_badge_instagram));
		}
	
		if (StringUtils.isNotEmpty(presenter.getPinterest())) {
			badges.add(
				createSocialBadge(presenter.getPinterest(), R.drawable.social_badge_pinterest));
		}
		
		if (StringUtils.isNotEmpty(presenter.getYoutube())) {
			badges.add(
				createSocialBadge(presenter.getYoutube(), R.drawable.social_badge_youtube));
		}

		if (StringUtils.isNotEmpty(presenter.getGooglePlus())) {
			badges.add(
				createSocialBadge(presenter.getGooglePlus(), R.drawable.social_badge_google));
		}

		TableRow currRow = new TableRow(getActivity());
		TableRow.LayoutParams rowParams = new TableRow.LayoutParams(
			TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		currRow.setLayoutParams(rowParams);
		// A width of 0 with weight 1 gives each cell an equal share of the row, including the
		// filler views added below.
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
	        0, TableRow.LayoutParams.WRAP_CONTENT, 1);
		layoutParams.setMargins(5, 5, 5, 5);

	    for (int tabIndex = 0; tabIndex < badges.size(); tabIndex++) {
	        ImageView badge = badges.get(tabIndex);
	        badge.setLayoutParams(layoutParams);
	        currRow.addView(badge);

	        // A full row is added to the table and a new row is started for the remaining badges.
	        if (currRow.getChildCount() == numCols) {
	        	socialTable.addView(currRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
	        			TableLayout.LayoutParams.WRAP_CONTENT));
	        	currRow = new TableRow(getActivity());
	        	currRow.setLayoutParams(rowParams);
	        }
	    }
	    
	    // Add empty views to balance row
	    for (int tabIndex = 0; tabIndex < (currRow.getChildCount() % numCols); tabIndex++) {
	        View empty = new View(getActivity());
	        empty.setLayoutParams(layoutParams);
	        currRow.addView(empty);
	    }
	    // The last row is added in every case, even when it has no children.
	    socialTable.addView(currRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
	    		TableLayout.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * Create a badge icon whose click listener handles the given url.
	 */
	private ImageView createSocialBadge(String url, int resId) {
		ImageView socialIcon = new ImageView(getActivity());
		socialIcon.setAdjustViewBounds(true);
		socialIcon.setImageDrawable(getResources().getDrawable(resId));
		// Each badge opens its own url through SocialLinkClickListener.
		socialIcon.setOnClickListener(new SocialLinkClickListener(this, url));
		return socialIcon;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        // The load starts here, after onCreateView, because the task's onPreExecute reads the
        // fragment's view.
        new PresentationsLoadTask(this).execute();
	}

	@Override
	public final void onListItemClick(ListView l, View v, int position, long id) {
		Context context = l.getContext();
		// One is subtracted for the header view at position 0, so list position 1 maps to adapter
		// item 0.
		Presentation presentation = (Presentation) this.getListAdapter().getItem(position - 1);
		Navigator.openPresentation(context, presentation.getId());
	}
	
	final PresentationList loadPresentations() {
		PresentationList presentations = null;
		try {
			// Presentations are searched by the presenter's id, with null and an empty map as the
			// other arguments. If an SQLException is thrown, it is printed and null is returned,
			// and the task then leaves the adapter unset.
			presentations = ViewPresentationSpeakerBios.presentationManager.searchByPresenter(presenter.getId(), null, new HashMap<String, String>());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return presentations;
	}
}
