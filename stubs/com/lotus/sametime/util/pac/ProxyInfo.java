// Stand-in for the Sametime Java toolkit's proxy information, not the toolkit itself.
package com.lotus.sametime.util.pac;

public class ProxyInfo
{
	private final int _type;
	private final String _host;
	private final int _port;

	/** type is 1 for an HTTP proxy and 3 for a SOCKS proxy. */
	public ProxyInfo(int type, String host, int port)
	{
		_type = type;
		_host = host;
		_port = port;
	}

	public int getType()
	{
		return _type;
	}

	public String getHost()
	{
		return _host;
	}

	public int getPort()
	{
		return _port;
	}
}
