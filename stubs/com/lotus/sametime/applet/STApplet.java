// Stand-in for the Sametime Java toolkit's applet base, not the toolkit itself: it finds proxies
// through the JVM's ProxySelector.
package com.lotus.sametime.applet;

import com.lotus.sametime.util.pac.PACService;
import com.lotus.sametime.util.pac.ProxyInfo;

import java.applet.Applet;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URL;
import java.util.Vector;

public class STApplet extends Applet implements PACService
{
	public Vector<ProxyInfo> findProxyForURL(URL url)
	{
		Vector<ProxyInfo> proxies = new Vector<ProxyInfo>();
		try
		{
			for (Proxy proxy : ProxySelector.getDefault().select(URI.create(url.toString())))
			{
				if (proxy.type() == Proxy.Type.DIRECT)
					continue;
				InetSocketAddress address = (InetSocketAddress)proxy.address();
				proxies.addElement(new ProxyInfo(proxy.type() == Proxy.Type.HTTP ? 1 : 3,
						address.getHostString(), address.getPort()));
			}
		}
		catch (SecurityException e)
		{
			// The host's sandbox refuses the lookup: no proxies are found.
		}
		return proxies;
	}
}
