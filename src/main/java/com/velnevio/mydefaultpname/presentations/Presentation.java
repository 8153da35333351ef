/*
 * Wraps one presentation's data record together with its conference to build slide, thumbnail,
 * audio and PDF file names and URLs, check which slide files are already in the FileCache, queue
 * downloads and handle bookmarking with optional calendar sync. initPresentationValues and
 * toggleBookmark lazily load the schedule row for the presentation id from ScheduleDatabase, and
 * initPresentationValues copies its slide count, size, mp3 and pdf flags into the
 * PresentationData, which the count-based methods then read. Slide names depend on the
 * conference's slide format setting and on whether the updated slide set is asked for, and
 * getFilenameURL picks the 2x name when retina slides are enabled and the size flag is true. Most
 * other methods hand a single field of the PresentationData straight back.
 */
package com.velnevio.mydefaultpname.presentations;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.dao.schedule.ScheduleDatabase;
import com.velnevio.mydefaultpname.dataset.ScheduleData;
import com.velnevio.mydefaultpname.exceptions.SlideNotDownloadedException;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.FileCache;
import com.velnevio.mydefaultpname.interfaces.AlphaNumSortable;
import com.velnevio.mydefaultpname.network.NetworkUtils;
import com.velnevio.mydefaultpname.permissions.CalendarSync;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.velnevio.mydefaultpname.schedules.PdfDownloadRequest;
import com.velnevio.mydefaultpname.service.QueueService;
import com.velnevio.mydefaultpname.sessions.Session;
import com.velnevio.mydefaultpname.sessions.SessionDataStore;
import com.velnevio.mydefaultpname.tasks.TaskPool;
import com.velnevio.mydefaultpname.utils.CalendarEventHelper;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sorted by the key getAlphaNum returns; because it is Serializable, the objects held in its
 * fields must also be serializable for serialization to succeed.
 */
public class Presentation implements AlphaNumSortable, Serializable {

	public static final String SCHEDULE_CODE_G = "G";
	public static final String SCHEDULE_CODE_P = "P";
	/**
	 * Value of the PDF flag meaning the PDF sits under the slide base URL; hasPdf accepts this or
	 * the next value.
	 */
	public static final String RACKSPACE_SERVER_PDF = "1";
	/**
	 * Value of the PDF flag that makes getPDFUrl use a fixed handout host instead of the slide
	 * base URL.
	 */
	public static final String CADMIUM_SERVER_PDF = "2";

	/**
	 * Record read by nearly every method; it stays null after the conference-only constructor, so
	 * those methods throw NullPointerException until setPresentationData is called.
	 */
	protected PresentationData presentation = null;
	protected Conference conference = null;
	/**
	 * Schedule row cached by loadSchedule; it stays null when the database has no row for this
	 * presentation id, and callers check for that.
	 */
	protected ScheduleData schedule = null;

	public Presentation(Conference conference) {
		this.conference = conference;
	}

	public Presentation(PresentationData presentation, Conference conference) {
		this.presentation = presentation;
		this.conference = conference;
	}

	public Presentation(PresentationData presentation, String conferenceId) {
		this.presentation = presentation;
		// The conference is looked up by id, so the instance depends on Conference.getConference
		// finding it.
		this.conference = Conference.getConference(conferenceId);
	}

	public void setPresentationData(PresentationData pd) {
		this.presentation = pd;
	}

	public PresentationData getPresentationData() {
		return this.presentation;
	}

	public Conference getConference() {
		return conference;
	}

	/**
	 * Reads the schedule at most once per instance and does nothing when no row exists. It copies
	 * the original and updated slide counts, 2x size flags and mp3 segment flags plus the PDF flag
	 * into the record, then pushes super session label and order (only when the conference uses
	 * super sessions) and the presentation date into the stored session and saves it.
	 */
	public void initPresentationValues() {
		if (schedule == null) {
			loadSchedule();
		}
		if (schedule != null) {
			presentation.setSlideCount(schedule.getPresentationSlidesCount());
			presentation.setUpdatedSlideCount(schedule.getPscu());

			presentation.setSize(schedule.getPresentation2xSize());
			presentation.setUpdatedSize(schedule.getP2xu());

			presentation.setMp3Segs(schedule.getPresentationAudioMP3Segments());
			presentation.setUpdatedMp3Segs(schedule.getPamsu());

			presentation.setPdf(schedule.getPresentationPdf());

			if (StringUtils.isNotEmpty(getSessionId())) {
				SessionDataStore sessions = new SessionDataStore(
						EventScribeApplication.getInstance(), this.conference);

				Session session = sessions.getSession(getSessionId());
				if (session != null) {
					if (this.conference.getConfig().hasSuperSessions()) {
						session.setSuperSessionLabel(schedule.getSsLabel());
						session.setSuperSessionOrder(schedule.getSsOrder());
					}

					session.setDate(presentation.getDate());

					sessions.saveSession(session.getSessionData());
				}
				// The session store is closed whether or not the session was found.
				sessions.close();
			}
		}
	}

