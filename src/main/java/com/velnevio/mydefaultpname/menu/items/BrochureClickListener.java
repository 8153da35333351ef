/*
 * Opens the booth's brochure file as a URL when the inherited booth reports a non-empty file path,
 * and otherwise shows an alert with a single OK button.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.app.AlertDialog;
import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;

final class BrochureClickListener implements View.OnClickListener {

    /**
     * Supplies the booth whose brochure path is checked and opened.
     */
    final BrochureMenuItem menuItem;

    BrochureClickListener(BrochureMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View v) {

        // The check and the open call each read getBoothFile separately; when the check fails, the
        // user gets the dialog instead of a navigation.
        if (StringUtils.isNotEmpty(menuItem.booth.getBoothFile())) {
            Navigator.openUrl(v.getContext(), menuItem.booth.getBoothFile());

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
            builder.setTitle("Brochure");
            builder.setMessage("No brochure available");
            builder.setPositiveButton(v.getResources().getString(R.string.button_ok),
                    new BrochureDialogListener(this));
            builder.show();
        }
    }

}
