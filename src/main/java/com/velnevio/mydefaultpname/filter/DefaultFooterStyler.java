/*
 * Styles the footer with the app's action bar colours by handing every call to a
 * ColorFooterStyler.
 */
package com.velnevio.mydefaultpname.filter;

import android.content.res.Resources;
import android.view.View;
import android.widget.RadioButton;

import com.velnevio.alaac2016.R;

/**
 * Paints the footer in the app's own action bar colours (events without navigation colours).
 */
final class DefaultFooterStyler implements FooterStyler {

	private FooterStyler colors = null;

	/**
	 * Built on the first call, because the colours and density need a view's resources. Later
	 * calls reuse it, whatever view they pass.
	 */
	private FooterStyler colors(View view) {
		if (colors == null) {
			Resources res = view.getResources();
			colors = new ColorFooterStyler(view.getContext(), res.getColor(R.color.ios_actionbar_button),
					res.getColor(R.color.actionbar_background));
		}
		return colors;
	}

	@Override
	public void paintFooter(View footer) {
		colors(footer).paintFooter(footer);
	}

	@Override
	public void paintFirstButton(RadioButton button) {
		colors(button).paintFirstButton(button);
	}

	@Override
	public void paintMiddleButton(RadioButton button) {
		colors(button).paintMiddleButton(button);
	}

	@Override
	public void paintLastButton(RadioButton button) {
		colors(button).paintLastButton(button);
	}
}
