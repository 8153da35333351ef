package com.velnevio.mydefaultpname.container;

import android.app.IntentService;
import android.content.Intent;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.database.ContainerDatabaseHelper;
import com.velnevio.mydefaultpname.database.TableReplacer;
import com.velnevio.mydefaultpname.events.DataEvent;
import com.velnevio.mydefaultpname.events.EventMessage;
import com.velnevio.mydefaultpname.network.HttpFetcher;
import com.velnevio.mydefaultpname.parsers.RowXmlHandler;
import com.velnevio.mydefaultpname.utils.ContainerIdHolder;

import org.xml.sax.SAXException;

import java.io.IOException;
import java.sql.SQLException;

import javax.xml.parsers.ParserConfigurationException;

import de.greenrobot.event.EventBus;

/**
 * Downloads the container's event list (the container, its events and its banners) into the container database,
 * keeping each event's login state. The container is the app's, or the one named by the extra containerEventIdExtra. Posts EventMessage(-100) when stored, DataEvent(-100) when it failed.
 */
public class ContainerDownloadService extends IntentService {

	/** The container XML: {@code <containerData>} with containerInfo, appInfo and bannerData rows. */
	private static final String CONTAINER_URL = "https://www.conference-app.example/app/container/containerData2016-01.asp?ContainerID=";

	/** Code of the result events. */
	private static final int CONTAINER_DOWNLOAD = -100;

	public ContainerDownloadService() {
		super("ContainerDownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			RowXmlHandler handler = new RowXmlHandler(ContainerInfo.class, AppInfo.class, BannerData.class);
			String containerId = intent.getStringExtra("containerEventIdExtra");
			HttpFetcher.fetch(CONTAINER_URL + (containerId != null ? containerId : ContainerIdHolder.containerId), handler);
			ContainerDatabaseHelper db = ContainerDatabaseHelper.getInstance(this);
			TableReplacer.replace(db, ContainerInfo.class, handler.getRows(ContainerInfo.class), null, null, null, true);
			TableReplacer.replace(db, AppInfo.class, handler.getRows(AppInfo.class), "eventID", null, null, true);
			TableReplacer.replace(db, BannerData.class, handler.getRows(BannerData.class), null, null, null, true);
			EventBus.getDefault().post(new EventMessage(CONTAINER_DOWNLOAD));
		} catch (IOException | SAXException | ParserConfigurationException | SQLException e) {
			EventBus.getDefault().post(new DataEvent(CONTAINER_DOWNLOAD));
		}
	}
}
