/*
 * Maps a FragmentType to a new fragment instance and attaches the given arguments before returning
 * it.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.Bundle;

import com.velnevio.mydefaultpname.booths.ui.ExhibitorDisplayFrag;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorHubFrag;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorListFrag;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapFragment;
import com.velnevio.mydefaultpname.navigation.NavigationFragment;

/**
 * Creates the fragment of a type with its arguments.
 */
public final class FragmentFactory {

	private FragmentFactory() {
	}

	public static ESFragment create(FragmentType type, Bundle args) {
		ESFragment fragment;
		switch (type) {
		case EXHIBITOR_DISPLAY:
			fragment = new ExhibitorDisplayFrag();
			break;
		case EXHIBITOR_HUB:
			fragment = new ExhibitorHubFrag();
			break;
		case EXHIBITOR_LIST:
			fragment = new ExhibitorListFrag();
			break;
		case EXHIBITOR_MAP:
			fragment = new ExhibitorMapFragment();
			break;
		// Any type without its own case, which here is only NAVIGATION_FRAG, gets a
		// NavigationFragment.
		default:
			fragment = new NavigationFragment();
			break;
		}
		// Arguments have to be set before the fragment is added to an activity, which is why they
		// are attached here.
		fragment.setArguments(args);
		return fragment;
	}
}
