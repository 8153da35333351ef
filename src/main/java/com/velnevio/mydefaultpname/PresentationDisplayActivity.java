/*
 * Shows the detail screen for one presentation. onCreate loads the presentation named by the
 * "presentationID" intent extra, records a view for reporting, and asks for a short share link. It
 * then fills the bound views with the track, badges, session, title, presenters, abstract, time,
 * room and sponsors. onResume runs on every return: it refreshes the slide count, starts the slide
 * and schedule PDF downloads, rebuilds the footer buttons and starts the audio service when there
 * is audio. The fields presentation, shareable and scheduleData are shared between these steps, so
 * the footer buttons rely on loadPresenters having set shareable and on onResume having read
 * scheduleData first.
 */
package com.velnevio.mydefaultpname;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.schedule.ScheduleDatabase;
import com.velnevio.mydefaultpname.database.queries.NoteQueries;
import com.velnevio.mydefaultpname.dataset.ScheduleData;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.velnevio.mydefaultpname.images.FileCache;
import com.velnevio.mydefaultpname.images.listeners.ProgressBarImageListener;
import com.velnevio.mydefaultpname.labels.LabelFormatter;
import com.velnevio.mydefaultpname.menu.MenuItemFactory;
import com.velnevio.mydefaultpname.menu.items.MenuBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.network.NetworkUtils;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationBadge;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.presentations.PresentationPlayerService;
import com.velnevio.mydefaultpname.presentations.PresentationShareable;
import com.velnevio.mydefaultpname.presentations.PresentationTitleNumberDisplay;
import com.velnevio.mydefaultpname.presentations.events.PresentationPlayerClosingEvent;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterDatabase;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.schedules.PdfDownloadRequest;
import com.velnevio.mydefaultpname.service.ManualSyncService;
import com.velnevio.mydefaultpname.sessions.Session;
import com.velnevio.mydefaultpname.sessions.SessionDataStore;
import com.velnevio.mydefaultpname.sessions.SessionNumberFormatter;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.sponsors.SponsorManager;
import com.velnevio.mydefaultpname.tasks.TaskPool;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UrlUtils;
import com.velnevio.mydefaultpname.utils.graphics.TextViewUtils;
import com.velnevio.mydefaultpname.utils.graphics.ViewUtils;
import com.velnevio.mydefaultpname.utils.graphics.ViewVisibilityUtils;
import com.velnevio.mydefaultpname.utils.graphics.WebViewUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PresentationDisplayActivity extends BaseActivity {

	LabelFormatter labels = null;
	ScheduleData scheduleData = null;
	PresentationManager presentationDao = null;
	Presentation presentation = null;
	private SponsorManager sponsorDao = null;
	
	/**
	 * One options object, used by both the thumbnail and the sponsor logos: images are cached in
	 * memory and on disk, a stub shows while loading, and scaling is exact.
	 */
	private DisplayOptions imageOptions = new DisplayOptionsBuilder().cacheInMemory().cacheOnDisk(true).showStubImage().imageScaleType(ImageScaleType.EXACTLY).build();

	/**
	 * Built by loadPresenters during onCreate; read later by the footer buttons, badge actions and
	 * the share menu item.
	 */
	private PresentationShareable shareable = null;


	/**
	 * Bound by id to views of the presentation_display layout; onCreate reads them only after
	 * setContentLayout.
	 */
	@Bind(R.id.img_slides) ImageView thumbnail;
	@Bind(R.id.slide_count) TextView slideCountDisplay;
	@Bind(R.id.title) TextView title;
	@Bind(R.id.session_tv) TextView session;
	@Bind(R.id.location) TextView location;
	@Bind(R.id.date) TextView date;
	@Bind(R.id.time) TextView time;
	@Bind(R.id.about_presentation) WebView about_presentation;  
	@Bind(R.id.presenter_holder_ll) LinearLayout presenterHolder;
	@Bind(R.id.track_banner_tv) TextView track;
	@Bind(R.id.customPresFieldsTV) TextView customPresFieldsTV;
	@Bind(R.id.sponsored_by) TextView sponsoredByLabel;
	@Bind(R.id.badge_holder_ll) LinearLayout badgeHolder;
	@Bind(R.id.sponsor_footer) RelativeLayout sponsorFooter;
	@Bind(R.id.sponsors) LinearLayout sponsorsView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both managers are created first because the lookup below and loadSponsors use them;
		// onDestroy closes both.
		presentationDao = new PresentationManager(getApplicationContext(), getConference());
		sponsorDao = new SponsorManager(getApplicationContext(), getConference());
		labels = new LabelFormatter(getConfig().getLabels());

		setContentLayout(R.layout.presentation_display);


		// The rest of onCreate uses the result without a null check, so the extra must name an
		// existing presentation.
		Presentation pres = presentationDao.getPresentation(getIntent().getStringExtra("presentationID"));
		this.presentation = pres;

		// The PDF is fetched into the public Downloads folder only if the presentation has a PDF
		// the user may access, and only if the Wi-Fi-only setting is off or Wi-Fi is connected; a
		// file that already exists there is not fetched again.
		if (presentation.hasPdf() && presentation.hasPdfAccess()) {
			if (!getSettings().isWifiOnly() || NetworkUtils.isWifiConnected(getApplicationContext())) {

				final File destinationFile = new File(
						Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), UrlUtils.getFileName(presentation.getPDFUrl()));
				if (!destinationFile.exists()) {
					Runnable runnable = new PresentationPdfDownloadRunnable(this, destinationFile);
					TaskPool.EXECUTOR.execute(runnable);
				}
			}
		}

		// A view is recorded under the "PresentationViewsData" type each time the screen is
		// created.
		ReportingData reportingData = new ReportingData();
		reportingData.setAppEventID(presentation.getAppEventId());
		reportingData.setDataId(presentation.getId());
		reportingData.setDataType("PresentationViewsData");
		Navigator.saveReportingData(getApplicationContext(), reportingData);

		// Unless sharing is suppressed, a share URL is built from the account ids and the
		// presentation id, with three empty trailing arguments. It is handed, together with the
		// data type and event id, to the short-link service.
		if (!getConfig().supressSharing()) {
			BitlyData bdata = new BitlyData();
			bdata.setDataId(presentation.getId());
			bdata.setDataType("PresentationData");
			bdata.setAppEventID(getAppInfo().getEventID());

			String text = DeviceUtils.buildShareUrl(getAccount().getAccountID(), getAccount().getAccountEventID(), getAccount().getAccountClientID(), presentation.getId(), "", "", "");
			Navigator.startBitlyService(getApplicationContext(), bdata, text);
		}

		showCustomFields();

		// The thumbnail shows, and opens the presentation on tap, only when one of the two slide
		// counts is non-zero; onResume applies the same test to the slide count text.
		if (presentation.getSlidesCount(false) == 0 && presentation.getSlidesCount(true) == 0) {
			thumbnail.setVisibility(View.GONE);
		} else {
			imageLoader.displayImage(thumbnail, presentation.getThumbnailURL(), imageOptions);
			thumbnail.setOnClickListener(new PresentationOpenClickListener(this));
		}

		if (StringUtils.isNotEmpty(presentation.getTrack())) {
			track.setText(presentation.getTrack());
			if (presentation.hasTrackBackgroundColor()) {
				// Color.parseColor throws IllegalArgumentException on a string it cannot read; the
				// empty catch then leaves the layout's default color.
				try {
					ViewUtils.setBackground(track, new ColorDrawable(Color.parseColor(presentation.getTrackBackgroundColor())));
				} catch (IllegalArgumentException e) {
				}
			}
			if (presentation.hasTrackForegroundColor()) {
				try {
					track.setTextColor(Color.parseColor(presentation.getTrackForegroundColor()));
				} catch (IllegalArgumentException e) {
				}
			}
		} else {
			track.setVisibility(View.GONE);
		}

		addBadges();

		// The session line needs three things: a non-empty label 18, a session name other than the
		// "NoNoNoDataDataData" marker, and a session name that differs from the title. Example:
		// title "Keynote" with session name "Keynote" gives no session line.
		boolean showSession = StringUtils.isNotEmpty(labels.getLabel(18));
		showSession = showSession && !"NoNoNoDataDataData".equals(presentation.getSessionName());
		showSession = showSession && !presentation.getTitle().equals(presentation.getSessionName());

		if (showSession) {
			// The store is opened and closed here whether or not the session is found; without a
			// session the view keeps its layout state.
			SessionDataStore store = new SessionDataStore(getApplicationContext(), getConference());
			Session session = store.getSession(presentation.getSessionId());
			if (session != null) {
				SessionNumberFormatter formatter = new SessionNumberFormatter(getConfig().getSessionNumberFormat());
				String sessionNumber = formatter.format(session.getNumber(), presentation.getSessionName());

				TextViewUtils.setTextOrHide(this.session, presentation.getSessionName(), labels.getLabel(18)
						+ ": " + sessionNumber, View.GONE);
			}
			store.close();
		}
		// The title is rendered as HTML; the display object joins the number and the title
		// according to the configured format and whether presentation numbers are on.
		PresentationTitleNumberDisplay display = new PresentationTitleNumberDisplay(getConfig().getPresNumberFormat(),
				getConfig().hasPresentationNumbers());

		title.setText(Html.fromHtml(display.getDisplayedTitle(presentation.getNumber(), presentation.getTitle())));

		loadPresenters();

		if (StringUtils.isNotEmpty(presentation.getAbstract())) {
		  // The font size is 12 by default and 24 when either the islarge or the isxl resource
		  // flag is true.
		  int fontsize = 12;
		    if (getResources().getBoolean(R.bool.islarge)) {
		      fontsize = 24;
		    } else if (getResources().getBoolean(R.bool.isxl)) {
		      fontsize = 24;
		    }
			WebViewUtils.loadHtmlContent(about_presentation, presentation.getAbstract(), fontsize);
		} else {
			about_presentation.setVisibility(View.GONE);
		}

		// Set Date/Time
		if (presentation.timeDisplay()) {
			// Set Date to length of time
			time.setVisibility(View.GONE);
			// In this branch only the time length is shown, and the date view is reused to show
			// it.
			date.setText(presentation.getTimeLength());
		} else {
			date.setText(presentation.getDisplayDate());
			// Start and end times are formatted through the start_to_end_time string resource.
			time.setText(getString(R.string.start_to_end_time, presentation.getStartTime(), presentation.getEndTime()));
		}

		// Set Location
		if (StringUtils.isNotEmpty(presentation.getRoom())) {
			// Without a room, the location view keeps its layout content and is not hidden.
			location.setText(getString(R.string.room, presentation.getRoom()));
		}

		// Load Sponsors
		this.loadSponsors(presentation.getHarvesterId());
	}

	/**
	 * Each badge becomes a square ImageView of presentation_badge_size with a right margin of
	 * spacer, added to badgeHolder in list order. A badge URL takes precedence over an action, and
	 * a badge with neither gets no click listener. With no badges, the holder's height is set to 0
	 * rather than changing its visibility.
	 */
	private void addBadges() {
		if (presentation.hasBadges()) {
			for (final PresentationBadge badge : presentation.getBadges()) {
				final LinearLayout holder = badgeHolder;

				ImageView badgeView = new ImageView(this);
				int damenSize = (int)getResources().getDimension(R.dimen.presentation_badge_size);


				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(damenSize, damenSize);
				lp.setMargins(0, 0, (int)getResources().getDimension(R.dimen.spacer), 0);
				badgeView.setLayoutParams(lp);
				imageLoader.displayImage(badgeView, badge.getImageUrl());

				if (StringUtils.isNotEmpty(badge.getUrl())) {
					badgeView.setOnClickListener(new PresentationLinkClickListener(this, badge));
				} else if (StringUtils.isNotEmpty(badge.getAction())) {
					badgeView.setOnClickListener(new PresentationActionClickListener(this, badge));
				}

				holder.addView(badgeView);
			}
		} else {
			ViewVisibilityUtils.setHeight(badgeHolder, 0);
		}
	}

	private void showCustomFields() {

		boolean hideLayout = true;

		if (StringUtils.isNotEmpty(getConfig().getCustomPresFields()) && StringUtils.isNotEmpty(presentation.getCustomPresValues())) {
			// We have custom fields, split them apart
			String[] allFields = getConfig().getCustomPresFields().split("@@@");
			String[] allValues = presentation.getCustomPresValues().split("@@@");

			if (allFields.length > 0) {

				// This guard makes sure allFields[x] exists for every value used. If there are
				// more values than field names, nothing is built, hideLayout stays true and the
				// view is hidden.
				if (allFields.length >= allValues.length) {
					StringBuilder buildFields = new StringBuilder();

					// The separator starts empty so that <br/> goes only between entries, never
					// before the first one.
					String newLine = "";

					for (int x = 0; x < allFields.length; x++) {
						if (x < allValues.length && StringUtils.isNotEmpty(allValues[x])) {
							buildFields.append(newLine);
							buildFields.append(allFields[x] + ": " + allValues[x]);
							newLine = "<br/>";
							hideLayout = false;
						}
					}
					if (buildFields.length() > 0) {
						customPresFieldsTV.setText(Html.fromHtml(buildFields.toString().trim()));
					} else {
						customPresFieldsTV.setVisibility(View.GONE);
					}
				}
			}
		}
		if (hideLayout) {
			customPresFieldsTV.setVisibility(View.GONE);
		}
	}

	/**
	 * Because this runs on every return to the screen, the slide text, downloads, footer buttons
	 * and audio service start are redone each time. Presenters and sponsors are added only in
	 * onCreate.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (presentation.getSlidesCount(false) == 0 && presentation.getSlidesCount(true) == 0) {
			slideCountDisplay.setVisibility(View.GONE);
		} else {
			// Set the number of slides on the screen and download the slides
			int slidesVideoCount = presentation.getSlidesCount(true);
			int slidesPdfCount = presentation.getSlidesCount(false);
			String slidesText = " slides";

			if (slidesVideoCount != 0) {
				if (slidesVideoCount == 1) {
					slidesText = " slide";
				}
				slideCountDisplay.setText(slidesVideoCount + slidesText);
				presentation.downloadSlides(true);
			} else {
				if (slidesPdfCount == 1) {
					slidesText = " slide";
				}
				slideCountDisplay.setText(slidesPdfCount + slidesText);
				presentation.downloadSlides(false);
			}
		}

		if (presentation.hasAudio(false) || presentation.hasAudio(true)) {
			// The colored "(has audio)" note is built as HTML and appended after whatever text the
			// view already holds.
			slideCountDisplay.append(" ");
			slideCountDisplay.append(Html.fromHtml("<font color=\"#00BCEB\">(has audio)</font>"));
		}

		// The presentation is saved through the manager on each resume, after downloadSlides has
		// been called on it.
		presentationDao.update(presentation);

		// scheduleData is read again on each resume, and addFooterButtons reads it below, so this
		// must come first. The null checks here and in addFooterButtons cover the case where there
		// is no schedule row for this id.
		ScheduleDatabase scheduleDatabase = new ScheduleDatabase(getApplicationContext(), getConference());
		scheduleData = scheduleDatabase.getSchedule(presentation.getId());
		scheduleDatabase.close();
		if (scheduleData != null && StringUtils.isNotEmpty(scheduleData.getPdfUrl())) {
			PdfDownloadRequest request = new PdfDownloadRequest(scheduleData.getPdfToken(), scheduleData.getPdfUrl());
			// The same Wi-Fi-only rule as the presentation PDF applies; the file name comes from
			// the request, and an existing file skips the download.
			if (!getSettings().isWifiOnly() || NetworkUtils.isWifiConnected(getApplicationContext())) {
				final String fileName = request.getFileName();
				final File destinationFile = new File(
						Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);

				if (!destinationFile.exists()) {
					Runnable runnable = new PdfDownloadRunnable(this, destinationFile);
					TaskPool.EXECUTOR.execute(runnable);
				}

			}
		}


		if (StringUtils.isNotEmpty(presentation.getButtons())) {
			addFooterButtons();
		}

		// Start Presentation Player Audio Service
		if (presentation.hasAudio(true) || presentation.hasAudio(false)) {
			// The service gets the presentation id and event id as extras. It is started on every
			// resume while the presentation has audio.
			Intent intent = new Intent(this, PresentationPlayerService.class);
			intent.putExtra("presentationIdExtra", presentation.getId());
			intent.putExtra("eventIdExtra", getConference().getEventId());
			this.startService(intent);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();

		// The file cache is cleared each time the screen leaves the foreground.
		FileCache.clear();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// These are the managers opened in onCreate; they must not be used after this point.
		presentationDao.close();
		sponsorDao.close();


		// isFinishing is false when the activity is destroyed for a configuration change, so the
		// player is told to close only when the screen is really going away.
		if (isFinishing()) {
			EventBus.getDefault().post(new PresentationPlayerClosingEvent());
		}
	}

	/**
	 * Each sponsor for the given harvester id becomes a logo ImageView in sponsorsView, loaded
	 * with the shared imageOptions; logos with a URL open it on tap. With no sponsors, the footer
	 * height is set to 0. The heading uses label 46 and falls back to the sponsored_by string when
	 * that label is empty.
	 */
	private void loadSponsors(String harvesterID) {
		// Load Sponsors into sponsor bar
		List<SponsorData> dataList = sponsorDao.getSponsors(harvesterID);
		if (dataList.size() == 0) {
			ViewVisibilityUtils.setHeight(sponsorFooter, 0);
		} else {
			LabelFormatter labelFormatter = new LabelFormatter(getConfig().getLabels());

			sponsoredByLabel.setText(StringUtils.defaultIfEmpty(labelFormatter.getLabel(46), getString(R.string.sponsored_by)));

			sponsorFooter.setVisibility(View.VISIBLE);
			int padding = getResources().getDimensionPixelSize(R.dimen.double_spacer);

			for (SponsorData sponsorData : dataList) {

				ImageView view = new ImageView(this);
				ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT);
				view.setLayoutParams(params);
				// Padding is applied on the left, top and bottom but not on the right, so the gap
				// between logos comes from each logo's left padding.
				view.setPadding(padding, padding, 0, padding);
				view.setAdjustViewBounds(true);

				// setCropToPadding exists only from API 16 (Jelly Bean), so older devices skip it.
				if (DeviceUtils.isJellyBeanOrLater()) {
					view.setCropToPadding(true);
				}

				sponsorsView.addView(view);
				imageLoader.displayImage(view, sponsorData.getSpLogo(), imageOptions);
				if (StringUtils.isNotEmpty(sponsorData.getSpURL())) {
					view.setOnClickListener(new SponsorLinkClickListener(this, sponsorData));
				}

			}
		}
	}

	/**
	 * One raw SQL query joins PresenterData with ScheduleData. For each presenter of this
	 * presentation, limited to the account's client and event ids, it returns the presenter id,
	 * handout token, handout URL and role. Each id is then loaded in full through
	 * PresenterDatabase, keeping the query's order. On SQLException the stack trace is printed,
	 * and neither the presenter rows nor shareable are built.
	 */
	private void loadPresenters() {
		try {

			// schedulePresenterOrder is cast to INTEGER so that "10" sorts after "2", instead of
			// before it as text would; ties are broken by last name.
			List<String[]> rawResults =
					databaseHelper.daoFor(PresenterData.class)
					.queryRaw(
							"select distinct PresenterID, pdfToken, pdfUrl, schedulePresenterRole from PresenterData, ScheduleData where "
									+ "scheduleData.SchedulePresentationID=?"
									+ " and " + "scheduleData.SchedulePresenterID = presenterData.PresenterID "
									+ " and PresenterData.appClientID = ?"
									+ " and PresenterData.appEventID = ?"
									+ " order by CAST(ScheduleData.schedulePresenterOrder AS INTEGER), PresenterData.presenterLastName",
							String.valueOf(presentation.getId()),
							String.valueOf(getAccount().getAppClientID()),
							String.valueOf(getAccount().getAppEventID())
							)
					.getResults();

			List<PresenterData> presenters = new ArrayList<PresenterData>();

			PresenterDatabase presDB = new PresenterDatabase(getApplicationContext(), getConference());
			QueryParams params = new QueryParams();
			// Both maps are keyed by presenter id. A handout request is kept only when both token
			// and URL are non-empty, and a role only when it is non-empty.
			Map<String, PdfDownloadRequest> pdfDownloadMap = new HashMap<String, PdfDownloadRequest>(rawResults.size());
			Map<String, String> roleMap = new HashMap<String, String>(rawResults.size());
			for (String[] row : rawResults) {
				// The same params object is reused for every row, so it is cleared first to keep
				// the previous row's keys from carrying over.
				params.clear();
				params.put("appEventID", getConference().getEventId());
				params.put("presenterID", row[0]);
				PresenterData presData = presDB.findFirst(params);
				presenters.add(presData);


				if (StringUtils.isNotEmpty(row[1]) && StringUtils.isNotEmpty(row[2])) {
					final PdfDownloadRequest request = new PdfDownloadRequest(row[1], row[2]);
					pdfDownloadMap.put(presData.getId(), request);
				}

				if (StringUtils.isNotEmpty(row[3])) {
					roleMap.put(presData.getId(), row[3]);
				}


			}

			showPresenterRows(presenters, pdfDownloadMap, roleMap);


			PresentationTitleNumberDisplay display = new PresentationTitleNumberDisplay(getConfig().getPresNumberFormat(),
					getConfig().hasPresentationNumbers());

			// This uses the same title-number display rules as the title in onCreate, together
			// with the presenters just loaded.
			shareable = new PresentationShareable(presentation, presenters, display, getConfig().suppressShareUrl());

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each presenter is inflated into a presentation_presenter_row and added with 10-pixel top and
	 * bottom margins. The name is shown as "First Last, Cred", the organisation as a subtitle when
	 * present, and a handout button only for presenters in pdfDownloadMap. The role, with a
	 * trailing colon, is shown unless speaker roles are suppressed in the event settings.
	 */
	private void showPresenterRows(final List<PresenterData> dataList, Map<String, PdfDownloadRequest> pdfDownloadMap, Map<String, String> roleMap) {

		StringBuilder sb = new StringBuilder();
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		final EventJson eventJson = getConfig().getEventJson();
		// If the event JSON or its settings are missing, roles are shown.
		boolean suppressSpeakerRoles = eventJson != null 
				&& eventJson.getSettings() != null 
				&& eventJson.getSettings().isSpeakerRoleSuppressed();

		// Unlike imageOptions, these options set no stub image and no scale type; build() is
		// called again for each photo.
		DisplayOptionsBuilder optionsBuilder = new DisplayOptionsBuilder();
		optionsBuilder.cacheOnDisk(true)
		.cacheInMemory();
		View row;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 10, 0, 10);
		boolean hasPhotos = false;
		List<RoundedImageView> haveHiddenImageViews = new ArrayList<RoundedImageView>();
		for (PresenterData presenter : dataList) {

			// The builder is emptied so it can be reused for each presenter's name.
			sb.setLength(0);
			row = inflater.inflate(R.layout.presentation_presenter_row, null);
			row.setOnClickListener(new PresenterClickListener(this, presenter));

			TextView tv = (TextView) row.findViewById(R.id.row_title_tv);
			sb.append(presenter.getFn())
				.append(" ")
				.append(presenter.getLn());
			if (StringUtils.isNotEmpty(presenter.getCred())) {
				sb.append(", ").append(presenter.getCred());
			}

			tv.setText(sb.toString());
			if (StringUtils.isNotEmpty(presenter.getOrg())) {
				TextView hi = (TextView) row.findViewById(R.id.row_subhead_tv);
				hi.setVisibility(View.VISIBLE);
				hi.setText(presenter.getOrg());
			}

			RoundedImageView riv = (RoundedImageView) row.findViewById(R.id.row_icon_iv);
			if (StringUtils.isNotEmpty(presenter.getPhoto())) {
				hasPhotos = true;
				imageLoader.displayImage(riv, presenter.getPhoto(), optionsBuilder.build(),
						new ProgressBarImageListener());
			} else {
				// Rows without a photo keep an INVISIBLE icon so their text lines up with rows
				// that have photos. If no presenter has a photo, the loop at the end switches all
				// these icons to GONE to reclaim the space.
				riv.setVisibility(View.INVISIBLE); 
				haveHiddenImageViews.add(riv);
			}

			ImageView pdfDownloadButton = (ImageView) row.findViewById(R.id.presenter_handout_iv);
			if (pdfDownloadMap.containsKey(presenter.getId())) {
				pdfDownloadButton.setVisibility(View.VISIBLE);
				pdfDownloadButton.setOnClickListener(new PresentationFileClickListener(this, pdfDownloadMap, presenter));
			} else {
				// INVISIBLE rather than GONE keeps the same space in every row whether or not it
				// has a handout.
				pdfDownloadButton.setVisibility(View.INVISIBLE);
			}
			if (!suppressSpeakerRoles) {
				TextView roleTV = (TextView) row.findViewById(R.id.role_tv);
				String role = roleMap.get(presenter.getId());
				if (StringUtils.isNotEmpty(role)) {
					role += ":";
					roleTV.setText(role);
					roleTV.setVisibility(View.VISIBLE);
				}
			}


			presenterHolder.addView(row, lp);
		}
		if (!hasPhotos) {
			for (RoundedImageView riv : haveHiddenImageViews) {
				riv.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * buttons is a comma-separated list of icon codes, and each code becomes a footer view through
	 * MenuItemFactory using one shared builder. Slots 0 and 4 are overwritten. Example:
	 * "1,2,3,4,5" with no PDF slides and no positive pscu becomes "3,2,3,4,52".
	 */
	private void addFooterButtons() {
		LinearLayout footerView = (LinearLayout) findViewById(R.id.footer_icons);

		footerView.removeAllViews();
		String[] iconArray = presentation.getButtons().split(",");

		BookmarkToggleListener bookmarkListener = new BookmarkToggleListener(this);
		MenuBuilder builder = new MenuBuilder(this)
		.setMenuListener(bookmarkListener)
		.setPresentation(presentation)
		.setEvent(getConference())
		.setAccount(getAccount())
		.setShareable(shareable)
		.setScheduleData(scheduleData);


		// Icon codes for the first and fifth footer buttons
		iconArray[0] = "3";
		// Slot 4 is written only when there are at least five codes. Slot 0 always exists, because
		// split returns at least one element.
		if (iconArray.length > 4 && presentation.getSlidesCount(false) == 0) {
			iconArray[4] = "52";
		} else if (iconArray.length > 4) {
			iconArray[4] = "48";
		}

		// Replace the first and fifth icons based on the schedule data
		if (scheduleData != null 
				&& StringUtils.isNotEmpty(scheduleData.getPscu()) 
				&& Integer.parseInt(scheduleData.getPscu()) > 0) 
		{
			// This block is reached only for schedule data with a positive pscu, which must parse
			// as an integer. With no notes for this presentation, slot 0 stays "3"; otherwise it
			// becomes "64" when the audio MP3 segments are empty and "63" when they are not. A
			// SQLException leaves slot 0 as it was.
			try {
				HashMap<String, String> query = new HashMap<String, String>();
				query.put("appClientID", getAppInfo().getClientID());
				query.put("appEventID", getAppInfo().getEventID());
				query.put("notesPresentationID", presentation.getId());
				long cnt = NoteQueries.count(databaseHelper, query);
				if (cnt == 0) {
					iconArray[0] = "3";
				} else {
					if (StringUtils.isEmpty(scheduleData.getPresentationAudioMP3Segments())) {
						iconArray[0] = "64";
					} else {
						iconArray[0] = "63";
					}
				}
			} catch (SQLException e) {
				// do nothing
			}

			// With at least five codes, slot 4 becomes "68" when pamsu is empty and "67"
			// otherwise.
			if (iconArray.length > 4 && StringUtils.isEmpty(scheduleData.getPamsu())) {
				iconArray[4] = "68";
			} else if (iconArray.length > 4) {
				iconArray[4] = "67";
			}
		}

		// One view is added per code, in array order, to the footer that was emptied at the top.
		for (String idString : iconArray) {
			MenuItemFactory.getInstance();
			footerView.addView(MenuItemFactory.createMenuItem(idString, builder));
		}
	}

	/** Runs a badge's action code like the footer icon with that code */
	final void handleBadgeAction(String action) {
		// The builder gets the same settings as the footer's; the item it creates is never added
		// to a layout, only clicked.
		MenuBuilder builder = new MenuBuilder(this)
		.setMenuListener(new BookmarkToggleListener(this))
		.setPresentation(presentation)
		.setEvent(getConference())
		.setAccount(getAccount())
		.setShareable(shareable)
		.setScheduleData(scheduleData);
		MenuItemFactory.createMenuItem(action, builder).performClick();
	}

	@Override
	protected final void setupActionBar() {
		// Action bar items are created for code 14. The "Presentations" banner is set only when
		// the config enables the presentation abstract banner.
		this.actionBarItems = ActionBarFactory.create(14, getConference());

		if (getConfig().showPresAbstractBanner()) {
			setBanner(new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions())
			.build("Presentations"));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both sync and share count as handled and return true; share uses the shareable built in
		// loadPresenters. Any other item falls through to the base class.
		boolean didSync = false;
		if (item.getItemId() == R.id.syncNotes) {
			startService(new Intent(getApplicationContext(), ManualSyncService.class));
			didSync = true;
		} else if (item.getItemId() == R.id.share) {
			Navigator.openShareable(this, shareable);
			didSync = true;
		}

		if (didSync) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}
