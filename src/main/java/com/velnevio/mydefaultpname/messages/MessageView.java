/*
 * An activity that shows one stored message, looked up by an id taken from the launching intent.
 * It marks the message as viewed, lets the user toggle a bookmark, and lets them reply to the
 * sender. onCreate binds the widgets and opens the message database. onResume and onNewIntent both
 * go through loadMessage, so the screen follows the current intent. A reply dialog collects text,
 * and sendReply packs it into a SyncData record for a SyncManager to post. The database is closed
 * in onDestroy.
 */
package com.velnevio.mydefaultpname.messages;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class MessageView extends BaseActivity {
	/**
	 * Intent extra key that loadMessage reads; a caller must put the message id under this name.
	 */
	public static String MESSAGE_ID_EXTRA = "messageId";
	/**
	 * Formatted send time, set in loadMessage and reused by reply to head the quoted original
	 * text.
	 */
	private String dateText;
	
	MessageData message = null;
	ImageView bookmarkIcon = null;
	MessageDatabase messageStore = null;
	SimpleDateFormat dateFormat = null;
	TextView titleView = null;
	TextView dateView = null;
	TextView bodyView = null;
	ProgressDialog progressDialog = null;
	private Menu menu = null;
	
	TextView  replyView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_view);
		
		// Layout widgets
		bookmarkIcon = (ImageView) findViewById(R.id.bookmark_iv);
		titleView = (TextView) findViewById(R.id.title_txt);
		dateView = (TextView) findViewById(R.id.date_txt);
		bodyView = (TextView) findViewById(R.id.message);
		
		// The pattern gives the weekday, month name, day and 12-hour time, e.g. "Monday, March 07
		// - 3:05PM", in the device's default locale.
		dateFormat = new SimpleDateFormat("EEEE, MMMM dd - h:mma");
		
		// Database
		messageStore = new MessageDatabase(MessageView.this);
		replyView = (TextView) findViewById(R.id.reply);
	}

	
	@Override
	public void onResume() {
		super.onResume();
		// Reloading on each resume keeps the bookmark icon and reply state in step with the
		// database after returning from elsewhere.
		loadMessage(getIntent());
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the database opened in onCreate.
		messageStore.close();
	}
	
	
// MESSAGE
	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		// Storing the intent means the onResume that follows, which reads getIntent(), loads this
		// new message rather than the previous one.
		setIntent(intent);
		loadMessage(intent);
	}
	
	@SuppressLint("SimpleDateFormat")
	private void loadMessage(Intent intent) {
		message = messageStore.getMessageById(intent.getStringExtra(MESSAGE_ID_EXTRA));
		
		// The reply menu item is only touched once a menu reference exists; otherwise only the
		// reply view below is updated.
		if (menu != null) {
			if (StringUtils.isNotEmpty(message.getFrom())) {
				menu.findItem(R.id.reply).setVisible(true);
				this.invalidateOptionsMenu();
			} else {
				menu.findItem(R.id.reply).setVisible(false);
				this.invalidateOptionsMenu();
			}
		}
		titleView.setText(message.getTitle());
		
		// The stored timestamp is in seconds, and appending "000" as text converts it to
		// milliseconds for Date, e.g. "1456790400" becomes 1456790400000.
		dateText = dateFormat.format(new Date(Long.valueOf(message.getSentUnixTimeStamp() + "000").longValue()));
		dateView.setText(dateText);

		bodyView.setText(message.getMsg());
		
		// Bookmark and viewed flags are string fields, written as "1" or "0" in this class.
		if (StringUtils.isTrue(message.getBookmarked())) {
			showBookmarked();
		} else {
			showUnbookmarked();
		}
		
		// Saving only when the flag is not yet set avoids a database write on every later load.
		if (!StringUtils.isTrue(message.getViewed())) {
			message.setViewed("1");
			messageStore.save(message);
		}

		// A reply needs both a sender and the account's share flag. INVISIBLE keeps the view's
		// layout space, and clearing the listener stops taps while it is hidden.
		if (StringUtils.isNotEmpty(message.getFrom()) && StringUtils.isTrue(getAccount().getAccountShareFlag())) {
			replyView.setVisibility(View.VISIBLE);
			replyView.setOnClickListener(new ReplyClickListener(this));
		} else {
			replyView.setVisibility(View.INVISIBLE);
			replyView.setOnClickListener(null);
		}
	}

	
	/**
	 * Flips the bookmark flag, updates the icon to match and persists the change immediately.
	 */
	public void toggleBookmark(View view) {
		if (StringUtils.isTrue(message.getBookmarked())) {
			message.setBookmarked("0");
			showUnbookmarked();
		} else {
			message.setBookmarked("1");
			showBookmarked();
		}

		messageStore.save(message);
	}
	


	private void showBookmarked() {
		imageLoader.displayImage(bookmarkIcon, "drawable://" + R.drawable.gemiconstaryellow);
	}

	
	private void showUnbookmarked() {
		imageLoader.displayImage(bookmarkIcon, "drawable://" + R.drawable.gemiconstargray);
	}

	
	
// REPLY
	public void reply(View view) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Send Message");

		EditText input = new EditText(this);
		input.setSingleLine(false);
		input.setMinLines(3);
		input.setGravity(Gravity.TOP);
		// The three leading newlines leave space above the quote, so the dialog opens as blank
		// lines followed by "<date>:" and the original message.
		input.setText("\n\n\n" + dateText + ":\n" + message.getMsg());
		alert.setView(input);

		alert.setPositiveButton("Send", new SendReplyListener(this, input));
		alert.setNegativeButton("Cancel", new CancelReplyListener(this));

		alert.show();
	}
	
	
	// Queues the reply to the message's sender for syncing with the server.
	void sendReply(String replyText) {
		SyncManager syncManager = new SyncManager(getApplicationContext(),
				getConference());

		SyncData syncData = new SyncData();
		syncData.setDataId("No Message Created");
		syncData.setDataType("MessageData");

		// The eight values are joined in a fixed order with "@@@": account, event and client ids,
		// recipient, sender label, reply text, an empty field and a fresh random UUID.
		List parameters = new ArrayList();
		parameters.add(getAccount().getAccountID());
		parameters.add(getAccount().getAccountEventID());
		parameters.add(getAccount().getAccountClientID());
		parameters.add(message.getFrom());
		parameters.add("From " + getAccount().getAccountShareFirstName() + " " + getAccount().getAccountShareLastName());
		parameters.add(replyText);
		parameters.add("");
		parameters.add(UUID.randomUUID().toString());

		syncData.setPostData(TextUtils.join("@@@", parameters));

		syncManager.addSyncData(syncData);
		Toast.makeText(getApplicationContext(), "Sending...", Toast.LENGTH_SHORT).show();
		// The sync is started only after the record is queued so that this record is part of the
		// run. Navigator receives the texts for success and for a failed send.
		syncManager.start();
		Navigator.startSyncWithMessages(getApplicationContext(), syncData, "Message Sent",
				"There was an issue contacting the server.  Message will be sent automatically later.");
	}
	
    
    
	@Override
	protected final void setupActionBar() {
		actionBarItems = ActionBarFactory.create(16, getConference());
		setBanner(
				new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions())
					.build("Default")
				);
	}
	
}
