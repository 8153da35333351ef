package com.velnevio.mydefaultpname.bitly;

import java.io.File;
import java.io.Serializable;

/**
 * An item the share popup (ShareableActivity) offers to tweet, post, e-mail or save.
 * The bit.ly short link is looked up by data type + data id + event.
 */
public interface Shareable extends Serializable {

	/** Id of the item within its data type, e.g. the presentation id */
	String getDataId();

	/** The item's data type, e.g. "PresentationData"; "notAvailable" when it has no short link */
	String getDataType();

	String getAppEventId();

	/** The short link found for the item */
	void setBitlyData(BitlyData bitlyData);

	/** Tweet text with the short link, or null to hide the Twitter option */
	String getTweetExtra();

	/** Facebook text with the short link, or null (Facebook is still offered when there is a Facebook image) */
	String getFacebookExtra();

	boolean hasFacebookImage();

	String getEmailSubject();

	/** E-mail text with the short link */
	String getEmailExtra();

	/** File attached to the share (e.g. a poster image), or null */
	File getShareFile();

	/** Whether the share file can be saved to the photo roll */
	boolean hasPhotoRoll();
}
