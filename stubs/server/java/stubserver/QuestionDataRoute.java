// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Element;

import java.util.Map;

/**
 * POST /app/sync/QuestionData (accountID, eventID, clientID, presentationID, surveyID, questionID, response):
 * a survey answer; account value "response:questionResponseData:QUESTIONID" (Feeds.key) = the response.
 */
final class QuestionDataRoute extends SyncRoute {

	QuestionDataRoute() {
		super("QuestionData");
	}

	@Override
	void apply(Request request, ServerData data, Element account, Map<String, String> values) {
		values.put(Feeds.key("response", "questionResponseData", request.param("questionID")), request.param("response"));
	}
}
