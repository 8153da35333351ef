/*
 * Shows the share popup for a Shareable taken from the launching intent. onCreate first tries to
 * attach bitly data looked up by the shareable's data id, data type and event id. It then wires
 * the tweet, Facebook, email and photo-roll entries, hiding tweet and Facebook when their data is
 * missing. The static share and copyToPhotoRoll helpers take this activity as a parameter and read
 * its shareable field, so they need onCreate to have run.
 */
package com.velnevio.mydefaultpname.bitly;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class ShareableActivity extends Activity {
	Shareable shareable = null;
	
	int pendingShareCount = 0;

	// Copies the file into the public Pictures folder under a timestamped name and lets the media scanner pick it up.
	static void copyToPhotoRoll(ShareableActivity activity, File file) throws IOException {
		File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		File target = new File(picturesDir, timestamp + FileUtils.getExtension(file.getAbsolutePath()));
		FileUtils.copyFile(file, target);
		Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		scanIntent.setData(Uri.fromFile(target));
		activity.sendBroadcast(scanIntent);
	}

	// Opens a chooser for the given intent, or a generic send intent when none is given, then closes the popup.
	static void share(ShareableActivity activity, String text, Intent intent, String chooserTitle, boolean forFacebook) {
		File shareFile = activity.shareable.getShareFile();
		// Without a caller intent, a generic ACTION_SEND with any MIME type carries the text and,
		// when present, the share file as a stream.
		if (intent == null) {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("*/*");
			sendIntent.putExtra(Intent.EXTRA_TEXT, text);
			if (shareFile != null) {
				sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
			}
			activity.startActivity(Intent.createChooser(sendIntent, chooserTitle));
		}
		else {
			if (text != null) {
				intent.putExtra(Intent.EXTRA_TEXT, text);
			}
			// For Facebook without a Facebook image, the text also goes into title and subject and
			// no file is attached, even if a share file exists.
			if (forFacebook && !activity.shareable.hasFacebookImage()) {
				intent.putExtra(Intent.EXTRA_TITLE, text);
				intent.putExtra(Intent.EXTRA_SUBJECT, text);
			}
			else if (shareFile != null) {
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
			}
			activity.startActivity(Intent.createChooser(intent, chooserTitle));
		}
		// The popup finishes right after starting the chooser, whichever branch ran.
		activity.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "shareable" extra is required: every later step in onCreate dereferences it.
		shareable = (Shareable) getIntent().getSerializableExtra("shareable");
		setContentView(R.layout.share_popup);
		
		// Types marked "notAvailable" skip the lookup. Otherwise a null result only shows a toast
		// and an SQLException is swallowed, so the popup still opens without a short link.
		if (!shareable.getDataType().equals("notAvailable")) {
			BitlyLookup bitlyLookup = new BitlyLookup(this.getApplicationContext());
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("dataId", shareable.getDataId());
			params.put("dataType", shareable.getDataType());
			params.put("appEventID", shareable.getAppEventId());
			try {
				BitlyData bitlyData = bitlyLookup.lookup(params);
				if (bitlyData == null) {
					Toast.makeText(this, "No bitly URL available.", Toast.LENGTH_LONG).show();
				}
				else {
					shareable.setBitlyData(bitlyData);
				}
			} catch (SQLException e) {
			}
			bitlyLookup.close();
		}
		
		if (shareable.getTweetExtra()!= null) {
			findViewById(R.id.tweet).setOnClickListener(new TweetClickListener(this));
		}
		else {
			findViewById(R.id.tweet).setVisibility(View.GONE);
		}
		
		// Facebook stays available without a Facebook extra when the shareable has a Facebook
		// image.
		if (shareable.getFacebookExtra() != null || shareable.hasFacebookImage()) {
			findViewById(R.id.facebook).setOnClickListener(new FacebookClickListener(this));
		}
		else {
			findViewById(R.id.facebook).setVisibility(View.GONE);
		}
		
		findViewById(R.id.email).setOnClickListener(new EmailClickListener(this));
		
		
		// The photo-roll row is made visible only when the shareable has a photo roll; otherwise
		// it keeps the state the layout gives it.
		if (shareable.hasPhotoRoll()) {
			View photorollLayout = findViewById(R.id.photoroll);
			photorollLayout.setVisibility(View.VISIBLE);
			photorollLayout.setOnClickListener(new PhotoRollClickListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
