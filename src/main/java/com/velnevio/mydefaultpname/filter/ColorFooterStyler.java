/*
 * Styles the filter footer from two colours: the footer gets the background colour, and each
 * option button gets a state list. A checked button is filled with the text colour and shows its
 * label in the background colour; an unchecked one is the reverse. First and last buttons round
 * their outer corners.
 */
package com.velnevio.mydefaultpname.filter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.RadioButton;

import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.graphics.ViewUtils;

/**
 * Paints the footer in the given colours: the buttons form a segmented control outlined in the
 * text colour, the checked one filled with it.
 */
final class ColorFooterStyler implements FooterStyler {

	private static final float RADIUS_DP = 5.0F;

	private final int textColor;
	private final int backgroundColor;
	private final float radius;

	ColorFooterStyler(Context context, int textColor, int backgroundColor) {
		this.textColor = textColor;
		this.backgroundColor = backgroundColor;
		// Converts the corner radius from dp to pixels. At density 2.0 this gives 10 px.
		this.radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
	}

	@Override
	public void paintFooter(View footer) {
		footer.setBackgroundColor(backgroundColor);
	}

	@Override
	public void paintFirstButton(RadioButton button) {
		// The corner radii come in x,y pairs for top-left, top-right, bottom-right and
		// bottom-left, so only the left corners are rounded.
		paint(button, new float[] {radius, radius, 0, 0, 0, 0, radius, radius});
	}

	@Override
	public void paintMiddleButton(RadioButton button) {
		// Eight zeros give square corners on every side.
		paint(button, new float[8]);
	}

	@Override
	public void paintLastButton(RadioButton button) {
		// Only the top-right and bottom-right pairs are set, rounding the right edge.
		paint(button, new float[] {0, 0, radius, radius, radius, radius, 0, 0});
	}

	private void paint(RadioButton button, float[] radii) {
		// The checked state must come first, because state lists take the first match and the
		// empty set matches every state.
		int[][] states = new int[][] {{android.R.attr.state_checked}, {}};
		button.setTextColor(new ColorStateList(states, new int[] {backgroundColor, textColor}));

		StateListDrawable background = new StateListDrawable();
		background.addState(states[0], segment(radii, textColor));
		background.addState(states[1], segment(radii, backgroundColor));
		ViewUtils.setBackground(button, background);
	}

	private GradientDrawable segment(float[] radii, int fill) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadii(radii);
		drawable.setColor(fill);
		// Both states get the same 1 dp outline in the text colour, so the segment borders stay
		// visible whether a button is checked or not.
		drawable.setStroke(DeviceUtils.toPixels(1.0F), textColor);
		return drawable;
	}
}
