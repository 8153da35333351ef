/*
 * When the item is disabled because it has no booth speaker, a click shows a Contact Issue alert
 * whose OK button is handled by ContactIssueDismissListener. Otherwise the booth is put into the
 * extras and the booth speaker activity is started from the view's context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.activities.ActivityIntents;
import com.velnevio.mydefaultpname.activities.ActivityType;

final class MakeContactClickListener implements View.OnClickListener {
	final MakeContactMenuItem menuItem;
	
	MakeContactClickListener(MakeContactMenuItem menuItem) {
		this.menuItem = menuItem;
	}
	
	@Override
	public final void onClick(View view) {
		if(menuItem.isDisabled()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
			builder.setTitle("Contact Issue");
			builder.setMessage("No contacts for this organization");
			builder.setPositiveButton(view.getResources().getString(R.string.button_ok), new ContactIssueDismissListener(this));
			builder.show();
		} else {
			Bundle extras = new Bundle();
	    	// The booth travels under the "booth" key and must be Serializable to be stored in the
	    	// Bundle.
	    	extras.putSerializable("booth", menuItem.booth); 
	    	view.getContext().startActivity(ActivityIntents.createIntent(view.getContext(), ActivityType.BOOTH_SPEAKER, extras));		
		}
	}
}
