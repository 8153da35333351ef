// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Element;

import java.util.Map;

/**
 * POST /app/sync/TaskData (accountID, eventID, clientID, taskID, answer, correct): a scavenger-hunt answer; the
 * task's achievement in the account values (Feeds.key, read by TasksRoute and LeaderboardRoute):
 * "status:achievementData:TASKID" = correct ("1" or "0"), "atmpts:achievementData:TASKID" = answers so far.
 */
final class TaskDataRoute extends SyncRoute {

	TaskDataRoute() {
		super("TaskData");
	}

	@Override
	void apply(Request request, ServerData data, Element account, Map<String, String> values) {
		String task = request.param("taskID");
		String attempts = values.get(Feeds.key("atmpts", "achievementData", task));
		values.put(Feeds.key("atmpts", "achievementData", task), String.valueOf(attempts == null ? 1 : Integer.parseInt(attempts) + 1));
		values.put(Feeds.key("status", "achievementData", task), request.param("correct"));
	}
}
