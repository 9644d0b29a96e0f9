// Stand-in for the Sametime Java toolkit's meeting information, not the toolkit itself.
package com.lotus.sametime.chatui;

public class MeetingInfo
{
	private final int _type;
	private final String _displayName;
	private final int _encLevel;
	private final String _placeName;
	private final String _password;
	private final String _host;

	public MeetingInfo(int type, String displayName, int encLevel, String placeName, String password, String host)
	{
		_type = type;
		_displayName = displayName;
		_encLevel = encLevel;
		_placeName = placeName;
		_password = password;
		_host = host;
	}

	public String toString()
	{
		return _displayName + " (place " + _placeName + " on " + _host + ")";
	}
}
