/*
 * Contract between the meeting controller and its host. The host supplies string parameters by
 * name, integer parameters with fallbacks, the Applet, a PACService for proxy lookup, and a way to
 * open the meeting room URL. The string constants are the parameter names the controller reads;
 * the int constants are the defaults it passes to getIntParameter for community ports and
 * timeouts. Both the applet and the controller implement it, and the controller forwards each call
 * to the container given to its init.
 */
package com.lanvebex.enovcollaborationui.enovaplcollaboration.lightapplet;

import com.lotus.sametime.util.pac.PACService;

import java.applet.Applet;
import java.net.URL;

//-------------------------------------------------------------------------------------------------
public interface ENOVLightMeetingContainer
{
    // --------------------------------------
    //   MRC Applet Parameters
    // --------------------------------------
    public static final String MEETING_HOST = new String("MeetingHost");
    public static final String MEETING_NAME = new String("MeetingName");
    public static final String MEETING_ID = new String("MeetingID");
    /**
     * A non-empty value makes the controller create and enter a persistent place instead of a
     * ChatUI meeting, and the same value is passed when entering that place.
     */
    public static final String MEETING_OPTION = new String("MeetingOption");
    public static final String MEETING_CREATION_MODE = new String("MeetingCreationMode");
    /**
     * The parameter name is "loginName"; the value "Anonymous" selects anonymous community login.
     */
    public static final String USER_NAME = new String("loginName");
    public static final String PASSWORD = new String("password");
    /**
     * When present, login uses this token instead of a password.
     */
    public static final String ACCESS_TOKEN = new String("AccessToken");
    public static final String IS_ENCRYPTED = new String("IsEncrypted");
    /**
     * Semicolon-separated user names, each resolved before the meeting is created.
     */
    public static final String INVITEE = new String("Invitee");
    /**
     * Used as the protocol of the URL built for proxy lookup.
     */
    public static final String SAMETIMEPROTOCOL = new String("SametimeProtocol");
    /**
     * Opened after a persistent meeting has been set up.
     */
    public static final String MEETING_URL = new String("MeetingURL");
    public static final String MEETING_RESOURCE_NAMESPACE = new String("MeetingResourceNamespace");
    public static final String COMMUNITY_RESOURCE_NAMESPACE = new String("CommunityResourceNamespace");
    /**
     * With a count of 2 the controller reads ActivityClass1 and ActivityClass2.
     */
    public static final String ACTIVITY_COUNT = new String("ActivityCount");
    public static final String ACTIVITY_CLASS = new String("ActivityClass");
	public static final String MEETING_DIRECT_PORT = new String("MeetingDirectPort");
	public static final String MEETING_DIRECT_TIMEOUT = new String("MeetingDirectTimeout");
	public static final String MEETING_TUNNEL_PORT = new String("MeetingTunnelPort");
	public static final String MEETING_TUNNEL_TIMEOUT = new String("MeetingTunnelTimeout");
	public static final String MEETING_TUNNEL_AUX_TIMEOUT = new String("MeetingTunnelAuxTimeout");
	public static final String COMMUNITY_DIRECT_PORT = new String("CommunityDirectPort");
	public static final String COMMUNITY_DIRECT_TIMEOUT = new String("CommunityDirectTimeout");
	public static final String COMMUNITY_TUNNEL_PORT = new String("CommunityTunnelPort");
	public static final String COMMUNITY_TUNNEL_TIMEOUT = new String("CommunityTunnelTimeout");

    public static final int MEETING_DIRECT_PORT_DEFAULT = 8081;
    public static final int MEETING_DIRECT_TIMEOUT_DEFAULT = 5000;
    public static final int MEETING_TUNNEL_PORT_DEFAULT = 8081;
    public static final int MEETING_TUNNEL_TIMEOUT_DEFAULT = 5000;
    public static final int MEETING_TUNNEL_AUX_TIMEOUT_DEFAULT = 90000;
    /**
     * Used for the direct socket, for the SOCKS connection, and as the port in the proxy lookup
     * URL.
     */
    public static final int COMMUNITY_DIRECT_PORT_DEFAULT = 1533;
    public static final int COMMUNITY_DIRECT_TIMEOUT_DEFAULT = 5000;
    /**
     * Used only for the HTTP tunnel, which is added when the proxy lookup returns an HTTP proxy.
     */
    public static final int COMMUNITY_TUNNEL_PORT_DEFAULT = 8082;
    public static final int COMMUNITY_TUNNEL_TIMEOUT_DEFAULT = 5000;
    
    /**
     * Callers treat a null return as the parameter being unset.
     */
    public String getParameter(String parameter_name);
    public Applet getApplet();
    public int getIntParameter(String parameter_name, int default_value);
    public URL getCodeBase();
	public PACService getPACService();
	public void openNativeMRC(URL iURL);
	
}
