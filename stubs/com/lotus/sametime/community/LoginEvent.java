// Stand-in for the Sametime Java toolkit's login event, not the toolkit itself.
package com.lotus.sametime.community;

public class LoginEvent
{
	private final int _reason;

	public LoginEvent(int reason)
	{
		_reason = reason;
	}

	public int getReason()
	{
		return _reason;
	}
}
