package com.velnevio.mydefaultpname.surveys.questions;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.surveys.SurveyData;
import com.velnevio.mydefaultpname.surveys.SurveyStore;
import com.velnevio.mydefaultpname.surveys.questions.responses.QuestionResponseData;
import com.velnevio.mydefaultpname.surveys.questions.responses.ResponseStore;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.sql.SQLException;
import java.util.List;

/**
 * On startup this activity receives the presentation whose survey is shown.
 */
public class QuestionDisplayActivity extends BaseActivity {
	private PresentationData presentation = null;
	private int currentIndex = 0;
	private List<QuestionData> questions = null;

	// Database Access/Fetching Data Objects
	QuestionStore				questionDAL	= null;
	ResponseStore				responseDAL	= null;


	// The Display Objects
	TextView						question		= null;
	RadioGroup					choices			= null;
	EditText						short_answer			= null;
	RelativeLayout			btnHolder		= null;


	// To queue answers for syncing
	SyncManager 				syncDAL			= null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_display);

		// Grab a connection to the DAL
		responseDAL  = new ResponseStore(this);
		
		question 		= (TextView) findViewById(R.id.question_text);
		choices 		= (RadioGroup) findViewById(R.id.radiobuttons);
		short_answer 		= (EditText) findViewById(R.id.short_answer);
		btnHolder 	= (RelativeLayout) findViewById(R.id.btn_holder);


		// The 'Extras' passed in from the calling activity
		presentation = (PresentationData) getIntent().getSerializableExtra("presentation");
		
		// Used to post answers
		syncDAL = new SyncManager(this, getConference());

		try {
			SurveyStore sdal = new SurveyStore(this, getConference());
			SurveyData survey = sdal.getSurvey(presentation.getSID());
			
			sdal.close();
			
			/*
			 * If the survey is null
			 */
			if(survey == null){
				Toast.makeText(this, "No Survey Available", Toast.LENGTH_LONG).show();
				// finish() does not return from onCreate. The else branch is what keeps the rest
				// from running.
				finish();
			}else{
				
				/*
				 * If we have a survey.  Set the title, get the questions and find 
				 * out which question they need to answer.
				 */

				setActionBarTitle(survey.getSTitle());
				
				// This is only created when a survey exists, so onDestroy checks it for null.
				questionDAL	= new QuestionStore(this, getConference());
				
				// structure our query
				QueryParams p = new QueryParams();
				p.put("appEventID",getConference().getEventId());
				p.put("surveyID",presentation.getSID());
				questions = questionDAL.query(p);
				
				
				/*
				 * Loop through all the questions and see if they have answered any.
				 * The current question is the one after the last answered question.
				 */

			    currentIndex = 0;
			    
			    // currentIndex ends one past the last answered question, not at the first
			    // unanswered one. For example, with four questions where 0 and 2 are answered, it
			    // becomes 3 and question 1 is not shown.
			    for(int i=0; i<questions.size(); i++){
			    	
			    	QuestionData q = questions.get(i);
			    	
			    	QueryParams rp = new QueryParams();
			    	rp.put("appEventID",getConference().getEventId());
			    	rp.put("surveyID",q.getSurveyId());
			    	rp.put("presentationID", presentation.getId());
			    	rp.put("questionID", q.getId());
			    	QuestionResponseData a = responseDAL.findFirst(rp);
			    	
			    	// A stored response counts as answered only if its text is non-empty.
			    	if (a != null && StringUtils.isNotEmpty(a.getResponse())){
			    		currentIndex = i+1; 
			    	}
			    }
			    
			    // Both "every question answered" and "no questions" end here with the same message
			    // as a missing survey.
			    if (currentIndex >= questions.size()){
					Toast.makeText(this, "No Survey Available", Toast.LENGTH_LONG).show();
					finish();
			    }else{
				    showQuestion(questions.get(currentIndex));
			    }
			}
		} catch (SQLException e) {
			showDatabaseError();
		}
	}
	
	/**
	 * What happens when the user clicks on cancel.
	 */
	public void cancel(View v) {
		finish();
	}

	
	/**
	 * When the user clicks on the submit.
	 */
	public void submit(View v) {
		// Holding the activity lock makes reading, saving and advancing currentIndex one step.
		synchronized (this){
			QuestionData q = questions.get(currentIndex);
			QuestionResponseData a = new QuestionResponseData();
			a.setAppClientID(getConference().getClientId());
			a.setAppEventID(getConference().getEventId());
			a.setPresentationID(presentation.getId());
			a.setSurveyId(presentation.getSID());
			a.setQuestionID(q.getId());
			
			
			// The type must match this string exactly. Any other type is handled as a short
			// answer.
			if("Multiple Choice".equals(q.getQType()) ){
				/*
				 * If it's a multiple choice response	
				 */
				
				if( choices.getCheckedRadioButtonId() != -1 ){
					
					
					int radioButtonId = choices.getCheckedRadioButtonId();
	                View radioButton = choices.findViewById(radioButtonId);
	                // The child index equals the position in the split answer list, because
	                // showQuestion adds the buttons in that order.
	                int idx = choices.indexOfChild(radioButton);
					
	                RadioButton r = (RadioButton)  choices.getChildAt(idx);
	                a.setResponse((String) r.getText());
	                
		 			try {		
	 
		 				// The response is saved locally before it is queued for sync. On failure
		 				// the method returns without advancing, so the same question stays shown.
		 				responseDAL.save(a);
		 				saveResponse(q.getId(), a.getSyncPostData(getAccount()));
					} catch (SQLException e) {
						showDatabaseError();
						return;
					}
		 			
				}else{
					
					/*
					 * Nothing was responded.  See if it's required.
					 */
					
					if(q.isRequired()){
						Toast.makeText(this, "Please select an answer.", Toast.LENGTH_LONG).show();
						return;
					}
				}
			}else{
				/*
				 * If it's a short answer response.  See if there is some text in the box.
				 * If there is not then see if it's required. 
				 */
				

				String input = short_answer.getText().toString();
				if(StringUtils.isNotEmpty(input)){
					a.setResponse(input);
		 			try {		
		 				responseDAL.save(a);
		 				saveResponse(q.getId(), a.getSyncPostData(getAccount()));
					} catch (SQLException e) {
						showDatabaseError();
						return;
					}
				}else{
					if(q.isRequired()){
						Toast.makeText(this, "Please enter an answer.", Toast.LENGTH_LONG).show();
						return;
					}
				}
			}
			
			

     		// if there are still questions to answer 
     		currentIndex++;
     		
     		// This is reached after a saved answer or after an optional question was left blank.
     		// In the blank case nothing is saved or queued.
     		if( currentIndex < questions.size()){
     			showQuestion(questions.get(currentIndex));
     		}else{
     			Toast.makeText(this, "Survey Complete!", Toast.LENGTH_LONG).show();
     			finish();
     		}
     		
		}
	}

	
	/**
	 * Queue a response for syncing and start the sync.
	 */
	private void saveResponse(String dataID, String answer) throws SQLException{
		SyncData data = new SyncData();
		// The sync entry is keyed by the question id, not by the response.
		data.setDataId(dataID);
		data.setDataType("QuestionData");
		data.setPostData(answer);
		syncDAL.addSyncData(data);
		// A sync is started for every single response as soon as it is queued.
		Navigator.startSync(getApplicationContext(), data);
	}
	
	private void showQuestion(QuestionData q){
		question.setText(q.getQTitle());
		
		if("Multiple Choice".equals(q.getQType()) ){
			short_answer.setVisibility(View.GONE);
			choices.setVisibility(View.VISIBLE);
			// The check is cleared and the old buttons removed so that no selection or choice
			// carries over from the previous question.
			choices.clearCheck();
			choices.removeAllViews();
			
			// Choices are stored as one string separated by "@@@". For example, "Yes@@@No@@@"
			// yields two buttons, because split drops trailing empty parts.
			String[] a = q.getQAnswers().split("@@@");

			for(int c=0; c<a.length; c++){
				RadioButton rb = new RadioButton(this);
				rb.setText(a[c]);
				rb.setTextSize( TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimensionPixelSize( R.dimen.standard_text ) );
				rb.setTextColor( getResources().getColor( R.color.white ) );
				choices.addView(rb, c);
			}
			
		}else{
			// The text is cleared so the previous short answer is not submitted for this question.
			short_answer.setText("");
			choices.setVisibility(View.GONE);
			short_answer.setVisibility(View.VISIBLE);
			choices.clearCheck();
			choices.removeAllViews();
			short_answer.requestFocus();
		}
	}

	// ======================================================================
	// | Standard Activity Life Cycle Methods
	// ======================================================================
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This is null when the survey was missing or the survey lookup failed.
		if(questionDAL != null){
			questionDAL.close();
		}
		
		if(syncDAL != null){
			syncDAL.close();
		}
		
		responseDAL.close();
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected final void setupActionBar() {
		this.actionBarItems = new QuestionActionBar(getConference());
		setBanner(new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions())
			.build("Default"));
	}
}
