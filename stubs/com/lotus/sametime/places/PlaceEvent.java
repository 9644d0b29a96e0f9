// Stand-in for the Sametime Java toolkit's place event, not the toolkit itself.
package com.lotus.sametime.places;

public class PlaceEvent
{
	private final Place _place;

	public PlaceEvent(Place place)
	{
		_place = place;
	}

	public Place getPlace()
	{
		return _place;
	}
}
