/*
 * Adds a contact by sending one batch to the contacts provider. The batch holds a raw contact with
 * no account, then data rows for the display name and for each non-empty mobile phone, work phone
 * and work e-mail. Each data row points back to the raw contact by its position in the batch, so
 * the raw contact insert must stay first. Any failure of the batch is logged and reported as
 * false.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import android.util.Log;

import com.velnevio.mydefaultpname.EventScribeApplication;

import java.util.ArrayList;

/**
 * Adds people to the device's contacts.
 */
public final class ContactUtils {

	private ContactUtils() {
	}

	/** Adds a contact with the name and whichever of the phones and e-mail are given; true if it was added. */
	public static boolean addContact(String name, String cellPhone, String officePhone, String email) {
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		// A null account type and name keep the raw contact local to the device rather than tying
		// it to a sync account.
		ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
				.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
				.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
		// The name row is added even when the name is null or empty.
		ops.add(data(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
				.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
		if (StringUtils.isNotEmpty(cellPhone)) {
			ops.add(data(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, cellPhone)
					.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
		}
		if (StringUtils.isNotEmpty(officePhone)) {
			ops.add(data(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, officePhone)
					.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK).build());
		}
		if (StringUtils.isNotEmpty(email)) {
			ops.add(data(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, email)
					.withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK).build());
		}
		try {
			// The operation results are not read; true means only that no exception came back.
			EventScribeApplication.getInstance().getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
			return true;
		} catch (Exception e) {
			Log.e(ContactUtils.class.getName(), "Contact not added", e);
			return false;
		}
	}

	/** A data row of the raw contact inserted first in the batch. */
	private static ContentProviderOperation.Builder data(String mimeType) {
		// Back-reference 0 fills RAW_CONTACT_ID with the id that operation 0 of the batch
		// produces, which is the raw contact insert.
		return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
				.withValue(ContactsContract.Data.MIMETYPE, mimeType);
	}
}
