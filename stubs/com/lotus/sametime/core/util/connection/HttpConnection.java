// Stand-in for the Sametime Java toolkit's HTTP tunnel connection, not the toolkit itself.
package com.lotus.sametime.core.util.connection;

public class HttpConnection extends Connection
{
	public HttpConnection(int port, int timeout, String proxyHost, int proxyPort)
	{
		super("http tunnel", port, timeout, proxyHost, proxyPort);
	}
}
