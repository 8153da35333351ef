package com.velnevio.mydefaultpname.run;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velnevio.mydefaultpname.database.Databases;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

import stubserver.ServerData;
import stubserver.StubServer;

/** Test support: a fresh install (new databases, event bus and image loader) and the server stand-in started in-process, the app pointed at it. */
public final class ServerRule extends ExternalResource {

	private StubServer server;

	@Override
	protected void before() throws Exception {
		// Each test starts as a fresh install with new databases.
		Databases.reset();
		// a new process: no screen of an earlier test is left on the event bus
		Field bus = EventBus.class.getDeclaredField("defaultInstance");
		bus.setAccessible(true);
		bus.set(null, null);
		// and no image of an earlier test in the image loader's caches
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
		// Port 0 lets the system pick a free port. restart reuses that port, so the address in the
		// property stays right.
		server = StubServer.start(0);
		// The address the app is pointed at.
		System.setProperty("alaac.server", server.url());
	}

	@Override
	protected void after() {
		// Cleared so a later test cannot reach a server that has stopped.
		System.clearProperty("alaac.server");
		server.stop();
	}

	/** The server goes out of reach. */
	public void stop() {
		server.stop();
	}

	/** The server is back, at the same address, with its data files as they are at its start. */
	public void restart() throws Exception {
		// A new server on the old port. Its data files are as at start, so uploads received before
		// the restart are gone.
		server = StubServer.start(server.port());
	}

	/** What the stand-in holds: its data, the accounts it made and the uploads it received. */
	public ServerData data() {
		return server.data();
	}
}
