// Stand-in for the Sametime Java toolkit's place, not the toolkit itself: it prints what would
// reach the community server and confirms each request to its listeners.
package com.lotus.sametime.places;

import com.lotus.sametime.core.comparch.STSession;
import com.lotus.sametime.core.types.STExtendedAttribute;

import java.util.Vector;

public class Place
{
	private final STSession _session;
	private final String _name;
	private final String _displayName;
	private final Vector<PlaceAdapter> _listeners = new Vector<PlaceAdapter>();

	public Place(STSession session, String name, String displayName)
	{
		_session = session;
		_name = name;
		_displayName = displayName;
	}

	public void addPlaceListener(PlaceAdapter listener)
	{
		_listeners.addElement(listener);
	}

	public void enter(String password, short role, boolean create)
	{
		System.out.println("Sametime stand-in: place " + this + " entered");
		_session.post(_listeners, listener -> listener.entered(new PlaceEvent(this)));
	}

	public void changeAttribute(STExtendedAttribute attribute)
	{
		System.out.println("Sametime stand-in: attribute " + attribute + " changed in place " + this);
	}

	public void addActivity(int type, Object data)
	{
		System.out.println("Sametime stand-in: activity " + type + " added to place " + this);
		_session.post(_listeners, listener -> listener.activityAdded(new PlaceEvent(this)));
	}

	public void close()
	{
		System.out.println("Sametime stand-in: place " + this + " left");
	}

	public String getName()
	{
		return _name;
	}

	public String getDisplayName()
	{
		return _displayName;
	}

	public String toString()
	{
		return _name + " (" + _displayName + ")";
	}
}
