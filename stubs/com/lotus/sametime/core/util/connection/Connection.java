// Stand-in for the Sametime Java toolkit's connection, not the toolkit itself: it holds how the
// community would be reached.
package com.lotus.sametime.core.util.connection;

public class Connection
{
	private final String _kind;
	private final int _port;
	private final int _timeout;
	private final String _proxyHost;
	private final int _proxyPort;

	protected Connection(String kind, int port, int timeout, String proxyHost, int proxyPort)
	{
		_kind = kind;
		_port = port;
		_timeout = timeout;
		_proxyHost = proxyHost;
		_proxyPort = proxyPort;
	}

	public String toString()
	{
		return _kind + " port " + _port + " timeout " + _timeout
				+ (_proxyHost == null ? "" : " via " + _proxyHost + ":" + _proxyPort);
	}
}
