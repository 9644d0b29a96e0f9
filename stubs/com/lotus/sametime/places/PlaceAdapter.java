// Stand-in for the Sametime Java toolkit's place adapter, not the toolkit itself.
package com.lotus.sametime.places;

public class PlaceAdapter
{
	public void entered(PlaceEvent event)
	{
	}

	public void activityAdded(PlaceEvent event)
	{
	}
}
