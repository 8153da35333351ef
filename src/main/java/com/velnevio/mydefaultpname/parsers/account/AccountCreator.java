/*
 * SAX handler that fills one AccountDetails from the account reply. Each known child element's
 * trimmed, unescaped text goes to its setter, and other elements go to the base class's
 * setExtraField. At the closing accountData tag it copies the account's event and client ids onto
 * the row and sets success from whether an error element was read.
 */
package com.velnevio.mydefaultpname.parsers.account;

import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.parsing.xml.XmlSaxHandler;
import com.velnevio.mydefaultpname.utils.IntentFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the server's account XML (create account, login): {@code <accountData>} with one element per account
 * field. A failed request carries {@code <error>} and the message in accountID.
 */
public final class AccountCreator extends XmlSaxHandler {

	/**
	 * Matched against localName, so the parser must be namespace aware.
	 */
	private final String accountTag = "accountData";
	private AccountDetails account = new AccountDetails();
	private String error = null;

	public AccountCreator(final Context context, final Conference conference) {
		super(context, conference);
	}

	@Override
	public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {
		// The buffer is reset at every start tag, so an element's text never includes text left
		// over from earlier elements.
		buffer.setLength(0);
		if (localName.equals(accountTag)) {
			// A new accountData element starts a fresh account and clears any earlier error, so
			// only the last account element in a reply is kept.
			account = new AccountDetails();
			error = null;
		}
	}

	@Override
	public void endElement(final String uri, final String localName, final String qName) throws SAXException {
		String s = IntentFactory.unescape(buffer.toString().trim());
		buffer.setLength(0);

		if (localName.equals(accountTag)) {
			// the account row belongs to the event the server made it for
			account.setAppEventID(account.getAccountEventID());
			account.setAppClientID(account.getAccountClientID());
			// Success is set only here. An error element read before this closing tag makes it
			// false; a reply without accountData leaves success as the base class had it.
			success = error == null;
		} else if (localName.equals("error")) {
			error = s;
		} else if (localName.equals("accountID")) {
			account.setAccountID(s);
		} else if (localName.equals("accountKey")) {
			account.setAccountKey(s);
		} else if (localName.equals("accountEventID")) {
			account.setAccountEventID(s);
		} else if (localName.equals("accountClientID")) {
			account.setAccountClientID(s);
		} else if (localName.equals("accountFirstName")) {
			account.setAccountFirstName(s);
		} else if (localName.equals("accountLastName")) {
			account.setAccountLastName(s);
		} else if (localName.equals("accountEmail")) {
			account.setAccountEmail(s);
		} else if (localName.equals("accountAccessLevel")) {
			account.setAccountAccessLevel(s);
		} else if (localName.equals("accountPosition")) {
			account.setAccountPosition(s);
		} else if (localName.equals("accountOrganization")) {
			account.setAccountOrganization(s);
		} else if (localName.equals("accountCity")) {
			account.setAccountCity(s);
		} else if (localName.equals("accountState")) {
			account.setAccountState(s);
		} else if (localName.equals("accountCountry")) {
			account.setAccountCountry(s);
		} else if (localName.equals("accountShareFlag")) {
			account.setAccountShareFlag(s);
		} else if (localName.equals("accountShareFirstName")) {
			account.setAccountShareFirstName(s);
		} else if (localName.equals("accountShareLastName")) {
			account.setAccountShareLastName(s);
		} else if (localName.equals("accountShareEmail")) {
			account.setAccountShareEmail(s);
		} else if (localName.equals("accountQrCodeBlob")) {
			account.setAccountQrCodeBlob(s);
		} else {
			// Any other element, including unknown ones, is passed on with the account, its local
			// name and its text.
			setExtraField(account, localName, s);
		}
	}

	/**
	 * Never null: before any accountData it returns the empty AccountDetails the field starts
	 * with.
	 */
	public AccountDetails getAccountDetails() {
		return account;
	}

	/**
	 * Null when no error element has been read since the last accountData start.
	 */
	public String getError() {
		return error;
	}
}
