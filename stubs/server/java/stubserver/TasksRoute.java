// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.Map;

/**
 * GET dockingTasks2016-01.asp?EventID&ClientID&AccountID&aal: the event's scavenger hunt tasks
 * (events/EVENTID/tasks.xml, {@code <taskData>} rows). A task the account has answered carries its progress as
 * {@code <achievementData>} (id, tid, atmpts, status) from the account values "status:achievementData:TASKID" and
 * "atmpts:achievementData:TASKID" that the task answer upload sets. 404 when unknown.
 */
final class TasksRoute extends EventRoute {

	@Override
	Reply answer(Request request, ServerData data, String eventId) throws Exception {
		String accountId = request.param("AccountID");
		Document reply = Feeds.file(data, eventId, "tasks.xml", "taskList");
		Map<String, String> values = data.accountValues(eventId, accountId);
		for (Element task : Xml.children(reply.getDocumentElement(), "taskData")) {
			String id = Xml.text(task, "id");
			String status = values.get(Feeds.key("status", "achievementData", id));
			if (status != null) {
				Element achievement = (Element) task.appendChild(reply.createElement("achievementData"));
				Xml.set(achievement, "id", accountId + "-" + id);
				Xml.set(achievement, "tid", id);
				String attempts = values.get(Feeds.key("atmpts", "achievementData", id));
				Xml.set(achievement, "atmpts", attempts == null ? "1" : attempts);
				Xml.set(achievement, "status", status);
			}
		}
		return Reply.xml(reply);
	}

	/** The points the account has earned: the sum of the points of the tasks it answered right. */
	static int points(ServerData data, String eventId, String accountId) throws Exception {
		Document tasks = data.xml("events/" + eventId + "/tasks.xml");
		Map<String, String> values = data.accountValues(eventId, accountId);
		int points = 0;
		for (Element task : tasks == null ? java.util.Collections.<Element>emptyList() : Xml.children(tasks.getDocumentElement(), "taskData")) {
			if ("1".equals(values.get(Feeds.key("status", "achievementData", Xml.text(task, "id"))))) {
				points += Integer.parseInt(Xml.text(task, "points"));
			}
		}
		return points;
	}
}
