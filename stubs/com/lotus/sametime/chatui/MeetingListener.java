// Stand-in for the Sametime Java toolkit's meeting listener, not the toolkit itself.
package com.lotus.sametime.chatui;

import java.net.URL;

public interface MeetingListener
{
	public void launchMeeting(MeetingInfo info, URL url);
	public void meetingCreationFailed(MeetingInfo info, int reason);
}