	/**
	 * Opens the schedule database, reads the row keyed by the presentation id and closes it again,
	 * so presentation must be set before this runs.
	 */
	private void loadSchedule() {
		ScheduleDatabase scheduleDatabase = new ScheduleDatabase(
				EventScribeApplication.getInstance(), this.conference);

		this.schedule = scheduleDatabase
				.getSchedule(this.presentation.getId());

		scheduleDatabase.close();
	}

	public Bitmap getSlideBitmap(int index, boolean updated,
			DisplayOptions displayOptions) throws SlideNotDownloadedException {
		// A slide count of zero returns the bundled no-slides image instead of looking for a file;
		// otherwise the slide must already be cached under its URL key or
		// SlideNotDownloadedException is thrown.
		if (getSlidesCount(updated) == 0) {
			return BitmapFactory.decodeResource(EventScribeApplication
					.getInstance().getResources(), R.drawable.noslides_big);
		} else {
			File file = FileCache.getFile(getFilenameURL(String.valueOf(index),
					updated));
			if (file != null && file.exists()) {
				return FileCache.getBitmap(
						getFilenameURL(String.valueOf(index), updated),
						displayOptions);
			} else {
				throw new SlideNotDownloadedException(
						"Downloaded Slide does not exist");
			}
		}
	}

	/**
	 * Parses the stored count string; null or empty gives 0, and a non-numeric value lets
	 * Integer.parseInt throw NumberFormatException. Example: updated count "12" returns 12.
	 */
	public int getSlidesCount(boolean isUpdated) {
		int slidesCount = 0;
		if (isUpdated) {
			if (StringUtils.isNotEmpty(presentation.getUpdatedSlideCount()))
				slidesCount = Integer
						.parseInt(presentation.getUpdatedSlideCount());
		} else {
			if (StringUtils.isNotEmpty(presentation.getSlideCount()))
				slidesCount = Integer.parseInt(presentation.getSlideCount());
		}

		return slidesCount;
	}

	/**
	 * Returns the URL of the given slide number, using the retina slide when
	 * retina slides are enabled and available.
	 * 
	 * @param slideNum
	 * @return
	 */
	public String getFilenameURL(String slideNum, boolean updated) {
		// The retina setting alone is not enough: the size flag of the chosen set must also be
		// true. Example: with the non-"1" format, retina on, size flag true and slide "5", the
		// name ends in "-005.PNG" rather than "-005.jpg".
		if (conference.getSettings().isRetinaSlidesWhenAvailable()
				&& (StringUtils.isTrue(updated ? presentation.getUpdatedSize()
						: presentation.getSize()))) {
			return getSlideBaseURL()
					+ getFilename2x(slideNum, updated);
		} else {
			return getSlideBaseURL() + getFilename(slideNum, updated);
		}
	}

	/**
	 * Returns the slide base URL, always ending in a slash.
	 * @return
	 */
	private String getSlideBaseURL() {
		// A configured slide URL that already ends in "/" is returned as is; otherwise "/" is
		// appended, so file names can be concatenated directly.
		return conference.getConfig().getSlideURL().endsWith("/") ? conference
				.getConfig().getSlideURL() : conference.getConfig()
				.getSlideURL() + "/";
	}

	public String getThumbnailURL() {
		return getSlideBaseURL() + getThumbnailFilename();
	}

	/**
	 * Requires the slide to be cached; otherwise SlideNotDownloadedException is thrown.
	 */
	public BitmapFactory.Options getSlideDims(int slidenum, boolean updated)
			throws SlideNotDownloadedException {
		File slide = FileCache.getFile(getFilenameURL(String.valueOf(slidenum),
				updated));
		if (slide == null || !slide.exists()) {
			throw new SlideNotDownloadedException(
					"Downloaded Slide does not exist");
		} else {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decoding only the bounds fills outWidth and outHeight from the file header without
			// allocating pixels, and the filled options are what the caller receives.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(slide.getAbsolutePath(), options);
			return options;
		}
	}

