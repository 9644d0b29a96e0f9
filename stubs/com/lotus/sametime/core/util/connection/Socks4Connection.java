// Stand-in for the Sametime Java toolkit's SOCKS4 connection, not the toolkit itself.
package com.lotus.sametime.core.util.connection;

public class Socks4Connection extends Connection
{
	public Socks4Connection(int port, String proxyHost, int proxyPort, String userId, int timeout)
	{
		super("socks4", port, timeout, proxyHost, proxyPort);
	}
}
