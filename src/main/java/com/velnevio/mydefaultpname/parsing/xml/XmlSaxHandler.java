package com.velnevio.mydefaultpname.parsing.xml;

import android.content.Context;
import android.util.Log;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;

import org.xml.sax.helpers.DefaultHandler;

import java.lang.reflect.Method;

/**
 * Base of the feed parsers: collects each element's text in {@link #buffer}; the subclass
 * reads it in endElement and sets {@link #success} when the feed was complete.
 */
public abstract class XmlSaxHandler extends DefaultHandler {

	protected final Context context;
	/** The event the feed belongs to */
	public final Conference conference;
	protected final EventDatabaseHelper databaseHelper;
	protected final StringBuilder buffer = new StringBuilder();
	protected boolean success = false;

	protected XmlSaxHandler(Context context, Conference conference) {
		this.context = context;
		this.conference = conference;
		this.databaseHelper = EventDatabaseHelper.getInstance(context);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		buffer.append(ch, start, length);
	}

	/** Whether the whole feed was read and stored */
	public boolean isSuccess() {
		return success;
	}

	/** Sets an element without its own case through the target's setter of the same name, if it has one */
	protected final void setExtraField(Object target, String tag, String value) {
		String setter = "set" + tag;
		for (Method method : target.getClass().getMethods()) {
			if (method.getName().equalsIgnoreCase(setter) && method.getParameterTypes().length == 1
					&& method.getParameterTypes()[0] == String.class) {
				try {
					method.invoke(target, value);
				} catch (Exception e) {
					Log.w(getClass().getName(), "Cannot set " + tag, e);
				}
				return;
			}
		}
	}
}
