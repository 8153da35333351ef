package com.velnevio.mydefaultpname.utils.graphics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.DeviceUtils;

/** View helpers that work on every Android version. */
public final class ViewUtils {

	private ViewUtils() {
	}

	/**
	 * View.setBackground exists only from API 16 (Jelly Bean); older versions need the deprecated
	 * call.
	 */
	@SuppressWarnings("deprecation")
	public static void setBackground(View view, Drawable background) {
		if (DeviceUtils.isJellyBeanOrLater()) {
			view.setBackground(background);
		} else {
			view.setBackgroundDrawable(background);
		}
	}

	/**
	 * The icon with its label under it, in the icon's place: the icon buttons' stand-in art is a plain shape.
	 * A click on the pair is a click on the icon.
	 */
	public static View labelled(final View icon, CharSequence label) {
		// The icon must have no parent yet, because addView below throws if it has one.
		Context context = icon.getContext();
		LinearLayout pair = new LinearLayout(context);
		pair.setOrientation(LinearLayout.VERTICAL);
		// The pair takes over the icon's layout params, so it fills the icon's slot in the layout.
		pair.setLayoutParams(icon.getLayoutParams());
		pair.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				icon.performClick();
			}
		});
		// Height 0 with weight 1 gives the icon all the height the one-line label leaves.
		icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
		TextView text = new TextView(context);
		text.setText(label);
		text.setGravity(Gravity.CENTER);
		text.setSingleLine(true);
		text.setEllipsize(TextUtils.TruncateAt.END);
		// getDimension already returns pixels, so the size is set in PX to avoid scaling it twice.
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.secondary_menu_text_size));
		pair.addView(icon);
		pair.addView(text);
		return pair;
	}
}
