// Stand-in for the Sametime Java toolkit's session, not the toolkit itself: it loads the stand-in
// components and delivers their events in order on its own event thread.
package com.lotus.sametime.core.comparch;

import com.lotus.sametime.chatui.ChatUI;
import com.lotus.sametime.commui.CommUI;
import com.lotus.sametime.community.CommunityService;
import com.lotus.sametime.places.PlacesService;
import com.lotus.sametime.resourceloader.ResourceLoaderService;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

public class STSession
{
	private static final String COMMUNITY = "com.lotus.sametime.community.STBase";
	private static final Runnable END = () -> {};

	private final String _name;
	private final Hashtable<String, Object> _components = new Hashtable<String, Object>();
	private final LinkedBlockingQueue<Runnable> _events = new LinkedBlockingQueue<Runnable>();
	private Thread _eventThread = null;

	public STSession(String name)
	{
		_name = name;
	}

	public void loadAllComponents()
	{
		CommunityService community = new CommunityService(this);
		_components.put(COMMUNITY, community);
		_components.put("com.lotus.sametime.commui.CommUIComp", new CommUI(this));
		_components.put("com.lotus.sametime.chatui.ChatUIComp", new ChatUI(this, community));
		_components.put("com.lotus.sametime.places.PlacesComp", new PlacesService(this));
		_components.put("com.lotus.sametime.resourceloader.ResourceLoaderComp", new ResourceLoaderService());
	}

	public Object getCompApi(String name)
	{
		return _components.get(name);
	}

	/**
	 * Queues an event for each of the listeners; the event thread delivers it after the call that
	 * caused it, and after every event queued before it.
	 */
	public <L> void post(Vector<L> listeners, Consumer<L> event)
	{
		_events.add(() -> listeners.forEach(event));
	}

	public void start()
	{
		_eventThread = new Thread(() ->
		{
			try
			{
				for (Runnable event = _events.take(); event != END; event = _events.take())
					event.run();
			}
			catch (InterruptedException e)
			{
			}
		}, _name);
		_eventThread.start();
	}

	/** Logs a logged-in community out, then ends the event thread once it has delivered all. */
	public void stop()
	{
		((CommunityService)_components.get(COMMUNITY)).logout();
		_events.add(END);
		try
		{
			_eventThread.join();
		}
		catch (InterruptedException e)
		{
		}
	}

	public void unloadSession()
	{
		_components.clear();
	}
}
