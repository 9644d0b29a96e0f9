// Stand-in for the Sametime Java toolkit's meeting types, not the toolkit itself.
package com.lotus.sametime.core.constants;

public class MeetingTypes
{
	public static final int ST_COLLABORATION_MEETING = 1;
}
