// Stand-in for the Sametime Java toolkit's direct connection, not the toolkit itself.
package com.lotus.sametime.core.util.connection;

public class DirectSocketConnection extends Connection
{
	public DirectSocketConnection(int port, int timeout)
	{
		super("direct", port, timeout, null, 0);
	}
}
