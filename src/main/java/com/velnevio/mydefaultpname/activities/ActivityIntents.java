/*
 * Builds the intent for a screen type. BOOTH_SPEAKER opens BoothSpeakerDisplayActivity, and any
 * other type, which leaves EXHIBITOR_HUB, opens ExhibitorMapActivity.
 */
package com.velnevio.mydefaultpname.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDisplayActivity;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;

/**
 * Makes the intent that opens a screen with its extras.
 */
public final class ActivityIntents {

	private ActivityIntents() {
	}

	public static Intent createIntent(Context context, ActivityType type, Bundle extras) {
		Intent intent = new Intent(context,
				type == ActivityType.BOOTH_SPEAKER ? BoothSpeakerDisplayActivity.class : ExhibitorMapActivity.class);
		// Copies the bundle's entries into the intent's extras.
		intent.putExtras(extras);
		return intent;
	}
}
