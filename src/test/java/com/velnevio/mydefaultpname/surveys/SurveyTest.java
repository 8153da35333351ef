/*
 * Opens presentation CP-1 through the By Day list and answers its two-question survey. It then
 * checks the completion toast and the two QuestionData uploads the test server recorded.
 */
package com.velnevio.mydefaultpname.surveys;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.PresentationDisplayActivity;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;
import com.velnevio.mydefaultpname.surveys.questions.QuestionDisplayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The session survey, from a presentation's footer. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Job: a presentation's survey. Its questions (a choice, then a short answer) are answered one after the other
	 * and each response is uploaded (QuestionData) with the presentation and survey.
	 */
	@Test
	public void answersThePresentationsSurvey() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		// The taps run in order, and each one needs the previous screen to show the next label.
		for (String text : new String[] {"Schedule", "Presentations", "By Day", "Thursday, October 13", "Community Programs"}) {
			host.tap(text);
		}
		assertTrue(host.tap("CP-1 - Teen Maker Spaces That Last") instanceof PresentationDisplayActivity);
		assertTrue(host.tap("Survey") instanceof QuestionDisplayActivity);
		assertTrue(host.visibleText().contains("How useful was this session?"));
		// Choosing an answer does not move on; Submit then shows the second question.
		host.tap("Useful");
		host.tap("Submit");
		assertTrue(host.visibleText().contains("What should the speaker add next time?"));
		// The short answer is typed into the field found by its view id, not by a label.
		host.type(R.id.short_answer, "A list of suppliers");
		// Submitting the last question returns to the presentation screen.
		assertTrue(host.tap("Submit") instanceof PresentationDisplayActivity);
		assertEquals("Survey Complete!", ShadowToast.getTextOfLatestToast());

		// Each upload is a map of field names to values, in the order the uploads were sent: index
		// 0 is the choice and index 1 is the short answer.
		List<Map<String, String>> uploads = server.data().uploads("QuestionData");
		assertEquals(2, uploads.size());
		// Only the first upload is checked for presentationID and surveyID.
		assertEquals("2004", uploads.get(0).get("presentationID"));
		assertEquals("601", uploads.get(0).get("surveyID"));
		assertEquals("Useful", uploads.get(0).get("response"));
		assertEquals("A list of suppliers", uploads.get(1).get("response"));
	}
}
