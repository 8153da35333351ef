package com.velnevio.mydefaultpname.listeners;

import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;

/**
 * A click listener that contains logic to determine whether or not to proceed.
 */
public final class GuardedClickListener implements View.OnClickListener {

    /** The value that must appear in the search text for the click to proceed. */
    private final String keyword;

    /** The text checked for the keyword. */
    private final String searchText;

    /** The message appearing when the user has no access. */
    private final String errorMessage;

    /** The listener that is to be presented when the user has access. */
    private final View.OnClickListener fallbackListener;

    /**
     * Constructor requiring all internal dependencies.
     *
     * @param keyword
     *            The value that must appear in the search text for the click
     *            to proceed.
     * @param searchText
     *            The text checked for the keyword.
     * @param errorMessage
     *            The message appearing when the user has no access.
     * @param fallbackListener
     *            The listener that is to be presented when the user has access.
     */
    public GuardedClickListener(final String keyword, final String searchText,
            final String errorMessage, final View.OnClickListener fallbackListener) {
        this.keyword = keyword;
        this.searchText = searchText;
        this.errorMessage = errorMessage;
        this.fallbackListener = fallbackListener;
    }

    @Override
    public void onClick(final View v) {
        // The click is blocked only when both the search text and the keyword are non-empty and
        // the keyword is absent, compared case-insensitively. Example: keyword "vip" with search
        // text "Gold,VIP" proceeds. An empty keyword or search text always proceeds.
        if (StringUtils.isNotEmpty(searchText) && StringUtils.isNotEmpty(keyword) && !searchText.toLowerCase().contains(keyword.toLowerCase())) {
            // Without a custom message, the generic access-level string is shown instead.
            if (StringUtils.isNotEmpty(errorMessage)) {
                ToastUtils.show(v.getContext(), errorMessage);
            } else {
                ToastUtils.show(v.getContext(), v.getContext().getString(R.string.access_level_error_message));
            }
        } else {
            // Called without a null check, so fallbackListener must be non-null.
            fallbackListener.onClick(v);
        }
    }

}
