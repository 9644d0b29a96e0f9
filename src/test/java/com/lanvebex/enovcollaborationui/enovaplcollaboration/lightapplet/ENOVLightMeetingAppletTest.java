package com.lanvebex.enovcollaborationui.enovaplcollaboration.lightapplet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Does the host's part in-process: an AppletStub gives the parameters and an AppletContext records
 * showDocument. What reached the community is read from the stand-in's printed lines.
 */
public class ENOVLightMeetingAppletTest
{
	/**
	 * Base parameters for every applet; with loginName and password both set, the default login is
	 * by password.
	 */
	private static final String[] MEETING = { "MeetingHost=community.example.com", "MeetingName=Review",
		"MeetingID=R1", "loginName=alice", "password=secret", "SametimeProtocol=http" };

	/**
	 * Gathers everything printed after captureOutput; tests reset it between phases so later
	 * checks see only later lines.
	 */
	private final ByteArrayOutputStream _output = new ByteArrayOutputStream();
	private final Vector<String> _shown = new Vector<String>();
	private final Vector<ENOVLightMeetingApplet> _applets = new Vector<ENOVLightMeetingApplet>();
	private PrintStream _stdout = null;
	private ProxySelector _proxySelector = null;

	@Before
	public void captureOutput()
	{
		// Both globals are saved before being replaced so destroyApplets can restore them.
		_stdout = System.out;
		_proxySelector = ProxySelector.getDefault();
		// Autoflush makes each println reach the buffer at once, which waitFor relies on.
		System.setOut(new PrintStream(_output, true));
	}

	@After
	public void destroyApplets()
	{
		// Applets are destroyed before System.out is restored, so their logout lines land in the
		// buffer, not on the console.
		for (ENOVLightMeetingApplet applet : _applets)
			applet.destroy();
		System.setOut(_stdout);
		ProxySelector.setDefault(_proxySelector);
	}

	/** The applet with MEETING's parameters, each change setting NAME=VALUE or, as NAME alone, removing it. */
	private ENOVLightMeetingApplet applet(String... changes)
	{
		// MEETING is applied first and the changes after, so a change overrides it: "password"
		// removes the password, and "CommunityDirectPort=" sets an empty value.
		Hashtable<String, String> parameters = new Hashtable<String, String>();
		for (String[] list : new String[][] { MEETING, changes })
			for (String change : list)
				if (change.indexOf('=') < 0)
					parameters.remove(change);
				else
					parameters.put(change.substring(0, change.indexOf('=')), change.substring(change.indexOf('=') + 1));
		ClassLoader loader = getClass().getClassLoader();
		// Every call on this context is recorded as if it were showDocument(url, target), joining
		// its first two arguments.
		AppletContext context = (AppletContext)java.lang.reflect.Proxy.newProxyInstance(loader,
				new Class<?>[] { AppletContext.class }, (proxy, method, arguments) ->
				{
					_shown.add(arguments[0] + " " + arguments[1]);
					return null;
				});
		// getParameter reads the table; every other stub call, such as getAppletContext, answers
		// with the context.
		AppletStub stub = (AppletStub)java.lang.reflect.Proxy.newProxyInstance(loader, new Class<?>[] { AppletStub.class },
				(proxy, method, arguments) -> method.getName().equals("getParameter") ? parameters.get(arguments[0]) : context);
		ENOVLightMeetingApplet applet = new ENOVLightMeetingApplet();
		// The stub must be set before init so the applet can read its parameters.
		applet.setStub(stub);
		_applets.add(applet);
		return applet;
	}

	private ENOVLightMeetingApplet start(String... changes)
	{
		ENOVLightMeetingApplet applet = applet(changes);
		applet.init();
		return applet;
	}

	private String output()
	{
		return _output.toString();
	}

	private String waitFor(String text) throws InterruptedException
	{
		// Polls up to 100 times every 50 ms, about 5 seconds, for lines printed on the session's
		// event thread.
		for (int i = 0; i < 100 && !output().contains(text); i++)
			Thread.sleep(50);
		// The full output is the failure message, so a timeout shows what was printed instead.
		assertTrue(output(), output().contains(text));
		return output();
	}

