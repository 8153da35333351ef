/*
 * Shows the exhibitor floor map in a WebView that runs a local HTML page and drives it by loading
 * "javascript:" URLs, with a MapJsBridge exposed to the page. When a map image is configured, it
 * is taken from the file cache or downloaded first, and the page is then loaded with a
 * MapPageClient holding that file. Main-thread event callbacks push booth state, category
 * selection and highlighting into the page and refresh the BoothMapController, which exists from
 * MapReadyEvent until onDestroy. The first booth list for each view is sent in batches, or kept in
 * pendingBooths while mapLoaded is false.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.images.FileCache;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExhibitorMapFragment extends ESFragment {

	WebView mapView = null;
	List<BoothData> pendingBooths = null;
	/**
	 * Declared volatile, so a write from any thread is seen by the main-thread read in the booth
	 * list callback.
	 */
	volatile boolean mapLoaded = false;
	private boolean boothsDelivered;
	BoothMapController mapController = null;

	private Handler handler;
	public ExhibitorMapFragment () {
		handler = new MapMessageHandler();
		// The fragment instance is kept across configuration changes, so its fields persist while
		// onCreateView builds a new view each time.
		setRetainInstance(true);
	}
	

	@Override 
	protected final int getLayoutResId() {
		return R.layout.exhibitor_map_frag;
	}
    
	@Override
	protected final void initViews() {}

	@Override
	@SuppressLint({ "SetJavaScriptEnabled", "InlinedApi" })
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		// Reset for each view, so each newly created view accepts one booth list.
		boothsDelivered = false;
		View v = super.onCreateView(inflater, container, savedInstanceState);

		mapView = (WebView) v.findViewById(R.id.map);
		
		//addJavascriptInterface allows the Javascript in the webpage to call and be called by Java in the app
		mapView.getSettings().setJavaScriptEnabled(true);
		// Script in the page reaches the bridge only under the name ExhibitorMapFunction.
		mapView.addJavascriptInterface(new MapJsBridge(), "ExhibitorMapFunction");

		mapView.getSettings().setAllowFileAccess(true);
		mapView.getSettings().setBuiltInZoomControls(true);
		mapView.getSettings().setSupportZoom(true);
		mapView.getSettings().setUseWideViewPort(true);
		mapView.getSettings().setLoadWithOverviewMode(true);
		mapView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		
		mapView.clearCache(true);
		// A scale of 1 percent together with overview mode starts the map at its smallest scale;
		// color 0 below is fully transparent.
		mapView.setInitialScale(1);
		mapView.setBackgroundColor(0);

		mapView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (DeviceUtils.isHoneycombOrLater()){
            // Hardware rendering
            mapView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } 
		
		// With no image configured the loading view is hidden at once; otherwise it stays until
		// MapReadyEvent.
		if (StringUtils.isEmpty(getConference().getConfig().getExMapImage())) {
			
			// If there's no map image for this event, we can show the webview now.
			v.findViewById(R.id.loading).setVisibility(View.GONE);
		} else {
			
			// A map image is configured: use the cached file or download it first
			File mapFile = getMapImageFile();
			
			if (mapFile == null) {
				// A null file means the image is not cached yet, so it is downloaded and
				// MapImageCallback receives the result.
				imageLoader.loadImage(getConference().getConfig().getExMapImage(), new MapImageCallback(this));
				
			} else {
				// The cached map image is loaded into the web view.
				loadMapImage(mapFile);
			}
		}

		return v;
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mapController != null) {
			// Nulling the controller turns later refresh calls into no-ops.
			mapController.destroy();
			mapController = null;
		}
	}
	
	final File getMapImageFile() {
		return FileCache.getFile(getConference().getConfig().getExMapImage());
	}

	void loadMapImage(File imageFile) {
		mapView.clearCache(true);
		//webview loads the "exhibitor_map.html" which is built to deal with displaying a map
		mapView.loadUrl("file:///android_asset/exhibitor_map.html");
		mapView.setWebViewClient(new MapPageClient(this, imageFile));
	}

	// Passes the configured dimensions, colors, fonts and display modes to the map page.
	void applyMapSettings() {
		if (StringUtils.isNotEmpty(getConference().getConfig().getExMapDim())) {
			// Dimensions may be separated by ';' or ','; "1200;800" becomes
			// setInitialDimensions(1200,800), and at least two values are needed.
			String[] dimensions = EventScribeApplication.getConfigInfo().getExMapDim().replace(';', ',').split(",");
			mapView.loadUrl("javascript:setInitialDimensions(" + jsValue(dimensions[0]) + "," + jsValue(dimensions[1]) + ")");
		}
		String exhibitorColors = EventScribeApplication.getConfigInfo().getExhibitorColors();
		String firstColor = "#4169E1";
		String firstTextColor = "white";
		String secondColor = "red";
		String secondTextColor = "white";
		String thirdColor = "green";
		String thirdTextColor = "black";
		String fourthColor = "yellow";
		String fourthTextColor = "black";
		if (StringUtils.isNotEmpty(exhibitorColors)) {
			String[] colors = exhibitorColors.split(",");
			// Colors replace the defaults only as a full set of exactly four, so "red,blue,green"
			// keeps all four defaults.
			if (colors.length == 4) {
				firstColor = colors[0];
				secondColor = colors[1];
				thirdColor = colors[2];
				fourthColor = colors[3];
			}
		}
		String exFloorTextColor = EventScribeApplication.getConfigInfo().getExFloorTextColor();
		if (StringUtils.isNotEmpty(exFloorTextColor)) {
			String[] textColors = exFloorTextColor.split(",");
			if (textColors.length == 4) {
				firstTextColor = textColors[0];
				secondTextColor = textColors[1];
				thirdTextColor = textColors[2];
				fourthTextColor = textColors[3];
			}
		}
		// Each color is JSON-quoted, so it arrives as a JavaScript string literal such as
		// "#4169E1".
		mapView.loadUrl("javascript:setInitialColors(" + JSONObject.quote(firstColor) + "," + JSONObject.quote(firstTextColor) + ","
				+ JSONObject.quote(secondColor) + "," + JSONObject.quote(secondTextColor) + "," + JSONObject.quote(thirdColor) + ","
				+ JSONObject.quote(thirdTextColor) + "," + JSONObject.quote(fourthColor) + ","
				+ JSONObject.quote(fourthTextColor) + ");");
		// The floor font setting must be an integer string, since parseInt throws otherwise.
		int floorFont = Integer.parseInt(EventScribeApplication.getConfigInfo().getExFloorFont());
		mapView.loadUrl("javascript:setInitialFont(" + floorFont + ");");
		if (StringUtils.isNotEmpty(getConference().getConfig().getExFloorFontCo())) {
			// A non-empty company font setting must parse as an int; the page then receives a
			// company text size of 1.
			Integer.parseInt(getConference().getConfig().getExFloorFontCo());
			mapView.loadUrl("javascript:setInitialCompanyTextSize(1);");
		}
		mapView.loadUrl("javascript:setInitialDisplayMode(" + jsValue(getConference().getConfig().getExMapLogoMode()) + ", "
				+ jsValue(getConference().getConfig().getExMapNameMode()) + ");");
	}

	// Numeric values are passed as JavaScript numbers, anything else as a quoted string literal.
	private static String jsValue(Object value) {
		// The trimmed text decides the form: "1024" or "-3.5" pass through as numbers, while
		// "auto" is sent quoted. The quoted form uses the untrimmed value.
		String text = String.valueOf(value).trim();
		if (text.matches("-?\\d+(\\.\\d+)?")) {
			return text;
		}
		return JSONObject.quote(String.valueOf(value));
	}

	void setMapImage(File imageFile) {
		mapView.loadUrl("javascript:setMap(" + JSONObject.quote("file://" + imageFile.getAbsolutePath()) + ")");
	}

	@Override
	public final String getTitle() {
		return FragmentType.EXHIBITOR_MAP.getName();
	}
	
	
		//////////////////////////////////////////////////////////////////
		/////////////////////////// Event Callbacks //////////////////////
	
	public void onEventMainThread(BoothListEvent event) {
		
		// Only the first booth list is handled
		if (!boothsDelivered) {
			// Marked before the branch, so later lists for this view are ignored even if the map
			// has not loaded yet.
			boothsDelivered = true;
			if (mapLoaded) {
				loadBoothCoords(event.getBooths());
			} else {
				pendingBooths = event.getBooths();
			}
		}
	}

	public void onEventMainThread(final BoothSelectedEvent event) {
		mapView.loadUrl("javascript:unselectCategory();");
		refreshMapController();
	}
	
	public void onEventMainThread(final CategorySelectedEvent event) {
		// Non-alphanumerics are stripped so the selector matches the tokens built for catName, for
		// example "Food & Drink" becomes ".FoodDrink". No quote can then break the script string.
		mapView.loadUrl("javascript:categorySelected('." + event.getCategory().replaceAll("[^A-Za-z0-9]", "") + "');");
		refreshMapController();
		
		String categorylabel = "'"+event.getCategory()+"' is now selected on map.";
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		
		//creates an alert box stating which category has been selected
		if (categorylabel != null) {
			alertDialog.setMessage(categorylabel);
		}
		
		alertDialog.setPositiveButton(getString(R.string.button_ok),
				new OkClickListener());
		
		// show() must come first, because the dialog's message view exists only after it, and that
		// view is then centered.
		AlertDialog alert = alertDialog.show();
		
		TextView messageText = (TextView)alert.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);

	}

	public void onEventMainThread(final BoothVisitedEvent event) {
		// The visited call takes id, visited and bookmarked, while the favorite calls take id,
		// bookmarked and visited; each value is sent as a quoted string such as "true".
		mapView.loadUrl(String.format("javascript:toggleVisitedBooth(%s,%s, %s);", JSONObject.quote(String.valueOf(event.getBooth().getBoothID())), JSONObject.quote(String.valueOf(event.getBooth().getVisited())), JSONObject.quote(String.valueOf(event.getBooth().getBookmarked()))));
		refreshMapController();
	}
	
	public void onEventMainThread(final BoothFavoriteEvent event) {
		mapView.loadUrl(String.format("javascript:toggleFavBooth(%s,%s, %s);", JSONObject.quote(String.valueOf(event.getBooth().getBoothID())), JSONObject.quote(String.valueOf(event.getBooth().getBookmarked())), JSONObject.quote(String.valueOf(event.getBooth().getVisited()))));
		refreshMapController();
	}
	
	public void onEventMainThread(final BoothVisitedChangedEvent event) {
		mapView.loadUrl(String.format("javascript:toggleVisitedBooth(%s,%s, %s);", JSONObject.quote(String.valueOf(event.getBooth().getBoothID())), JSONObject.quote(String.valueOf(event.getBooth().getVisited())), JSONObject.quote(String.valueOf(event.getBooth().getBookmarked()))));
		refreshMapController();
	}
	
	public void onEventMainThread(final BoothBookmarkEvent event) {
		mapView.loadUrl(String.format("javascript:toggleFavBooth(%s,%s, %s);", JSONObject.quote(String.valueOf(event.getBooth().getBoothID())), JSONObject.quote(String.valueOf(event.getBooth().getBookmarked())), JSONObject.quote(String.valueOf(event.getBooth().getVisited()))));
		refreshMapController();
	}
	
	public void onEventMainThread(final MapRefreshEvent event) {
		refreshMapController();
	}
	
	
	public void onEventMainThread(MapReadyEvent event) {
		
		//map is ready to be displayed when the webview is also ready
		findView(R.id.loading).setVisibility(View.GONE);
		// The controller is created only here, so refreshes before the map is ready do nothing.
		mapController = new BoothMapController(mapView);
		mapView.setVisibility(View.VISIBLE);
		refreshMapController();
		
	}

	public void onEventMainThread(final BoothHighlightEvent event) {
		//zoom out
		mapView.loadUrl("javascript:highlightBooth(" + jsValue(event.getBooth().getBoothID()) + ");");
		while(mapView.zoomOut()){};
		refreshMapController();
		
	}

	
	///////////////////////// End Event Callbacks /////////////////////////
	///////////////////////////////////////////////////////////////////////
	
	private void refreshMapController() {
		
		if (mapController != null) {
			mapController.refresh();
		}
	}
	
	/**
	 * Turns each booth's map rectangle into JSON and sends the booths to the page in batches.
	 */
	void loadBoothCoords(List<BoothData> boothson) {
		JSONArray array = new JSONArray();
		int count = 0;

		for (BoothData booths : boothson) {
			if (booths.getMapCoords() != null) {

				// "10;20;110;80" gives a top-left corner of (10,20) and a bottom-right corner of
				// (110,80), kept as strings; fewer than four parts add no entry.
				String[] coordinates = booths.getMapCoords().replace(';', ',').split(",");

				if (coordinates.length >= 4) {
					JSONObject json = new JSONObject();

					try {
						json.put("topLeftX", coordinates[0]);
						json.put("topLeftY", coordinates[1]);
						json.put("bottomRightX", coordinates[2]);
						json.put("bottomRightY", coordinates[3]);
						json.put("boothId", booths.getBoothID());
						json.put("boothNum", booths.getCompanyBoothNumber());
						json.put("isFav", booths.getBookmarked());
						json.put("visited", booths.getVisited());
						// Keywords separated by '|' become space-separated tokens with
						// non-alphanumerics stripped, and the placeholder survives because it is
						// letters only. For example "Food & Drink|Tech" gives "booths FoodDrink
						// Tech".
						json.put("catName", "booths " + booths.getCompanyKeywords().replace("|", "aaabbbaaa").replaceAll("[^A-Za-z0-9]", "").replace(' ', (char)0).replace("aaabbbaaa", " "));
						json.put("compName", booths.getCompanyName().replaceAll("\n", "").replaceAll("'", ""));
						if (StringUtils.isNotEmpty(booths.getBoothColor())) {
							json.put("boothColor", booths.getBoothColor());
						}

						if (booths.hasLogo()) {
							File image = FileCache.getFile(booths.getBitmapURL());
							// A logo path is added only when the image is already in the file
							// cache.
							if (image != null) {
								json.put("logo", image.getAbsolutePath());
							}
						}
						array.put(json);

					} catch (JSONException ex) {
					}
				}

				// Every booth with coordinates is counted, including one with too few parts or a
				// JSON failure, so a batch can hold fewer than 40 entries.
				count++;

				// With 95 counted booths the batches are 40, 40 and a final 15; with exactly 80
				// the final call sends an empty array.
				if (count >= 40) {
					sendCoordsChunk(array.toString(), false);
					count = 0;
					array = new JSONArray();
				}
			}
		}

		// The last call always runs, even for an empty list, so setCoords runs and the delayed
		// handler message is always scheduled.
		sendCoordsChunk(array.toString(), true);
	}
	
	private void sendCoordsChunk(String coordString, boolean last) {
		// The JSON text is quoted again so the page receives it as one string argument.
		mapView.loadUrl("javascript:loadCoords(" + JSONObject.quote(coordString) + ")");

		if (last) {
			mapView.loadUrl("javascript:setCoords()");
			
			//notify the handler after 3 seconds.
			handler.sendMessageDelayed(new Message(), 3000);
		}
	}

	
}
