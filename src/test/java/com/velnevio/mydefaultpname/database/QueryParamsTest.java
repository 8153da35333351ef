/*
 * Checks that each kind of QueryParams condition (equality, not-equals, like, or-like group, true
 * flag, ordering, grouping and column choice) shapes the rows AppDao returns. Setup clears the
 * database singletons, writes three AppInfo rows into the container database and builds the DAO;
 * each test then compares the event IDs a query yields, in order.
 */
package com.velnevio.mydefaultpname.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.database.dao.apps.AppDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job: the event lists query the stores through QueryParams (here AppDao over the container's events). */
@RunWith(RobolectricTestRunner.class)
public class QueryParamsTest {

	private AppDao apps;

	@Before
	public void setUp() throws Exception {
		// Clearing first makes getInstance open a helper for this test's application rather than
		// reuse one from an earlier test.
		Databases.reset();
		Context context = RuntimeEnvironment.getApplication();
		SQLiteDatabase db = ContainerDatabaseHelper.getInstance(context).getWritableDatabase();
		// Orderings 2, 1, 3 make orderBy("ordering") give 1002 before 1001; row 1003 has no
		// eventBucket, so it serves the null cases.
		Databases.insert(db, "AppInfo", "eventID", "1001", "clientID", "NVC", "eventName", "Library Summit",
				"eventTopic", "Libraries", "eventBucket", "2016", "ordering", "2", "loggedIn", "1");
		Databases.insert(db, "AppInfo", "eventID", "1002", "clientID", "NVC", "eventName", "Harbor Tech Forum",
				"eventTopic", "Technology", "eventBucket", "2016", "ordering", "1", "loggedIn", "0");
		Databases.insert(db, "AppInfo", "eventID", "1003", "clientID", "CVS", "eventName", "Cedar Valley Science Days",
				"eventTopic", "Science", "ordering", "3", "loggedIn", "0");
		apps = new AppDao(context);
	}

	@Test
	public void equalsMatchesValueOrNullAndCanBeRemoved() {
		QueryParams params = new QueryParams().put("clientID", "NVC").orderBy("ordering");
		assertEquals(Arrays.asList("1002", "1001"), ids(params));
		// Removing the key from the live map drops that filter from the same params, so all three
		// rows come back by ordering.
		params.getValues().remove("clientID");
		assertEquals(Arrays.asList("1002", "1001", "1003"), ids(params));
		// A null value matches only the row whose eventBucket is unset.
		assertEquals(Arrays.asList("1003"), ids(new QueryParams().put("eventBucket", null)));
	}

	@Test
	public void notEqualsExcludesValueOrNull() {
		assertEquals(Arrays.asList("1003"), ids(new QueryParams().whereNotEquals("clientID", "NVC")));
		assertEquals(Arrays.asList("1001", "1002"), ids(new QueryParams().whereNotEquals("eventBucket", null).orderBy("eventID")));
		// Two not-equals conditions on one column are both applied, leaving 1001.
		assertEquals(Arrays.asList("1001"), ids(new QueryParams().whereNotEquals("eventID", "1002").whereNotEquals("eventID", "1003")));
	}

	@Test
	public void likeIsAndedAndOrLikeIsOneGroup() {
		assertEquals(Arrays.asList("1002"), ids(new QueryParams().whereLike("eventName", "harbor")));
		// The or-like pair is one group ANDed with clientID: 1003 matches "Science" but is CVS, so
		// only 1001 remains.
		assertEquals(Arrays.asList("1001"), ids(new QueryParams().put("clientID", "NVC")
				.orWhereLike("eventName", "Science").orWhereLike("eventTopic", "Librar")));
		assertEquals(Arrays.asList("1001", "1003"), ids(new QueryParams()
				.orWhereLike("eventName", "Science").orWhereLike("eventTopic", "Librar").orderBy("eventID")));
	}

	@Test
	public void flagOrderGroupAndColumns() {
		assertEquals(Arrays.asList("1001"), ids(new QueryParams().whereTrue("loggedIn")));
		// CVS sorts before NVC; within NVC, ordering DESC puts 1001 (2) before 1002 (1).
		assertEquals(Arrays.asList("1003", "1001", "1002"), ids(new QueryParams().orderBy("clientID").orderBy("ordering DESC")));
		// Both 2016 rows collapse into one group, and eventID comes back null because only
		// eventBucket is selected.
		List<AppInfo> buckets = apps.query(new QueryParams().selectColumns(new String[] {"eventBucket"})
				.whereNotEquals("eventBucket", null).groupBy("eventBucket"));
		assertEquals(1, buckets.size());
		assertEquals("2016", buckets.get(0).getEventBucket());
		assertEquals(null, buckets.get(0).getEventID());
	}

	private List<String> ids(QueryParams params) {
		List<String> ids = new ArrayList<String>();
		for (AppInfo app : apps.query(params)) {
			ids.add(app.getEventID());
		}
		return ids;
	}
}
