package com.velnevio.mydefaultpname.booths;

import android.content.Context;
import android.widget.Toast;

import com.velnevio.mydefaultpname.utils.ContactUtils;
import com.velnevio.mydefaultpname.utils.EmailUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * The icon actions a booth page answers itself (the icons hand them over as codes):
 * "36" e-mails the company, "39" adds the company to the phone's contacts.
 */
public final class BoothContactActions {

	private BoothContactActions() {
	}

	public static void run(Context context, BoothData booth, String action) {
		if ("36".equals(action)) {
			if (StringUtils.isNotEmpty(booth.getCompanyEmail())) {
				EmailUtils.sendEmail(context, "", "", new String[] { booth.getCompanyEmail() });
			} else {
				Toast.makeText(context, "No e-mail address available.", Toast.LENGTH_SHORT).show();
			}
		} else if ("39".equals(action)) {
			boolean added = ContactUtils.addContact(booth.getCompanyName(), null, booth.getCompanyTelephone(),
					booth.getCompanyEmail());
			Toast.makeText(context, added ? "Contact Added" : "Contact could not be added.", Toast.LENGTH_SHORT).show();
		}
	}
}
