/*
 * Chooses one website to open from whichever source the item carries, checked in a fixed order:
 * the booth company site, the presenter sites, the secondary button link, then a poster speaker or
 * nothing, both of which yield a toast. Only the first matching branch runs.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.account.AccountLinkBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class WebsiteClickListener implements View.OnClickListener {

    final WebsiteMenuItem menuItem;

    WebsiteClickListener(WebsiteMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View v) {
        // Determine what type of object we have and show the website.
        if (menuItem.booth != null
                && (StringUtils.isNotEmpty(menuItem.booth.getCompanyWebsite()))) {

            // This is reached only with a non-null booth and a non-empty company website; a booth
            // with an empty one falls through to the presenter, button and speaker checks.
            Navigator.openUrl(v.getContext(), menuItem.booth.getCompanyWebsite());

        } else if (menuItem.presenter != null) {
            // The first social website wins; the second is used only when the first is empty, and
            // a presenter with neither gets the person-specific toast without trying later
            // branches.
            if (StringUtils.isNotEmpty(menuItem.presenter.getSocialWebsite())) {
                Navigator.openUrl(v.getContext(), menuItem.presenter.getSocialWebsite());

            } else if (StringUtils.isNotEmpty(menuItem.presenter.getSocialWebsite2())) {
                Navigator.openUrl(v.getContext(), menuItem.presenter.getSocialWebsite2());

            } else {
                ToastUtils.show(v.getContext(),
                        v.getContext().getString(R.string.no_website_available_for_person));
            }
        } else if (menuItem.secondaryButton != null
                && StringUtils.isNotEmpty(menuItem.secondaryButton.getWebLink())) {

            // Both paths wrap the web link with the item's account through AccountLinkBuilder;
            // external links go to openUrl, and all others go to openUrlOrWebview.
            if (menuItem.secondaryButton.isExternalLink()) {
                Navigator.openUrl(v.getContext(),
                        new AccountLinkBuilder(menuItem.account,
                                menuItem.secondaryButton.getWebLink()).build());
            } else {
                Navigator.openUrlOrWebview(v.getContext(),
                        new AccountLinkBuilder(menuItem.account,
                                menuItem.secondaryButton.getWebLink()).build());
            }
        } else if (menuItem.posterSpeaker != null) {
            ToastUtils.show(v.getContext(),
                    v.getContext().getString(R.string.no_website_available_for_person));

        } else {
            ToastUtils.show(v.getContext(),
                    v.getContext().getString(R.string.no_website_available));
        }
    }
}
