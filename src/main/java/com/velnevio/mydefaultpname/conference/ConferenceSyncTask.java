package com.velnevio.mydefaultpname.conference;

import android.util.Log;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.network.HttpFetcher;
import com.velnevio.mydefaultpname.parsing.xml.XmlSaxHandler;

import org.xml.sax.helpers.DefaultHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.SAXParserFactory;

/**
 * Downloads one feed of an event when it changed and parses it into the database with the
 * subclass's SAX handler. A feed URL ending in ".zip" is a zipped XML file.
 */
public abstract class ConferenceSyncTask {

	protected final Conference campaignInfo;

	protected ConferenceSyncTask(Conference campaignInfo) {
		this.campaignInfo = campaignInfo;
	}

	/** Whether the feed has to be downloaded again */
	public abstract boolean needsRefresh();

	protected abstract String getUrl();

	/** The handler that stores the feed's XML */
	protected abstract DefaultHandler createHandler();

	/** Remembers the version of the feed that was stored; called after a successful sync */
	protected void saveExhibitorZip() {
	}

	protected final String getEventId() {
		return campaignInfo.getEventId();
	}

	protected final String getClientId() {
		return campaignInfo.getClientId();
	}

	/** Downloads and stores the feed if needed (call off the UI thread); false when that failed */
	public final boolean sync() {
		if (!needsRefresh()) {
			return true;
		}
		String url = getUrl();
		DefaultHandler handler = createHandler();
		try {
			if (url.toLowerCase().endsWith(".zip")) {
				parseZip(url, handler);
			} else {
				HttpFetcher.fetch(url, handler);
			}
			if (handler instanceof XmlSaxHandler && !((XmlSaxHandler) handler).isSuccess()) {
				return false;
			}
			saveExhibitorZip();
			return true;
		} catch (Exception e) {
			Log.e(getClass().getName(), "Sync of " + url + " failed", e);
			return false;
		}
	}

	private void parseZip(String url, DefaultHandler handler) throws Exception {
		File zip = new File(EventScribeApplication.getInstance().getCacheDir(), getClass().getSimpleName() + ".zip");
		if (!HttpFetcher.download(url, zip.getAbsolutePath())) {
			throw new IOException("Download failed: " + url);
		}
		ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
		try {
			if (in.getNextEntry() == null) {
				throw new IOException("Empty zip: " + url);
			}
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(in, handler);
		} finally {
			in.close();
			zip.delete();
		}
	}
}
