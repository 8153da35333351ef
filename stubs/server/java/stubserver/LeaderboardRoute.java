// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * GET leaderboard2016-01.asp?EventID (the config's leaderboardURL): the scavenger hunt standings as
 * {@code <leaderboard><playerData><rank/><name/><points/><photo/></playerData>...</leaderboard>}, best first:
 * the players of events/EVENTID/players.xml plus every account with points from its right answers
 * (TasksRoute.points); equal points share a rank. 404 when unknown.
 */
final class LeaderboardRoute extends EventRoute {

	@Override
	Reply answer(Request request, ServerData data, String eventId) throws Exception {
		List<String[]> players = new ArrayList<String[]>(); // name, points, photo
		Document seeded = data.xml("events/" + eventId + "/players.xml");
		if (seeded != null) {
			for (Element p : Xml.children(seeded.getDocumentElement(), "playerData")) {
				players.add(new String[] {Xml.text(p, "name"), Xml.text(p, "points"), Xml.text(p, "photo")});
			}
		}
		for (Element account : Xml.children(data.accounts(eventId), "accountData")) {
			int points = TasksRoute.points(data, eventId, Xml.text(account, "accountID"));
			if (points > 0) {
				boolean shared = "1".equals(Xml.text(account, "accountShareFlag"));
				String name = shared ? Xml.text(account, "accountShareFirstName") + " " + Xml.text(account, "accountShareLastName")
						: Xml.text(account, "accountFirstName") + " " + Xml.text(account, "accountLastName").replaceAll("^(.).*", "$1.");
				players.add(new String[] {name, String.valueOf(points), shared ? Xml.text(account, "accountSharePhoto") : ""});
			}
		}
		Collections.sort(players, new Comparator<String[]>() {
			@Override
			public int compare(String[] a, String[] b) {
				return Integer.parseInt(b[1]) - Integer.parseInt(a[1]);
			}
		});
		Document reply = Xml.newDocument();
		Element root = (Element) reply.appendChild(reply.createElement("leaderboard"));
		int rank = 0;
		for (int i = 0; i < players.size(); i++) {
			if (i == 0 || !players.get(i)[1].equals(players.get(i - 1)[1])) {
				rank = i + 1;
			}
			Element row = (Element) root.appendChild(reply.createElement("playerData"));
			Xml.set(row, "rank", String.valueOf(rank));
			Xml.set(row, "name", players.get(i)[0]);
			Xml.set(row, "points", players.get(i)[1]);
			Xml.set(row, "photo", players.get(i)[2]);
		}
		return Reply.xml(reply);
	}
}
