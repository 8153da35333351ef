/*
 * Lets the user write a message to an exhibitor and queue it for sending. On the send item, the
 * account key, account event id, companyID extra and URL-encoded message are joined into one post
 * string and stored as a SyncData through SyncManager. A sync is then started that reports success
 * or error strings, and the screen closes. The reset item clears the text.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.SendExhibitorInfoMenu;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.crashlytics.android.Crashlytics;

import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;

public class SendExhibitorInfoActivity extends BaseActivity {

    EditText messageField;  
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.send_exhibitor_info);
        
        messageField = (EditText) findViewById(R.id.et_body);
        
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
    	boolean handled = false;
    	
    	if (item.getItemId() == R.id.send) {
    		try {
    			Context context = getApplicationContext();
	    		SyncManager manager = new SyncManager(context, getConference());
				SyncData importData = new SyncData();
                importData.setDataId("Send Exhibitor Info");
				importData.setDataType("SendExhibitorInfo");
				ArrayList<String> postData = new ArrayList<String>();
				postData.add(getAccount().getAccountKey());
				postData.add(getAccount().getAccountEventID());
				postData.add(getIntent().getStringExtra("companyID"));
				// URL-encoding turns every @ in the message into %40, so the text cannot contain
				// the @@@ separator used in the join. The other three values are joined as they
				// are.
				postData.add(URLEncoder.encode(messageField.getText().toString()));
                importData.setPostData(TextUtils.join("@@@", postData));
				manager.addSyncData(importData);			
				manager.close();
				
				Navigator.startSyncWithMessages(context, importData, getString(R.string.send_exhibitor_info_success), getString(R.string.send_exhibitor_info_error));
			} catch (RuntimeException e) {
                Crashlytics.log("Error creating syncable from Send Exhibitor Info activity");
                Crashlytics.logException(e);
                showDatabaseError();
			}
    		
    		// This runs whether or not queuing succeeded, so the screen always closes after send.
    		finish();
    		handled = true;
    	} else if (item.getItemId() == R.id.reset) {
    		messageField.setText("");
    		handled = true;
    	} else {
            handled = super.onOptionsItemSelected(item);
        }
    	
    	return handled;
    }

	@Override
	protected final void setupActionBar() {
		actionBarItems = new SendExhibitorInfoMenu(getConference());
	}
}
