/*
 * Shows the event-code screen: the label, submit button and description come from the login
 * labels, and both the submit button and the code field's keyboard action get listeners that hold
 * the code field. checkEventCode compares an entered code with the app's event code and either
 * opens the next screen or shows an alert.
 */
package com.velnevio.mydefaultpname.activities.base;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.labels.LoginLabels;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ColorTouchListener;
import com.velnevio.mydefaultpname.utils.graphics.WebViewUtils;

/**
 * Enter Event Code Screen.
 */
public final class EventCodeFragment extends ActivityBase {

    public EventCodeFragment(android.support.v7.app.AppCompatActivity activity) {
        super(activity);
        hasBanner = true;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        activity.setContentView(R.layout.event_code);

        LoginLabels labels = new LoginLabels(loadAppInfo().getLoginLabels());
        TextView label = (TextView) activity.findViewById(R.id.eventCodeTV);
        final EditText codeInput = (EditText) activity.findViewById(R.id.eventCodeET);
        label.setText(labels.getLabel(20));
        TextView btn = (TextView) activity.findViewById(R.id.submitEventCodeBtn);
        btn.setText(labels.getLabel(21));
        // The button is tinted only when a login button color is configured; the touch listener
        // gets the color either way.
        if (StringUtils.isNotEmpty(loadAppInfo().getLoginBtnColor())) {
            ((GradientDrawable) btn.getBackground()).setColor(Color.parseColor(
                    loadAppInfo().getLoginBtnColor()));
        }
        btn.setOnTouchListener(new ColorTouchListener(loadAppInfo().getLoginBtnColor()));
        btn.setOnClickListener(new EventCodeSubmitListener(this, codeInput));
        codeInput.setOnEditorActionListener(new EventCodeEditorListener(this, codeInput));

        WebView details = (WebView) activity.findViewById(R.id.eventCodeDetailsTV);
        WebViewUtils.loadHtmlContent(details, labels.getLabel(22), WebViewUtils.getFontSize());
    }

    void checkEventCode(String code) {
        // The comparison ignores case, so "abc" matches a stored "ABC". getEventCode is
        // dereferenced here, so it must not return null.
        if (loadAppInfo().getEventCode().equalsIgnoreCase(code)) {
            // The event's create-account style flag picks the next screen: create account when
            // true, login otherwise. This screen is not finished, so Back returns to it.
            if (StringUtils.isTrue(loadAppInfo().getEventCreateAccStyle())) {
                activity.startActivity(NavigationIntents.getCreateAccountIntent(activity));
            } else {
                activity.startActivity(NavigationIntents.getLoginIntent(activity));
            }
        } else {
            DeviceUtils.showAlert(activity, "Data Entry Error", "Event code is not valid for this event");
        }
    }
}
