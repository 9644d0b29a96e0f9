// Stand-in for the Sametime Java toolkit's PAC service, not the toolkit itself.
package com.lotus.sametime.util.pac;

import java.net.URL;
import java.util.Vector;

public interface PACService
{
	/** The proxies, as ProxyInfo, through which url is reached. */
	public Vector<ProxyInfo> findProxyForURL(URL url);
}
