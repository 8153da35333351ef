/*
 * Forward-info menu entry that also builds an HTML summary of a booth contact from the item's
 * booth and boothSpeaker fields, so both must be set. Each piece of the summary becomes one line
 * ending in <br/>. appendLine drops empty pieces, so missing details leave no blank lines.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.AddressFormatter;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class ForwardInfoMenuItem extends MenuItem {

	/**
	 * Builds the HTML summary of the booth contact that is forwarded.
	 */
	static String buildForwardInfo(ForwardInfoMenuItem menuItem) {
		StringBuilder html = new StringBuilder();
		String org = menuItem.boothSpeaker.getSOrg();
		if(StringUtils.isNotEmpty(org)) {
			// A non-empty organization opens the summary as a bold heading.
			html.append("<b>" + org + "</b><br/>");
		}
		appendLine(menuItem.booth.getCompanyBoothNumber(), html);
		appendLine(menuItem.boothSpeaker.getSFullName(), html);
		appendLine(menuItem.boothSpeaker.getSPosition(), html);
		appendLine(menuItem.boothSpeaker.getSOrg(), html);
		appendLine(AddressFormatter.formatCityState(menuItem.boothSpeaker.getSCity(), menuItem.boothSpeaker.getSState()), html);
		// Labelled phone and email lines are added only when their value is non-empty, so a bare
		// label such as "Email: " never appears.
		if(StringUtils.isNotEmpty(menuItem.boothSpeaker.getSTelW())) {
			appendLine("Work Phone: " + menuItem.boothSpeaker.getSTelW(), html);
		}
		if(StringUtils.isNotEmpty(menuItem.boothSpeaker.getSTelC())) {
			appendLine("Cell Phone: " + menuItem.boothSpeaker.getSTelC(), html);
		}
		if(StringUtils.isNotEmpty(menuItem.boothSpeaker.getSEmail())) {
			appendLine("Email: " + menuItem.boothSpeaker.getSEmail(), html);
		}
		return html.toString();
	}

	@Override
	protected final CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.forward_info);
	}
	
	@Override
	public final int getIconRes() {
		return R.drawable.menu2iconforward;
	}


	@Override
	public final View.OnClickListener getClickListener() {
		return new ForwardInfoClickListener(this);
	}	
	
	/**
	 * Skips null or empty values. For example, "B12" appends "B12<br/>" and an empty string
	 * appends nothing.
	 */
	static void appendLine(String line, StringBuilder html) {
		if(StringUtils.isNotEmpty(line)) {
			html.append(line + "<br/>");
		} 
	}
}
