// Stand-in for the Sametime Java toolkit's community service, not the toolkit itself: it prints
// what would reach the community server and accepts any user it is given.
package com.lotus.sametime.community;

import com.lotus.sametime.core.comparch.STSession;
import com.lotus.sametime.core.util.connection.Connection;

import java.util.Arrays;
import java.util.Vector;

public class CommunityService
{
	private final STSession _session;
	private final Vector<LoginListener> _listeners = new Vector<LoginListener>();
	private Connection[] _connections = null;
	private String _host = null;

	public CommunityService(STSession session)
	{
		_session = session;
	}

	public void addLoginListener(LoginListener listener)
	{
		_listeners.addElement(listener);
	}

	public void setConnectivity(Connection[] connections)
	{
		_connections = connections;
		System.out.println("Sametime stand-in: connectivity " + Arrays.toString(_connections));
	}

	public void loginByPassword(String host, String userName, String password)
	{
		login(host, "by password as " + userName);
	}

	public void loginByToken(String host, String userName, String token)
	{
		login(host, "by token as " + userName);
	}

	public void loginAsAnon(String host, String userName)
	{
		login(host, "anonymously");
	}

	private void login(String host, String how)
	{
		System.out.println("Sametime stand-in: login " + how + " on " + host);
		_host = host;
		_session.post(_listeners, listener -> listener.loggedIn(new LoginEvent(0)));
	}

	/** The host logged into, or null. */
	public String getHost()
	{
		return _host;
	}

	public void logout()
	{
		if (_host == null)
			return;
		System.out.println("Sametime stand-in: logout from " + _host);
		_host = null;
		_session.post(_listeners, listener -> listener.loggedOut(new LoginEvent(0)));
	}
}
