package com.velnevio.mydefaultpname.utils;

/**
 * Address parts as shown in profiles.
 */
public final class AddressFormatter {

	private AddressFormatter() {
	}

	/** "City, State", or whichever of the two is given; "" for neither. */
	public static String formatCityState(String city, String state) {
		boolean hasCity = StringUtils.isNotEmpty(city);
		boolean hasState = StringUtils.isNotEmpty(state);
		if (hasCity && hasState) {
			return city.trim() + ", " + state.trim();
		}
		return hasCity ? city.trim() : (hasState ? state.trim() : "");
	}
}
