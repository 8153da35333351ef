/*
 * Drives the create-account form. onCreateActivity inflates the layout, fills the button,
 * description and field labels from the app's login labels, and wires the click and editor
 * listeners. createAccount shows a non-cancelable connecting dialog, then starts
 * CreateAccountService with the entered names and email plus the app's event and client IDs.
 * AccountCreatedEvent and ErrorEvent arrive through the onEvent methods and are passed to
 * runnables on the UI thread. The dialog, orientation, save and navigation helpers are
 * package-private, so the listener and runnable classes in this package can call them.
 */
package com.velnevio.mydefaultpname.activities.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountCreatedEvent;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.CreateAccountService;
import com.velnevio.mydefaultpname.events.ErrorEvent;
import com.velnevio.mydefaultpname.actionbar.fragments.DialogFrag;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.labels.LoginLabels;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.utils.PrefsUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ColorTouchListener;
import com.velnevio.mydefaultpname.utils.graphics.WebViewUtils;

import java.sql.SQLException;

import de.greenrobot.event.EventBus;

/**
 * Account Creation Form Activity Controller.
 */
public final class CreateAccountFragment extends ActivityBase {

    public CreateAccountFragment(android.support.v7.app.AppCompatActivity activity) {
        super(activity);
        // Marks this screen as one that shows the base class's banner.
        hasBanner = true;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        activity.setContentView(R.layout.create_account);
        // The label list comes from the loaded app info, and each element below takes its text
        // from a fixed index into it.
        LoginLabels labels = new LoginLabels(loadAppInfo().getLoginLabels());

        /*
        Create Account Button;
         */
        createAccountButton = (TextView) activity.findViewById(R.id.createAccountBtn);
        createAccountButton.setText(labels.getLabel(24));
        createAccountButton.setOnClickListener(clickListener);
        // The background is tinted only when a login button color is configured, and a malformed
        // value makes Color.parseColor throw IllegalArgumentException, which is not caught here.
        // The touch listener below is attached either way, with the same, possibly empty, color.
        if (StringUtils.isNotEmpty(loadAppInfo().getLoginBtnColor())) {
            ((GradientDrawable) createAccountButton.getBackground()).setColor(Color.parseColor(loadAppInfo().getLoginBtnColor()));
        }
        createAccountButton.setOnTouchListener(new ColorTouchListener(loadAppInfo().getLoginBtnColor()));

        /*
        Description WebView;
         */
        WebView descriptionWebView = (WebView) activity.findViewById(R.id.createAccountDetailsTV);
        WebViewUtils.loadHtmlContent(descriptionWebView, labels.getLabel(19), WebViewUtils.getFontSize());

        /*
        Input Fields;
         */
        firstNameInput = (EditText) activity.findViewById(R.id.firstNameET);
        firstNameLabel = (TextView) activity.findViewById(R.id.firstNameTV);
        firstNameLabel.setText(labels.getLabel(16));

        lastNameInput = (EditText) activity.findViewById(R.id.lastNameET);
        lastNameLabel = (TextView) activity.findViewById(R.id.lastNameTV);
        lastNameLabel.setText(labels.getLabel(17));

        emailInput = (EditText) activity.findViewById(R.id.emailET);
        emailLabel = (TextView) activity.findViewById(R.id.emailTV);
        emailLabel.setText(labels.getLabel(18));
        // Only the email field gets the editor action listener; the name fields keep the
        // keyboard's default action.
        emailInput.setOnEditorActionListener(editorActionListener);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private ProgressDialog progressDialog = null;
    private TextView firstNameLabel = null;
    EditText firstNameInput = null;
    private TextView lastNameLabel = null;
    EditText lastNameInput = null;
    private TextView emailLabel = null;
    EditText emailInput = null;
    private DialogFrag dialogFragment = null;
    TextView createAccountButton = null;

    long lastEventTime = 0L;

    View.OnClickListener clickListener = new CreateAccountClickListener(this);

    private TextView.OnEditorActionListener editorActionListener = new CreateAccountEditorListener(this);

    /**
     * Holds the requested orientation saved by lockOrientation for restoreOrientation to put back.
     * Until lockOrientation runs, it holds the int default 0.
     */
    int savedOrientation;

    /**
     * Shows the dialog under the tag "dialog", which is the tag dismissConnectingDialog looks up,
     * so the two must change together.
     */
    void showConnectingDialog() {
        dialogFragment = DialogFrag.newInstance(activity
                .getString(R.string.connecting_prompt));
        dialogFragment.show(activity.getSupportFragmentManager(),
                "dialog");
        dialogFragment.setCancelable(false);
    }

    public void onEvent(final AccountCreatedEvent accountCreatedEvent) {
        // Cancelling delivery keeps subscribers later in line from receiving the same event;
        // greenrobot EventBus allows this only inside a handler running on the posting thread. The
        // UI work is then queued on the main thread, because the event may be posted from another
        // thread.
        EventBus.getDefault().cancelEventDelivery(accountCreatedEvent);

        activity.runOnUiThread(new AccountEventRunnable(this, accountCreatedEvent));
    }

    public void onEvent(final ErrorEvent errorEvent) {
        EventBus.getDefault().cancelEventDelivery(errorEvent);
        activity.runOnUiThread(new AccountErrorRunnable(this, errorEvent));
    }

    /**
     * The connecting dialog is shown before the service starts. The intent carries the fields
     * under the keys email, firstName, lastName, eventId and clientId, and the service has to read
     * them under these exact names.
     */
    void createAccount() {
        showConnectingDialog();
        Intent intent = new Intent(activity, CreateAccountService.class);
        intent.putExtra("email", emailInput.getText().toString());
        intent.putExtra("firstName", firstNameInput.getText().toString());
        intent.putExtra("lastName", lastNameInput.getText().toString());
        intent.putExtra("eventId", loadAppInfo().getEventID());
        intent.putExtra("clientId", loadAppInfo().getClientID());
        activity.startService(intent);
    }

    /**
     * Returns true only when all three fields have non-empty text; for example, a filled email
     * with an empty last name gives false.
     */
    boolean isFormComplete() {
        return StringUtils.isNotEmpty(emailInput.getText().toString())
                && StringUtils.isNotEmpty(lastNameInput.getText().toString())
                && StringUtils.isNotEmpty(firstNameInput.getText().toString());
    }

    /**
     * Saves the currently requested orientation, then pins the screen to its present one so that a
     * rotation cannot recreate the activity during the request. Any configuration other than
     * landscape, such as undefined, is pinned to portrait.
     */
    void lockOrientation() {
        savedOrientation = activity.getRequestedOrientation();
        int currentOrientation = activity.getResources().getConfiguration().orientation;
        activity.setRequestedOrientation(currentOrientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Looks the dialog up by tag instead of using the dialogFragment field, so it still finds a
     * dialog the fragment manager recreated. It does nothing when no such fragment exists.
     */
    void dismissConnectingDialog() {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("dialog");
        if (dialog != null) {
            ((DialogFragment) dialog).dismiss();
        }
    }

    void restoreOrientation() {
        activity.setRequestedOrientation(savedOrientation);
    }

    /**
     * Finishing after starting the main screen removes this form from the back stack.
     */
    void openMainScreen() {
        Intent intent = NavigationIntents.getMainIntent(activity);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Stores the details in the application, marks the app info logged in, records it as the
     * current app in preferences, and then writes it to the database. A SQLException only shows
     * the database error; the earlier in-memory and preference changes stay in place.
     */
    void saveAccount(AccountDetails details) {
        EventScribeApplication.setAccountDetails(details);
        AppInfo info = loadAppInfo();
        info.setLoggedIn(true);
        PrefsUtils.saveCurrentApp(info.getEventID(), info.getClientID());
        try {
            getDatabaseHelper().getDaoFor(AppInfo.class).update(info);
        } catch (SQLException e) {
            showDbError();
        }
    }
}
