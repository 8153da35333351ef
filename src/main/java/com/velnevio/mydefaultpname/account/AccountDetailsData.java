package com.velnevio.mydefaultpname.account;

import android.net.Uri;
import android.util.Base64;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.sync.PostDataRequest;
import com.velnevio.mydefaultpname.sync.SyncData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Uploads the shared profile ("AccountDetails", AccountDetails.getSyncPostData). The last field is the photo
 * ("" unchanged, "1" delete, else the picture's URI, sent Base64-encoded) followed by the profile answers
 * "!!!!!!FIELD11111ANSWER22222FIELD11111ANSWER...", each sent as a field of its own (e.g. custom1).
 */
public final class AccountDetailsData extends PostDataRequest {

	public AccountDetailsData() {
		super(SYNC_URL + "AccountDetails",
				"accountKey", "eventID", "accountID", "accountShareFlag", "accountShareFirstName",
				"accountShareLastName", "accountShareEmail", "accountSharePosition", "accountShareOrganization",
				"accountShareCity", "accountShareState", "accountShareCountry", "accountShareTelephoneCell",
				"accountShareTelephoneOffice", "photo");
	}

	@Override
	protected Map<String, String> fields(SyncData data) {
		Map<String, String> fields = super.fields(data);
		String photo = fields.remove("photo");
		int answersAt = photo.indexOf("!!!!!!");
		if (answersAt >= 0) {
			for (String answer : photo.substring(answersAt + 6).split("22222")) {
				int split = answer.indexOf("11111");
				if (split > 0) {
					fields.put(answer.substring(0, split), answer.substring(split + 5));
				}
			}
			photo = photo.substring(0, answersAt);
		}
		if (photo.equals("1")) {
			fields.put("deletePhoto", "1");
		} else if (photo.length() > 0) {
			try {
				fields.put("photo", Base64.encodeToString(read(Uri.parse(photo)), Base64.NO_WRAP));
			} catch (IOException e) {
				// the picture is gone: the rest of the profile still goes
			}
		}
		return fields;
	}

	private static byte[] read(Uri uri) throws IOException {
		InputStream in = EventScribeApplication.getInstance().getContentResolver().openInputStream(uri);
		if (in == null) {
			throw new IOException("Cannot open " + uri);
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