	@Test
	public void startConnectsOnlyWhenHostNameIdAndLoginNameAreAllGiven() throws Exception
	{
		// Each start lacks one of the four required parameters, so nothing at all may be printed.
		for (String name : new String[] { "MeetingHost", "MeetingName", "MeetingID", "loginName" })
			start(name);
		assertEquals("", output());
		// With all four given, resolving the invitee shows that the applet went on past login.
		start("Invitee=bob");
		waitFor("Sametime stand-in: resolve bob");
	}

	@Test
	public void loginIsAnonymousOrByTokenOverPasswordAndNoneWithoutCredentials()
	{
		// Anonymous is chosen by loginName even with no password; a token is preferred over the
		// password; with neither, no login is printed.
		start("loginName=Anonymous", "password");
		assertTrue(output().contains("Sametime stand-in: login anonymously on community.example.com"));
		start("AccessToken=token");
		assertTrue(output().contains("Sametime stand-in: login by token as alice on community.example.com"));
		start();
		assertTrue(output().contains("Sametime stand-in: login by password as alice on community.example.com"));
		// Cleared so the "login" check sees only the last start.
		_output.reset();
		start("password");
		assertFalse(output().contains("login"));
	}

	@Test
	public void connectivityAddsSocksAndHttpTunnelWhereProxiesAreFound()
	{
		// Proxies are offered only for the URI built from port 1600, so the first start, on
		// default port 1533, gets a direct connection alone.
		ProxySelector.setDefault(new ProxySelector()
		{
			public List<Proxy> select(URI uri)
			{
				if (!uri.toString().equals("http://community.example.com:1600"))
					return Arrays.asList(Proxy.NO_PROXY);
				return Arrays.asList(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("web.proxy", 3128)),
						new Proxy(Proxy.Type.SOCKS, InetSocketAddress.createUnresolved("socks.proxy", 1080)));
			}

			public void connectFailed(URI uri, SocketAddress address, IOException e)
			{
			}
		});
		start();
		assertTrue(output().contains("connectivity [direct port 1533 timeout 5000]"));
		// Expected: SOCKS reuses the direct port and timeout, while the HTTP tunnel uses its own
		// port with the default timeout of 5000.
		start("CommunityDirectPort=1600", "CommunityDirectTimeout=7000", "CommunityTunnelPort=8443");
		assertTrue(output().contains("connectivity [direct port 1600 timeout 7000, socks4 port 1600 timeout 7000 via "
				+ "socks.proxy:1080, http tunnel port 8443 timeout 5000 via web.proxy:3128]"));
	}

	@Test
	public void instantMeetingHasTheResolvedInviteesAndActivitiesAndIsShown() throws Exception
	{
		// The empty entry in "bob;;carol" is dropped, and ActivityCount=6 with classes 1 to 5
		// yields five codes, in the order of ActivityClass1 to 5.
		start("Invitee=bob;;carol", "ActivityCount=6", "ActivityClass1=a.ENOVWhiteboardActivity",
				"ActivityClass2=a.ENOVAppShareActivity", "ActivityClass3=a.ENOVChatActivity",
				"ActivityClass4=a.ENOVAudioActivity", "ActivityClass5=a.ENOVVideoActivity");
		String output = waitFor("Launched Sametime MRC");
		assertTrue(output.contains("meeting created Review (place "));
		assertTrue(output.contains(" with activities [37121, 37122, 37126, 37123, 37124] for [bob, carol]"));
		assertEquals(1, _shown.size());
		assertTrue(_shown.get(0), _shown.get(0).matches("http://community\\.example\\.com/meeting/\\S+ _blank"));
	}

	@Test
	public void persistentMeetingMakesModeratorAddsActivitiesThenInvitesLeavesAndShowsMeetingURL() throws Exception
	{
		// placepw with MeetingURL uses the persistent place named by MeetingID, R1, and the
		// moderator attribute carries loginName alice.
		start("Invitee=bob", "MeetingOption=placepw", "MeetingURL=http://community.example.com/stmeetings/R1",
				"ActivityCount=2", "ActivityClass1=a.ENOVChatActivity", "ActivityClass2=a.ENOVAudioActivity");
		String output = waitFor("Launched Sametime MRC");
		assertTrue(output.contains("place R1 (Review) entered"));
		assertTrue(output.contains("attribute 9005=alice changed in place R1 (Review)"));
		assertTrue(output.contains("activity 37126 added to place R1 (Review)"));
		int invitation = output.indexOf("invitation to Review (place R1 on community.example.com) for bob");
		// Order matters: every activity is added before the invitation, and the place is left only
		// after it.
		assertTrue(output, output.indexOf("activity 37123 added to place R1 (Review)") < invitation);
		assertTrue(output, invitation < output.indexOf("place R1 (Review) left"));
		assertEquals(Arrays.asList("http://community.example.com/stmeetings/R1 _blank"), _shown);
		_output.reset();
		// Only MeetingURL changes, so the invitation still names place R1 while the shown URL is
		// R2.
		start("Invitee=bob", "MeetingOption=placepw", "MeetingURL=http://community.example.com/stmeetings/R2");
		assertTrue(waitFor("Launched Sametime MRC").contains("invitation to Review (place R1 on community.example.com) for bob"));
		// Index 1, since the first applet's entry is still in _shown.
		assertEquals("http://community.example.com/stmeetings/R2 _blank", _shown.get(1));
	}

	@Test
	public void destroyLogsOutAndStopsTheSession() throws Exception
	{
		ENOVLightMeetingApplet applet = start();
		waitFor("Launched Sametime MRC");
		applet.destroy();
		// Read without waitFor, so destroy is expected to have printed the logout and "Logged Out
		// 0" before it returns.
		assertTrue(output().contains("Sametime stand-in: logout from community.example.com"));
		assertTrue(output().contains("Logged Out 0"));
	}

	@Test
	public void meetingIsCreatedWithoutAnInviteeWhoseNameFailsToResolve() throws Exception
	{
		start("Invitee=bob; ");
		assertTrue(waitFor("Launched Sametime MRC").contains(" for [bob]"));
	}

	@Test
	public void meetingWithoutInviteeOrActivityCountIsCreatedEmpty() throws Exception
	{
		start();
		assertTrue(waitFor("Launched Sametime MRC").contains(" with activities [] for []"));
	}

	@Test
	public void intParameterDefaultsWhenMissingOrEmptyAndRejectsOtherText()
	{
		// Never initialised: only getIntParameter is used. An empty value and a missing name both
		// give the default, while "soon" throws.
		ENOVLightMeetingApplet applet = applet("CommunityDirectPort=", "CommunityDirectTimeout=soon");
		assertEquals(1533, applet.getIntParameter("CommunityDirectPort", 1533));
		assertEquals(8082, applet.getIntParameter("CommunityTunnelPort", 8082));
		assertThrows(NumberFormatException.class, () -> applet.getIntParameter("CommunityDirectTimeout", 5000));
	}

	@Test
	public void meetingWindowIsShownOnlyOnce() throws Exception
	{
		ENOVLightMeetingApplet applet = applet();
		applet.openNativeMRC(new URL("http://community.example.com/meeting/1"));
		// The second URL is ignored; only the first call reaches showDocument.
		applet.openNativeMRC(new URL("http://community.example.com/meeting/2"));
		assertEquals(Arrays.asList("http://community.example.com/meeting/1 _blank"), _shown);
	}

	@Test
	public void malformedMeetingURLShowsNothing() throws Exception
	{
		// "not a url" makes the applet print the MalformedURLException line and show nothing.
		start("MeetingOption=placepw", "MeetingURL=not a url", "ActivityCount=1", "ActivityClass1=a.ENOVChatActivity");
		waitFor("Meeting URL - MalformedURLException");
		assertTrue(_shown.isEmpty());
	}
}
