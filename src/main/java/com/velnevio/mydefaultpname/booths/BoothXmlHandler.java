/*
 * Parses an exhibitor XML feed with SAX into booth and booth speaker objects and stores them when
 * the feed ends. startDocument prepares the booth DAO, fresh lists and a speaker store, and
 * startElement opens a new booth or speaker. endElement copies each closed child element's text
 * into whichever object is open and adds finished objects to the lists. On the closing
 * exhibitorData tag it hands the booths to BoothSyncTask in one batch, saves the speakers and
 * reports the outcome through the inherited success flag.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Context;

import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDataStore;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.parsing.xml.XmlSaxHandler;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BoothXmlHandler extends XmlSaxHandler {

	private final String exhibitorTag = "exhibitorData";
	private final String boothTag = "boothData";
	private final String speakerTag = "sData";
	/**
	 * These flags route child text in endElement; a speaker nested in a booth leaves inBooth set,
	 * so inSpeaker is checked first there.
	 */
	private boolean inBooth = false;
	private boolean inSpeaker = false;
	/**
	 * Starts as an empty booth so a speaker closing before any booth can still read a booth ID
	 * without a null check.
	 */
	private BoothData currentBooth = new BoothData();
	/**
	 * booths and boothDao are package-visible because BoothSyncTask reads them directly.
	 */
	List<BoothData> booths = null;
	Dao<BoothData, String> boothDao = null;
	private BoothSpeakerData currentSpeaker = null;
	private List<BoothSpeakerData> speakers = null;
	private BoothSpeakerDataStore speakerSaver = null;
	
	public BoothXmlHandler(final Context context, final Conference conference) {
		super(context, conference);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// These are rebuilt for each document, so a handler reused for another parse starts with
		// empty lists.
		boothDao = databaseHelper.daoFor(BoothData.class);
		booths = new ArrayList<BoothData>();
		speakers = new ArrayList<BoothSpeakerData>();
		speakerSaver = new BoothSpeakerDataStore(context, conference);
	}
	
	@Override
	public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {
		try {
			// The root exhibitorData tag opens nothing; only boothData and sData start new
			// objects, and every other element waits for endElement.
			if (!localName.equals(exhibitorTag)) {
				if (localName.equals(boothTag)) {
					inBooth = true;
					// Clearing inSpeaker here keeps a speaker that was never closed from capturing
					// the new booth's fields.
					inSpeaker = false;
					currentBooth = new BoothData();
				}
				else if (localName.equals(speakerTag)) {
					inSpeaker = true;
					currentSpeaker = new BoothSpeakerData();
				}
			}
		} 
		catch (Exception e) {}
	}
	
	@Override
	public void endElement(final String uri, final String localName, final String qName) throws SAXException {
		// The text buffer is read and emptied at every end tag, so each element's value starts
		// fresh for the next one.
		String s = buffer.toString();
		buffer.setLength(0);
		
		if (localName.equals(exhibitorTag)) {
			success = true;
			// Any exception from the booth sync or the speaker save sets success back to false;
			// the speakers are saved only after the booth batch finishes.
			try {
				// BoothSyncTask reads booths, boothDao and conference from this handler, so these
				// must already be filled when this runs.
				boothDao.callBatchTasks(new BoothSyncTask(this));
				speakerSaver.saveAll(speakers);
				speakerSaver.close();
			}
			catch (Exception e) {success = false;}
		}
		else if (localName.equals(boothTag)) {
			inBooth = false;
			// This runs once all of the booth's child elements have been read, just before the
			// booth joins the list.
			currentBooth.setInternalSearchFieldForCoExhibitors();
			booths.add(currentBooth);
		}
		else if (localName.equals(speakerTag)) {
			inSpeaker = false;
			// A speaker is kept only if the open booth already has an ID, and that ID replaces any
			// boothId read inside the speaker; otherwise the speaker is dropped.
			if(currentBooth.getBoothID() != null) {
				currentSpeaker.setBoothId(currentBooth.getBoothID());
				speakers.add(currentSpeaker);
			}
		}
		else {
			// Every recognised field passes through IntentFactory.unescape; elements closing
			// outside both a booth and a speaker are ignored.
			if (inSpeaker) {
				if (localName.equals("sID")) {
					currentSpeaker.setSID(IntentFactory.unescape(s));
				}
				else if (localName.equals("boothId")) {
					// A boothId read here is overwritten when the speaker closes inside a booth
					// that has an ID.
					currentSpeaker.setBoothId(IntentFactory.unescape(s));
				}
				else if (localName.equals("sFirstName")) {
					currentSpeaker.setSFirstName(IntentFactory.unescape(s));
				}
				else if (localName.equals("sLastName")) {
					currentSpeaker.setSLastName(IntentFactory.unescape(s));
				}
				else if (localName.equals("sFullName")) {
					currentSpeaker.setSFullName(IntentFactory.unescape(s));
				}
				else if (localName.equals("sEmail")) {
					currentSpeaker.setSEmail(IntentFactory.unescape(s));
				}
				else if (localName.equals("sTelW")) {
					currentSpeaker.setSTelW(IntentFactory.unescape(s));
				}
				else if (localName.equals("sTelC")) {
					currentSpeaker.setSTelC(IntentFactory.unescape(s));
				}
				else if (localName.equals("sCity")) {
					currentSpeaker.setSCity(IntentFactory.unescape(s));
				}
				else if (localName.equals("sState")) {
					currentSpeaker.setSState(IntentFactory.unescape(s));
				}
				else if (localName.equals("sCountry")) {
					currentSpeaker.setSCountry(IntentFactory.unescape(s));
				}
				else if (localName.equals("sPhoto")) {
					currentSpeaker.setSPhoto(IntentFactory.unescape(s));
				}
				else if (localName.equals("sPosition")) {
					currentSpeaker.setSPosition(IntentFactory.unescape(s));
				}
				else if (localName.equals("sOrg")) {
					currentSpeaker.setSOrg(IntentFactory.unescape(s));
				}
				else if (localName.equals("sBio")) {
					currentSpeaker.setSBio(IntentFactory.unescape(s));
				}
				else {
					// Speaker tags not matched above go to setExtraField with their raw text, not
					// unescaped.
					setExtraField(currentSpeaker, localName, s);
				}
			}
			else if (inBooth) {
				if (localName.equals("boothID")) {
					currentBooth.setBoothID(IntentFactory.unescape(s));
				}
				else if (localName.equals("cID")) {
					currentBooth.setCompanyID(IntentFactory.unescape(s));
				}
				else if (localName.equals("cName")) {
					currentBooth.setCompanyName(IntentFactory.unescape(s));
				}
				else if (localName.equals("cNameShort")) {
					currentBooth.setCompanyNameShort(IntentFactory.unescape(s));
				}
				else if (localName.equals("cDescriptionShort")) {
					currentBooth.setCompanyDescriptionShort(IntentFactory.unescape(s));
				}
				else if (localName.equals("cDescriptionLong")) {
					currentBooth.setCompanyDescriptionLong(IntentFactory.unescape(s));
				}
				else if (localName.equals("cAddress1")) {
					currentBooth.setCompanyAddress1(IntentFactory.unescape(s));
				}
				else if (localName.equals("cAddress2")) {
					currentBooth.setCompanyAddress2(IntentFactory.unescape(s));
				}
				else if (localName.equals("cAddress3")) {
					currentBooth.setCompanyAddress3(IntentFactory.unescape(s));
				}
				else if (localName.equals("cCity")) {
					currentBooth.setCompanyCity(IntentFactory.unescape(s));
				}
				else if (localName.equals("cState")) {
					currentBooth.setCompanyState(IntentFactory.unescape(s));
				}
				else if (localName.equals("cZip")) {
					currentBooth.setCompanyZip(IntentFactory.unescape(s));	
				}
				else if (localName.equals("cCountry")) {
					currentBooth.setCompanyCountry(IntentFactory.unescape(s));	
				}
				else if (localName.equals("cTelephone")) {
					currentBooth.setCompanyTelephone(IntentFactory.unescape(s));	
				}
				else if (localName.equals("cFax")) {
					currentBooth.setCompanyFax(IntentFactory.unescape(s));
				} 
				else if (localName.equals("cWebsite")) {
					currentBooth.setCompanyWebsite(IntentFactory.unescape(s));
				}
				else if (localName.equals("cEmail")) {
					currentBooth.setCompanyEmail(IntentFactory.unescape(s));
				}
				else if (localName.equals("cLogoRastor")) {
					currentBooth.setCompanyLogoRastor(IntentFactory.unescape(s));
				}
				else if (localName.equals("cKeywords")) {
					currentBooth.setCompanyKeywords(IntentFactory.unescape(s));
				}
				else if (localName.equals("cFacebook")) {
					currentBooth.setCompanyFacebook(IntentFactory.unescape(s));
				}
				else if (localName.equals("cLinkedIn")) {
					currentBooth.setCompanyLinkedIn(IntentFactory.unescape(s));
				}
				else if (localName.equals("cTwitter")) {
					currentBooth.setCompanyTwitter(IntentFactory.unescape(s));
				}
				else if (localName.equals("cBoothNumber")) {
					currentBooth.setCompanyBoothNumber(IntentFactory.unescape(s));
				}
				else if (localName.equals("cBoothSize")) {
					currentBooth.setCompanyBoothSize(IntentFactory.unescape(s));	
				}
				else if (localName.equals("cBoothVersion")) {
					currentBooth.setCompanyBoothVersion(IntentFactory.unescape(s));
				}
				else if (localName.equals("isExhibitor")) {
					currentBooth.setIsExhibitor(IntentFactory.unescape(s));
				}
				else if (localName.equals("isSponsor")) {
					currentBooth.setIsSponsor(IntentFactory.unescape(s));
				}
				else if (localName.equals("sponsorLevelLabel")) {
					currentBooth.setSponsorLevelLabel(IntentFactory.unescape(s));
				}
				else if (localName.equals("sponsorLevel")) {
					currentBooth.setSponsorLevel(IntentFactory.unescape(s));
				}
				else if (localName.equals("boothOrderModifier")) {
					// This modifier is what BoothListAdapter tests to highlight a row's name.
					currentBooth.setBoothOrderModifier(IntentFactory.unescape(s));
				}		
				else if (localName.equals("mapCoords")) {
					currentBooth.setMapCoords(IntentFactory.unescape(s));	
				}
				else if (localName.equals("boothSyncStamp")) {
					currentBooth.setBoothSyncStamp(IntentFactory.unescape(s));	
				}
				else if (localName.equals("boothLikes")) {
					currentBooth.setBoothLikes(IntentFactory.unescape(s));	
				}
				else if (localName.equals("boothViews")) {
					currentBooth.setBoothViews(IntentFactory.unescape(s));	
				}
				else if (localName.equals("boothTweets")) {
					currentBooth.setBoothTweets(IntentFactory.unescape(s));	
				}
				else if (localName.equals("bookmarked")) {
					currentBooth.setBookmarked(IntentFactory.unescape(s));	
				}
				else if (localName.equals("boothDataChangeUNIXstamp")) {
					currentBooth.setBoothDataChangeUNIXstamp(IntentFactory.unescape(s));	
				}
				else if (localName.equals("visited")) {
					currentBooth.setVisited(IntentFactory.unescape(s));
				}
				else if (localName.equals("boothColor")) {
					currentBooth.setBoothColor(IntentFactory.unescape(s));
				}
				else if (localName.equals("boothAction")) {
					currentBooth.setBoothAction(IntentFactory.unescape(s));
				}
				else if (localName.equals("boothURL")) {
					currentBooth.setBoothURL(IntentFactory.unescape(s));
				}
				else if (localName.equals("exLogo1")) {
					currentBooth.setExLogo1(IntentFactory.unescape(s));
				}
				else if (localName.equals("exLogo2")) {
					currentBooth.setExLogo2(IntentFactory.unescape(s));	
				}
				else if (localName.equals("boothFile")) {
					currentBooth.setBoothFile(IntentFactory.unescape(s));	
				}
				else if (localName.equals("cShareLogo")) {
					currentBooth.setCShareLogo(IntentFactory.unescape(s));
				}
				else if (localName.equals("cNameSort")) {
					// The sort name set here is what BoothNameComparator prefers over the company
					// name when ordering booths.
					currentBooth.setNameSort(IntentFactory.unescape(s));	
				}
				else if (localName.equals("boothCoEx")) {
					currentBooth.setCoExhibitor(IntentFactory.unescape(s));
				}
				else {
					// Booth tags not matched above also go to setExtraField with their raw text.
					setExtraField(currentBooth, localName, s);
				}
			}
		}
	}
}
