package com.velnevio.mydefaultpname.filter;

import android.view.View;
import android.widget.RadioButton;

/**
 * Paints a filter footer and its row of option buttons.
 */
interface FooterStyler {

	void paintFooter(View footer);

	void paintFirstButton(RadioButton button);

	void paintMiddleButton(RadioButton button);

	void paintLastButton(RadioButton button);
}
