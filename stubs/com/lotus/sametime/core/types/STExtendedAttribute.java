// Stand-in for the Sametime Java toolkit's extended attribute, not the toolkit itself.
package com.lotus.sametime.core.types;

public class STExtendedAttribute
{
	private final int _key;
	private final String _value;

	public STExtendedAttribute(int key, String value)
	{
		_key = key;
		_value = value;
	}

	public String toString()
	{
		return _key + "=" + _value;
	}
}
