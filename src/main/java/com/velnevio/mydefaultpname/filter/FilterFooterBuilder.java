/*
 * Collects FilterFooter settings through chained setters and hands itself to the FilterFooter
 * constructor in build(). Colours start from two app colour resources, mode starts at 0, both
 * layouts default to the filter footer layouts, and checkedValue starts null.
 */
package com.velnevio.mydefaultpname.filter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.Map;

public final class FilterFooterBuilder {
	
	/**
	 * Package-private so the FilterFooter constructor can read each field directly.
	 */
	Context context;
	
	int textColor;
	int backgroundColor;
	int mode;
	int footerLayoutRes = R.layout.filter_footer_group;
	int radioButtonLayoutRes = R.layout.filter_footer_radio_button;
	
	ViewGroup container;
	View anchor;
	Map<String, String> options;
	RadioGroup.OnCheckedChangeListener listener;
	String checkedValue = null;
	
	public FilterFooterBuilder(Context context) {
		this.context = context;
		this.textColor = context.getResources().getColor(R.color.ios_actionbar_button);
		this.backgroundColor = context.getResources().getColor(R.color.actionbar_background);
	}

	/**
	 * Takes any string Color.parseColor accepts, such as "#RRGGBB". A null, empty or unparsable
	 * value leaves the current colour, which is the resource default unless set before.
	 */
	public final FilterFooterBuilder setTextColor(String textColor) {
		if (StringUtils.isNotEmpty(textColor)) {
			try {
				this.textColor = Color.parseColor(textColor);
			}catch (IllegalArgumentException e){ }
		}
		return this;
	}

	public final FilterFooterBuilder setBackgroundColor(String backgroundColor) {
		if (StringUtils.isNotEmpty(backgroundColor)) {
			try {
				this.backgroundColor = Color.parseColor(backgroundColor);
			}catch (IllegalArgumentException e){ }
		}
		return this;
	}

	/**
	 * In show(), values of 2 or more select the colour styler and lower values select the default
	 * one.
	 */
	public final FilterFooterBuilder setMode(int mode) {
		this.mode = mode;
		return this;
	}
	
	/**
	 * show() still looks up R.id.footer_filter_group, so a replacement footer layout must contain
	 * a RadioGroup with that id.
	 */
	public final FilterFooterBuilder useSlideToolsFooter() {
		this.footerLayoutRes = R.layout.slide_tools_footer;
		return this;
	}
	
	public final FilterFooterBuilder useSlideToolsRadioButton() {
		this.radioButtonLayoutRes = R.layout.slide_tools_footer_radio_button;
		return this;
	}

	public final FilterFooterBuilder setContainer(ViewGroup container) {
		this.container = container;
		return this;
	}
	
	public final FilterFooterBuilder setAnchor(View anchor) {
		this.anchor = anchor;
		return this;
	}

	/**
	 * Stored by reference; the map's iteration order sets the order of the buttons.
	 */
	public final FilterFooterBuilder setOptions(Map<String, String> options) {
		this.options = options;
		return this;
	}

	public final FilterFooterBuilder setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
		this.listener = listener;
		return this;
	}
	
	public final FilterFooterBuilder setCheckedValue(String checkedValue) {
		this.checkedValue = checkedValue;
		return this;
	}

	/**
	 * Each call makes a new footer holding the field values as they are now. show() needs the
	 * container, anchor and options to be set.
	 */
	public final FilterFooter build() {
		return new FilterFooter(this);
	}

}
