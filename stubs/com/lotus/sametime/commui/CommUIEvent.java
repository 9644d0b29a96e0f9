// Stand-in for the Sametime Java toolkit's CommUI event, not the toolkit itself.
package com.lotus.sametime.commui;

import com.lotus.sametime.core.types.STUser;

public class CommUIEvent
{
	private final STUser _user;

	public CommUIEvent(STUser user)
	{
		_user = user;
	}

	public STUser getUser()
	{
		return _user;
	}
}
