// Stand-in for the Sametime Java toolkit's CommUI, not the toolkit itself: each name resolves to a
// user of that name, and a blank name fails.
package com.lotus.sametime.commui;

import com.lotus.sametime.core.comparch.STSession;
import com.lotus.sametime.core.types.STUser;

import java.util.Vector;

public class CommUI
{
	private final STSession _session;
	private final Vector<CommUIListener> _listeners = new Vector<CommUIListener>();

	public CommUI(STSession session)
	{
		_session = session;
	}

	public void addCommUIListener(CommUIListener listener)
	{
		_listeners.addElement(listener);
	}

	public void resolve(String name)
	{
		System.out.println("Sametime stand-in: resolve " + name);
		if (name.trim().isEmpty())
			_session.post(_listeners, listener -> listener.resolveFailed(new CommUIEvent(null)));
		else
			_session.post(_listeners, listener -> listener.resolved(new CommUIEvent(new STUser(name))));
	}
}
