/*
 * Turns requests from the rest of the app into Android Intents and starts the matching activity or
 * background service. Most calls pass an id or a data object as extras under string keys, and the
 * receiving screen or service has to read them back with the same keys. Several calls branch on
 * the event's ConfigInfo, the account or user settings fetched from EventScribeApplication. These
 * include home screen choice, browse target, alert access and slide access. The poster flow is the
 * longest path: openPosterWithDownload either opens a cached poster through openDownloadedPoster
 * or starts an image download under a progress dialog.
 */
package com.velnevio.mydefaultpname.navigation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.AboutAppActivity;
import com.velnevio.mydefaultpname.BucketListActivity;
import com.velnevio.mydefaultpname.ContainerLoadActivity;
import com.velnevio.mydefaultpname.EventInfoActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.HomeActivity;
import com.velnevio.mydefaultpname.ImageDownloaderActivity;
import com.velnevio.mydefaultpname.MapTraverseActivity;
import com.velnevio.mydefaultpname.MenuActivity;
import com.velnevio.mydefaultpname.PresentationDisplayActivity;
import com.velnevio.mydefaultpname.PresentationSearchActivity;
import com.velnevio.mydefaultpname.SettingsActivity;
import com.velnevio.mydefaultpname.SlideDownloader;
import com.velnevio.mydefaultpname.SlideShowActivity;
import com.velnevio.mydefaultpname.SpeakerBio;
import com.velnevio.mydefaultpname.ThumbnailSearchActivity;
import com.velnevio.mydefaultpname.UniversalSearchActivity;
import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.ui.AppUserSearchActivity;
import com.velnevio.mydefaultpname.appusers.ui.AppUserView;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeSearchActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeView;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.BitlyService;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.bitly.ShareableActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity;
import com.velnevio.mydefaultpname.booths.BoothSearchActivity;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNoteTakingActivity;
import com.velnevio.mydefaultpname.booths.sponsors.BoothSponsorSearchActivity;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.events.AlertEvent;
import com.velnevio.mydefaultpname.grabbag.GrabBagActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.managecontent.SearchContentActivity;
import com.velnevio.mydefaultpname.managecontent.SearchContentAppsActivity;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.messages.MessageSearchActivity;
import com.velnevio.mydefaultpname.messages.MessageView;
import com.velnevio.mydefaultpname.news.NewsSearchActivity;
import com.velnevio.mydefaultpname.personal_summary.PersonalSummaryActivity;
import com.velnevio.mydefaultpname.photos.PhotoData;
import com.velnevio.mydefaultpname.photos.PhotoSearchActivity;
import com.velnevio.mydefaultpname.photos.PhotoViewActivity;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity;
import com.velnevio.mydefaultpname.posters.PosterSearchActivity;
import com.velnevio.mydefaultpname.posters.PosterShowActivity;
import com.velnevio.mydefaultpname.posters.speakers.ui.BrowsePosterSpeakers;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presenters.ui.BrowseSpeakers;
import com.velnevio.mydefaultpname.presenters.ui.PresenterSearchActivity;
import com.velnevio.mydefaultpname.presenters.ui.PresenterView;
import com.velnevio.mydefaultpname.presenters.ui.ViewPresentationSpeakerBios;
import com.velnevio.mydefaultpname.qrcodes.LoginScannerActivity;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.ReportingSaveService;
import com.velnevio.mydefaultpname.service.AutoSyncService;
import com.velnevio.mydefaultpname.service.QueueService;
import com.velnevio.mydefaultpname.service.RetrieveData;
import com.velnevio.mydefaultpname.service.RetrieveEventInfo;
import com.velnevio.mydefaultpname.sessions.SessionDayMenuActivity;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncNowService;
import com.velnevio.mydefaultpname.tasks.TaskSearchActivity;
import com.velnevio.mydefaultpname.tasks.players.PlayerDownloadService;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.UrlUtils;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.FileCache;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.network.NetworkUtils;
import com.velnevio.mydefaultpname.whoswho.ui.SearchWhoActivity;
import com.velnevio.mydefaultpname.whoswho.ui.WhoViewActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds no fields and declares only static methods, so calls share no state here; whatever they
 * share lives in EventScribeApplication.
 */
