// Stand-in for the Sametime Java toolkit's places service, not the toolkit itself.
package com.lotus.sametime.places;

import com.lotus.sametime.core.comparch.STSession;

public class PlacesService
{
	private final STSession _session;

	public PlacesService(STSession session)
	{
		_session = session;
	}

	public Place createPlace(String name, String displayName, int encLevel, int type, short publish)
	{
		return new Place(_session, name, displayName);
	}
}
