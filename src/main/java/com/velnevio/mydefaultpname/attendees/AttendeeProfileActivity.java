/*
 * Edits the attendee's shareable contact profile and any extra questions the event defines.
 * onCreate fills each form field with the account's share value, falling back to the base value,
 * and sets up the country and state spinners, the photo, config-driven visibility and colors. It
 * then builds one widget group per question from the event JSON. Each answer view is tagged with
 * its AccountQuestion or with a composite answer key, and instance saving, restoring, validation
 * and answer collection all find views again through those tags. sendInfo validates the form,
 * writes the share fields, saves the account, queues a sync record, updates the stored AppUser and
 * calls finishEditing. deletePhoto and photoUri are shared by the photo helpers, onActivityResult,
 * instance state and sendInfo.
 */
package com.velnevio.mydefaultpname.attendees;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.support.v4.graphics.drawable.DrawableCompat;

import butterknife.Bind;
import butterknife.OnClick;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.adapter.HiddenFirstSpinnerAdapter;
import com.velnevio.mydefaultpname.account.AccountJson;
import com.velnevio.mydefaultpname.account.AccountQuestion;
import com.velnevio.mydefaultpname.account.AccountSaver;
import com.velnevio.mydefaultpname.account.CompoundTextColorListener;
import com.velnevio.mydefaultpname.account.RadioTextColorListener;
import com.velnevio.mydefaultpname.account.TextColorWatcher;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.ImageTintUtil;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.PrefsUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.mydefaultpname.utils.graphics.ViewUtils;
import com.velnevio.mydefaultpname.utils.graphics.ViewVisibilityUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AttendeeProfileActivity extends BaseActivity {
	
	@Bind(R.id.attendeePhotoIV) ImageView attendeePhotoIV;

	@Bind(R.id.personal_details_txt) TextView personalDetailsTxt;
	@Bind(R.id.organization_details_txt) TextView organizationDetailsTxt;
	@Bind(R.id.location_details_txt) TextView locationDetailsTxt;
	@Bind(R.id.contact_details_txt) TextView contactDetailsInfo;
	/**
	 * Covers the state field until setupUsStates or setupCanadaProvinces sets it GONE; while it is
	 * showing, taps on it go to submit, which explains why no state can be picked.
	 */
	@Bind(R.id.state_hider_view) View			stateHider;
	
	/**
	 * Compared with exact equals against the selected country name to decide whether the state
	 * spinner gets the US state list or the Canadian province list.
	 */
	String usCountryName = "United States";
	String canadaCountryName = "Canada";
	
	@Bind(R.id.first_name_et) EditText first_name_et = null;
	@Bind(R.id.last_name_et) EditText last_name_et = null;
	@Bind(R.id.position_et) EditText position_et = null;
	@Bind(R.id.organization_et) EditText organization_et = null;
	@Bind(R.id.city_et) EditText city_et = null;
	
	@Bind(R.id.state_et) EditText state_et = null;
	@Bind(R.id.state_spinner) Spinner stateSpinner = null;
	@Bind(R.id.country_et) EditText country_et = null;
	@Bind(R.id.country_spinner) Spinner countrySpinner = null;
	
	@Bind(R.id.cell_phone_et) EditText cell_phone_et = null;
	@Bind(R.id.office_phone_et) EditText office_phone_et = null;
	@Bind(R.id.email_et) EditText email_et = null;
	
	/**
	 * These three lists are filled from resource arrays in onCreate and also back the spinner
	 * adapters, so a spinner position indexes straight into them; sendInfo relies on this when it
	 * reads names with getSelectedItemPosition.
	 */
	ArrayList<String> countryNames = null;
	ArrayList<String> usStateNames = null;
	ArrayList<String> canadaProvinceNames = null;
	
	/**
	 * Read from the launching intent; when true the cancel button is hidden and finishEditing
	 * closes the screen without starting the next one.
	 */
	boolean justFinish = false;

	private final String deletePhotoStateKey = "deletePhotoState";
	/**
	 * Set by markPhotoDeleted and cleared whenever a new image arrives in onActivityResult; it
	 * survives recreation through the instance state bundle and makes sendInfo write the "-1"
	 * image marker.
	 */
	boolean deletePhoto = false;
	private final String photoUriStateKey = "photoUriState";
	/**
	 * URI string of an image picked on this screen; it is written to preferences only when
	 * sendInfo succeeds, so until then it lives in this field and in the saved instance state.
	 */
	private String photoUri = null;

	@Bind(R.id.question_holder) LinearLayout questionHolder;
	/**
	 * The full question list from the event's account JSON, null entries included; every loop over
	 * it skips nulls, and its order sets the numbering on the question labels.
	 */
	private List<AccountQuestion> questions;
	/**
	 * Filled by buildQuestionViews with the required questions that have question text, in display
	 * order; sendInfo checks only these.
	 */
	private List<AccountQuestion> requiredQuestions = new ArrayList<AccountQuestion>(10);
	
	@Bind(R.id.contact_details_iv) ImageView contactDetailsIcon;
	@Bind(R.id.location_details_iv) ImageView locationDetailsIcon;
	@Bind(R.id.organization_details_iv) ImageView organizationDetailsIcon;
	@Bind(R.id.personal_details_iv) ImageView personalDetailsIcon;

	private EventJson eventJson = null;
	
	/**
	 * The item order depends on hasPhoto: with a photo, index 0 is the red delete entry followed
	 * by take photo and library; without one, take photo is index 0. The listener gets hasPhoto
	 * along with the activity so it can work out which item was tapped.
	 */
	static void showPhotoOptions(AttendeeProfileActivity activity, boolean hasPhoto) {
		// The delete option is only offered (in red) when a photo is present
		CharSequence[] items = hasPhoto
				? new CharSequence[]{Html.fromHtml("<font color='#ff0000'>"
						+ activity.getString(R.string.delete_current_photo) + "</font>"),
						activity.getString(R.string.take_photo), activity.getString(R.string.use_image_libary)}
				: new CharSequence[]{activity.getString(R.string.take_photo),
						activity.getString(R.string.use_image_libary)};
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getString(R.string.add_photo_dialog_title));
		builder.setItems(items, new PhotoOptionsClickListener(activity, hasPhoto));
		builder.show();
	}

	/**
	 * Only raises the flag; the shown image is left as it is, and the flag takes effect when
	 * sendInfo runs or when onCreate runs again after recreation. The return value is always true.
	 */
	static boolean markPhotoDeleted(AttendeeProfileActivity activity) {
		activity.deletePhoto = true;
		return true;
	}

	/**
	 * Request code 4 is the one onActivityResult handles by probing the returned content URI
	 * before it shows the image.
	 */
	static void pickImageFromLibrary(AttendeeProfileActivity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 4);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    
	    Intent thisIntent = getIntent();
	    justFinish = thisIntent.getBooleanExtra("justFinish", false);
		
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.attendee_profile);
		
		// Copied into mutable lists so indexOf can map saved names to spinner positions.
		countryNames = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.countries_array)));
		usStateNames = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.states_array)));
		canadaProvinceNames = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.provinces_array)));
			
		//Populate form with any info already saved for the attendee
		first_name_et.append(StringUtils.firstNonEmpty(getAccount().getAccountShareFirstName(), getAccount().getAccountFirstName()));
		// Like the line above, each field shows the share value when it is not empty and falls
		// back to the base account value.
		last_name_et.setText(StringUtils.firstNonEmpty(getAccount().getAccountShareLastName(), getAccount().getAccountLastName()));
		position_et.setText(StringUtils.firstNonEmpty(getAccount().getAccountSharePosition(), getAccount().getAccountPosition()));
		organization_et.setText(StringUtils.firstNonEmpty(getAccount().getAccountShareOrganization(), getAccount().getAccountOrganization()));
		city_et.setText(StringUtils.firstNonEmpty(getAccount().getAccountShareCity(), getAccount().getAccountCity()));
					
		String countryName = StringUtils.firstNonEmpty(getAccount().getAccountShareCountry(), getAccount().getAccountCountry());
		ArrayAdapter<String> cAdapter = new HiddenFirstSpinnerAdapter(this,countryNames);
    	cAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	countrySpinner.setAdapter(cAdapter);

        if (StringUtils.isNotEmpty(countryName)) {
        	country_et.setText(countryName);
        	// An unknown saved country gives indexOf -1, and max turns that into position 0; for
        	// example a saved "Atlantis" leaves the spinner on its first entry while country_et
        	// still shows "Atlantis".
        	countrySpinner.setSelection(Math.max(0, countryNames.indexOf(countryName)));
        	// Only these two countries get a state list; for any other country the state spinner
        	// has no adapter and the hider view stays showing.
        	if (countryName.equals(usCountryName)) {
        		setupUsStates();
        	} else if (countryName.equals(canadaCountryName)) {
        		setupCanadaProvinces();
        	}
        }
        // The state text uses share-or-base like the other fields, while the setup methods above
        // select a spinner entry only from the share state.
        String stateName = StringUtils.firstNonEmpty(getAccount().getAccountShareState(), getAccount().getAccountState());
        if (StringUtils.isNotEmpty(stateName)) {
   			state_et.setText(stateName);
        } 
        // The listener is attached only after the saved country has already been applied to the
        // spinner.
        countrySpinner.setOnItemSelectedListener(countrySpinnerListener);	        	
        
        cell_phone_et.setText(StringUtils.firstNonEmpty(getAccount().getAccountShareTelephoneCell(), getAccount().getAccountTelephoneCell()));
		office_phone_et.setText(StringUtils.firstNonEmpty(getAccount().getAccountShareTelephoneOffice(), getAccount().getAccountTelephoneOffice()));
		email_et.setText(StringUtils.firstNonEmpty(getAccount().getAccountShareEmail(), getAccount().getAccountEmail()));

		if (getConfig().hideAppUserPhone()) {
			cell_phone_et.setVisibility(View.GONE);
			office_phone_et.setVisibility(View.GONE);
			((RelativeLayout.LayoutParams)email_et.getLayoutParams()).addRule(RelativeLayout.ALIGN_TOP, R.id.contact_details_txt);
			// Unfocusable as well as GONE, so they stay out of focus order.
			cell_phone_et.setFocusable(false);
			office_phone_et.setFocusable(false);
		}
		if (getConfig().hideAppUserEmail()) {
			email_et.setVisibility(View.GONE);
			email_et.setFocusable(false);
		}
		if (getConfig().hideAppUserEmail() && getConfig().hideAppUserPhone() ) {
			// When both email and phone are hidden, the contact section header is collapsed to
			// zero height.
			ViewVisibilityUtils.setHeight(contactDetailsInfo, 0);
		}
		
		// Photo state is read here as well as in onRestoreInstanceState, because the photo choice
		// just below runs in onCreate, before onRestoreInstanceState is called.
		if (savedInstanceState != null) {
			// restore state
			deletePhoto = savedInstanceState.getBoolean(deletePhotoStateKey);
			photoUri = savedInstanceState.getString(photoUriStateKey);
		}

		if (getConfig().hasAppUserImages()) {
			// Shows the default photo either when deletePhoto is set, or when there is no picked
			// URI, no stored image (missing or the "-1" marker) and no account share photo.
			// Otherwise the first source wins: picked URI, stored preference image, account share
			// photo. For example, with the preference at "-1", a non-empty share photo and no
			// picked URI, the first test fails and the preference branch fails, so the share photo
			// loads.
			if ( 
					( 
							(photoUri == null) && 
							(!PrefsUtils.contains("appUserImage", 
									getConference().getEventId())
									|| "-1".equals(PrefsUtils.getString("appUserImage",
											getConference().getEventId())))
									&&
									!StringUtils.isNotEmpty(
											getAccount().getAccountSharePhoto())
					)
					
					|| deletePhoto
					
					) {
			 			showDefaultPhoto();
			} else if (photoUri != null) {
					loadPhoto(photoUri);
			} else if (PrefsUtils.contains("appUserImage", getConference().getEventId())
					&& !"-1".equals(PrefsUtils.getString("appUserImage", getConference().getEventId()))) {
					loadPhoto(PrefsUtils.getString("appUserImage",
							getConference().getEventId()));
			} else {
					loadPhoto(getAccount().getAccountSharePhoto());
			}
		}    
		
		((TextView)findViewById(R.id.title)).setText(getString(R.string.edit_contact_info));
		applyHeaderColors();
		
		findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick( View v ) {
				sendInfo(v);
			}
		});
		
		// The back key still routes through confirmCancel even when this button is hidden.
		if (justFinish) {
			findViewById(R.id.cancelProfile).setVisibility(View.GONE);
		}
		else {
			findViewById(R.id.cancelProfile).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick( View v ) {
					cancel(v);
				}
			});
		}
		
		
		if (getConfig() != null) {
			if (StringUtils.isNotEmpty(getConfig().getNavBgColor())) {
				// Color.parseColor throws IllegalArgumentException on a string it cannot parse;
				// the same nav background color tints the four section icons and their header
				// texts.
				int color = Color.parseColor(getConfig().getNavBgColor());
				ImageTintUtil.tint(personalDetailsIcon, color);
				ImageTintUtil.tint(organizationDetailsIcon, color);
				ImageTintUtil.tint(locationDetailsIcon, color);
				ImageTintUtil.tint(contactDetailsIcon, color);
				
				personalDetailsTxt.setTextColor(color);
				organizationDetailsTxt.setTextColor(color);
				locationDetailsTxt.setTextColor(color);
				contactDetailsInfo.setTextColor(color);
			}
		}
		
		// Must run before buildQuestionViews reads eventJson; the framework calls
		// onRestoreInstanceState after onCreate, so the answer views it refills already exist by
		// then.
		eventJson = getConfig().getEventJson();
		buildQuestionViews();
	}

	/**
	 * For each question with non-empty text, adds a label tagged with the question text and then
	 * the answer widgets for its type: 4 gives checkboxes, 3 a radio group, 0 a short text field,
	 * 1 a numeric short field, 2 a long field; any other type gets only the label. Numbering uses
	 * the position in the full list, so skipped questions leave gaps: if question 2 has no text,
	 * the labels read "1." and "3.".
	 */
	private void buildQuestionViews() {
		if ((eventJson != null) && (eventJson.getAccountJson() != null)) {
			AccountJson accountJson = eventJson.getAccountJson();
			if ((accountJson != null) && (accountJson.getQuestions() != null)) {
				questions = accountJson.getQuestions();
				int size = accountJson.getQuestions().size();
				for (int i = 0; i < size; i++) {
					AccountQuestion accountQuestion = accountJson.getQuestions().get(i);
					boolean createItem = (accountQuestion != null)
							&& StringUtils.isNotEmpty(accountQuestion.getQuestionText());
		            if (createItem) {
		            	String questionText = accountQuestion.getQuestionText();
		            	TextView questionTextView = (TextView) getLayoutInflater().inflate(R.layout.attendee_profile_question_text, questionHolder, false);
		            	// sendInfo finds this label by question text to color it red; if two
		            	// questions share the same text, findViewWithTag returns the first
		            	// matching label.
		            	questionTextView.setTag(questionText);
		            	questionTextView.setText(String.format("%d. %s", (i+1), questionText));
		            	questionHolder.addView(questionTextView);
		            	
		            	if (accountQuestion.isFieldRequired()) {
		            		requiredQuestions.add(accountQuestion);
		            	}
		            	
		            	boolean isCheckBox = (accountQuestion.getQuestionType() == 4);
		            	if (isCheckBox) {
		            		int size2 = accountQuestion.getQuestionAnswers().size();
		            		for (int j = 0; j < size2; j++) {
		            			CheckBox checkBox = (CheckBox) getLayoutInflater().inflate(R.layout.attendee_profile_checkbox, questionHolder, false);
		            			checkBox.setText(accountQuestion.getQuestionAnswers().get(j));
		            			String answerText = accountQuestion.getQuestionAnswers().get(j);
		            			// Each checkbox is tagged with a string key rather than the
		            			// question, because one question has several checkboxes;
		            			// findViewWithTag compares with equals, so a rebuilt key finds the
		            			// box again. For example field "custom1", text "Diet" and answer
		            			// "Vegan" give "custom1DietVegan".
		            			checkBox.setTag(buildAnswerKey(accountQuestion.getQuestionField(), accountQuestion.getQuestionText(), answerText));
		            			checkBox.setOnCheckedChangeListener(new CompoundTextColorListener(questionTextView));
		            			
		            			// Only the first option of a group gets the edit-text background;
		            			// the same is done for the radio buttons below.
		            			if (j == 0) ViewUtils.setBackground(checkBox, getResources().getDrawable(R.drawable.attendee_profile_edit_text_background));
		            			questionHolder.addView(checkBox);
		            		}
		            	}
		            	
		            	boolean isMultipleChoice = (accountQuestion.getQuestionType() == 3);
		            	if (isMultipleChoice) {
		            		RadioGroup radioGroup = (RadioGroup) getLayoutInflater().inflate(R.layout.attendee_profile_multiple_choice, questionHolder, false);
		            		// The group, not each button, carries the question tag, so lookups by
		            		// question return the RadioGroup, and the selected button is read
		            		// through getCheckedRadioButtonId.
		            		radioGroup.setTag(accountQuestion);
		            		
		            		int size2 = accountQuestion.getQuestionAnswers().size();
		            		for (int j = 0; j < size2; j++) {
		            			RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.attendee_profile_radio_button, questionHolder, false);
		            			radioButton.setTag(accountQuestion.getQuestionAnswers().get(j));
		            			radioButton.setText(accountQuestion.getQuestionAnswers().get(j));
		            			if (j == 0) ViewUtils.setBackground(radioButton, getResources().getDrawable(R.drawable.attendee_profile_edit_text_background));
		            			radioGroup.addView(radioButton, j);
		            		}

		            		radioGroup.setOnCheckedChangeListener(new RadioTextColorListener(questionTextView));
		            		questionHolder.addView(radioGroup);
		            	}
		            	
		            	boolean isShortAnswer = (accountQuestion.getQuestionType() == 0);
		            	if (isShortAnswer) {
		            		EditText shortAnswer = (EditText) getLayoutInflater().inflate(R.layout.attendee_profile_short_answer, questionHolder, false);
		            		// Text answers are tagged with the question object itself;
		            		// getTextAnswer, validation and instance state look them up with that
		            		// same object.
		            		shortAnswer.setTag(accountQuestion);
		            		shortAnswer.addTextChangedListener(new TextColorWatcher(questionTextView));
		            		questionHolder.addView(shortAnswer);
		            	}
		            	
		            	boolean isNumber = (accountQuestion.getQuestionType() == 1);
		            	if (isNumber) {
		            		EditText shortAnswer = (EditText) getLayoutInflater().inflate(R.layout.attendee_profile_short_answer, questionHolder, false);
		            		// Same layout as the short answer; only the input type changes to
		            		// numeric.
		            		shortAnswer.setInputType(InputType.TYPE_CLASS_NUMBER);
		            		shortAnswer.setTag(accountQuestion);
		            		shortAnswer.addTextChangedListener(new TextColorWatcher(questionTextView));
		            		questionHolder.addView(shortAnswer);
		            	}		            	

		            	boolean isLongAnswer = (accountQuestion.getQuestionType() == 2);
		            	if (isLongAnswer) {
		            		EditText longAnswer = (EditText) getLayoutInflater().inflate(R.layout.attendee_profile_long_answer, questionHolder, false);
		            		longAnswer.setTag(accountQuestion);
		            		longAnswer.addTextChangedListener(new TextColorWatcher(questionTextView));
		            		questionHolder.addView(longAnswer);
		            	}
		            	
		            }
				}
			}
		}
	}

	/**
	 * Plain concatenation with no separator. Building, saving, restoring, validating and
	 * collecting checkbox answers all call this method, so the keys match across them.
	 */
	private static String buildAnswerKey(String questionField, String questionText, String answerText) {
		return questionField + questionText + answerText;
	}
	
	/**
	 * For checkbox questions, only checked boxes are stored, each as true under its answer key,
	 * and restore reads them with a default of false. Text and radio answers are stored as strings
	 * under the decimal string of question.hashCode(), so restore finds a value only when the
	 * recreated question object yields the same hash.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(deletePhotoStateKey, deletePhoto);
		// When nothing was picked the key is left out, and onCreate's getString then returns null.
		if (photoUri != null) outState.putString(photoUriStateKey, photoUri);
		
		if (questions != null) {
			for (int i = 0; i < questions.size(); i++) {
				AccountQuestion question = questions.get(i);
				if (question == null) continue;
				boolean isCheckBox = (question.getQuestionType() == 4);
				if (isCheckBox) {
            		int size2 = question.getQuestionAnswers().size();
            		for (int j = 0; j < size2; j++) {
            			String answerText = question.getQuestionAnswers().get(j);
            			String key = buildAnswerKey(question.getQuestionField(), question.getQuestionText(), answerText);
            			CheckBox checkBox = (CheckBox) questionHolder.findViewWithTag(key);
            			if ((checkBox != null) && (checkBox.isChecked())) {
            				outState.putBoolean(key, true);
            			}
            		}
				} else {
					View view = questionHolder.findViewWithTag(question);
					if (view != null) {
						if (view instanceof EditText) {
							EditText editText = (EditText) view;
							outState.putString("" + question.hashCode(), editText.getText().toString());
						} else if (view instanceof RadioGroup) {
							RadioGroup radioGroup = (RadioGroup) view;
							// With nothing checked the id is -1, findViewById returns null and no
							// answer is stored.
							RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
							if (radioButton != null) outState.putString("" + question.hashCode(), radioButton.getText().toString());
						}
					}
				}
			}
		}
		// The framework's own state is saved after the custom keys have been written.
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			deletePhoto = savedInstanceState.getBoolean(deletePhotoStateKey);
			photoUri = savedInstanceState.getString(photoUriStateKey);
			
			if (questions != null) {
				for (int i = 0; i < questions.size(); i++) {
					AccountQuestion question = questions.get(i);
					if (question == null) continue;
					boolean isCheckBox = (question.getQuestionType() == 4);
					if (isCheckBox) {
	            		int size2 = question.getQuestionAnswers().size();
	            		for (int j = 0; j < size2; j++) {
	            			String answerText = question.getQuestionAnswers().get(j);
	            			String key = buildAnswerKey(question.getQuestionField(), question.getQuestionText(), answerText);
	            			CheckBox checkBox = (CheckBox) questionHolder.findViewWithTag(key);
	            			if (checkBox != null) checkBox.setChecked(savedInstanceState.getBoolean(key, false));
	            		}
					} else {
						View view = questionHolder.findViewWithTag(question);
						if (view != null) {
							if (view instanceof EditText) {
								EditText editText = (EditText) view;
								// append adds to whatever text the field already holds rather than
								// replacing it.
								editText.append(savedInstanceState.getString("" + question.hashCode()));
							} else if (view instanceof RadioGroup) {
								RadioGroup radioGroup = (RadioGroup) view;
								String answerText = savedInstanceState.getString("" + question.hashCode());
								if (answerText != null) {
									// The saved radio answer is matched by button text; if two
									// options share that text, each is checked in turn and the
									// group keeps the last.
									for (int j = 0; j < radioGroup.getChildCount(); j++) {
										RadioButton radioButton = (RadioButton)radioGroup.getChildAt(j);
										if (answerText.equals(radioButton.getText().toString())) {
											radioButton.setChecked(true);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	@Override
	protected final void setupActionBar(){}
	
	/**
	 * Recolors only the header's direct children: TextViews get the nav foreground color and
	 * ImageViews have their drawable tinted, while nested views are left alone. The header
	 * background is set from the nav background color.
	 */
	private void applyHeaderColors() {		
		RelativeLayout header = (RelativeLayout)findViewById(R.id.header);
		for(int i = 0; i < header.getChildCount(); i++) {
			View child = header.getChildAt(i);
			if(child instanceof TextView) {
				((TextView) child).setTextColor(Color.parseColor(getConfig().getNavFgColor()));
			} else if(child instanceof ImageView) {
				Drawable drawable = ((ImageView)child).getDrawable();
				DrawableCompat.setTint(drawable, Color.parseColor(getConfig().getNavFgColor()));
			}
		}
		
		ViewUtils.setBackground(header, new ColorDrawable(Color.parseColor(getConfig().getNavBgColor())));
	}
	
	final void showDefaultPhoto() {
		imageLoader.displayImage(attendeePhotoIV,
				"drawable://" + R.drawable.default_profile_photo);
		attendeePhotoIV
				.setOnClickListener(new PhotoClickListener(this));
	}

	private void loadPhoto(final String imageUri) {
		imageLoader.displayImage(attendeePhotoIV, imageUri);
		attendeePhotoIV
				.setOnClickListener(new PhotoEditClickListener(this));
	}
	
	@Override
	public void onActivityResult(final int requestCode,
			final int resultCode, final Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode,
				imageReturnedIntent);

		// Cancelled or failed results are ignored, so the photo state is left as it was.
		if (resultCode == RESULT_OK) {

			if (requestCode == 4) {

				Uri selectedImage = imageReturnedIntent.getData();
				InputStream imageStream = null;
				try {
					// The stream is opened only to check that the content URI can be read; the
					// image itself is shown from the URI string, and the stream is closed in
					// finally.
					imageStream = getContentResolver()
							.openInputStream(selectedImage);

					loadPhoto(selectedImage.toString());
					photoUri = selectedImage.toString();
					// A new pick replaces an earlier delete, so sendInfo stores this URI instead
					// of the "-1" marker.
					deletePhoto = false;

				} catch (FileNotFoundException e) {

				} catch (NullPointerException e) {

					String tempImagePath = FileUtils.getPath(getApplicationContext(),
							selectedImage);

					loadPhoto("file://" + tempImagePath);
					photoUri = "file://" + tempImagePath;
					deletePhoto = false;

				} finally {
					if (imageStream != null) {
						try {
							// Errors on close are ignored because nothing was read from the
							// stream.
							imageStream.close();
						} catch (IOException e) {
							// Error closing the stream
						}
					}
				}

			}

			else if (requestCode == 5) {
				// For request code 5 the returned data URI is used directly, without the
				// readability probe.
				loadPhoto(imageReturnedIntent.getData().toString());
				photoUri = imageReturnedIntent.getData().toString();
				deletePhoto = false;
			}
		}
	}

	/**
	 * Runs in two stages. First each required question must have an answer; unanswered ones get
	 * red labels and a message. Then the name, organization and email checks stop at the first
	 * failure with an alert. Only after both stages pass are the share fields written, the account
	 * saved, a sync record queued, the stored AppUser updated and editing finished.
	 */
	public void sendInfo(View v) {
		int red = getResources().getColor(R.color.red);
		boolean isValid = true;
		
		for (int i = 0; i < requiredQuestions.size(); i++) {
			AccountQuestion question = requiredQuestions.get(i);
			boolean isQuestionValid = false;
			boolean isCheckBox = (question.getQuestionType() == 4);

			if (isCheckBox) {
        		int size2 = question.getQuestionAnswers().size();
        		for (int j = 0; j < size2; j++) {
        			String answerText = question.getQuestionAnswers().get(j);
        			String key = buildAnswerKey(question.getQuestionField(), question.getQuestionText(), answerText);
        			CheckBox checkBox = (CheckBox) questionHolder.findViewWithTag(key);
        			if ((checkBox != null) && (checkBox.isChecked())) {
        				isQuestionValid = true;
        				break;
        			}
        		}
			} else {
				View view = questionHolder.findViewWithTag(question);
				if (view instanceof EditText) {
					EditText editText = (EditText) view;
					// Any character counts, so a single space makes a text answer valid.
					isQuestionValid = editText.getText().toString().length() > 0;
				} else if (view instanceof RadioGroup) {
					RadioGroup radioGroup = (RadioGroup) view;
					// -1 is the value getCheckedRadioButtonId returns when no button in the group
					// is selected.
					isQuestionValid = radioGroup.getCheckedRadioButtonId() != -1;
				}
			}
			
			if (!isQuestionValid) {
				((TextView) questionHolder.findViewWithTag(question.getQuestionText())).setTextColor(red);
				isValid = false;
			}
		}
		
		if (isValid) {
			String postPhoto = "";

			// Deleting stores the "-1" marker that onCreate treats as no stored image, clears the
			// account share photo and passes "1" as postPhoto. A picked URI is stored per event
			// and posted. With neither, postPhoto stays empty.
			if (deletePhoto) {
				PrefsUtils
						.putString("appUserImage", "-1",
								getConference().getEventId());
				getAccount().setAccountSharePhoto("");
				postPhoto = "1";
			} else if (photoUri != null) {
				postPhoto = photoUri;
				PrefsUtils.putString("appUserImage", photoUri,
						getConference().getEventId());
			} 
			
			String firstName = first_name_et.getText().toString();
			String lastName = last_name_et.getText().toString();
			String position = position_et.getText().toString();
			String organization = organization_et.getText().toString();
			String city = city_et.getText().toString();
			// Country and state come from the spinner positions, not from the text fields; the
			// placeholder entries "Country", "State" and "Provinces" become empty strings. Any
			// country other than the US or Canada posts an empty state, even if state_et shows a
			// saved value.
			String country = countryNames
					.get(countrySpinner.getSelectedItemPosition());
			if ("Country".equals(country)) {
				country = "";
			}
			String state = "";
			if (country.equals(usCountryName)) {
				state = usStateNames.get(stateSpinner.getSelectedItemPosition());
			} else if (country.equals(canadaCountryName)) {
				state = canadaProvinceNames.get(stateSpinner
						.getSelectedItemPosition());
			}

			if ("State".equals(state) || "Provinces".equals(state)) {
				state = "";
			}

			String cellPhone = cell_phone_et.getText().toString();
			String officePhone = office_phone_et.getText().toString();
			String email = email_et.getText().toString();

			// Check first name entered.
			if (!StringUtils.isNotEmpty(firstName)) {
				DeviceUtils.showAlert(this,
						"First Name Required", getString(R.string.valid_first_name));
				return;
			}

			// Check last name entered.
			if (!StringUtils.isNotEmpty(lastName)) {
				DeviceUtils.showAlert(this,
						"Last Name Required", getString(R.string.valid_last_name));
				return;
			}
			
			// Check organization entered.
			if (!StringUtils.isNotEmpty(organization)) {
				DeviceUtils.showAlert(this,
						"Organization Required", getString(R.string.valid_org));
				return;
			}

			// Check email entered.
			if (!getConfig().hideAppUserEmail() && StringUtils.isNotEmpty(email)
					&& (!email.contains("@") || !email.contains("."))) {
				DeviceUtils.showAlert(this,
						"Valid Email Required", getString(R.string.valid_email));
				return;
			}

			// Save info locally.
			getAccount().setShareProfileEntered(true);
			getAccount().setAccountShareFirstName(firstName);
			getAccount().setAccountShareLastName(lastName);
			getAccount().setAccountSharePosition(position);
			getAccount().setAccountShareCity(city);
			getAccount().setAccountShareState(state);
			getAccount().setAccountShareCountry(country);
			getAccount().setAccountShareTelephoneCell(cellPhone);
			getAccount().setAccountShareTelephoneOffice(officePhone);
			getAccount().setAccountShareEmail(email);
			getAccount().setAccountShareOrganization(organization);
			
			// Mark the profile as posted and queue it for sync
			getAccount().setShareProfilePosted(true);
			
			// The account is saved before the sync record is queued.
			saveProfileLocally();
			
			SyncManager manager = new SyncManager(
					getApplicationContext(), getConference());
			SyncData syncData = new SyncData();
			syncData.setDataId(getAccount().getAccountID());
			syncData.setDataType("AccountDetails");
			// Each answer entry is "field11111answer". The entries are joined with "22222" and
			// prefixed with "!!!!!!". For example custom1 answered "Yes" and custom2 left empty
			// give "!!!!!!custom111111Yes22222custom211111"; with no questions the suffix is just
			// "!!!!!!".
			syncData.setPostData(getAccount().getSyncPostData(postPhoto, "!!!!!!" + TextUtils.join("22222", buildPostAnswers())));
			manager.addSyncData(syncData);
			Toast.makeText(getApplicationContext(), "Submitting Information...", Toast.LENGTH_SHORT).show();
			// The manager is closed once the record is added; Navigator then starts the sync with
			// the success and failure messages.
			manager.close();
			Navigator.startSyncWithMessages(getApplicationContext(), syncData, "Contact Information Submitted", "There was an issue posting your contact information.  It will automatically be tried later.");

			// Update the locally stored app user as well
			AppUserDao dao = new AppUserDao(this, getConference());
			// The stored AppUser row is matched by event id and account id; if no row is found,
			// only the sync record carries the answers.
			QueryParams params = new QueryParams();
			params.put("appEventID", getConference().getEventId());
			params.put("accountID", getAccount().getAccountID());
			AppUser user = dao.findFirst(params);
			if (user != null) {
				saveCustomFields(user);
				dao.save(user);
			}
			
			// finishEditing saves the account again and then leaves the screen.
			finishEditing();
		} else {
			// Only reached when a required question failed, so the field checks above never ran.
			showMessage(getString(R.string.please_enter_data_for_attendee_profile));
		}
	}
	
	private void saveCustomFields(AppUser user) {
		if (questions != null) {
			for (int i = 0, size = questions.size(); i < size; i++) {
				AccountQuestion question = questions.get(i);
				if (question == null) continue;
				String value;
				switch (question.getQuestionType()) {
					case 3: {
						value = getRadioAnswer(question);
					} break;
					case 4: {
						value = getCheckboxAnswers(question).replace("#####", "@@@");
					} break;
					default: {
						value = getTextAnswer(question);
					}
				}
				
				switch (question.getQuestionField()) {
				    case "custom1" : user.setCustom1(value); break;
				    case "custom2" : user.setCustom2(value); break;
				    case "custom3" : user.setCustom3(value); break;
				    case "custom4" : user.setCustom4(value); break;
				    case "custom5" : user.setCustom5(value); break;
				    case "custom6" : user.setCustom6(value); break;
				    case "custom7" : user.setCustom7(value); break;
				    case "custom8" : user.setCustom8(value); break;
				    case "custom9" : user.setCustom9(value); break;
				    case "custom10" : user.setCustom10(value); break;
				}
			}
		}
	}

	/**
	 * Builds one entry per non-null question, including questions without views, whose answer is
	 * empty; with no question list it returns an immutable empty list, which TextUtils.join turns
	 * into an empty string.
	 */
	private List<String> buildPostAnswers() {
		List<String> list;
		if (questions != null) {
			list = new ArrayList<String>(questions.size());
			for (int i = 0, size = questions.size(); i < size; i++) {
				AccountQuestion question = questions.get(i);
				if (question == null) continue;

				switch (question.getQuestionType()) {
					case 3: {
						list.add(String.format("%s11111%s", question.getQuestionField(), getRadioAnswer(question)));
					} break;
					case 4: {
						list.add(String.format("%s11111%s", question.getQuestionField(), getCheckboxAnswers(question)));
					} break;
					default: {
						list.add(String.format("%s11111%s", question.getQuestionField(), getTextAnswer(question)));
					}
				}
			}			
		} else {
			list = Collections.emptyList();
		}
		return list;
	}

	private String getTextAnswer(AccountQuestion question) {
		EditText editText = (EditText) questionHolder.findViewWithTag(question);
		// Returns an empty string when no view carries this question's tag.
		return (editText != null) ? editText.getText().toString() : "";
	}
	
	private String getRadioAnswer(AccountQuestion question) {
		RadioGroup radioGroup = (RadioGroup) questionHolder.findViewWithTag(question);
		if (radioGroup == null) return "";
		// An empty group or a question without a view gives an empty string.
		RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
		return (radioButton != null) ? radioButton.getText().toString() : "";
	}
	
	/**
	 * Checked answers are joined in the question's answer order; with none checked the result is
	 * an empty string.
	 */
	private String getCheckboxAnswers(AccountQuestion question) {
		List<String> checked = new ArrayList<String>(question.getQuestionAnswers().size());
		for (int i = 0, size = question.getQuestionAnswers().size(); i < size; i++) {
			String answer = question.getQuestionAnswers().get(i);
			String key = buildAnswerKey(question.getQuestionField(), question.getQuestionText(), answer);
			CheckBox checkBox = (CheckBox) questionHolder.findViewWithTag(key);
			if ((checkBox != null) && (checkBox.isChecked())) {
				checked.add(answer);
			}
		}
		return TextUtils.join("#####", checked);
	}

	public void cancel( View v ) {
		confirmCancel();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so back always goes through confirmCancel, and the
		// screen closes only through finishEditing.
		confirmCancel();
	};

	private void saveProfileLocally() {
		// A saver is opened and closed for each save.
		AccountSaver saver = new AccountSaver(getApplicationContext());
		saver.save(getAccount());
		saver.close();
	}

	/**
	 * Hides the state cover, replaces any earlier adapter with the US list and selects the saved
	 * share state when it appears in the list. A share state that is empty or not in the list
	 * leaves the spinner at its default position and state_et unchanged.
	 */
	final void setupUsStates() {
		stateHider.setVisibility(View.GONE);
		ArrayAdapter<String> sAdapter = new HiddenFirstSpinnerAdapter(this,usStateNames);
		sAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stateSpinner.setAdapter(sAdapter);
		stateSpinner.setOnItemSelectedListener(usStateSpinnerListener);
		
		String accountShareState = getAccount().getAccountShareState();
        if (StringUtils.isNotEmpty(accountShareState)) {
        	int stateIndex = usStateNames.indexOf(accountShareState);
        	if (stateIndex != -1) {
        		state_et.setText(accountShareState);
        		stateSpinner.setSelection(stateIndex);
        	}
        }
	}

	/**
	 * Same as setupUsStates but with the Canadian province list and its own listener.
	 */
	final void setupCanadaProvinces() {
		stateHider.setVisibility(View.GONE);
		ArrayAdapter<String> sAdapter = new HiddenFirstSpinnerAdapter(this,canadaProvinceNames);
		sAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stateSpinner.setAdapter(sAdapter);
		stateSpinner.setOnItemSelectedListener(canadaProvinceSpinnerListener);
		
		String accountShareState = getAccount().getAccountShareState();
        if (StringUtils.isNotEmpty(accountShareState)) {
        	int stateIndex = canadaProvinceNames.indexOf(accountShareState);
        	if (stateIndex != -1) {
        		state_et.setText(accountShareState);
        		stateSpinner.setSelection(stateIndex);
        	}
        }
	}

	private void confirmCancel() {
		// Prompt for cancellation if they set the flag to share info but then
		// cancelled
		if (!getAccount().isShareProfileEntered() && StringUtils.isTrue(getAccount().getAccountShareFlag())) {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Confirm Cancellation");
			alertDialog.setMessage("Do you wish to cancel entering your contact information?  This will turn off sharing your information with other attendees.");
			// Not cancelable, so the user must pick Yes or No; Yes goes through finishEditing,
			// which saves the account without copying any form edits into it.
			alertDialog.setCancelable(false);
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick( DialogInterface dialog,
								int which ) {
							finishEditing();
						}

					});
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick( DialogInterface dialog,
								int which ) {
							dialog.dismiss();
						}

					});

			alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
			alertDialog.show();
		} else {
			finishEditing();
		}
	}
	
	/**
	 * Saves the account as it currently stands (the form values reach it only through sendInfo),
	 * then starts the next screen from IntentFactory unless justFinish is set, and finishes this
	 * activity.
	 */
	final void finishEditing() {
		saveProfileLocally();
		if (!justFinish) {
			startActivity(IntentFactory.createNextIntent(AttendeeProfileActivity.this,
					getAccount(), getSettings()));
		}
		finish();
	}
	
	/**
	 * These listeners are built during field initialization with this activity and attached later,
	 * in onCreate and the state setup methods.
	 */
	private AdapterView.OnItemSelectedListener countrySpinnerListener = new CountrySpinnerListener(this);
	private AdapterView.OnItemSelectedListener usStateSpinnerListener = new UsStateSpinnerListener(this);
	private AdapterView.OnItemSelectedListener canadaProvinceSpinnerListener = new CanadaProvinceSpinnerListener(this);

	@OnClick(R.id.state_hider_view)
	public void submit(View v) {
		if (!StringUtils.isNotEmpty(country_et.getText())){
			ToastUtils.show(this, getString(R.string.please_select_a_country));
		}
		else {
			ToastUtils.show(this, getString(R.string.state_unavailable_for_selected_country));
		}
	}
}
