/*
 * Base activity for viewing slides with ink notes. Subclasses supply dismiss, refreshMenus and
 * refreshDisplay; this class holds the mode flags, paints, a per-size bitmap cache and slideViews,
 * which maps slide numbers to holders. Drawing clears a holder's canvas, paints a cached bitmap
 * through matrix and replays its CoordsData list, with undo first trimming that list. Sharing
 * draws the slide image and its segments into a new bitmap that is emailed or added to the
 * gallery. Note changes become a SyncData record, queued on the SyncManager opened in onCreate and
 * closed in onDestroy.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.dataset.NotesData;
import com.velnevio.mydefaultpname.slides.SlideViewHolder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.presentations.slides.SlideSize;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.presenters.PresenterDatabase;
import com.velnevio.mydefaultpname.presenters.PresenterList;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.utils.DrawingUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class SlideViewActivity extends BaseActivity {

	Presentation presentation = null;

	// Paint styling information
	protected Paint segmentPaint = null;
	/**
	 * Both paints depend on quality, so initPaints must run after onCreate has settled it.
	 */
	protected Paint highlightPaint = null;
	protected Paint drawPaint = null;
	/**
	 * Transform used when drawSegments paints the cached bitmap.
	 */
	protected Matrix matrix = new Matrix();

	// the slide currently being viewed
	protected int currentSlide = 1;
	
	// Views
	protected ImageView notesButton = null;
	protected ImageView emailButton = null;
	/**
	 * Also the anchor under which the undo popup drops down.
	 */
	protected TextView pageLabel = null;
	protected ImageView nextButton = null;
	protected ImageView shareButton = null;
	protected ImageView undoButton = null;
	/**
	 * Content views for popups that are created lazily on first show.
	 */
	protected LinearLayout slideShareMenuLayout = null;
	protected LinearLayout undoMenuLayout = null;
	
	// Pop-ups
	protected PopupWindow slideShareMenu = null;
	protected PopupWindow noteMenu = null;
	protected PopupWindow undoMenu = null;
	protected EditText noteEditText = null;

	// Activity modes
	protected boolean selectMode = false;
	/**
	 * TRUE if in draw mode
	 */
	protected boolean drawMode = false;
	/**
	 * True if in erase mode
	 */
	protected boolean eraseMode = false;

	// View pager machinery
	protected SimplePagerAdapter slidePagerAdapter = null;

	/**
	 * Filled with the default display's metrics in onCreate.
	 */
	protected DisplayMetrics displayMetrics = new DisplayMetrics();

	/**
	 * Width of stroke
	 */
	protected int penWidth = 3;

	// Active slides
	SparseArray<SlideViewHolder> slideViews = null;

	/**
	 * Retina / Low res setting. Set to high quality if user prefers retina by
	 * default.
	 */
	protected int quality = CoordsData.NORMAL_QUALITY;

	// Dark and light colors
	int darkColor = Color.rgb(51, 51, 51);
	/**
	 * Grey pair with channels at 51 and 204 out of 255.
	 */
	int lightColor = Color.rgb(204, 204, 204);

	/**
	 * Opened in onCreate and closed in onDestroy; syncNotes queues records on it.
	 */
	protected SyncManager syncManager = null;
	protected PresentationManager presentationLoader = null;

	/**
	 * Built at field init with this activity, before onCreate runs.
	 */
	protected View.OnTouchListener slideTouchListener = new SlideTouchListener(this);
	protected View.OnTouchListener pageTouchListener = new PageTouchListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must exist before any syncNotes call.
		syncManager = new SyncManager(this.getApplicationContext(), getConference());
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Captures the display's metrics at creation only.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		// Overrides the NORMAL_QUALITY default when the retina setting is on.
		if (getSettings().isRetinaSlidesWhenAvailable())
			quality = CoordsData.HIGH_QUALITY;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each popup is null until first shown, hence the checks.
		if (slideShareMenu != null)
			slideShareMenu.dismiss();
		if (noteMenu != null)
			noteMenu.dismiss();
		if (undoMenu != null)
			undoMenu.dismiss();
		// Leaving the viewer hands off to the background auto sync.
		Navigator.startAutoSync(getApplicationContext(), getConference());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closed after super.onDestroy; nothing may queue sync data after this.
		syncManager.close();
	}

	public void showSlideShare(View v) {
		// The popup is built once and reused on later taps.
		if (slideShareMenu == null) {
			slideShareMenu = new PopupWindow(slideShareMenuLayout);
			slideShareMenu.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			slideShareMenu.setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// Menus are refreshed on every show so they reflect the current slide and modes.
		refreshMenus();
		slideShareMenu.showAsDropDown(shareButton);
	}

	/**
	 * Emails the current slide as a JPEG with its drawn segments, plus an HTML summary and a
	 * sharing link.
	 */
	public void emailJpeg(View v) {

		// Closes any open UI first through the subclass's dismiss.
		dismiss(null);
		File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// A fixed file name, so each email overwrites the previous image.
		File file = new File(sdCard, "EventScribeEmailedImage.jpg");

		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);

			Bitmap bitmap = getSlideBitmap(currentSlide);
			// A fresh ARGB_8888 copy receives the ink, leaving the displayed slide bitmap
			// untouched.
			Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(bitmap, new Matrix(), null);
			DrawingUtils.drawSegments(canvas, slideViews.get(currentSlide).getSegments(), quality);
			canvas.save();
			
			// JPEG quality 90 of 100.
			newBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			
			// Registers the file with the media scanner; the completion callback does nothing.
			MediaScannerConnection.scanFile(this, new String[] { file.toString() }, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						public void onScanCompleted(String path, Uri uri) {
						}
					});
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Attached image of " + presentation.getTitle());

			StringBuilder sb = new StringBuilder(200);

			String room = "";
			// The room line is added only when the room is non-empty.
			if (StringUtils.isNotEmpty(presentation.getRoom()))
				room = "Room: " + presentation.getRoom();

			PresenterList presenters = new PresenterDatabase(getApplicationContext(), getConference())
					.getPresenters(presentation.getId());
			StringBuilder sb1 = new StringBuilder(200);
			sb1.append("<p>");
			// Each presenter becomes a bold italic "name - position" line.
			for (int i = 0; i < presenters.size(); i++) {
				Presenter person = presenters.getPresenter(i);
				sb1.append("<b><i>").append(person.getPresenterFullName()).append(" - ")
						.append(person.getPresenterPosition()).append("</i></b><br/>");
			}
			sb1.append("</p>");
			
			sb.append("<body>")
				.append("<center><h3>")
				.append(presentation.getTitle())
				.append("</h3></center>")
				.append("<p>")
				.append(presentation.getDate())
				.append("<br/>")
				.append(presentation.getStartTime())
				.append(" - ")
				.append(presentation.getEndTime())
				.append("<br/>")
				.append(room)
				.append(sb1.toString())
				.append("</p>");

			sb.append("<br/><br/>");
			sb.append("<p><a href=\"");
			
			// Joins event id, harvester id, account id and the current slide number with "|"
			// before Base64 encoding.
			String sfp = presentation.getConference().getAccount().getAccountEventID() + "|" +
						 presentation.getHarvesterId() + "|" +
						 presentation.getConference().getAccount().getAccountID() + "|" +
						 currentSlide;
			
			// The encoding is trimmed because Base64.DEFAULT can end with a newline.
			sb.append(presentation.getConference().getConfig().getPresSharingUrl() + "?sfp=" + Base64.encodeToString(sfp.getBytes(), Base64.DEFAULT).trim())
				.append("\">My Notes</a></p>");						 
			
			sb.append("</body>");

			emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(sb.toString()));
			emailIntent.setType("text/html");

			Uri uri = Uri.fromFile(file);

			emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(emailIntent, "Send mail"));
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, getString(R.string.email_slide_unavailable), Toast.LENGTH_LONG).show();
		} finally {
			// Flushes and closes the stream on every path and ignores errors while closing.
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Saves the current slide with its segments to the device gallery.
	 */
	public void saveSlide(View v) {
		dismiss(null);
		// Captured before the work, so the title uses the slide that was current when the save
		// began.
		int slideNum = currentSlide;
		try {
			Bitmap bitmap = getSlideBitmap(currentSlide);
			Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(bitmap, new Matrix(), null);
			DrawingUtils.drawSegments(canvas, slideViews.get(currentSlide).getSegments(), quality);
			canvas.save();
			
			MediaStore.Images.Media.insertImage(getContentResolver(), newBitmap,  presentation.getTitle() + "- Slide " + slideNum, "");
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.save_slide_unavailable), Toast.LENGTH_LONG).show();
		}
	}

	public abstract void dismiss(View v);

	
	/**
	 * Shows the undo popup with three actions for the current slide: undo last stroke, clear all,
	 * cancel.
	 */
	public void showUndo(View v) {
		if (undoMenu == null) {
			undoMenu = new PopupWindow(undoMenuLayout);
			undoMenu.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			undoMenu.setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		refreshMenus();
		undoMenu.showAsDropDown(pageLabel);
		
		// Listeners are reattached on every show; each looks up the holder for currentSlide at
		// click time.
		undoMenuLayout.findViewById(R.id.last_drawn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SlideViewHolder holder = slideViews.get(currentSlide);
				// Redraws with undo set, which trims the latest stroke before replaying.
				drawSegments(holder.getSegments(), holder.getCanvas(), true);
			}
		});
		
		undoMenuLayout.findViewById(R.id.all_segments).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SlideViewHolder holder = slideViews.get(currentSlide);
				// Clearing the list removes all ink; refreshDisplay then repaints the slide.
				holder.getSegments().clear();
				refreshDisplay();
			}
		});
		
		undoMenuLayout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				undoMenu.dismiss();
			}
		});
	}
	
	protected abstract void refreshMenus();

	protected abstract void refreshDisplay();

	/**
	 * Initialize paint objects
	 */
	protected final void initPaints() {
		// Paint settings depend on quality, so call this after quality is final.
		highlightPaint = DrawingUtils.createHighlightPaint(quality);
		segmentPaint = DrawingUtils.createSegmentPaint(quality);
		drawPaint = new Paint();

	}

	/**
	 * Turn on draw mode.
	 */
	public void enableDrawMode() {
		// After any of the three enable methods exactly one mode flag is true.
		drawMode = true;
		selectMode = false;
		eraseMode = false;
	}
	
	/**
	 * Turn on erase mode.
	 */
	public void enableEraseMode() {
		drawMode = false;
		selectMode = false;
		eraseMode = true;
	}

	/**
	 * Turn on select mode
	 */
	public void enableSelectMode() {
		drawMode = false;
		selectMode = true;
		eraseMode = false;
	}

	/**
	 * Clear then draw each set of segments
	 * 
	 * @param segments A linked list of points to draw
	 * @param canvas The canvas to draw to
	 * @param undo true to remove the last drawn segment before drawing
	 */
	protected final void drawSegments(LinkedList<CoordsData> segments, Canvas canvas, boolean undo) {
		// Undo pops from the head. A highlight is removed alone; otherwise pops continue until one
		// with endSegment, which is pushed back. For head A, B, C(end), D, undo pops A, B and C,
		// then restores C, leaving C, D.
		if (undo && !segments.isEmpty()) {
			CoordsData seg = segments.pop();
			if (!seg.isHighlight) {
				while (segments.size() != 0) {
					seg = segments.pop();
					if (seg.endSegment) {
						break;
					}	
				}
				if (seg.endSegment) {
					segments.push(seg);
				}
			}	
		}

		// Clears the canvas to transparent before repainting, so replay starts from nothing.
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);
		// The size key is taken from the canvas dimensions, so canvases of one size share a
		// bitmap.
		canvas.drawBitmap(getCachedBitmap(new SlideSize(canvas.getWidth(), canvas.getHeight())), matrix, drawPaint);
		DrawingUtils.drawSegments(canvas, segments, quality);
	}

	private Map<SlideSize, Bitmap> bitmapCache = new HashMap<SlideSize, Bitmap>();

	/**
	 * Bitmaps are memory intensive and expensive to create. Use a cache to
	 * minimize the overhead by allowing reuse of the same bitmap object for
	 * each slide of the same size.
	 * 
	 * @param size the size of the drawable object
	 * @return a bitmap that can be used for drawing.
	 */
	protected final Bitmap getCachedBitmap(SlideSize size) {
		Bitmap bmp;
		// Entries are only added, never removed, so the cache holds one bitmap per distinct size
		// key until the activity goes away.
		if (bitmapCache.containsKey(size)) {
			bmp = bitmapCache.get(size);
		} else {
			bmp = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
			bitmapCache.put(size, bmp);
		}
		return bmp;
	}

	/**
	 * A helper method to load all of the CoordsData objects associated with a particular NotesData object.
	 * 
	 * @param notes the notes whose coordinates are loaded
	 * @return A list of all the CoordsData associated with the notes, or null if the query fails
	 */
	protected final List<CoordsData> loadCoords(NotesData notes) {
		List<CoordsData> coordsList = null;
		Dao<CoordsData, String> coordsDao = databaseHelper.daoFor(CoordsData.class);
		QueryBuilder<CoordsData, String> queryBuilder = coordsDao.queryBuilder();

		try {
			// Filters by the owning notes id and sorts by id ascending, which keeps the points in
			// their stored order.
			queryBuilder.where().eq("notesData_id", notes.getId());
			queryBuilder.orderBy("id", true);
			coordsList = coordsDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return coordsList;
	}

	private Bitmap getSlideBitmap(int page) {
		// Expects an ImageView whose drawable is a LayerDrawable with a BitmapDrawable at layer 0;
		// any other shape throws ClassCastException.
		View page1View = slideViews.get(page).getView();
		LayerDrawable drawable = (LayerDrawable) ((ImageView) page1View).getDrawable();
		BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable.getDrawable(0);
		return bitmapDrawable.getBitmap();
	}

	/**
	 * Serializes a note and the account details into one sync record, queues it, then starts a
	 * sync for it.
	 */
	protected final void syncNotes(NotesData note) {
		AccountDetails details = getAccount();
		SyncData sync = new SyncData();
		// Prefixed with an empty string to turn the id into a string.
		sync.setDataId("" + note.getId());
		sync.setDataType("SlideNotesData");

		List<String> noteData = new ArrayList<String>();
		noteData.add(details.getAccountKey());
		noteData.add(details.getAppEventID());
		noteData.add(note.getNotesPresentationID());
		noteData.add(note.getNotesSlideNumber());
		noteData.add(note.getNotesText());
		// A null bookmark is sent as "0" so the field count stays fixed.
		if (note.getNotesBookmark() == null)
			noteData.add("0");
		else
			noteData.add(note.getNotesBookmark());
		noteData.add(details.getAccountID());
		noteData.add(details.getAccountFirstName());
		noteData.add(details.getAccountLastName());
		noteData.add(details.getAccountEmail());
		// Optional trailing field, so the list has 10 fields, or 11 when it is present.
		if (note.getNotesU() != null)
			noteData.add(note.getNotesU());
		// Fields are joined with "@@@", so the receiver splits on that separator by position.
		sync.setPostData(TextUtils.join("@@@", noteData));
		syncManager.addSyncData(sync);
		Navigator.startSync(getApplicationContext(), sync);
	}
}
