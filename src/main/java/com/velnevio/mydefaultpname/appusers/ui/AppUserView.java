/*
 * Shows one app user's profile. onCreate loads the user by the id in the launching intent plus the
 * current event id. It fills the bound views, hides those that are empty or switched off by
 * config, and adds label and value rows for each custom field the event JSON lists. A secondary
 * menu built from the app user JSON sends taps to onMenuAction, which forwards the profile by
 * email, adds it to device contacts, opens a message dialog or starts an email, depending on the
 * code tapped. The au and dao fields are set in onCreate and used by every later handler; dao is
 * closed in onDestroy.
 */
package com.velnevio.mydefaultpname.appusers.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.appusers.AppUserFieldConfig;
import com.velnevio.mydefaultpname.appusers.AppUserShareable;
import com.velnevio.mydefaultpname.appusers.AppUserBookmarkSync;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.FileCache;
import com.velnevio.mydefaultpname.images.listeners.ProgressBarImageListener;
import com.velnevio.mydefaultpname.menu.MenuActionListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenuController;
import com.velnevio.mydefaultpname.menu.items.MenuBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.utils.AddressFormatter;
import com.velnevio.mydefaultpname.utils.ContactUtils;
import com.velnevio.mydefaultpname.utils.EmailUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.TextViewUtils;
import com.velnevio.mydefaultpname.utils.graphics.ViewVisibilityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AppUserView extends BaseActivity implements MenuActionListener {

    /**
     * Assigned by AppUserView$$ViewBinder, which looks each one up by the id in its annotation and
     * clears it on unbind.
     */
    @Bind(R.id.app_user_pic) ImageView appUserPic;
    @Bind(R.id.name_txt) TextView name;
    @Bind(R.id.position_txt) TextView position;
    @Bind(R.id.org_txt) TextView org;
    @Bind(R.id.city_state_txt) TextView cityState;
    @Bind(R.id.country_txt) TextView country;
    @Bind(R.id.cell_phone_txt) TextView cellPhone;
    @Bind(R.id.office_phone_txt) TextView officePhone;
    @Bind(R.id.email_txt) TextView email;
    @Bind(R.id.secondary_menu_icons) LinearLayout secondaryMenuIconLayout;
    @Bind(R.id.secondary_menu_background_iv) ImageView secondaryMenuBackground;
    @Bind(R.id.secondary_menu) RelativeLayout secondaryMenuLayout;
    @Bind(R.id.custom_fields_ll) LinearLayout customFields;

    /**
     * The user on screen. It is loaded in onCreate and read by onOptionsItemSelected, onMenuAction
     * and sendMessage, so those rely on onCreate having run first.
     */
    AppUser au = null;
    /**
     * Opened in onCreate and closed in onDestroy. onMenuAction also uses it to save the
     * added-to-contacts flag.
     */
    AppUserDao dao = null;

    // Runs an app user sync task for the given user
    void syncAppUser(AppUser user) {
        // The manager is created against the application instance rather than this activity. The
        // bookmark sync is set up with it before start is called.
        SyncManager syncManager = new SyncManager(EventScribeApplication.getInstance(), getConference());
        new AppUserBookmarkSync(syncManager, user, getConference().getAccount()).sync();
        syncManager.start();
    }

    // Queues a message to this app user and starts a sync
    void sendMessage(String message) {
        // Each message uses the same fixed data id and the MessageData type. The payload is
        // carried in one post-data string.
        SyncManager syncManager = new SyncManager(getApplicationContext(), getConference());
        SyncData data = new SyncData();
        data.setDataId("No Message Created");
        data.setDataType("MessageData");
        // The eight entries are joined with "@@@", so their order forms the payload: the current
        // account's id, event id and client id, the recipient's account id, a "From First Last"
        // line, the message text, an empty entry and a random UUID. For sender Ann Lee and message
        // "Hi", entries five and six are "From Ann Lee" and "Hi".
        List<String> postData = new ArrayList<>();
        postData.add(getAccount().getAccountID());
        postData.add(getAccount().getAccountEventID());
        postData.add(getAccount().getAccountClientID());
        postData.add(au.getAccountID());
        postData.add("From " + getAccount().getAccountShareFirstName() + " " + getAccount().getAccountShareLastName());
        postData.add(message);
        postData.add("");
        postData.add(UUID.randomUUID().toString());
        data.setPostData(TextUtils.join("@@@", postData));
        syncManager.addSyncData(data);
        Toast.makeText(getApplicationContext(), "Sending...", Toast.LENGTH_SHORT).show();
        syncManager.start();
        // Navigator is given the same SyncData, along with the texts for success and for failure.
        // The failure text says the message will be sent later.
        Navigator.startSyncWithMessages(getApplicationContext(), data, "Message Sent",
                "There was an issue contacting the server.  Message will be sent automatically later.");
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.app_user_view);

        dao = new AppUserDao(getApplicationContext(),getConference());

		// The caller must put the user's account id under the "appUserId" extra. It is matched on
		// accountID together with the current event id, and findFirst returns the first match.
		String appUserID = this.getIntent().getStringExtra("appUserId");
		
		QueryParams qp = new QueryParams();
        qp.put("accountID", appUserID);
        qp.put("appEventID", getConference().getEventId());

		au = dao.findFirst(qp);

        // Download image
        if (StringUtils.isNotEmpty(au.getPhoto()) && ("2".equals(getConfig().getAppUserImageFlag()) || "1".equals(getConfig().getAppUserImageFlag()))){
            // Reached only when the user has a photo and the config image flag is "1" or "2". The
            // image is cached in memory and on disk, EXIF data is taken into account, and a
            // progress listener is attached.
            DisplayOptions options = new DisplayOptionsBuilder()
                    .cacheInMemory()
                    .cacheOnDisk(true)
                    .considerExifParams()
                    .build();
            imageLoader.displayImage(appUserPic, au.getPhoto(), options, new ProgressBarImageListener());
        } else {
            // GONE rather than INVISIBLE, so the picture takes no space when there is no photo or
            // the flag is any other value.
            appUserPic.setVisibility(View.GONE);
        }

       name.setText(au.getFirstName() + " " + au.getLastName());

        // setTextOrHide takes a value and a display text, here the same string. The phone rows
        // below pass them separately so they can show a prefix.
        TextViewUtils.setTextOrHide(position, au.getPosition(), au.getPosition(), View.GONE);
        TextViewUtils.setTextOrHide(org, au.getOrganization(), au.getOrganization(), View.GONE);
        // City and state are combined into one string, which is both passed in and shown.
        String cityStateText = AddressFormatter.formatCityState(au.getCity(), au.getState());
        TextViewUtils.setTextOrHide(cityState, cityStateText, cityStateText, View.GONE);

        // Don't show US
        if (au.getCountry().equals("United States")) {
            // Only the exact string "United States" is hidden outright. Any other country goes
            // through the same set-or-hide call as the other rows.
            country.setVisibility(View.GONE);
        } else {
            TextViewUtils.setTextOrHide(country, au.getCountry(), au.getCountry(), View.GONE);
        }

        // The raw number is passed as the value and the prefixed text for display. For example,
        // 555-0100 is shown as "Cell Phone: 555-0100".
        TextViewUtils.setTextOrHide(cellPhone, au.getCellPhone(), "Cell Phone: " + au.getCellPhone(), View.GONE);
        TextViewUtils.setTextOrHide(officePhone, au.getOfficePhone(), "Office Phone: " + au.getOfficePhone(), View.GONE);

        // Runs after the phone rows are filled, so this config switch hides them whatever
        // setTextOrHide did.
        if (getConfig().hideAppUserPhone()) {
            cellPhone.setVisibility(View.GONE);
            officePhone.setVisibility(View.GONE);
        }
        if (getConfig().hideAppUserEmail()) {
            // Email is collapsed by setting its height to 0 rather than GONE, and its text is
            // never set in this branch.
            ViewVisibilityUtils.setHeight(email, 0);
        } else {
            email.setText(au.getEmail());
        }

        // The secondary menu is built only when the config has app user menu JSON and the home
        // screen version is above 1.
        if (StringUtils.isNotEmpty(getConfig().getAppUserJson()) && getConfig().getHomeScreenVersion() > 1) {
            SecondaryMenuController smc = new SecondaryMenuController(this, imageLoader, getConference());

            // Passing this activity as action listener is how menu taps reach onMenuAction.
            // AppUserMenuListener is given this activity as well.
            MenuBuilder mb = new MenuBuilder(this)
                    .setEvent(getConference())
                    .setMenuListener(new AppUserMenuListener(this))
                    .setActionListener(this)
                    .setAccount(getAccount());

            smc.buildMenu(getConfig().getAppUserJson(), secondaryMenuBackground, secondaryMenuLayout, secondaryMenuIconLayout, mb);
        }

		// Create custom fields
        EventJson json = getConfig().getEventJson();

        // Each level of the event JSON is null-checked, so a config without app user fields leaves
        // customFields empty.
        if (json != null && json.getAppUserJson() != null && json.getAppUserJson().getFields() != null) {
            List<AppUserFieldConfig> appUserFields = json.getAppUserJson().getFields();

            int fieldsCount = appUserFields.size();
            for (int i = 0; i < fieldsCount; i++) {
                AppUserFieldConfig aufc = appUserFields.get(i);
                // Entries that are null or have no field key are skipped entirely, label included.
                // Each kept entry gets a bold "Label:" row followed by its values.
                if (aufc != null && StringUtils.isNotEmpty(aufc.getField())) {
                    // This local name shadows the bound name TextView inside the loop.
                    String name = aufc.getLabel();
                    TextView tv = new TextView(this);
                    tv.setTextColor(getResources().getColor(R.color.white));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.standard_text));
                    tv.setText(Html.fromHtml(String.format("<b>%s:</b>", name)));
                    customFields.addView(tv);
                    String field = aufc.getField();
                    // Only the keys custom1 through custom10 add values. Any other key leaves its
                    // label row with nothing under it.
                    switch(field) {
                        case "custom1":
                            addFieldValues(au.getCustom1());
                            break;
                        case "custom2":
                            addFieldValues(au.getCustom2());
                            break;
                        case "custom3":
                            addFieldValues(au.getCustom3());
                            break;
                        case "custom4":
                            addFieldValues(au.getCustom4());
                            break;
                        case "custom5":
                            addFieldValues(au.getCustom5());
                            break;
                        case "custom6":
                            addFieldValues(au.getCustom6());
                            break;
                        case "custom7":
                            addFieldValues(au.getCustom7());
                            break;
                        case "custom8":
                            addFieldValues(au.getCustom8());
                            break;
                        case "custom9":
                            addFieldValues(au.getCustom9());
                            break;
                        case "custom10":
                            addFieldValues(au.getCustom10());
                            break;
                    }
                }
            }
        }

	}

    private void addFieldValues(String fieldValue) {
        String[] strings = fieldValue.split("@@@");
        for (int i = 0, length = strings.length; i < length; i++) {
            String text = strings[i];
            TextView tv = new TextView(this);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.standard_text));
            tv.setText(Html.fromHtml(text));
            int spacer = getResources().getDimensionPixelSize(R.dimen.spacer);
            if (i == strings.length - 1) {
                tv.setPadding(spacer * 3, spacer * 2, 0, spacer * 4);
            } else {
                tv.setPadding(spacer * 3, spacer * 2, 0, 0);
            }
            customFields.addView(tv);
        }
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the DAO opened in onCreate, after the superclass teardown. dao must not be used
		// after this.
		dao.close();
	}
	
    @Override
    protected final CharSequence getTitleText() {
        // An empty title is supplied, so no title text is shown by the base activity through this
        // method.
        return "";
    }

    @Override
    protected final void setupActionBar() {
        // ActionBarFactory is given the fixed value 15 and the current conference. The banner is
        // then built with "People" as its argument.
        this.actionBarItems = ActionBarFactory.create(15, getConference());

        this.setBanner(new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions()).build("People"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Share App User
        if (item.getItemId() == R.id.share) {
            // The loaded user and the event name go into an AppUserShareable. Returning true marks
            // the item handled, so the superclass is not called.
            Navigator.openShareable(this, new AppUserShareable(au, getAppInfo().getEventName()));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
	
	// Process secondary menu button taps
	@Override
	public final void onMenuAction(String buttonTapped) {

        // Forward App User Info
        if(buttonTapped.equals("37")) {
            // The codes are compared as strings in an else-if chain, so at most one branch runs
            // and unknown codes do nothing. This branch builds an HTML body. The name in an h1,
            // position, organization, city/state and country are always added; phone and email
            // lines are added only when non-empty.
            StringBuilder sb = new StringBuilder();
            sb.append("<h1>")
                    .append(au.getFirstName())
                    .append(' ')
                    .append(au.getLastName())
                    .append("</h1><br/>");
            sb.append(au.getPosition()).append("<br/>");
            sb.append(au.getOrganization()).append("<br/><br/>");
            sb.append(AddressFormatter.formatCityState(au.getCity(), au.getState())).append("<br/>");
            sb.append(au.getCountry()).append("<br/>");

            if (StringUtils.isNotEmpty(au.getCellPhone())) {
                sb.append("Cell Phone: ").append(au.getCellPhone()).append("<br/>");
            }
            if (StringUtils.isNotEmpty(au.getOfficePhone())) {
                sb.append("Office Phone: ").append(au.getOfficePhone()).append("<br/>");
            }
            if (StringUtils.isNotEmpty(au.getEmail())) {
                sb.append(au.getEmail()).append("<br/>");
            }

            if (StringUtils.isNotEmpty(au.getPhoto())) {
                String filepath = null;

                // When the photo is not in the file cache, filepath stays null but emailJpeg is
                // still called with the photo-style subject.
                File image = FileCache.getFile(au.getPhoto());
                if (image != null) {
                    filepath = image.getAbsolutePath();
                }

                // For event Expo and user Ann Lee, the subject is "Expo App User Ann Lee
                // Information", and the attachment name is AppUser.jpg.
                EmailUtils.emailJpeg(this, getAppInfo().getEventName() + " App User " + au.getFirstName() + " " + au.getLastName() + " Information",
                  sb.toString(), null, filepath, "AppUser.jpg");
            } else {
                // Without a photo, a generic subject is used and no recipients are passed.
                EmailUtils.sendEmail(this, "Forwarding App User Info", sb.toString(), null);
            }
        } else

        // Add to device contacts
        if(buttonTapped.equals("39")) {

            // The stored flag stops the contact being added twice. It is set to "1" and saved
            // through dao only after addContact reports success, so a failed add can be tried
            // again.
            if (StringUtils.isTrue(au.getAddedToContacts())) {
                Toast.makeText(this, "Contact has already been added.", Toast.LENGTH_SHORT).show();
            } else {
                if (ContactUtils.addContact(au.getFirstName() + " " + au.getLastName(), au.getCellPhone(), au.getOfficePhone(), au.getEmail())) {
                    Toast.makeText(this, "Contact Added", Toast.LENGTH_SHORT).show();
                    au.setAddedToContacts("1");
                    dao.save(au);
                } else {
                    Toast.makeText(this, "Contact could not be added.", Toast.LENGTH_LONG).show();
                }
            }
        } else

        // Send a message
        if(buttonTapped.equals("19")) {
			 // Messaging requires the current account's share flag. Without it, a string-resource
			 // notice is shown and no dialog opens.
			 if (StringUtils.isTrue(getAccount().getAccountShareFlag())) {
                 AlertDialog.Builder alert = new AlertDialog.Builder(this);
                 alert.setTitle("Send Message");

                 // A multi-line input at least three lines tall, with text aligned to the top. The
                 // Send listener is given this EditText and the activity.
                 final EditText input = new EditText(this);
                 input.setSingleLine(false);
                 input.setMinLines(3);
                 input.setGravity(Gravity.TOP);
                 alert.setView(input);

                 alert.setPositiveButton("Send", new SendMessageClickListener(this, input));
                 alert.setNegativeButton("Cancel", new CancelClickListener(this));
                 alert.show();
			 } else {
                 showMessage(getString(R.string.cannot_send_anonymous_message));
			 }
        } else

        // Send Email
        if(buttonTapped.equals("36")) {
            // Honours the same hideAppUserEmail switch as onCreate, then requires a non-empty
            // address. Only then is an email with empty subject and body opened, addressed to the
            // user.
            if (getConfig().hideAppUserEmail()) {
                Toast.makeText(this, "This feature is not available.", Toast.LENGTH_SHORT).show();
            } else if (!StringUtils.isNotEmpty(au.getEmail())) {
                Toast.makeText(this, "Cannot send e-mail to user with no address", Toast.LENGTH_SHORT).show();
            } else {
                EmailUtils.sendEmail(this, "", "", new String[]{au.getEmail()});
            }
        }
	}
}
