package com.velnevio.mydefaultpname.run;

import com.velnevio.mydefaultpname.database.Databases;

import org.junit.rules.ExternalResource;

import stubserver.ServerData;
import stubserver.StubServer;

/** Test support: a fresh install (new databases) and the server stand-in started in-process, the app pointed at it. */
public final class ServerRule extends ExternalResource {

	private StubServer server;

	@Override
	protected void before() throws Exception {
		Databases.reset();
		server = StubServer.start(0);
		System.setProperty("alaac.server", server.url());
	}

	@Override
	protected void after() {
		System.clearProperty("alaac.server");
		server.stop();
	}

	/** What the stand-in holds: its data, the accounts it made and the uploads it received. */
	public ServerData data() {
		return server.data();
	}
}
