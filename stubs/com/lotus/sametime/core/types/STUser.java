// Stand-in for the Sametime Java toolkit's user, not the toolkit itself.
package com.lotus.sametime.core.types;

public class STUser
{
	private final String _name;

	public STUser(String name)
	{
		_name = name;
	}

	public String toString()
	{
		return _name;
	}
}
