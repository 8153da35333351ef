package com.velnevio.mydefaultpname.hotspots;

import android.content.res.Configuration;
import android.graphics.RectF;

/**
 * A touch area of the home menu image (home screen version 1), in fractions of the image's
 * width and height. The image shows eight pads: two columns of four in portrait, four
 * columns of two in landscape, in the order presentations, posters, exhibitors, speakers,
 * maps, social, info, audio. The layout is the same for every event.
 */
public final class HotspotRegion {

	private final RectF area;

	private HotspotRegion(RectF area) {
		this.area = area;
	}

	/** The pad at this place of the reading order. */
	private static HotspotRegion forPad(int index, int orientation) {
		int columns = orientation == Configuration.ORIENTATION_LANDSCAPE ? 4 : 2;
		int rows = 8 / columns;
		float left = (index % columns) / (float) columns;
		float top = (index / columns) / (float) rows;
		return new HotspotRegion(new RectF(left, top, left + 1f / columns, top + 1f / rows));
	}

	public static HotspotRegion forPresentations(int orientation, String eventId) {
		return forPad(0, orientation);
	}

	public static HotspotRegion forPosters(int orientation, String eventId) {
		return forPad(1, orientation);
	}

	public static HotspotRegion forExhibitors(int orientation, String eventId) {
		return forPad(2, orientation);
	}

	public static HotspotRegion forSpeakers(int orientation, String eventId) {
		return forPad(3, orientation);
	}

	public static HotspotRegion forMaps(int orientation, String eventId) {
		return forPad(4, orientation);
	}

	public static HotspotRegion forSocial(int orientation, String eventId) {
		return forPad(5, orientation);
	}

	public static HotspotRegion forInfo(int orientation, String eventId) {
		return forPad(6, orientation);
	}

	public static HotspotRegion forAudio(int orientation, String eventId) {
		return forPad(7, orientation);
	}

	/** Whether the point (fractions of the image size) lies in this area. */
	public boolean contains(float x, float y) {
		return area.contains(x, y);
	}
}
