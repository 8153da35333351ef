/*
 * Builds a footer row of radio buttons from a key/label map and attaches it to the bottom of a
 * RelativeLayout container. Every setting comes from FilterFooterBuilder. show() inflates the
 * footer and pins it to the container's bottom, then places the anchor view above it and picks a
 * styler by mode. It then adds one styled button per map entry and wires the change listener last.
 */
package com.velnevio.mydefaultpname.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.velnevio.alaac2016.R;

import java.util.Iterator;
import java.util.Map;

public final class FilterFooter {
	
	private Context context;
	private int textColor;
	private int backgroundColor;
	
	private int mode;
	private int footerLayoutRes;
	private int radioButtonLayoutRes;
	
	private ViewGroup container;
	private View anchor;
	
	private Map<String, String> options;
	private RadioGroup.OnCheckedChangeListener listener;
	/**
	 * Compared against each option's label (the map value), not its key; null means the first
	 * option is checked instead.
	 */
	private final String checkedValue;
	
	FilterFooter(FilterFooterBuilder builder) {
		context = builder.context;
		textColor = builder.textColor;
		backgroundColor = builder.backgroundColor;
		mode = builder.mode;
		footerLayoutRes = builder.footerLayoutRes;
		radioButtonLayoutRes = builder.radioButtonLayoutRes;
		container = builder.container;
		anchor = builder.anchor;
		options = builder.options;
		listener = builder.listener;
		checkedValue = builder.checkedValue;
	}

	public final void show() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the root's own layout params are not applied and explicit
		// params are passed to addView below.
		View footerView = inflater.inflate(footerLayoutRes, null);
		final RadioGroup group = (RadioGroup) footerView.findViewById(R.id.footer_filter_group);
		
		//Add to container with proper layout params
		RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		container.addView(footerView, footerParams);
		
		//Put anchor above the footer
		RelativeLayout.LayoutParams anchorParams = (RelativeLayout.LayoutParams) anchor.getLayoutParams();
		anchorParams.addRule(RelativeLayout.ABOVE, footerView.getId());
		anchor.setLayoutParams(anchorParams);
		
		// Handle styling/painting
		FooterStyler styler;
		// Modes 2 and up use the configured colours; the builder's default of 0, and 1, get the
		// default styler.
		if (mode >= 2) {
			styler = new ColorFooterStyler(context, textColor, backgroundColor);
		}
		else {
			styler = new DefaultFooterStyler();
		}
		styler.paintFooter(footerView);
		
		// Add RadioButtons
		Iterator<Map.Entry<String, String>> it = options.entrySet().iterator();
		boolean firstOption = true;
		while (it.hasNext()) {
			Map.Entry<String, String> option = it.next();
			
			RadioButton button = (RadioButton) inflater.inflate(radioButtonLayoutRes, group, false);
			button.setText(option.getValue());
			button.setTag(option.getKey());
			group.addView(button);
			
			// Position decides the paint: with one option only paintFirstButton runs, with two it
			// is first then last, and with three it is first, middle, last.
			if (firstOption) {
				styler.paintFirstButton(button);
				firstOption = false;
				if (checkedValue == null) {
					button.setChecked(true);
				}
			}
			else if (!it.hasNext()) {
				styler.paintLastButton(button);
			}
			else {
				styler.paintMiddleButton(button);
			}
			
			
			// A later match is checked too, and the RadioGroup then unchecks the first button, so
			// at most one stays checked.
			if (checkedValue != null && checkedValue.equals(option.getValue())) {
				button.setChecked(true);
			}
		}
		// Set after the initial setChecked calls, so those starting selections are not reported to
		// the listener.
		group.setOnCheckedChangeListener(listener);
	}
}