	/**
	 * True only when every slide from 2 up to the count is cached; with a count of 0 or 1 the loop
	 * never runs and the result is true.
	 */
	public boolean slidesDownloaded(boolean updated) {
		// Start at slide 2; slide 1 is the thumbnail
		for (int i = 2; i <= getSlidesCount(updated); i++) {
			if (FileCache.getFile(getFilenameURL(String.valueOf(i), updated)) == null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True as soon as any slide from 2 up to the count is cached; with a count of 0 or 1 the
	 * result is false.
	 */
	public boolean hasDownloadedFiles(boolean updated) {
		// Start at slide 2; slide 1 is the thumbnail
		for (int i = 2; i <= getSlidesCount(updated); i++) {
			if (FileCache.getFile(getFilenameURL(String.valueOf(i), updated)) != null) {
				return true;
			}
		}
		return false;
	}

	public String getFilename(String slideNum, boolean updated) {
		String fileName = "";

		// Format "1" names PNG files by client id, event id and presentation id; other formats use
		// jpg files keyed by event id and harvester id with a "U-" prefix for the updated set. The
		// slide number is zero-padded to three digits, so event "E", harvester "H", slide "7",
		// updated gives "U-E-H-007.jpg"; a non-numeric slideNum throws NumberFormatException.
		if (conference.getConfig().getSlideFmt().equals("1")) {
			fileName = String.format("%s-%s-%s-%03d.PNG",
					presentation.getAppClientID(),
							presentation.getAppEventID(), presentation.getId(),
							Integer.valueOf(slideNum));
		}
		else {
			if (updated) {
				fileName = String.format("U-%s-%s-%03d.jpg",
						presentation.getAppEventID(), presentation.getHarvPID(),
						Integer.valueOf(slideNum));
			} else {
				fileName = String.format("%s-%s-%03d.jpg",
						presentation.getAppEventID(), presentation.getHarvPID(),
						Integer.valueOf(slideNum));
			}
		}

		return fileName;
	}

	public String getFilename2x(String slideNum, boolean updated) {
		String fileName = "";

		// Same scheme as getFilename, but format "1" adds "@2x" before ".PNG" and the other
		// formats switch only the extension from jpg to PNG.
		if (conference.getConfig().getSlideFmt().equals("1")) {
			fileName = String.format("%s-%s-%s-%03d@2x.PNG",
					presentation.getAppClientID(),
							presentation.getAppEventID(), presentation.getId(),
							Integer.valueOf(slideNum));
		}
		else {
			if (updated) {
				fileName = String.format("U-%s-%s-%03d.PNG",
						presentation.getAppEventID(), presentation.getHarvPID(),
						Integer.valueOf(slideNum));
			} else {
				fileName = String.format("%s-%s-%03d.PNG",
						presentation.getAppEventID(), presentation.getHarvPID(),
						Integer.valueOf(slideNum));
			}
		}

		return fileName;
	}

	public String getThumbnailFilename() {
		String fileName = "";

		// Always names slide 1 as a jpg; for formats other than "1" the "U-" prefix is chosen by
		// whether an updated slide count exists, not by a caller argument.
		if (conference.getConfig().getSlideFmt().equals("1")) {
			fileName = String.format("%s-%s-%s-%03d.jpg",
					presentation.getAppClientID(), presentation.getAppEventID(),
					presentation.getId(), Integer.valueOf(1));
		}
		else {
			if (getSlidesCount(true) > 0) {
				fileName = String.format("U-%s-%s-%03d.jpg",
						presentation.getAppEventID(), presentation.getHarvPID(),
						Integer.valueOf(1));
			} else {
				fileName = String.format("%s-%s-%03d.jpg",
						presentation.getAppEventID(), presentation.getHarvPID(),
						Integer.valueOf(1));
			}
		}

		return fileName;
	}

	public String getAudioFileURL(int slideNum, boolean updated) {
		String fileURL = "";

		// Audio files live beside the slides under the same base URL.
		fileURL = getSlideBaseURL().endsWith("/") ? getSlideBaseURL()
				+ getAudioFilename(slideNum, updated) : getSlideBaseURL() + "/"
				+ getAudioFilename(slideNum, updated);

		return fileURL;
	}

	public String getAudioFilename(int slideNum, boolean updated) {
		String fileName = "";

		// Unlike slide names the slide number is not padded and all three ids are used: client
		// "C", event "E", harvester "H", slide 3, updated gives "U-C-E-H-3.mp3".
		if (updated) {
			fileName = String.format("U-%s-%s-%s-%s.mp3",
					presentation.getAppClientID(), presentation.getAppEventID(),
					presentation.getHarvPID(), String.valueOf(slideNum));
		} else {
			fileName = String.format("%s-%s-%s-%s.mp3",
					presentation.getAppClientID(), presentation.getAppEventID(),
					presentation.getHarvPID(), String.valueOf(slideNum));
		}

		return fileName;
	}

	public String getSlideAudioURI(int slideNum, boolean updated) {
		// Looks for a local copy under the app's files directory by audio file name; if found a
		// file URI is returned, otherwise the remote URL for streaming.
		File f = new File(EventScribeApplication.getInstance().getFilesDir()
				+ "/" + getAudioFilename(slideNum, updated));

		if (f.exists()) {
			return "file://" + f.getAbsolutePath();
		} else {
			return getAudioFileURL(slideNum, updated);
		}
	}

	/*
	 * Download All the Slides
	 */
	public void downloadSlides(boolean updated) {
		// Does nothing without slide access. The list holds only slides 1 to the count that
		// FileCache does not yet have, so slide 1 is included here even though the checks
		// elsewhere start at 2.
		if (IntentFactory.hasSlideAccess(conference.getAccount(), conference.getConfig())) {
			// Set up the ArrayList that will hold the URIs for the files that need
			// to be downloaded
			ArrayList<String> urilList = new ArrayList<String>(
					getSlidesCount(updated));

			for (int i = 1; i <= getSlidesCount(updated); i++) {
				// Store the URL of each slide that is not cached yet
				String uri = getFilenameURL(String.valueOf(i), updated);
				if (FileCache.getFile(uri) == null) {
					urilList.add(uri);
				}
			}

			/*
			 * Prep the intent and start the downloading services
			 */
			Intent serviceIntent = new Intent(
					EventScribeApplication.getInstance(), QueueService.class);
			serviceIntent.putExtra("serviceableExtra", 1);
			serviceIntent.putExtra("wifiOnly", this.conference.getSettings()
					.isWifiOnly());
			serviceIntent.putExtra("imageUris", urilList);
			serviceIntent.putExtra("updatedSlides", updated);
			EventScribeApplication.getInstance().startService(serviceIntent);
		}
	}

	public boolean hasAudio(boolean updated) {
		/*
		 * Check against general access level codes for the audio files
		 */
		boolean audioAllowed = false;
		// Audio is allowed only when both the presentation's access codes and the account's access
		// level are non-empty and the codes contain the level as a substring (codes "ABC" with
		// level "B" match); then either mp3 flag being true gives true.
		try {
			if (StringUtils.isNotEmpty(presentation.getAal())
					&& StringUtils.isNotEmpty(conference.getAccount()
							.getAccountAccessLevel())) {
				audioAllowed = presentation.getAal().contains(
						conference.getAccount().getAccountAccessLevel());
				if (audioAllowed) {
					if (StringUtils.isTrue(presentation.getMp3Segs())
							|| StringUtils.isTrue(presentation
									.getUpdatedMp3Segs())) {
						return true;
					}
				}
			}
		} catch (NullPointerException e) {
			// A null account or conference setting lands here; whether the account is null and its
			// level are logged, a report is sent, and the method falls through to false.
			Crashlytics
					.log("account is null: "
							+ ((conference.getAccount() != null) ? false : true));
			if (conference.getAccount() != null) {
				Crashlytics.log("account access level: "
						+ conference.getAccount().getAccountAccessLevel());
			}
			// Failures while reporting are swallowed so this check never throws.
			try {
				Crashlytics.logException(new ReportingException("presentation has audio blew up"));
			} catch (Exception ee) {
			}
		}

		return false;
	}

	public void toggleBookmark() {
		// Flips the current state read from the record's bookmark flag.
		toggleBookmark(!isBookmarked());
	}

	/**
	 * Toggles the bookmark for presentations, sets the calendar and downloads
	 * the slides and the PDF
	 */
	public void toggleBookmark(boolean bookmarked) {
		if (bookmarked) {
			presentation.setBookmarked("1");
			// A calendar event is added only when sync is enabled and not suppressed, the
			// favourites option is non-zero, start and end times exist and no calendar id is
			// stored yet, so bookmarking twice does not add a second event.
			if (CalendarSync.isEnabled()
					&& conference.getSettings()
							.getCalendarFavsOption() != 0
					&& !conference.getConfig()
							.suppressCalSync()
					&& StringUtils.isEmpty(presentation
							.getEventCalendarID())
					&& StringUtils.isNotEmpty(presentation.getStartUNIX())
					&& StringUtils.isNotEmpty(presentation.getEndUNIX())) {
				CalendarEventHelper.addEvent(this, conference.getAccount(),
						conference.getSettings(), conference.getApp()
								.getEventName());
			}
			
			// Download the presentations slides
			downloadSlides(false);

			if(schedule == null) {
				loadSchedule();
			}

			// The PDF is fetched only when the schedule row has a PDF URL, user settings exist,
			// and wifi-only is off or wifi is connected; it goes to the public Downloads folder
			// and is skipped if a file of that name already exists.
			if(schedule != null && StringUtils.isNotEmpty(schedule.getPdfUrl())) {
				PdfDownloadRequest pdfRequest = new PdfDownloadRequest(schedule.getPdfToken(), schedule.getPdfUrl());
				if (EventScribeApplication.getUserSettings() != null) {
					if ((!EventScribeApplication.getUserSettings().isWifiOnly() || NetworkUtils
							.isWifiConnected(EventScribeApplication.getInstance()))) {

						String fileName = pdfRequest.getFileName();
						File downloadLoc = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
						File file = new File(downloadLoc, fileName);

						if (!file.exists()) {
							TaskPool.EXECUTOR.execute(new PdfDownloadTask(this, file));
						}
					}
				}
			}
		} else {
			presentation.setBookmarked("0");
			// The event is removed only when a calendar id was recorded, and the id is cleared so
			// a later bookmark can add a new event.
			if (CalendarSync.isEnabled()
					&& !conference.getConfig()
							.suppressCalSync()
					&& StringUtils.isNotEmpty(presentation
							.getEventCalendarID())) {
				CalendarEventHelper.removeEvent(this, conference.getAccount(),
						conference.getApp().getEventName());
				presentation.setEventCalendarID(null);
			}
		}
	}

	/**
	 * Deletes cached files for both slide sets starting at slide 1, so the thumbnail is removed
	 * too; a failed delete is not reported.
	 */
	public void deleteDownloads() {
		for (int i = 1; i <= getSlidesCount(true); i++) {
			File downloadedFileFile = FileCache.getFile(getFilenameURL(
					String.valueOf(i), true));
			if (null != downloadedFileFile) {
				downloadedFileFile.delete();
			}
		}
		for (int i = 1; i <= getSlidesCount(false); i++) {
			File downloadedFileFile = FileCache.getFile(getFilenameURL(
					String.valueOf(i), false));
			if (null != downloadedFileFile) {
				downloadedFileFile.delete();
			}
		}
	}

	/**
	 * Check if the user has access to the PDF.
	 */
	public boolean hasPdfAccess() {
		// Without slide access the result is false. With access it defaults to true, and only when
		// both the presentation's unlock codes and the account's PDF codes are non-empty must the
		// account access level contain the unlock codes string.
		if (IntentFactory.hasSlideAccess(conference.getAccount(), conference.getConfig())) {
			boolean pdfAccess = true;
			if (StringUtils.isNotEmpty(presentation.getPdfUnlockCodes())
					&& StringUtils.isNotEmpty(conference.getAccount()
							.getAccountUCodesPDF())) {
				pdfAccess = conference.getAccount().getAccountAccessLevel()
						.contains(presentation.getPdfUnlockCodes());
			}
			return pdfAccess;
		} else {
			return false;
		}
	}

	public String getPDFUrl() {
		// Flag "2" selects a fixed handout host; any other value uses the slide base URL, and both
		// name the file by harvester id plus ".pdf".
		return CADMIUM_SERVER_PDF.equals(presentation.getPdf()) ? "http://www.conference-host.example/uploads/handouts/"
				+ presentation.getHarvPID() + ".pdf"
				: getSlideBaseURL() + presentation.getHarvPID() + ".pdf";
	}

	public String getTimeLength() {
		String timeLength = "";
		try {
			// The difference of the end and start values is divided by 60 and labelled minutes:
			// start "1000" and end "4600" give "60 minutes". A missing or non-numeric value makes
			// parseLong throw NumberFormatException, leaving the result empty.
			long timeLengthMS = Long
					.parseLong(presentation.getEndUNIX())
					- Long.parseLong(presentation.getStartUNIX());
			long minutes = timeLengthMS / (60);
			timeLength = minutes + " minutes";
		} catch (NumberFormatException e) {
			// Do nothing, the time length stays empty.
		}
		return timeLength;
	}

	/**
	 * The field order is fixed: account key, event id, account id, presentation id and bookmark
	 * flag, joined with "@@@"; a null account throws NullPointerException.
	 */
	public String getSyncPostData() {
		List<String> syncData = new ArrayList<String>();
		syncData.add(conference.getAccount().getAccountKey());
		syncData.add(conference.getAccount().getAppEventID());
		syncData.add(conference.getAccount().getAccountID());
		syncData.add(presentation.getId());
		syncData.add(presentation.getBookmarked());

		return TextUtils.join("@@@", syncData);
	}

	public String getTrack() {
		return presentation.getTrackName();
	}

	public String getCourseName() {
		return presentation.getCourseName();
	}

	public String getDate() {
		return presentation.getDate();
	}

	public String getDateNoYear() {
		// Removes a trailing year from 2010 to 2099 after a comma: "March 3, 2016" becomes "March
		// 3". A null date throws NullPointerException.
		return presentation.getDate().replaceFirst(", 20[1-9][0-9]$", "");
	}

	public String getDisplayDate() {
		return getDateNoYear();
	}

	@Override
	public String getAlphaNum() {
		// The dedicated sorting number wins when present; otherwise the display number is used as
		// the sort key.
		if (StringUtils.isNotEmpty(presentation.getNumberSorting())) {
			return presentation.getNumberSorting();
		} else {
			return presentation.getNumber();
		}
	}

	public boolean timeDisplay() {
		return StringUtils.isTrue(presentation.getTimeDisplay());
	}

	public String getStartTime() {
		return presentation.getStart();
	}

	public String getTitleSorting() {
		// Falls back to the plain title when no sorting title is stored.
		return StringUtils.isNotEmpty(presentation.getTitleSorting()) ? presentation
				.getTitleSorting() : presentation.getTitle();
	}

	public String getTitle() {
		return presentation.getTitle();
	}

	public String getId() {
		return presentation.getId();
	}

	public boolean isBookmarked() {
		return StringUtils.isTrue(presentation.getBookmarked());
	}

	public String getNumber() {
		return presentation.getNumber();
	}

	public String getEndTime() {
		return presentation.getEnd();
	}

	public String getRoom() {
		return presentation.getRoom();
	}

	public String getAuthorsDisplay() {
		return presentation.getAuthorsDisplay();
	}

	/**
	 * Reports only whether original slides exist according to the count, not whether any file was
	 * downloaded.
	 */
	public boolean bmpExists() {
		return getSlidesCount(false) > 0;
	}

	public String getScheduleCode() {
		return presentation.getScheduleCode();
	}

	public String getSessionId() {
		return presentation.getSessionID();
	}

	public String getSessionName() {
		return presentation.getSessionName();
	}

	public String getAbstract() {
		return presentation.getAbstract();
	}

	public String getButtons() {
		return presentation.getButtons();
	}

	public void setPresenters(String presenters) {
		presentation.setPresenters(presenters);
	}

	public String getAppEventId() {
		return presentation.getAppEventID();
	}

	public String getAppClientId() {
		return presentation.getAppClientID();
	}

	public String getPresenters() {
		return presentation.getPresenters();
	}

	public boolean hasMp3Segments(boolean updated) {
		// Reads only the flag of the requested set, unlike hasAudio, which accepts either flag.
		if (updated) {
			return StringUtils.isTrue(presentation.getUpdatedMp3Segs());
		} else {
			return StringUtils.isTrue(presentation.getMp3Segs());
		}
	}

	public boolean isPortraitImage() {
		return StringUtils.isTrue(presentation.getIsPortraitImage());
	}

	public String getUrlOther() {
		return presentation.getUrlOther();
	}

	public String getUrlVideo() {
		return presentation.getUrlVideo();
	}

	public String getStartUnix() {
		return presentation.getStartUNIX();
	}

	public String getEndUnix() {
		return presentation.getEndUNIX();
	}

	public void setEventCalendarID(String id) {
		this.presentation.setEventCalendarID(id);
	}

	public String getHarvesterId() {
		return this.presentation.getHarvPID();
	}

	public String getCustomPresValues() {
		return this.presentation.getCustomPresValues();
	}

	public String getEventCalendarId() {
		return presentation.getEventCalendarID();
	}

	public long getFilesize() {
		return this.presentation.getFilesize();
	}

	/**
	 * Sums the sizes of cached slides from 2 up for both sets, leaving out the thumbnail, plus
	 * locally stored audio files from slide 1 up for each set that passes hasAudio, and stores the
	 * total in the record.
	 */
	public void calculateDownloadedFiles() {
		long fileSize = 0L;
		// Presentation Slides Images
		// Start at slide 2 for non-thumbnails
		for (int i = 2; i <= getSlidesCount(false); i++) {
			File downloadedFileFile = FileCache.getFile(getFilenameURL(
					String.valueOf(i), false));
			if (null != downloadedFileFile) {
				fileSize += downloadedFileFile.length();
			}
		}

		// Updated slides, also starting at slide 2
		for (int i = 2; i <= getSlidesCount(true); i++) {
			File downloadedFileFile = FileCache.getFile(getFilenameURL(
					String.valueOf(i), true));
			if (null != downloadedFileFile) {
				fileSize += downloadedFileFile.length();
			}
		}
		// Slide Audio
		if (hasAudio(false)) {
			for (int i = 1; i <= getSlidesCount(false); i++) {
				File file = new File(EventScribeApplication.getInstance()
						.getFilesDir() + "/" + getAudioFilename(i, false));
				if (file.exists()) {
					fileSize += file.length();
				}
			}
		}

		if (hasAudio(true)) {
			for (int i = 1; i <= getSlidesCount(true); i++) {
				File file = new File(EventScribeApplication.getInstance()
						.getFilesDir() + "/" + getAudioFilename(i, true));
				if (file.exists()) {
					fileSize += file.length();
				}
			}
		}
		presentation.setFilesize(fileSize);
	}

	/**
	 * Check if a PDF is available for download.
	 * 
	 * If the pdf flag is equal to 1, the Rackspace server is used to host the
	 * PDF file. If the pdf flag is equal to 2, the conference server hosts the
	 * PDF file. Any other value means no pdf file is available.
	 */
	public boolean hasPdf() {
		// Only the flag values "1" and "2" count as a PDF; null or any other value gives false.
		return RACKSPACE_SERVER_PDF.equals(presentation.getPdf()) || CADMIUM_SERVER_PDF.equals(presentation.getPdf()) ;
	}

	public boolean hasTrackForegroundColor() {
		return StringUtils.isNotEmpty(presentation.getTrackFG());
	}

	public boolean hasTrackBackgroundColor() {
		return StringUtils.isNotEmpty(presentation.getTrackBG());
	}

	public boolean hasBadges() {
		return StringUtils.isNotEmpty(presentation.getBadges());
	}

	/**
	 * Parses the badge JSON with Gson into a BadgeList and sorts the result in place. A missing,
	 * null or empty badge list returns Collections.emptyList, which is immutable, so callers must
	 * not add to it.
	 */
	public List<PresentationBadge> getBadges() {
		List<PresentationBadge> badges;
		if(hasBadges()) {
			Gson gson = new Gson();
			badges = gson.fromJson(presentation.getBadges(), BadgeList.class).badges;
			if(badges != null && badges.size() > 0) {
				//noinspection unchecked
				Collections.sort(badges);
			} else {
				badges = Collections.emptyList();
			}
		} else {
			badges = Collections.emptyList();
		}
		return badges;
	}

	public String getTrackForegroundColor() {
		return presentation.getTrackFG();
	}

	public String getTrackBackgroundColor() {
		return presentation.getTrackBG();
	}

	public String getCategory() {
		return presentation.getCategory();
	}

	public String getStartUNIX() {
		return presentation.getStartUNIX();
	}

	public String getEvalUrl() {
		return presentation.getUrlEval();
	}
}