public final class Navigator {
	/**
	 * Starts the home screen that matches the configured home screen version, clearing any screens
	 * above it.
	 */
	public static void openHomeScreen(Context context) {
		Intent i;
		final int v = EventScribeApplication.getConfigInfo().getHomeScreenVersion();
		// Version 2 or higher chooses the brick wall layout, while 0 or 1 falls back to the older
		// home activity.
		if (v >= 2) {
			i = new Intent(context, BrickWallActivity.class);
		} else {
			i = new Intent(context, HomeActivity.class);
		}

		// CLEAR_TOP removes activities stacked above an existing home instance. NEW_TASK lets this
		// be called with a non-activity context.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	
	/**
	 * Asks the RetrieveEventInfo service to fetch one conference; the id travels under the key
	 * "conferenceIdExtra".
	 */
	public static void startEventInfoRetrieval(Context context, String conferenceID) {
		Intent conferenceIntent = new Intent(context, RetrieveEventInfo.class);
		conferenceIntent.putExtra("conferenceIdExtra", conferenceID);
		context.startService(conferenceIntent);
	}
	
	/**
	 * Hands the whole Conference object to AutoSyncService as an extra, so Conference must be
	 * storable in an Intent.
	 */
	public static void startAutoSync(Context context, Conference conference) {
		Intent syncIntent = new Intent(context, AutoSyncService.class);

		syncIntent.putExtra("conference", conference);
		context.startService(syncIntent);
	}

	/**
	 * Both image download entry points open the same activity and differ only in the
	 * downloadOption extra, 1 here and 2 in the next method.
	 */
	public static void openImageDownloadOne(Context context) {
		Intent intent = new Intent(context, ImageDownloaderActivity.class);
		intent.putExtra("downloadOption", 1);
		context.startActivity(intent);
	}
	
	public static void openImageDownloadTwo(Context context) {
		Intent intent = new Intent(context, ImageDownloaderActivity.class);
		intent.putExtra("downloadOption", 2);
		context.startActivity(intent);
	}

	
	/**
	 * Opens a web address in whatever app handles ACTION_VIEW. A null address does nothing.
	 */
	public static void openUrl(Context context, String urlString) {
		
		if(urlString != null) {
			// Trimming comes first so that leading spaces do not defeat the scheme check below.
			urlString = urlString.trim();
			
			try {
				if ((!urlString.toLowerCase().startsWith("http://")) && (!urlString.toLowerCase().startsWith("https://"))) {
					urlString = "http://"+urlString;
				}				
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
				// NEW_TASK is required when the caller passes an application or service context
				// rather than an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (ActivityNotFoundException e){
			}	
		}
	}


	/**
	 * Only the account id of the AppUser is sent, so AppUserView has to look the user up again
	 * from that id.
	 */
	public static void openAppUser(Context context, AppUser appUser) {
		Intent intent = new Intent(context, AppUserView.class);
		intent.putExtra("appUserId", appUser.getAccountID());
		context.startActivity(intent);        	
	}

	
	/**
	 * Finishes nothing itself; it starts AttendeeProfileActivity with justFinish set to true and
	 * leaves the handling of that flag to the activity.
	 */
	public static void finishAttendeeProfile(Context context) {
		Intent intent = new Intent(context, AttendeeProfileActivity.class);
		intent.putExtra("justFinish", true);
		context.startActivity(intent);		
	}


	/**
	 * Unlike the id-based openers, this passes the whole AttendeeData object as an extra.
	 */
	public static void openAttendee(Context context, AttendeeData attendeeData) {
		Intent intent = new Intent(context, AttendeeView.class);
		intent.putExtra("attendeeData", attendeeData);
		context.startActivity(intent);
	}


	public static void openPresentation(Context context, String presentationId) {
		Intent intent = new Intent(context, PresentationDisplayActivity.class);
		intent.putExtra("presentationID", presentationId);
		context.startActivity(intent);		
	}


	public static void openPoster(Context context, PosterData poster) {
		Intent intent = new Intent(context, PosterDisplayActivity.class);
		intent.putExtra("posterData", poster);
		context.startActivity(intent);	
	}


	public static void openBooth(Context context, BoothData booth) {
		Intent intent = new Intent(context, BoothDisplayActivity.class);
		intent.putExtra("boothData", booth);
		context.startActivity(intent);	
	}


	/**
	 * The presenter id is sent under "posterPresenterID", while openPresenter below sends one
	 * under "presenterID" to a different screen.
	 */
	public static void openSpeakerBio(Context context, String presenterId) {
		Intent intent = new Intent(context, SpeakerBio.class);
		intent.putExtra("posterPresenterID", presenterId);
		context.startActivity(intent);		
	}


	public static void openPresenter(Context context, String presenterId) {
		Intent intent = new Intent(context, PresenterView.class);
		intent.putExtra("presenterID", presenterId);
		context.startActivity(intent);		
	}

	
	/**
	 * Opens presentation search with no field filter, routing through the same helper as the field
	 * variant but with a null field and term.
	 */
	public static void openPresentationSearch(Context context, int searchOption, boolean isAudio) {
		startPresentationSearchWithFilter(context, searchOption, null, null, isAudio);
	}





	/**
	 * Opens presentation search filtered on one field; this path always sends isAudio as false.
	 */
	public static void openPresentationSearchWithField(Context context, int searchOption,
			String searchField, String searchTerm) {
		startPresentationSearchWithFilter(context, searchOption, searchField, searchTerm, false);
	}


	/**
	 * Wraps a single field and term into a one-entry map so that every presentation search goes
	 * through openPresentationSearchWithFilters.
	 */
	private static void startPresentationSearchWithFilter(Context context, int searchOption, String searchField, String searchTerm, boolean isAudio) {
		HashMap<String, String> filterMap = new HashMap<String, String>();
    	filterMap.put(searchField, searchTerm);
    	
    	openPresentationSearchWithFilters(context, searchOption, filterMap, isAudio);		
	}


	/**
	 * Each filter entry becomes its own extra, keyed by the field name and holding the search term
	 * as a String.
	 */
	public static void openPresentationSearchWithFilters(Context context, int searchOption,
			HashMap<String, String> filterMap, boolean isAudio) {

		Intent intent = new Intent(context, PresentationSearchActivity.class);

		// searchOption is written before the loop and isAudio after it. A filter keyed
		// "searchOption" would therefore replace the option, while one keyed "isAudio" would be
		// overwritten.
		intent.putExtra("searchOption", searchOption);
		
		for(String key : filterMap.keySet()) {
			intent.putExtra(key, filterMap.get(key));
		}

		intent.putExtra("isAudio", isAudio);

		context.startActivity(intent);
	}


	/**
	 * Unlike presentation search, a null searchField means no filter extra is added at all, and
	 * only searchOption is sent.
	 */
	public static void openPosterSearch(Context context, int searchOption, 
			String searchField, String searchTerm) {

		Intent intent = new Intent(context, PosterSearchActivity.class);
		intent.putExtra(PosterSearchActivity.searchOptionExtra, searchOption);

		if (searchField != null) {
			intent.putExtra(searchField, searchTerm);
		}
		context.startActivity(intent);
		
	}


	public static void openMapTraverse(Context context) {
		context.startActivity(new Intent(context, MapTraverseActivity.class));
	}

	
	/**
	 * Opens the store listing for a package id, choosing the store link by device type as reported
	 * by DeviceUtils.
	 */
	public static void openAppStoreListing(Context context, String appStorePID) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			if(DeviceUtils.isAmazonDevice()) {
				intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p="+appStorePID)); //Opens App in store
			} else {
				intent.setData(Uri.parse("market://details?id="+appStorePID)); //Opens App in store
			}
			context.startActivity(intent);
		}
		catch (Exception e)
		{
			DeviceUtils.showAlert(context, "Error", EventScribeApplication.getInstance().getResources().getString(R.string.market_error));
		}
	}


	/**
	 * menuId selects which menu MenuActivity shows; openBrowseByConfig uses 1 for its browse view.
	 */
	public static void openMenu(Context context, int menu, boolean isAudio) {
		Intent intent = new Intent(context, MenuActivity.class);
		intent.putExtra("menuId", menu);
		intent.putExtra("isAudio", isAudio);		
		context.startActivity(intent);
	}

	
	/**
	 * Uses the fixed menu id 22 and passes the field name. The isEvents argument is stored under
	 * the key "isMultiField".
	 */
	public static void openMenuForField(Context context, String field, boolean isEvents) {
		Intent intent = new Intent(context, MenuActivity.class);
		intent.putExtra("menuId", 22);
		intent.putExtra("field", field);		
		intent.putExtra("isMultiField", isEvents);		
		context.startActivity(intent);
	}
	
	public static void openSessionDayMenu(Context context) {
		context.startActivity(new Intent(context, SessionDayMenuActivity.class));
	}

	
	public static void openEventInfo(Context context) {
		context.startActivity(new Intent(context, EventInfoActivity.class));
	}


	public static void openBrowseSpeakers(Context context) {
		context.startActivity(new Intent(context, BrowseSpeakers.class));
	}


	public static void openBrowsePosterSpeakers(Context context) {
		context.startActivity(new Intent(context, BrowsePosterSpeakers.class));
	}


	public static void openAttendeeSearch(Context context) {
		context.startActivity(new Intent(context, AttendeeSearchActivity.class));
	}


	//	Open the browse screen that fits the current config.
	public static void openBrowseByConfig(Context context) {
		ConfigInfo currentConfig = EventScribeApplication.getConfigInfo();
		
		// If there are presentations and it is not a multi-selection choose presentations
		if(currentConfig.showSpeakerBios() && currentConfig.hasPresentations() && !(currentConfig.hasPosters() || currentConfig.hasAttendees() || currentConfig.hasAppUsers())) {
			Navigator.openBrowseSpeakers(context);
		}
		// If there are posters and it is not a multi-selection choose posters
		else if(currentConfig.hasPosters() && !(currentConfig.hasAttendees() || (currentConfig.showSpeakerBios() && currentConfig.hasPresentations()) || currentConfig.hasAppUsers())) {
			Navigator.openBrowsePosterSpeakers(context);
		}
		// If there are attendees and it is not a multi-selection choose attendees
		else if(currentConfig.hasAttendees() && !(currentConfig.hasPosters() || (currentConfig.showSpeakerBios() && currentConfig.hasPresentations()) || currentConfig.hasAppUsers())) {
			Navigator.openAttendeeSearch(context);
		} else { // At this point assume it is a multi-select and just open the menu to the browse view
			// Reached when two or more sources are available, when any app users exist, or when
			// none are available. For example, posters plus attendees gives menu 1.
			Navigator.openMenu(context, 1, false);
		}
	}


	/**
	 * settingsOption is passed straight through for SettingsActivity to decide which settings view
	 * to show.
	 */
	public static void openSettings(Context context, int settingsOption) {
		Intent intent = new Intent(context, SettingsActivity.class);
		intent.putExtra("settingsOption", settingsOption);
		
		context.startActivity(intent);
		
	}

	/**
	 * UrlUtils decides where the address opens. External addresses go through openUrl and get its
	 * scheme prefix and silent failure, while in-app ones reach WebviewActivity unchanged under
	 * "webviewUrl".
	 */
	public static void openUrlOrWebview(Context context, String url) {
		if (UrlUtils.opensExternally(url)) {
			Navigator.openUrl(context, url);
		} else {
			Intent intent = new Intent(context, WebviewActivity.class);
			intent.putExtra("webviewUrl", url);
			context.startActivity(intent);
		}
	}


	public static void openExhibitorMap(Context context) {
		context.startActivity(new Intent(context, ExhibitorMapActivity.class));
	}


	/**
	 * Opens the same activity as openExhibitorMap but adds showMapExtra set to true.
	 */
	public static void openExhibitorMapView(Context context) {
        context.startActivity(new Intent(context, ExhibitorMapActivity.class).putExtra("showMapExtra", true));
	}


	/**
	 * Always marks the search as an exhibitor search. The category extra is added only when
	 * non-null, so a null category means no category extra.
	 */
	public static void openBoothSearch(Context context, int ordering, String category) {
		Intent intent = new Intent(context, BoothSearchActivity.class);
		intent.putExtra("isExhibitor", true);
		intent.putExtra("ordering", ordering);
		if (category != null) {
			intent.putExtra(BoothSearchActivity.CATEGORY_EXTRA, category);
		}
		context.startActivity(intent);
	}


	public static void openBoothSponsorSearch(Context context) {
		context.startActivity(new Intent(context, BoothSponsorSearchActivity.class));
	}


	/**
	 * Message search is allowed when the event has app users or notifications; otherwise the user
	 * gets a long toast and nothing opens.
	 */
	public static void openMessageSearch(Context context) {

		ConfigInfo config = EventScribeApplication.getConfigInfo();

		if(config.hasAppUsers() || config.hasNotifications()) {
			context.startActivity(new Intent(context, MessageSearchActivity.class));
		} else {
			Toast.makeText(context, "Alerts are not turned on for this event.", Toast.LENGTH_LONG).show();
		}
	}


	/**
	 * Only the message GUID is sent, under the key constant defined by MessageView.
	 */
	public static void openMessage(Context context, MessageData messageData) {		
		Intent intent = new Intent(context, MessageView.class);
		intent.putExtra(MessageView.MESSAGE_ID_EXTRA, messageData.getGuid());
		context.startActivity(intent);
	}


	public static void openLoginScanner(Context context) {
		context.startActivity(new Intent(context, LoginScannerActivity.class));
	}


	public static void openSimpleScanner(Context context) {
		context.startActivity(new Intent(context, SimpleScannerActivity.class));
	}


	public static void openAboutApp(Context context) {
		context.startActivity(new Intent(context, AboutAppActivity.class));
	}


	/**
	 * Same as openPresentationSlidesOption with option 0.
	 */
	public static void openPresentationSlides(Context context, Presentation presentation, Conference conference, boolean isPDF) {
		openPresentationSlidesOption(context, presentation, 0, conference, isPDF);
	}


	/**
	 * Checks slide access first and returns after a toast if it is denied. Otherwise it optionally
	 * queues the audio save, then opens either the slideshow or the downloader.
	 */
	public static void openPresentationSlidesOption(Context context, 
			Presentation presentation, int option, Conference conference, boolean isPDF) {
		
		if (!IntentFactory.hasSlideAccess(conference.getAccount(), conference.getConfig())) {
			Toast.makeText(context, "You do not have access to slides.", Toast.LENGTH_LONG).show();
			return;
		}		

		// Save the audio file
		if (presentation.hasAudio(isPDF) && conference.getAccount().isSaveAudioFiles()) {

			if (conference.getAccount().isSaveAudioFiles()) {
				// The service is started from the application instance rather than the caller's
				// context, and the id, serviceable type, conference and format flag all travel as
				// extras.
				Intent saveMediaFileIntent = new Intent(EventScribeApplication.getInstance(), QueueService.class);

				saveMediaFileIntent.putExtra("idExtra", presentation.getId());
				saveMediaFileIntent.putExtra("serviceableExtra", 2);	
				saveMediaFileIntent.putExtra("conferenceExtra", conference);
				saveMediaFileIntent.putExtra("updatedSlides", isPDF);
				EventScribeApplication.getInstance().startService(saveMediaFileIntent);
			}
		}

		// Start up the next activity
		// If the slides are available open the activity
		if (presentation.slidesDownloaded(isPDF)) {
			Intent intent = new Intent(context, SlideShowActivity.class);
			intent.putExtra("presentationID", presentation.getId());
			intent.putExtra("optionExtra", option);
			intent.putExtra("updatedSlides", isPDF);
			context.startActivity(intent);
		} else { // Otherwise it has to be downloaded so the downloading activity
			Intent intent = new Intent(context, SlideDownloader.class);
			intent.putExtra("presentationID", presentation.getId());
			intent.putExtra("optionExtra", option);
			intent.putExtra("updatedSlides", isPDF);
			context.startActivity(intent);
		}
	}


	/**
	 * Opens a poster image, downloading it first when it is not already in the file cache.
	 */
	public static void openPosterWithDownload(final Context context, final PosterData posterData) {

		// If there is no poster image...
		if (!posterData.bmpExists()) {
			// When the poster has no image, an AlertEvent is posted on the default EventBus
			// instead of showing a dialog here, so any alert subscriber can display it.
			EventBus.getDefault()
			.post(
					new AlertEvent("Media File Error",
							"No poster to display"));
		} else {

			// The same URL, built from account details, user settings and the account's poster
			// quality, is computed here, in the download call below and in openDownloadedPoster.
			// All three must stay identical or the cache lookup will miss.
			ImageLoader imageLoader = ImageLoaderFactory.create(1);

			File cached = FileCache.getFile(posterData.getFilenameURL(EventScribeApplication.getAccountDetails(), 
					EventScribeApplication.getUserSettings(), null, EventScribeApplication.getAccountDetails().getPosterQuality(), false));

			// If it is not cached already
			if( cached == null ) {			

				// If the user only wants to download with wifi
				if (EventScribeApplication.getUserSettings().isWifiOnly() && !NetworkUtils.isWifiConnected(context)) {
					DeviceUtils.showAlert(context, "No Wifi", "There is no wifi available.  Please try again later.");
				} else {

					// new Handler() binds to the calling thread's Looper, so this path must run on
					// a thread that has one, normally the UI thread.
					DisplayOptions	displayOptions		= new DisplayOptionsBuilder().cacheOnDisk().handler(new Handler()).build();
					// The dialog is cancelable, so the user can dismiss it while the
					// PosterDownloadListener still holds it along with the context and poster.
					final ProgressDialog pleaseWaitDialog	= ProgressDialog.show(context, "", context.getString(R.string.downloading_poster));
					pleaseWaitDialog.setCancelable(true);

					imageLoader.loadImage(posterData.getFilenameURL(EventScribeApplication.getAccountDetails(), 
							EventScribeApplication.getUserSettings(), null, EventScribeApplication.getAccountDetails().getPosterQuality(), false), 
							displayOptions,
							new PosterDownloadListener(pleaseWaitDialog, context, posterData));
				}
			} else {
				Navigator.openDownloadedPoster(context, posterData);
			}
		}
	}

	
	/**
	 * Package-private. It checks the cache again and shows the poster only if the file is now
	 * present.
	 */
	static void openDownloadedPoster(final Context context, PosterData posterData) {
		
		File cached = FileCache.getFile(posterData.getFilenameURL(EventScribeApplication.getAccountDetails(), 
				EventScribeApplication.getUserSettings(), null, EventScribeApplication.getAccountDetails().getPosterQuality(), false));
		
		// Download failed
		if( cached == null ) {			
			((Activity) context).runOnUiThread(new PosterDownloadFailedRunnable(context));
		} else {
			Intent intent_alert = new Intent(context, PosterShowActivity.class);
			intent_alert.putExtra("posterData", posterData);				
			context.startActivity(intent_alert);
		}
		
	}



	/**
	 * The Shareable object itself is sent to ShareableActivity under the key "shareable".
	 */
	public static void openShareable(Context context, Shareable data) {
		Intent intent = new Intent(context, ShareableActivity.class);
		intent.putExtra("shareable", data);
		context.startActivity(intent);
	}

	public static void openPresentationSpeakerBios(Context context, String presentationID) {
		Intent intent = new Intent(context, ViewPresentationSpeakerBios.class);
		intent.putExtra("presentationId", presentationID);
		
		context.startActivity(intent);
	}



	/**
	 * The whole photo list and the starting index go to the viewer, so position should be a valid
	 * index into photos.
	 */
	public static void openPhotoViewer(Context context,
			ArrayList<PhotoData> photos,
			int position) {
		Intent intent = new Intent(context, PhotoViewActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("photos", photos);
	
		context.startActivity(intent);
	
	}


	public static void openPhotoSearch(Context context) {
		context.startActivity(new Intent(context, PhotoSearchActivity.class));
	}


	public static void openAppUserSearch(Context context) {
		context.startActivity(new Intent(context, AppUserSearchActivity.class));
	}


	public static void openPresenterSearch(Context context) {
		context.startActivity(new Intent(context, PresenterSearchActivity.class));
	}



	public static void openThumbnailSearch(Context context) {
		context.startActivity(new Intent(context, ThumbnailSearchActivity.class));
	}


	public static void openTaskSearch(Context context) {
		context.startActivity(new Intent(context, TaskSearchActivity.class));
	}


	public static void openNewsSearch(Context context) {
		context.startActivity(new Intent(context, NewsSearchActivity.class));
	}


	/**
	 * Shows a toast before opening the note screen and passes the booth under "boothExtra".
	 */
	public static void openExhibitorNoteTaking(Context context, BoothData boothData) {
		ToastUtils.show(context, "showing ex note taking activity");
		Intent intent = new Intent(context, ExhibitorNoteTakingActivity.class);
		intent.putExtra("boothExtra", boothData);
		context.startActivity(intent);
	}


	/**
	 * Same as startSync, plus the two messages for SyncNowService to use.
	 */
	public static void startSyncWithMessages(Context context, SyncData syncData, String successMessage, String errorMessage) {
		Intent intent = new Intent(context, SyncNowService.class);
		intent.putExtra("syncable", syncData);
		intent.putExtra("successMessage", successMessage);
		intent.putExtra("errorMessage", errorMessage);
		context.startService(intent);
	}


	public static void startSync(Context context, SyncData syncData) {
		Intent intent = new Intent(context, SyncNowService.class);
		intent.putExtra("syncable", syncData);
		context.startService(intent);
		
	}


	/**
	 * Sends the data object and the long URL to BitlyService, which runs in the background.
	 */
	public static void startBitlyService(Context context, BitlyData bitlyData, String longUrl) {
		Intent bitlyIntent = new Intent(context, BitlyService.class);
		bitlyIntent.putExtra("bitlyData", bitlyData);
		bitlyIntent.putExtra("bitlyUrl", longUrl);
		context.startService(bitlyIntent);
	}


	/**
	 * Opens a local PDF file in an external viewer.
	 */
	public static void openPdf(final Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/pdf");
		// setFlags replaces any flags rather than adding to them. NO_HISTORY keeps the viewer out
		// of the back stack once the user leaves it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

		try {
		    context.startActivity(intent);
		} 
		catch(ActivityNotFoundException e) 
		{
		    // Instruct the user to install a PDF reader
			String playStoreUrl = (DeviceUtils.isAmazonDevice()) ? "amzn://apps/android?s=pdf%20reader" : "https://play.google.com/store/apps/details?id=com.adobe.reader";			
			DeviceUtils.showAlert(context, "PDF viewer required", Html.fromHtml("You must install a PDF viewer to view PDFs.  <a href='"+playStoreUrl+"'>Click here</a> to install one from the Play Store"));
		}  

	}

	
	/**
	 * The intent is built with the application context but started through the caller's context;
	 * both start the same ReportingSaveService.
	 */
	public static void saveReportingData(Context context, ReportingData reportingData) {

		// Save off the reporting data
		Intent rdIntent = new Intent(context.getApplicationContext(), ReportingSaveService.class);
		rdIntent.putExtra("reportingData", reportingData);
		context.startService(rdIntent);

	}


	public static void openUniversalSearch(Context context) {
		context.startActivity(new Intent(context, UniversalSearchActivity.class));
	}


	public static void openPersonalSummary(Context context) {
		context.startActivity(new Intent(context, PersonalSummaryActivity.class));
		
	}

	/**
	 * Takes no Context and starts RetrieveData from the application instance, so it can be called
	 * from code that holds no activity.
	 */
	public static void startRetrieveData(String eventId, int downloadOption) {
		Intent intent = new Intent(EventScribeApplication.getInstance(), RetrieveData.class);
		intent.putExtra("downloadTypeExtra", downloadOption);
		intent.putExtra("eventId", eventId);

		EventScribeApplication.getInstance().startService(intent);
	}

	public static void openSearchWho(Context context) {
		context.startActivity(new Intent(context, SearchWhoActivity.class));
	}


	public static void openWhoView(Context context, String whoId) {
		context.startActivity(new Intent(context, WhoViewActivity.class).putExtra("whoId", whoId));		
	}


	/**
	 * The parameter named filename is sent under the key "eventIdExtra".
	 */
	public static void openSearchContent(Context context, String filename) {
		context.startActivity(new Intent(context, SearchContentActivity.class).putExtra("eventIdExtra", filename));		
	}


	public static void openSearchContentApps(Context context) {
		context.startActivity(new Intent(context, SearchContentAppsActivity.class));
	}


	/**
	 * Reuses TaskSearchActivity with leaderboardOption set to 3 instead of opening a separate
	 * screen.
	 */
	public static void openTaskLeaderboard(Context context) {
		Intent intent = new Intent(context, TaskSearchActivity.class);
		intent.putExtra("leaderboardOption", 3);
		context.startActivity(intent);		
	}


	public static void startPlayerDownload(Context context, String eventId) {
		Intent intent = new Intent(context, PlayerDownloadService.class);
		intent.putExtra("eventId", eventId);
		context.startService(intent);		
	}


	public static void openGrabBag(Context context, HomeScreenWidget grabBagWidget) {
		Intent intent = new Intent(context, GrabBagActivity.class);
		// The widget id is turned into a String by concatenating it with "", so the receiver must
		// read it as a String extra.
		intent.putExtra("grabBagWidgetIdExtra", "" + grabBagWidget.getId());
		context.startActivity(intent);
	}


	/**
	 * Builds the auto sign-in address from the account and opens it through openUrl.
	 */
	public static void openAutoSignIn(Context context, AccountDetails accountDetails) {

		String autoSignInString = "https://www.portal.example/magnet/webservices/AutoSignIn2.asp?MagnetUserEventID=%s&MagnetUserFirstName=%s&MagnetUserLastName=%s&MagnetUserEmail=%s&MagnetUserTelephoneWork=&MagnetUserKey=%s&MagnetUserPosition=&MagnetUserOrganization=&MagnetUserGroup=&SessionTaskToken=&PassportID=&PassportPresentationID=";
		// The five %s slots are filled in order with event id, first name, last name, email and
		// account key; the other parameters stay empty.
		Navigator.openUrl(
				context,
				String.format(autoSignInString,
						accountDetails.getAppEventID(), 
						accountDetails.getAccountFirstName(),
						accountDetails.getAccountLastName(),
						accountDetails.getAccountEmail(), 
						accountDetails.getAccountKey()));
	}

	public static void openBucketList(Context context) {
		context.startActivity(new Intent(context, BucketListActivity.class));		
	}


	public static void openContainerLoad(Context context) {
		Intent intent = new Intent(context, ContainerLoadActivity.class);
		// Uses the same CLEAR_TOP and NEW_TASK pair as openHomeScreen, so any screens above an
		// existing container load activity are removed.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

	}
}
