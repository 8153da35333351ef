/*
 * Shows a presentation as a paged slide deck with per-slide notes, bookmarks, draw and highlight
 * modes, optional audio and an audience response link. onCreate loads the presentation, restores
 * or sets the mode flags and current slide, and builds the pager, mode footer and popups; onResume
 * moves the pager to currentSlide and onPause saves notes. nextSlide and previousSlide go through
 * getSlideBitmap, which keeps the 1-based currentSlide, the 0-based pager item, the counter, the
 * arrows and audio in step. The flags navigating, selectMode, drawMode and eraseMode are shared
 * state read by applyTouchMode and refreshDisplay. Notes rows are read and written through
 * notesDao, and audio and refresh work travel as EventBus events.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.adapter.SlideAdapter;
import com.velnevio.mydefaultpname.images.FileCache;
import com.velnevio.mydefaultpname.database.dao.schedule.ScheduleDatabase;
import com.velnevio.mydefaultpname.dataset.NotesData;
import com.velnevio.mydefaultpname.dataset.ScheduleData;
import com.velnevio.mydefaultpname.filter.FilterFooterBuilder;
import com.velnevio.mydefaultpname.interfaces.SlideListener;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.ArsLinkBuilder;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.presentations.events.AudioStopEvent;
import com.velnevio.mydefaultpname.presentations.events.PlayAudioEvent;
import com.velnevio.mydefaultpname.presentations.events.SlideChangedEvent;
import com.velnevio.mydefaultpname.presentations.events.SlideItem;
import com.velnevio.mydefaultpname.presentations.events.SlideRefreshEvent;
import com.velnevio.mydefaultpname.presentations.events.SlidesUpdatedEvent;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.slides.SlideViewHolder;
import com.velnevio.mydefaultpname.utils.ColorUtils;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ViewUtils;
import com.velnevio.views.SlowHackyViewPager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SlideShowActivity extends SlideViewActivity implements
		RadioGroup.OnCheckedChangeListener, SlideListener {
	public static volatile boolean sAudioActive = false;
	private ImageView arsIcon;
	
	// Menu references
	ListView slideSelectList = null;
	
	TextView slideCounter = null;
	ImageView nextButton2 = null;
	ImageView previousButton = null;
	SlowHackyViewPager pager = null;
	boolean navigating = true;
	Dao<NotesData, Integer> notesDao = null;
	int lastIndex = 0;
	ImageView audioToggle = null;
	boolean autoPlayAudio = false;
	Bitmap audioPauseBitmap = null;
	Bitmap audioPlayBitmap = null;
	
	private volatile boolean busy = false;
	RelativeLayout dismissLayout = null;
	boolean keyboardOpen = false;
	
	// Intent Extras
	private int optionType = 0;
	SlideAdapter slideAdapter = null;
	boolean slidesUpdated = false;
	boolean audioPlaying = true;

	/**
	 * Marks audio as playing.
	 */
	static boolean setAudioPlaying(SlideShowActivity activity) {
		activity.audioPlaying = true;
		return true;
	}

	/**
	 * Shows the bookmark icon when the slide at the given index is bookmarked.
	 */
	static void updateBookmarkIcon(SlideShowActivity activity, int index) {
		if (StringUtils.isTrue(activity.slideViews.get(index).getNotesData().getNotesBookmark())) {
			activity.notesButton.setVisibility(View.VISIBLE);
		} else {
			activity.notesButton.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Load the presentation, initialize menus, prepare note taking.
	 * @param savedInstanceState saved state, or null
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// Retrieve user's intent options
		slidesUpdated = this.getIntent().getBooleanExtra("updatedSlides",
				false);
		// The SlidesUpdatedEvent is posted only on a fresh start, not when the activity is
		// recreated, while audioPlaying is restored only from saved state and otherwise keeps its
		// default of true.
		if(savedInstanceState == null) {
			EventBus.getDefault().post(new SlidesUpdatedEvent(slidesUpdated));
		} else {
			audioPlaying = savedInstanceState.getBoolean("isAudioPlayingState", false);
		}
		optionType = this.getIntent().getIntExtra("optionExtra", 0);

		// Load Presentation
		presentationLoader = new PresentationManager(this.getApplicationContext(), getConference());
		// The presentation is loaded and the orientation requested before super.onCreate runs, so
		// both are settled before any UI is built.
		presentation = presentationLoader.getPresentation(getIntent().getStringExtra("presentationID"));

		// Initialize screen orientation
		if(presentation.isPortraitImage())
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		// Initialize UI
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slide_show);
        // On a fresh start audioPlaying is true, so auto play follows the account setting alone;
        // after recreation with audio paused it stays off even if the account enables it.
        autoPlayAudio = getAccount().isAutoPlayAudio() && this.audioPlaying;
		
		notesDao = databaseHelper.daoFor(NotesData.class);
		// slideViews is keyed by 1-based slide number (see currentSlide lookups), sized by the
		// slide count for the updated or original slide set.
		slideViews = new SparseArray<SlideViewHolder>(presentation.getSlidesCount(slidesUpdated));
		
		// The bundle keys do not match the field names ("drawing" holds selectMode, "highlighting"
		// holds drawMode, "noteTaking" holds eraseMode); they must stay paired with
		// onSaveInstanceState.
		if (savedInstanceState != null) {
			currentSlide = savedInstanceState.getInt("curSlideIndex");
			selectMode = savedInstanceState.getBoolean("drawing");
			drawMode = savedInstanceState.getBoolean("highlighting");
			navigating = savedInstanceState.getBoolean("navigating");
			eraseMode = savedInstanceState.getBoolean("noteTaking");
		} else {
			// An optionExtra of 1 opens straight into notes mode, but only on a fresh start; saved
			// state otherwise wins.
			if (optionType == 1) {
				eraseMode = true;
			}
		}

		applyTheme((RelativeLayout) findViewById(R.id.slide_show_header), getForegroundColor(),
                getBackgroundColor());

		noteEditText = (EditText) findViewById(R.id.slide_notes);
		pager = (SlowHackyViewPager) findViewById(R.id.slide_pager);
		pager.setPagingEnabled(true);
		pager.addOnPageChangeListener(this.pageChangeListener);
		slidePagerAdapter = new SimplePagerAdapter(this, presentation);

		pager.setAdapter(slidePagerAdapter);
		if(DeviceUtils.isTablet()){
			// On tablets the pager keeps penWidth pages alive on each side; onLowMemory later
			// drops this to 1.
			pager.setOffscreenPageLimit(SlideShowActivity.this.penWidth);
		}

		nextButton = (ImageView) findViewById(R.id.slide_drawable);

		undoButton = (ImageView) findViewById(R.id.slide_select);
		shareButton = (ImageView) findViewById(R.id.slide_share);
        if (EventScribeApplication.getConfigInfo().supressSharing())
            shareButton.setVisibility(View.GONE);
		pageLabel = (TextView) findViewById(R.id.slide_undo);
		notesButton = (ImageView) findViewById(R.id.bookmark);
		nextButton2 = (ImageView) findViewById(R.id.slide_next);
		previousButton = (ImageView) findViewById(R.id.slide_previous);
		slideCounter = (TextView) findViewById(R.id.txt_slide_counter);
		dismissLayout = (RelativeLayout) findViewById(R.id.dismisser);

		nextButton2.bringToFront();
		previousButton.bringToFront();

        // Each footer option uses the same localized string as key and value; onCheckedChanged
        // matches the checked button's tag against these strings, so both places must use the same
        // resources.
        Map<String, String> options = new LinkedHashMap<String,String>(4);
        options.put(getString(R.string.navigate), getString(R.string.navigate));
        options.put(getString(R.string.draw), getString(R.string.draw));
        options.put(getString(R.string.highlight), getString(R.string.highlight));
        options.put(getString(R.string.notes), getString(R.string.notes));

        String selectedMode;
        // The checks run in the same order as refreshDisplay, so if several flags are set,
        // drawMode wins, then selectMode, then eraseMode, else navigate.
        if (drawMode) {
            selectedMode = getString(R.string.highlight);
        } else if (selectMode) {
            selectedMode = getString(R.string.draw);
        } else if (eraseMode) {
            selectedMode = getString(R.string.notes);
        } else {
            selectedMode = getString(R.string.navigate);
        }

        FilterFooterBuilder footerBuilder = new FilterFooterBuilder(this).setMode(getConfig().getHomeScreenVersion()).setTextColor(getConfig().getNavFgColor()).setBackgroundColor(getConfig().getNavBgColor()).
                setOnCheckedChangeListener(this).useSlideToolsFooter().useSlideToolsRadioButton().setContainer((ViewGroup) findViewById(R.id.slide_show_layout)).
                setOptions(options).setCheckedValue(selectedMode);

        // In landscape the footer is anchored to the slide view group, otherwise to the next
        // arrow.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            footerBuilder.setAnchor(findViewById(R.id.slide_view_group));
        } else {
            footerBuilder.setAnchor(findViewById(R.id.slide_next));
        }

        footerBuilder.build().show();

		applyTheme((RelativeLayout) findViewById(R.id.filter_footer), getForegroundColor(),
                getBackgroundColor());

		emailButton = (ImageView) findViewById(R.id.slide_bookmark);
		audioToggle = (ImageView) findViewById(R.id.audio_toggle);
		arsIcon = (ImageView) findViewById(R.id.ars_iv);
		// The response icon is hidden unless the config enables audience response and the
		// presentation lists the matching button tag.
		if (!this.hasResponseButton()) {
			arsIcon.setVisibility(View.GONE);
		}
		
		// Both audio bitmaps are decoded only when the presentation has audio; otherwise the
		// toggle is hidden and playAudio and pauseAudio would set a null bitmap.
		if (presentation.hasAudio(slidesUpdated)) {
			audioPauseBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.audiopause);
			audioPlayBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.audioplay);
			audioToggle.setImageBitmap(audioPlayBitmap);
		} else {
			audioToggle.setVisibility(View.GONE);
		}
		initPaints();
		// Inflate the menu from an XML resource
		LayoutInflater inflater = LayoutInflater.from(this);
		slideShareMenuLayout = (LinearLayout)inflater.inflate(R.layout.list_email_popup, null);
		undoMenuLayout = (LinearLayout)inflater.inflate(R.layout.undo_popup, null);
		slideSelectList = new ListView(this);
		slideSelectList.setDividerHeight(0);
		slideSelectList.setCacheColorHint(0);
		slideSelectList.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	    
	    slideAdapter = new SlideAdapter(this, imageLoader, presentation, displayMetrics.widthPixels, slidesUpdated);
		slideSelectList.setAdapter(slideAdapter);
		// A presentation with no slides hides sharing, the slide list, bookmark and both arrows,
		// since none of them has a slide to act on.
		if(presentation.getSlidesCount(slidesUpdated)==0){
			shareButton.setVisibility(View.GONE);
			undoButton.setVisibility(View.GONE);
			notesButton.setVisibility(View.GONE);
			nextButton2.setVisibility(View.GONE);
			previousButton.setVisibility(View.GONE);
		}
	}

    /**
     * Recolors only the direct children of the given group, not nested ones: TextViews get the
     * text color, ImageViews get their drawable tinted, other views are left as they are, then the
     * group gets a solid background.
     */
    private static void applyTheme(final ViewGroup view, final int textColor, final int backgroundColor) {
        for (int i = 0; i < view.getChildCount(); i++) {
            final View child = view.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(textColor);
            } else if (child instanceof ImageView) {
                final ImageView image = (ImageView) child;
                Drawable drawable = DrawableCompat.wrap(image.getDrawable()).mutate();
                DrawableCompat.setTint(drawable, textColor);
            }
        }

        ViewUtils.setBackground(view, new ColorDrawable(backgroundColor));
    }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The checked button's tag holds the option string set in onCreate. Notes first calls
		// setNavigateMode to clear every other flag, including eraseMode, so enableEraseMode sees
		// eraseMode false and reloads the slide's note text.
		String selectedValue = (String) group.findViewById(checkedId).getTag();
        String navigate = getString(R.string.navigate);
        String draw = getString(R.string.draw);
        String highlight = getString(R.string.highlight);
        String notes = getString(R.string.notes);
		if (selectedValue.equals(navigate))  {
			setNavigateMode();
		} else if (selectedValue.equals(draw)) {
			enableSelectMode();
		} else if (selectedValue.equals(highlight)) {
			enableDrawMode();
		} else if (selectedValue.equals(notes)) {
			setNavigateMode();
			enableEraseMode();
		}
	}
	
	/**
	 * Nav foreground color from config, falling back to the ios_actionbar_button resource color.
	 */
	final int getForegroundColor() {
		return this.resolveColor(this.getConfig().getNavFgColor(),
				this.getResources().getColor(R.color.ios_actionbar_button));
	}

    private int getBackgroundColor() {
        return this.resolveColor(this.getConfig().getNavBgColor(),
                this.getResources().getColor(R.color.actionbar_background));
    }

	/**
	 * The configured color string is used only when the config has a next-gen version; otherwise
	 * the resource default is returned without parsing.
	 */
	private int resolveColor(final String color, final int defaultColor) {
		if (this.getConfig().hasNextGenVersion()) {
			return ColorUtils.parseColor(color, defaultColor);
		}
		return defaultColor;
	}
	
	/**
	 * Saves notes, preloads the current slide, and detaches the slide listener
	 */
	@Override
	protected void onPause(){
		super.onPause();
		saveNotes();
		int idx = currentSlide;
		preloadSlide(idx);
		this.slideAdapter.setSlideListener(null);
	}

	/**
	 * Releases slide views and closes the presentation loader
	 */
	@Override
	protected void onDestroy(){
		// Audio is stopped only when the activity is really finishing, not on a configuration
		// change, and only for presentations that have audio.
		if(this.isFinishing() && presentation.hasAudio(slidesUpdated)){
			EventBus.getDefault().post(new AudioStopEvent());
		}
		super.onDestroy();
		// Each holder found is released and then the array is dropped; after this, any code
		// reading slideViews would hit a null reference.
		for (int i = 0; i < slideViews.size(); i++) {
			SlideViewHolder tmpData = slideViews.get(i);
			if (tmpData != null) {
				tmpData.release();
			}
		}
		slideViews = null;
		presentationLoader.close();
		Navigator.startAutoSync(this, getConference());
	}

	/**
	 * Attaches the slide listener and restores the current slide
	 */
	@Override
	protected void onResume(){
		super.onResume();
		this.slideAdapter.setSlideListener(this);
		pager.setCurrentItem(currentSlide-1);
		// For portrait-image presentations the activity was forced into landscape, so both arrows
		// are rotated 90 degrees. The next arrow moves to the left edge above the footer and the
		// previous arrow below the header, turning them into up and down controls.
		if(presentation.isPortraitImage()){
			Matrix matrix = new Matrix();
			nextButton2.setScaleType(ImageView.ScaleType.MATRIX);
			previousButton.setScaleType(ImageView.ScaleType.MATRIX);
			matrix.postRotate((float)90);
			Bitmap nextArrow = BitmapFactory.decodeResource(this.getResources(), R.drawable.next_arrow);
			Bitmap prevArrow = BitmapFactory.decodeResource(this.getResources(), R.drawable.prev_arrow);
			Bitmap newNextArrow = Bitmap.createBitmap(nextArrow, 0, 0, nextArrow.getWidth(), nextArrow.getHeight(), matrix, true);
			Bitmap newPrevArrow = Bitmap.createBitmap(prevArrow, 0, 0, prevArrow.getWidth(), prevArrow.getHeight(), matrix, true);
			nextButton2.setImageBitmap(newNextArrow);
			previousButton.setImageBitmap(newPrevArrow);
			RelativeLayout.LayoutParams nextParams = (RelativeLayout.LayoutParams) nextButton2.getLayoutParams();
			nextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			nextParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
			nextParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			nextParams.addRule(RelativeLayout.ABOVE, R.id.filter_footer);
			nextButton2.setLayoutParams(nextParams);
			RelativeLayout.LayoutParams prevParams = (RelativeLayout.LayoutParams) previousButton.getLayoutParams();
			prevParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
			prevParams.addRule(RelativeLayout.BELOW, R.id.slide_show_header);
			previousButton.setLayoutParams(prevParams);
		}
	}
	
	/**
	 * Reduces the offscreen page limit and clears the cache on low memory.
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		pager.setOffscreenPageLimit(1);
		FileCache.clear();
	}
	
	/**
	 * Save the current state of all options for navigation, drawing, and viewing.
	 * @param savedInstanceState Bundle to save states.
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putBoolean("drawing", selectMode);
		savedInstanceState.putBoolean("highlighting", drawMode);
		savedInstanceState.putBoolean("navigating", navigating);
		savedInstanceState.putBoolean("noteTaking", eraseMode);
		// currentSlide is saved 1-based and restored directly into currentSlide in onCreate.
		savedInstanceState.putInt("curSlideIndex", currentSlide);
		savedInstanceState.putBoolean("isAudioPlayingState", this.audioPlaying);
	}
	
	@Override
	public final void getSlideBitmap(int index) {
		if (index > 0 && index <= presentation.getSlidesCount(slidesUpdated)) {
			// Notes are saved only when the pager really moves, because saveNotes reads
			// currentSlide, which still points at the slide being left.
			if(pager.getCurrentItem() != index-1) {
				saveNotes();
				pager.setCurrentItem(index-1);
			}
			if (noteMenu != null) {
				noteMenu.dismiss();
			}
			currentSlide = index;
			if(presentation.hasAudio(slidesUpdated)) {
				// SlideChangedEvent gets the 0-based position while PlayAudioEvent in playAudio
				// gets the 1-based currentSlide. Audio is only started or stopped while
				// audioPlaying is set; once pauseAudio clears it, slide changes leave audio alone.
				EventBus.getDefault().post(new SlideChangedEvent(index-1));
				if(audioPlaying) {
					if(autoPlayAudio) {
						playAudio();
					} else {
						pauseAudio();
					}
				}
			}
			
			slideCounter.setText(currentSlide + "/" + presentation.getSlidesCount(slidesUpdated));
			if (currentSlide == 1) {
				previousButton.setVisibility(View.INVISIBLE);
			} else {
				previousButton.setVisibility(View.VISIBLE);
			}
			if (currentSlide == presentation.getSlidesCount(slidesUpdated)) {
				nextButton2.setVisibility(View.INVISIBLE);
			} else {
				nextButton2.setVisibility(View.VISIBLE);
			}
			// A reporting record is saved for each view of a slide whose holder is loaded; slides
			// without a holder are not counted.
			if (slideViews.get(currentSlide) != null) {
				// Track how many times slides are viewed
				NotesData tmpData = slideViews.get(currentSlide)
						.getNotesData();	
	
				Context context = getApplicationContext();
				
				ReportingData r = new ReportingData();
				r.setAppEventID(tmpData.getAppEventID());
				r.setDataId(tmpData.getId()+"");
				r.setDataType("SlideViewsData");
				Navigator.saveReportingData(context, r);
			}
		}
	}
	
	/**
	 * Loads the current slide's note text into the notes field
	 */
	final void loadNotesText() {
		noteEditText.setText("");
		NotesData tmpData = slideViews.get(currentSlide).getNotesData();
		if (tmpData.getNotesText() != null) {
			noteEditText.append(tmpData.getNotesText());
		}
	}

	/**
	 * Saves the text entered in the notes field for the current slide
	 * if it changed.
	 */
	private void saveNotes() {
		if (slideViews.get(currentSlide) != null) {
			NotesData curNotes = slideViews.get(currentSlide).getNotesData();

			boolean notesChanged = !noteEditText.getText().toString().equals(curNotes.getNotesText());

			if (notesChanged) {
				// The in-memory note and syncNotes are updated before the database write, so if
				// the update throws, the change is kept in memory but only logged for the
				// database.
				curNotes.setNotesText(noteEditText.getText().toString());
				syncNotes(curNotes);
				try {
					notesDao.update(curNotes);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Shows the slide list menu
	 * @param view slide_select
	 */
	public void showSlideSelect(View view) {
		noteMenu = new PopupWindow(slideSelectList);
		noteMenu.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		noteMenu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		refreshMenus();
		noteMenu.showAtLocation(pager, Gravity.LEFT, 0, 0);				
	}
	
	/**
	 * Reapplies the current mode.
	 */
	@Override
	protected final void refreshDisplay() {
		if (drawMode) {
			enableDrawMode();
		} else if (selectMode) {
			enableSelectMode();
		} else if (eraseMode) {
			enableEraseMode();
		} else {
			setNavigateMode();
		}
	}
	
	/**
	 * sets image view to selectable mode, hides keyboard, hides notes layout
	 */
	@Override
	public final void enableSelectMode() {
		super.enableSelectMode();
		// In landscape the slide is fit centered, undoing the FIT_START that notes mode sets.
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			slideViews.get(currentSlide).getPhotoView().setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		navigating = false;
		applyTouchMode(slideViews.get(currentSlide).getPhotoView());

		hideKeyboard();
		noteEditText.setVisibility(View.GONE);
	}

	/**
	 * Paging and zoom depend on the mode: select and draw modes turn off paging and zoom and route
	 * touches to their own listeners, while navigate or notes mode gives touches back to the photo
	 * view with zoom and edge swipes enabled. If no flag is set, nothing is changed.
	 */
	private void applyTouchMode(uk.co.senab.photoview.PhotoViewAttacher photoView) {
		if (selectMode) {
			pager.setPagingEnabled(false);
	        photoView.getImageView().setOnTouchListener(slideTouchListener);
			photoView.setZoomable(false);
			photoView.setAllowParentInterceptOnEdge(false);
		} else if (drawMode) {
			pager.setPagingEnabled(false);
	        photoView.getImageView().setOnTouchListener(pageTouchListener);
			photoView.setZoomable(false);
			photoView.setAllowParentInterceptOnEdge(false);
		} else if (navigating || eraseMode) {
			pager.setPagingEnabled(true);
	        photoView.getImageView().setOnTouchListener(photoView);
			photoView.setZoomable(true);
			photoView.setAllowParentInterceptOnEdge(true);
		}
	}

	/**
	 * sets image view to select text on image mode, hides keyboard, hides
	 * notes layout
	 */
	@Override
	public final void enableDrawMode() {
		super.enableDrawMode();
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			slideViews.get(currentSlide).getPhotoView().setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		navigating = false;
		applyTouchMode(slideViews.get(currentSlide).getPhotoView());
		hideKeyboard();
		noteEditText.setVisibility(View.GONE);
	}

	/**
	 * sets image view to navigation mode, initializes highlight and draw modes
	 * to false, hides keyboard, hides notes layout
	 */
	private void setNavigateMode() {
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			slideViews.get(currentSlide).getPhotoView().setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		navigating = true;
		selectMode = false;
		drawMode = false;
		eraseMode = false;
		applyTouchMode(slideViews.get(currentSlide).getPhotoView());
		hideKeyboard();
		noteEditText.setVisibility(View.GONE);
	}

	/**
	 * Makes dismissLayout visible and to front.
	 */
	@Override
	protected final void refreshMenus() {
		dismissLayout.setVisibility(View.VISIBLE);
		dismissLayout.bringToFront();
	}
	
	@Override
	protected final void setupActionBar(){}
	
	/**
	 * Closes any menus currently showing and hides dismissLayout.
	 * @param view clicked view
	 */
	@Override
	public void dismiss(View view) {
		if (noteMenu != null && noteMenu.isShowing()) {
			noteMenu.dismiss();
		}
		if (slideShareMenu != null && slideShareMenu.isShowing()) {
			slideShareMenu.dismiss();
		}
		if (undoMenu != null && undoMenu.isShowing()) {
			undoMenu.dismiss();
		}
		dismissLayout.setVisibility(View.GONE);
	}

	/**
	 * Go to the next slide
	 * @param v nextButton2
	 */
	public void nextSlide(View v) {
		saveNotes();
		getSlideBitmap(currentSlide+1);
	}
	
	/**
	 * Go back to the previous slide
	 * @param v previousButton
	 */
	public void previousSlide(View v) {
		saveNotes();
		getSlideBitmap(currentSlide-1);
	}
	
	/**
	 * Determine if the presentation has a response button
	 * @return true or false
	 */
	private boolean hasResponseButton() {
		boolean responseButton = false;
		
		if(getConfig().hasAudienceResponseSystem() && StringUtils.isNotEmpty(presentation.getButtons())) {
			String[] buttonTagIds = presentation.getButtons().split(",");
			
			for(int i = 0; i < buttonTagIds.length; i++) {
				if(buttonTagIds[i].equals("80")) {
					responseButton = true;
					break;
				}
			}
		}

		return responseButton;
	}

	/**
	 * Trigger to send emailNotes of all previous recorded notes
	 * 
	 * @param v
	 *            emailButton
	 */
	public void emailNotes(View v) {

		// Save all notes
		saveNotes();
		
		// Notes are saved first so the current slide's unsaved text is in the database before the
		// query.
		dismiss(null);
		// Create email instance
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

		// Initialize email title and message text
		String emailTitle = "Notes from " + getConference().getEventName();

		String emailText = getConference().getEventName() + "\n";

		// Populate email list with all notes
		NotesData notes;
		// Collects every note for this client, event and presentation, sorted by slide number, and
		// adds one "Slide n: text" line for each note whose text is not empty. Example: notes on
		// slides 2 and 5 give the event name, then "Slide 2: ..." and "Slide 5: ...". On a query
		// error nothing is sent and the error is only logged.
		QueryBuilder<NotesData, Integer> queryBuilder = notesDao.queryBuilder();
		queryBuilder.orderBy("notesSlideNumber", true);
		try {
			queryBuilder.where().eq("appClientID",
					presentation.getAppClientId()).and().eq("appEventID",
							presentation.getAppEventId()).and().eq("notesPresentationID",
									presentation.getId());
			List<NotesData> noteList;
			noteList = notesDao.query(queryBuilder.prepare());
			for (int i = 0; i < noteList.size(); i++) {
				notes = noteList.get(i);
				if (StringUtils.isNotEmpty(notes.getNotesText())) {
					emailText = emailText + "Slide "
							+ notes.getNotesSlideNumber() + ": "
							+ notes.getNotesText() + "\n";
				}
			}
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					emailTitle);
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailText);

			// Open email chooser window
			emailIntent.setType("text/plain");
			startActivity(Intent.createChooser(emailIntent, "Send mail"));
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * adjusts layout to notes mode
	 */
	@Override
	public final void enableEraseMode() {
		// navigating is cleared before super.enableEraseMode runs, so applyTouchMode here sees the
		// flags as they were before notes mode was set.
		navigating = false;
		applyTouchMode(slideViews.get(currentSlide).getPhotoView());
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// FIT_START pins the slide to the top in landscape, leaving room for the notes field.
			slideViews.get(currentSlide).getPhotoView().setScaleType(ImageView.ScaleType.FIT_START);
		}
		noteEditText.setVisibility(View.VISIBLE);
		
		LinearLayout.LayoutParams noteParams = (LinearLayout.LayoutParams) noteEditText.getLayoutParams();
		noteParams.weight = 3;
		noteEditText.setLayoutParams(noteParams);
		
		RelativeLayout.LayoutParams nextParams = (android.widget.RelativeLayout.LayoutParams) nextButton2.getLayoutParams();
		nextParams.addRule(RelativeLayout.ALIGN_LEFT, noteEditText.getId());
		
		// keyboardOpen keeps the forced keyboard toggle from firing again while already open;
		// hideKeyboard resets it.
		if(!keyboardOpen){
			keyboardOpen = true;
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			if (noteEditText.requestFocus()) {
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
		}
		// Note text is reloaded only when entering notes mode from another mode, so text typed
		// while already in notes mode is not overwritten on a refresh.
		if(!eraseMode){
			loadNotesText();	
		}
		super.enableEraseMode();
	}
	
	/**
	 * Clears keyboardOpen so the next enableEraseMode shows the keyboard again.
	 */
	private void hideKeyboard() {
		keyboardOpen = false;
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(noteEditText.getWindowToken(), 0);
	    
	}
	
	/**
	 * Toggles the bookmark on the current slide and shows or hides the
	 * bookmark icon.
	 * @param v bookmark icon
	 */
	public void toggleBookmark(View v) {
		// Bookmarks are stored as the strings "1" and "0" and passed to syncNotes; this method
		// does not write them to notesDao.
		if (StringUtils.isTrue(slideViews.get(currentSlide).getNotesData()
				.getNotesBookmark())) {
			slideViews.get(currentSlide).getNotesData().setNotesBookmark("0");
			notesButton.setVisibility(View.INVISIBLE);
		} else {
			slideViews.get(currentSlide).getNotesData().setNotesBookmark("1");
			notesButton.setVisibility(View.VISIBLE);
		}
		syncNotes(slideViews.get(currentSlide).getNotesData());		
	}	
	
	/**
	 * Loads note for the given slide. If there is no note,
	 * creates one, adds it to db, and returns it.
	 * @return NotesData object.
	 */
	final NotesData getOrCreateNotes(int slidenum) {
		// Looks a note up by presentation, slide number, client and event, plus notesU "1" or "0"
		// from slidesUpdated, so the updated and original slide sets keep separate notes. If none
		// exists, a row with empty text is created.
		QueryBuilder<NotesData, Integer> queryBuilder = notesDao
				.queryBuilder();
		NotesData curNotes = null;
		try {
			Where<NotesData, Integer> where = queryBuilder.where();
			where.eq("notesPresentationID", presentation.getId()).and()
					.eq("notesSlideNumber", String.valueOf(slidenum))
					.and()
					.eq("appClientID", getAccount().getAppClientID())
					.and()
					.eq("appEventID", getAccount().getAppEventID());
			if (slidesUpdated) {
				where.and().eq("notesU", "1");
			} else {
				where.and().eq("notesU", "0");
			}
			curNotes = notesDao.queryForFirst(queryBuilder
					.prepare());
			if (curNotes == null) {
				curNotes = new NotesData();
				curNotes.setNotesPresentationID(presentation.getId());
				curNotes.setNotesSlideNumber(String.valueOf(slidenum));
				curNotes.setAppClientID(getAccount().getAppClientID());
				curNotes.setAppEventID(getAccount().getAppEventID());
				curNotes.setNotesText("");
				if (slidesUpdated) {
					curNotes.setNotesU("1");
				} else {
					curNotes.setNotesU("0");
				}
				notesDao.create(curNotes);
			}
		} catch (SQLException e) {
			// On a database error the result is null if the query failed, or an object not saved
			// to the database if only the create failed.
			e.printStackTrace();
		}
		return curNotes;
	}
	
	/**
	 * Plays when audioPlaying is false and pauses when it is true.
	 */
	public void toggleAudio(View view) {
		if(this.audioPlaying) {
			this.pauseAudio();
		} else {
			this.playAudio();
		}
	}
	
	/**
	 * Post PlayAudioEvent and toggle icon and states.
	 */
	private void playAudio() {
		// Setting autoPlayAudio makes later slide changes in getSlideBitmap start audio on their
		// own, as long as audioPlaying is set. The drawable is tinted after the bitmap is set so
		// the new icon matches the header color.
		autoPlayAudio = true;
		EventBus.getDefault().post(new PlayAudioEvent(currentSlide));
		audioToggle.setImageBitmap(audioPauseBitmap);
		Drawable drawable = DrawableCompat.wrap(audioToggle.getDrawable()).mutate();
		DrawableCompat.setTint(drawable, getForegroundColor());
	}

	/**
	 * Post AudioStopEvent and toggle icon and states.
	 */
	private void pauseAudio() {
		// Clearing audioPlaying stops getSlideBitmap from starting or stopping audio on slide
		// changes.
		audioPlaying = false;
		EventBus.getDefault().post(new AudioStopEvent());
		audioToggle.setImageBitmap(audioPlayBitmap);
		Drawable drawable = DrawableCompat.wrap(audioToggle.getDrawable()).mutate();
		DrawableCompat.setTint(drawable, getForegroundColor());
	}
	
	/**
	 * Handles a SlideRefreshEvent on the UI thread.
	 * @param event SlideRefreshEvent
	 */
	public void onEvent(SlideRefreshEvent event) {
		// EventBus can deliver on a background thread, so the view work is posted to the UI
		// thread.
		runOnUiThread(new SlideShowBitmapRunnable(this));
	}
	
	/**
	 * Handles a SlideItem event on the UI thread.
	 * @param event SlideItem event
	 */
	public void onEvent(final SlideItem event) {
		this.runOnUiThread(new SlideAutoAdvanceRunnable(this, event));
	}
	
    /**
     * Created as a field initializer, so it already exists when onCreate adds it to the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new SlideShowPageChangeListener(this);
	
	/**
	 * Starts a background task for the segments of the slide at the given
	 * position.
	 * @param position slide position
	 */
	final synchronized void preloadSlide(final int position) {
		// Synchronized so overlapping preload requests start their tasks one at a time. The
		// segments are copied into a new list so the task does not iterate the holder's own list;
		// a missing holder or null segments means no task.
		SlideViewHolder tmpHolder = slideViews.get(position);

		if (tmpHolder != null
				&& tmpHolder.getSegments() != null) {
			new SlidePreloadTask(this, new LinkedList<>(tmpHolder.getSegments()), tmpHolder.getNotesData()).execute();
		}
	}

	public void arsClicked(View v) {
		// The URL is built from the account, the presentation, its schedule row, the current slide
		// number as text and the configured response URL.
		ArsLinkBuilder urlBuilder = new ArsLinkBuilder(getAccount(),
				presentation, getScheduleData(), "" + currentSlide,
				this.getConfig().getArsUrl());
		Navigator.openUrl(v.getContext(), urlBuilder.build());
	}

    private ScheduleData getScheduleData() {
        // The schedule database is closed in finally, even when getSchedule throws.
        ScheduleDatabase scheduleDb = new ScheduleDatabase(getApplicationContext(), getConference());
        try {
            return scheduleDb.getSchedule(presentation.getId());
        } finally {
            scheduleDb.close();
        }
    }
}
