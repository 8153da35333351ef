/*
 * Maps a tile's numeric action to a single Navigator call that opens the matching screen. Several
 * actions open menus by number: 1 opens menu 2, 2 opens menu 3, 6 opens menu 14 and 16 opens menu
 * 16. Any number without a case, including 45, does nothing.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.widget.Toast;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the screen behind a tile's action number (home screen JSON "action").
 * Action 45 (values of a field) is handled by the caller, which has the field.
 */
public final class ActionRunner {

	private final Conference conference;

	public ActionRunner(Conference conference) {
		this.conference = conference;
	}

	public void runAction(Context context, int action) {
		switch (action) {
		case 1:
			Navigator.openMenu(context, 2, false);
			break;
		case 2:
			Navigator.openMenu(context, 3, false);
			break;
		case 3:
			// Without the noExHub setting, or with a null app, action 3 opens the exhibitor map,
			// the same screen as action 19.
			if (conference.getApp() != null && conference.getApp().noExHub()) {
				Navigator.openExhibitorMapView(context);
			} else {
				Navigator.openExhibitorMap(context);
			}
			break;
		case 4:
			Navigator.openBrowseByConfig(context);
			break;
		case 5:
			Navigator.openMapTraverse(context);
			break;
		case 6:
			Navigator.openMenu(context, 14, false);
			break;
		case 7:
			Navigator.openEventInfo(context);
			break;
		case 8:
			Navigator.openMessageSearch(context);
			break;
		case 9:
			Navigator.openSettings(context, 0);
			break;
		case 10:
			Navigator.openBoothSponsorSearch(context);
			break;
		case 11:
			Navigator.openPhotoSearch(context);
			break;
		case 12:
			Navigator.openSimpleScanner(context);
			break;
		case 13:
			// The application context outlives the tapping screen, so the background refresh it
			// starts is not tied to that screen. The long toast tells the user the update has
			// begun.
			Navigator.startEventInfoRetrieval(context.getApplicationContext(), conference.getEventId());
			Toast.makeText(context, "Event Data is being updated in the background.", Toast.LENGTH_LONG).show();
			break;
		case 14:
			Navigator.openTaskSearch(context);
			break;
		case 15:
			Navigator.openTaskLeaderboard(context);
			break;
		case 16:
			Navigator.openMenu(context, 16, false);
			break;
		case 17:
			Navigator.openUniversalSearch(context);
			break;
		case 18:
			Navigator.openNewsSearch(context);
			break;
		case 19:
			Navigator.openExhibitorMap(context);
			break;
		case 20:
			Navigator.openPersonalSummary(context);
			break;
		case 21:
			Navigator.openPresentationSearchWithField(context, 3, null, null);
			break;
		case 22:
			Navigator.openAboutApp(context);
			break;
		case 23:
			Navigator.openSessionDayMenu(context);
			break;
		case 24:
			Navigator.openImageDownloadOne(context);
			break;
		case 25:
			Navigator.openImageDownloadTwo(context);
			break;
		case 26:
			// Passes this app's own package name, so the store listing shown is this app's.
			Navigator.openAppStoreListing(context, context.getPackageName());
			break;
		default:
			break;
		}
	}
}
