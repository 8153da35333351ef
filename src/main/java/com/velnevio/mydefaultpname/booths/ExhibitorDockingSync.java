package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceSyncTask;
import com.velnevio.mydefaultpname.utils.PrefsUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Used to determine whether or not to update the database with Exhibitor Exp XML, and assuming that's a yes to make the update
 */
public final class ExhibitorDockingSync extends ConferenceSyncTask {

	private String dockingUrl = "https://www.conference-app.example/app/schedules/dockingEx2014-05.asp?EventID=%s&ClientID=%s&AccountID=%s&aal=%s";

	/**
	 * @param campaignInfo The active campaign
	 */
	public ExhibitorDockingSync(Conference campaignInfo) {
		super(campaignInfo);
	}

	/**
	 * Refreshes only when the schedule has exhibitors and either no zip URL is configured, or the
	 * configured zip URL differs from the one saved for this event.
	 */
	@Override
	public boolean needsRefresh() {
		
		// The schedule must have an exhibits tab in order to pull Exhibitor Expo data.
		if (!campaignInfo.getConfig().hasExhibitors()) {
			return false;
		} else if (!StringUtils.isNotEmpty(getExhibitorZip())) {
			return true;
		} else {
			// The saved value is keyed by app event ID, so each event keeps its own
			// last-downloaded zip URL.
			String lastUpdate = PrefsUtils.getString("exhibitorZip" + campaignInfo.getAccount().getAppEventID());
			if (lastUpdate.equals(getExhibitorZip())) {
				return false;
			}
		}

		return true;
	}


	@Override
	protected String getUrl() {
		// A configured zip URL is used in place of the formatted docking URL.
		if (StringUtils.isNotEmpty(getExhibitorZip())) {
			return getExhibitorZip();
		} else {
			return String.format(dockingUrl, getEventId(), getClientId(), campaignInfo.getAccount().getAccountID(), campaignInfo.getAccount().getAccountAccessLevel());
		}
	}

	@Override
	protected DefaultHandler createHandler() {
		return new BoothXmlHandler(EventScribeApplication.getInstance(), campaignInfo);
	}

	private String getExhibitorZip() {
		return campaignInfo.getConfig().getExZip();
	}

	@Override
	protected void saveExhibitorZip() {
		if(StringUtils.isNotEmpty(getExhibitorZip())) {
			PrefsUtils.putString("exhibitorZip" + campaignInfo.getAccount().getAppEventID(), getExhibitorZip());
		}		
	}
	
	
}
