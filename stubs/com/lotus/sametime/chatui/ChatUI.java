// Stand-in for the Sametime Java toolkit's ChatUI, not the toolkit itself: a meeting gets a new
// place on the host logged into, and its room URL is handed back to the meeting listeners.
package com.lotus.sametime.chatui;

import com.lotus.sametime.community.CommunityService;
import com.lotus.sametime.core.comparch.STSession;
import com.lotus.sametime.core.constants.MeetingTypes;
import com.lotus.sametime.core.types.STUser;
import com.lotus.sametime.places.Place;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.UUID;
import java.util.Vector;

public class ChatUI
{
	private final STSession _session;
	private final CommunityService _community;
	private final Vector<MeetingListener> _listeners = new Vector<MeetingListener>();

	public ChatUI(STSession session, CommunityService community)
	{
		_session = session;
		_community = community;
	}

	public void addMeetingListener(MeetingListener listener)
	{
		_listeners.addElement(listener);
	}

	public void createMeeting(String topic, Vector activities, String message, STUser[] invitees, int encLevel)
	{
		String place = UUID.randomUUID().toString();
		String host = _community.getHost();
		MeetingInfo info = new MeetingInfo(MeetingTypes.ST_COLLABORATION_MEETING, topic, encLevel, place, "", host);
		System.out.println("Sametime stand-in: meeting created " + info + " with activities " + activities
				+ " for " + Arrays.toString(invitees));
		_session.post(_listeners, listener ->
		{
			try
			{
				listener.launchMeeting(info, new URL("http", host, "/meeting/" + place));
			}
			catch (MalformedURLException e)
			{
				listener.meetingCreationFailed(info, -1);
			}
		});
	}

	public void inviteToMeeting(MeetingInfo info, Place place, String message, STUser[] invitees, boolean b1, boolean b2)
	{
		for (STUser invitee : invitees)
			System.out.println("Sametime stand-in: invitation to " + info + " for " + invitee);
	}
}
