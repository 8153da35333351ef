/*
 * Composes a direct message to the AppUser passed in the intent under "appUser", saves a local
 * copy marked as viewed, and queues the message for the server. sendMessage runs from the send
 * menu item, and pressing back asks for confirmation before leaving. The local row and the sync
 * record are built from the same account and recipient values, and the post data follows the same
 * "@@@"-joined field order as a reply in MessageView.
 */
package com.velnevio.mydefaultpname.messages;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.SendMessageMenu;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SendMessageActivity extends BaseActivity {
	ProgressDialog progressDialog = null;
	EditText messageInput = null;
	TextView recipientView = null;
	private AppUser recipient = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_message);

		// Layout widgets
		recipientView = (TextView) findViewById(R.id.to_name_txt);
		messageInput = (EditText) findViewById(R.id.message);
		
		// The extra must hold a serialized AppUser; its first and last names label the recipient.
		recipient = (AppUser) this.getIntent().getSerializableExtra("appUser");
		recipientView.setText(recipient.getFirstName() + " " + recipient.getLastName());

	}
	public void sendMessage(View view) {
		String senderName = ("From " + getAccount().getAccountShareFirstName() + " " + getAccount().getAccountShareLastName());

		String message = messageInput.getText().toString();

		// This GUID is stored only on the local row; the post data below gets a separate UUID.
		String messageGuid = UUID.randomUUID().toString();
		
		//Saving message to local database
		MessageDatabase messageDatabase = new MessageDatabase(SendMessageActivity.this);

		MessageData messageData = new MessageData();
		messageData.setAppClientID(getAccount().getAppClientID());
		messageData.setAppEventID(getAccount().getAppEventID());
		messageData.setTitle("Message" + " To " + recipient.getFirstName() + " " + recipient.getLastName());
		messageData.setFrom(getAccount().getAccountID());
		messageData.setGuid(messageGuid);
		messageData.setMsg(message);
		// Seconds since the epoch, stored as text, matching the format the message list appends
		// "000" to.
		messageData.setSentUnixTimeStamp("" + System.currentTimeMillis() / 1000);
		messageData.setTo(recipient.getAccountID());
		messageData.setType("m");
		// Marked viewed so the sender's own message does not appear as unread.
		messageData.setViewed("1");
		messageData.setImage("");
		messageData.setLink("");

		
		// Saved before the sync record is built, because the sync record's data id is read from
		// messageData.
		messageDatabase.save(messageData);
		
		
		//Sending message to server
		SyncManager syncManager = new SyncManager(getApplicationContext(), 
				getConference());

		SyncData syncData = new SyncData();
		syncData.setDataId(messageData.getId());
		syncData.setDataType("MessageData");

		// Construct the message bean.
		List parameters = new ArrayList();
		parameters.add(this.getAccount().getAccountID());
		parameters.add(this.getAccount().getAccountEventID());
		parameters.add(this.getAccount().getAccountClientID());		
		parameters.add(recipient.getAccountID());
		parameters.add(senderName);
		parameters.add(message);
		parameters.add("");
		parameters.add(UUID.randomUUID().toString());

		syncData.setPostData(TextUtils.join("@@@", parameters));

		// Sync the data
		syncManager.addSyncData(syncData);
		syncManager.start();
		// Starts the automatic sync for the current conference after the immediate sync is
		// started.
		Navigator.startAutoSync(getApplicationContext(), getConference());
	}

	private DialogInterface.OnClickListener confirmCancelListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Calls the base class directly; calling this class's onBackPressed would just open
			// the confirmation dialog again.
			SendMessageActivity.super.onBackPressed();
		}
	};

	private DialogInterface.OnClickListener keepEditingListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Nothing to do; the user keeps editing
		}
	};

	@Override
	public void onBackPressed() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();

		alertDialog.setTitle("Confirm Cancellation");
		alertDialog.setMessage("Do you wish to cancel sending a message?  All entered information will be lost.");
		// The dialog cannot be dismissed, so the user must choose Yes or No.
		alertDialog.setCancelable(false);

		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
				confirmCancelListener);
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
				keepEditingListener);

		alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
		alertDialog.show();
	}

	
	
	@Override
	protected final void setupActionBar() {
		actionBarItems = new SendMessageMenu(getConference());
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		if(item.getItemId() == R.id.sendMessage){
			// sendMessage never reads its View argument, so the menu path passes null.
			sendMessage(null);
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
}
