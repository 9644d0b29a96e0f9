// Stand-in for the Sametime Java toolkit's encryption levels, not the toolkit itself.
package com.lotus.sametime.core.constants;

public class EncLevel
{
	public static final int ENC_LEVEL_DONT_CARE = 0;
	public static final int ENC_LEVEL_ALL = 1;
}
