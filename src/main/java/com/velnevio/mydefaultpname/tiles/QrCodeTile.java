package com.velnevio.mydefaultpname.tiles;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Supplies a simple view for QR Code home widgets.
 */
public final class QrCodeTile extends HomeWidgetTile {

    /**
     * Supplier for background images.
     */
    ImageLoader backgroundLoader = ImageLoaderFactory.create(0);
    
    /**
     * Options for background illustrations.
     */
    DisplayOptions displayOptions = new DisplayOptionsBuilder().imageScaleType(ImageScaleType.EXACTLY).build();
    
    /**
     * The {@link TileViewFactory} to use for generating Views.
     */
    private TileViewFactory viewFactory = new QrCodeViewFactory(this);

	/**
	 * Adds the widget's background image to the right of the QR code.
	 */
	static void addBackgroundImage(QrCodeTile tile, RelativeLayout layout) {
		ImageView imageView = new ImageView(layout.getContext());
		// setMaxWidth only takes effect when adjustViewBounds is true, which is set below.
		imageView.setMaxWidth(tile.getPixelWidth(layout.getContext()));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.RIGHT_OF, R.id.qrImageId);
		imageView.setLayoutParams(params);
		imageView.setAdjustViewBounds(true);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		tile.backgroundLoader.displayImage(imageView, tile.getWidget().getBgImage(), tile.displayOptions);
		layout.addView(imageView);
	}

	/**
	 * Adds a square QR code image of the given size that encodes the account's profile link.
	 */
	static void addQrCode(QrCodeTile tile, RelativeLayout layout, int size) {
		QRCodeWriter writer = new QRCodeWriter();
		try {
			// The account's QR blob fills the %s of the profile link, and the code is requested at
			// size × size pixels. ZXing may return a larger matrix when size is below the code's
			// minimum, so the dimensions are read back from the matrix.
			BitMatrix matrix = writer.encode(String.format("http://www.qr-profiles.example/app/appusers/appusersDisplay.asp?appuser=%s",
					tile.conference.getAccount().getAccountQrCodeBlob()), BarcodeFormat.QR_CODE, size, size);
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			// RGB_565 has no alpha, which is enough for black and white pixels at half the memory
			// of ARGB_8888.
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			for (int x = 0; x < width; x++) {
				for (int y = 0; y < height; y++) {
					// One setPixel call per pixel, for example 90,000 calls when size is 300.
					bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
				}
			}
			ImageView qrView = new ImageView(layout.getContext());
			// The heading, title and background are placed RIGHT_OF this id, so the QR view must
			// be added to the layout before them.
			qrView.setId(R.id.qrImageId);
			qrView.setImageBitmap(bitmap);
			layout.addView(qrView);
		} catch (WriterException e) {
			// no QR code is shown if encoding fails
		}
	}

	/**
	 * Adds the widget's heading to the right of the QR code.
	 */
	static void addHeading(QrCodeTile tile, RelativeLayout layout) {
		TextView textView = new TextView(layout.getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, R.id.qrImageId);
		// "top" and any unrecognised location add no vertical rule, so the heading sits at the
		// top. "bottom" aligns it to the parent's bottom, and "center" centres it vertically.
		if (!"top".equals(tile.getWidget().getHeadingLocation())) {
			if ("bottom".equals(tile.getWidget().getHeadingLocation())) {
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				textView.setGravity(Gravity.BOTTOM);
			} else if ("center".equals(tile.getWidget().getHeadingLocation())) {
				textView.setGravity(Gravity.CENTER_VERTICAL);
				params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			}
		}
		// These margins are raw pixels, not dp.
		params.setMargins(15, 15, 15, 15);
		textView.setLayoutParams(params);
		if (tile.getWidget().isBold()) {
			// The heading is parsed as HTML here, so any markup in it is interpreted, not shown
			// literally.
			textView.setText(Html.fromHtml("<b>" + tile.getWidget().getHeading() + "</b>"));
		} else {
			textView.setText(tile.getWidget().getHeading());
		}
		if ("big".equals(tile.getWidget().getFontSize())) {
			// getDimension already returns pixels, hence COMPLEX_UNIT_PX.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, layout.getContext().getResources().getDimension(R.dimen.nav_icon_text_large));
		} else {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, layout.getContext().getResources().getDimension(R.dimen.nav_icon_text));
		}
		if (StringUtils.isNotEmpty(tile.getWidget().getHeadingColor())) {
			// Color.parseColor accepts #RRGGBB, #AARRGGBB or a colour name, and throws
			// IllegalArgumentException otherwise.
			textView.setTextColor(Color.parseColor(tile.getWidget().getHeadingColor()));
		}
		layout.addView(textView);
	}

	/**
	 * Adds the widget's title, centered horizontally, to the right of the QR code.
	 */
	static void addTitle(QrCodeTile tile, RelativeLayout layout) {
		TextView textView = new TextView(layout.getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(15, 15, 15, 15);
		params.addRule(RelativeLayout.RIGHT_OF, R.id.qrImageId);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setLayoutParams(params);
		if (tile.getWidget().isTitleBold()) {
			textView.setText(Html.fromHtml("<b>" + tile.getWidget().getTitle() + "</b>"));
		} else {
			textView.setText(tile.getWidget().getTitle());
		}
		if ("big".equals(tile.getWidget().getTitleFontSize())) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, layout.getContext().getResources().getDimension(R.dimen.nav_icon_text_large));
		} else {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, layout.getContext().getResources().getDimension(R.dimen.nav_icon_text));
		}
		if (StringUtils.isNotEmpty(tile.getWidget().getHeadingColor())) {
			textView.setTextColor(Color.parseColor(tile.getWidget().getHeadingColor()));
		}
		layout.addView(textView);
	}

	/**
     * This will construct a new {@link QrCodeTile} object.
     * 
     * @param grid
     *            the entire {@link HomeScreenGrid}
     * @param userWidget
     *            the {@link HomeScreenWidget} information
     * @param conference
     *            the {@link Conference} information
     * @param columnCount
     *            the number of columns to be displayed
     * @param callbacks
     *            the tile options
     */
	public QrCodeTile(HomeScreenGrid grid, HomeScreenWidget userWidget, Conference conference, int columnCount, HomeWidgetOptions callbacks) {
		
		super(grid, userWidget, conference, columnCount, callbacks);
		// This field is separate from the superclass's private factory. Field initializers run
		// only after super returns, so the factory can reach the superclass only through this
		// call.
		setViewFactory(viewFactory);
	}
}
