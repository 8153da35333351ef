/*
 * Uploads usage statistics for one event to the conference server from a background IntentService.
 * onHandleIntent reads the "eventId" extra, looks up the conference and its account, and continues
 * only when an account exists and the conference config does not request killing traffic. It first
 * sends aggregate counts as query parameters in a GET request, then closes the database helper and
 * calls sendReport, which posts per-item tap and view records as JSON. The conference and account
 * fields are set in onHandleIntent and read by sendReport, so sendReport must run after them.
 * Exceptions that reach the outer handler are logged to Crashlytics.
 */
package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.reporting.ReportBuilder;
import com.velnevio.mydefaultpname.reporting.ReportItem;
import com.velnevio.mydefaultpname.reporting.ReportRecordDao;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.ReportingStats;
import com.velnevio.mydefaultpname.utils.HttpPoster;
import com.velnevio.mydefaultpname.network.ServerUrls;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;

public class Analytics extends IntentService {

    private Conference conference;
	EventDatabaseHelper reportingDb = null;
    /**
     * Starts at -1 before any read and then keeps the value from the most recent successful stats
     * read on this service instance.
     */
    long activeSeconds = -1;
    AccountDetails account = null;

    private ReportingStats rs = null;



    public Analytics() {
        // The name is given to the worker thread that IntentService creates to run onHandleIntent.
        super("Analytics");
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service only runs when started with an
        // intent.
        return null;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
    }
    
    @Override
    protected void onHandleIntent(Intent intent) {
    	try {
	        String eventId = intent.getStringExtra("eventId");
	        
	        conference = Conference.getConference(eventId);
	        
	        account = conference.getAccount();
	        
	        // Tracking needs an account plus a config whose killTraffic returns false, so a
	        // missing config also disables both uploads.
	        boolean shouldTrack = false;
	        if ( account != null){
	            if (conference != null && conference.getConfig() != null &&
	                    !conference.getConfig().killTraffic()) {
	                shouldTrack = true;
	            }
	        }
	        
	        if (shouldTrack) {
	            reportingDb = EventDatabaseHelper.getInstance(this);
	            rs = new ReportingStats(account, reportingDb);	
	                    
	            // This inner try means a failed stats upload is only printed, and the database
	            // close and sendReport still run afterwards.
	            try{
	                activeSeconds = rs.getActiveSeconds();
	            
	                String urlPossiableNull = new StringBuilder("https://www.conference-app.example/app/stats/StatsPush.asp?").append("clientID=").append(account.getAccountClientID()).append("&eventID=").append(account.getAccountEventID()).append("&accountKey=").append(account.getAccountKey()).append("&numActiveSeconds=").append(activeSeconds).append("&osVer=").append(android.os.Build.VERSION.RELEASE).append("&numNotes=").append(rs.getNoteCount()).append("&os=Android").append("&numSlideDownloads=").append(rs.getSlideDownloadCount()).append("&numPresViews=").append(rs.getPresentationViewCount()).append("&numSlideViews=").append(rs.getSlideViewCount()).append("&deviceType=").append(ReportingStats.getDeviceType()).append("&manufacturer=").append(android.os.Build.MANUFACTURER).append("&numAnnotations=").append(rs.getAnnotationCount()).append("&numMainScreenAdClicks=").append(rs.getMainScreenAdClickCount()).toString();
	                OkHttpClient client = new OkHttpClient();

	            	Request request = new Request.Builder()
	            		.url(ServerUrls.resolve(urlPossiableNull))
	            		.build();
	            	// execute blocks until the response arrives, which is acceptable here because
	            	// onHandleIntent runs on the worker thread rather than the main thread.
	            	Response response = client.newCall(request).execute();
	                String content = response.body().string();
	                
	                    } catch (Exception e) {
	                    	e.printStackTrace();
	                    
	                    }
	            // sendReport does not use this helper; it builds its own ReportRecordDao from the
	            // application context.
	            reportingDb.close();
	            
	            sendReport();
	        }
    	} catch (Exception e) {
    		Crashlytics.logException(e);
    	}
    }

    private void sendReport() 
    {
    	
    	//Create the reporting dao class
    	ReportRecordDao dao = new ReportRecordDao(getApplicationContext());
    	//Grab all the records for the current eventId
    	List<ReportingData> tapRecords = dao.getReportingData(account.getAppEventID());
    	//Create an instance of gson to serialize the json to send to the server
    	Gson gson = new Gson();
    	//Grab device type.
		String device = "";
		TelephonyManager tm = (TelephonyManager)EventScribeApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		// A device with no phone radio, where the type is PHONE_TYPE_NONE, is labeled Tablet, and
		// every other phone type is labeled Phone.
		if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE){
			device = "Tablet";
		} else {
			device = "Phone";
		}
		//Create the report builder.
		ReportBuilder rb = new ReportBuilder()
								.setAccountId(account.getAccountID())
								.setClientId(account.getAppClientID())
								.setDeviceType(device)
								.setPlatform("Android")
								.setEventId(account.getAppEventID())
								.setEventName(conference.getApp().getEventName());
		//Create a list of report items so we can serialize it.
		List<ReportItem> reportItems = new ArrayList<ReportItem>(tapRecords.size());
		//Loop through all objects from the fetch
		for(int i = 0; i < tapRecords.size(); i++)
		{
			ReportingData r = tapRecords.get(i);
			//Determine the actionType
			String actionType = "ItemTapped".equals(r.getDataType()) ? "Tap" : "View";
			//Create the report item to add to the list.
			ReportItem item = new ReportItem(Long.parseLong(r.getDataId()), Long.parseLong(r.getExtraData()), actionType);
			reportItems.add(item);
		}
		//Add the list of items and create the report object to serialize.
		rb.setItems(reportItems);
		
		String url = "https://www.conference-app.example/app/metrics/getMertrics2016-01.asp";
		// The report goes out as a single form field named data that holds the Gson-serialized
		// object produced by the builder.
		String params = "data=" + gson.toJson(rb.build());
		//Send the http post to the server
		HttpPoster.post(url, params);
    }

	
}
