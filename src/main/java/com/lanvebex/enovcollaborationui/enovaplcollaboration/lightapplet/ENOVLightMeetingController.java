/*
 * Drives one meeting from login to opening the room. connect checks the required parameters,
 * creates and starts a session and logs into the community; the login callback resolves the
 * semicolon-separated invitee names, and when every name has resolved or failed, createMeeting
 * maps ActivityClass parameters to activity type codes. Without a MeetingOption, ChatUI creates
 * the meeting and its launchMeeting callback opens the room URL. With one, a persistent place is
 * created and entered, and its handler adds the activities, invites users, closes the place and
 * opens MeetingURL. The session, invitee list and countdown counters are shared across these
 * callbacks.
 */
package com.lanvebex.enovcollaborationui.enovaplcollaboration.lightapplet;

import com.lotus.sametime.chatui.ChatUI;
import com.lotus.sametime.chatui.MeetingInfo;
import com.lotus.sametime.chatui.MeetingListener;
import com.lotus.sametime.commui.CommUI;
import com.lotus.sametime.commui.CommUIEvent;
import com.lotus.sametime.commui.CommUIListener;
import com.lotus.sametime.community.CommunityService;
import com.lotus.sametime.community.LoginEvent;
import com.lotus.sametime.community.LoginListener;
import com.lotus.sametime.core.comparch.STSession;
import com.lotus.sametime.core.constants.EncLevel;
import com.lotus.sametime.core.constants.MeetingTypes;
import com.lotus.sametime.core.types.STExtendedAttribute;
import com.lotus.sametime.core.types.STUser;
import com.lotus.sametime.core.util.connection.Connection;
import com.lotus.sametime.core.util.connection.DirectSocketConnection;
import com.lotus.sametime.core.util.connection.HttpConnection;
import com.lotus.sametime.core.util.connection.Socks4Connection;
import com.lotus.sametime.places.Place;
import com.lotus.sametime.places.PlaceAdapter;
import com.lotus.sametime.places.PlaceEvent;
import com.lotus.sametime.places.PlacesService;
import com.lotus.sametime.resourceloader.ResourceLoaderService;
import com.lotus.sametime.util.pac.PACService;
import com.lotus.sametime.util.pac.ProxyInfo;

import java.applet.Applet;
import java.awt.Panel;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class ENOVLightMeetingController extends Panel 
								implements ENOVLightMeetingContainer, CommUIListener, 
								 				  MeetingListener
{	
    /**
     * Set by init; every parameter, proxy and open-URL call goes through it, so init must run
     * before connect.
     */
    private ENOVLightMeetingContainer _meetingContainer = null;
   
    

//--------------------------------------------------------
//  Activity names in case where we want to specify them.
//--------------------------------------------------------
    public static final int WHITEBOARD_TYPE = 0x9101;        // shared whiteboard widget
    /**
     * These codes are the Integers placed in the activities vector passed to ChatUI and
     * Place.addActivity.
     */
    public static final int APPSHARE_TYPE   = 0x9102;        // application sharing widget
    public static final int AUDIO_TYPE      = 0x9103;        // audio conference widget
    public static final int VIDEO_TYPE      = 0x9104;        // video conference widget
    public static final int CHAT_TYPE       = 0x9106;        // multiparty chat widget
    
    /**
     * Matched with endsWith against ActivityClassN values, so a package-qualified name such as
     * "x.ENOVChatActivity" maps to CHAT_TYPE.
     */
    public static final String WHITEBOARD_ACTIVITY = "ENOVWhiteboardActivity";
    public static final String APPSHARE_ACTIVITY   = "ENOVAppShareActivity";
    public static final String CHAT_ACTIVITY       = "ENOVChatActivity";
    public static final String AUDIO_ACTIVITY      = "ENOVAudioActivity";
    public static final String VIDEO_ACTIVITY      = "ENOVVideoActivity";
    
    
// Users data
	private STSession _session = null;
    private String _sametimeProtocol = null;
	private CommUI      _commUI       = null;
	/**
	 * Stays -1 until resolveInvitees sets it to the number of names; each resolve callback counts
	 * it down.
	 */
	private int         _namesToResolve = -1;
	/**
	 * Pending activityAdded callbacks for the persistent place; set in PlaceHandler.entered.
	 */
	private int         _nbActivitiesToBeAdded = -1;
	/**
	 * Resolved STUser objects; cleared at the start of each resolveInvitees.
	 */
	private Vector      _meetingInvitees = new Vector();
	/**
	 * Array copy of the resolved users made in createMeeting; the place handler reads it to send
	 * invitations.
	 */
	private STUser[]    _invitees = null;
	/**
	 * Integer activity codes, rebuilt on each createMeeting.
	 */
	private Vector	_activitiesToBeAdded = new Vector();

	private Place _meetingPlace = null;

	/**
	 * Listens on the persistent place: entered records the place, sets the moderator attribute and
	 * requests each queued activity; activityAdded counts those down and, on the last one, invites
	 * users and launches the room.
	 */
	static class PlaceHandler extends PlaceAdapter {
		private final ENOVLightMeetingController controller;
		
		PlaceHandler(ENOVLightMeetingController controller)
		{
			this.controller=controller ;
		}
	
		@Override
		public void entered( PlaceEvent event )
		{
			controller._meetingPlace = event.getPlace();
			// By default, set the meeting creator as the moderator.
			STExtendedAttribute moderator_name = new STExtendedAttribute(9005, controller.getParameter(USER_NAME));
			controller._meetingPlace.changeAttribute(moderator_name);

			// Check if we have activities which need to be added
			int nbActivities = controller._activitiesToBeAdded.size();
			// Set before any addActivity call so the countdown starts at the full count.
			controller._nbActivitiesToBeAdded = nbActivities;

			for(int i = 0; i < nbActivities; i++)
			{
				Integer activity = (Integer) controller._activitiesToBeAdded.elementAt(i);	
				if (activity != null)
					controller._meetingPlace.addActivity(activity, null);
			}
			// With no activities requested none is ever added, so finish as if the last one were.
			if (nbActivities == 0)
			{
				// Set to 1 so the decrement in the direct call below reaches zero and the
				// invite-and-launch step still runs.
				controller._nbActivitiesToBeAdded = 1;
				activityAdded(event);
			}
		}
		public void activityAdded( PlaceEvent event )
		{
			// With three activities the counter goes 3, 2, 1, 0, and only the third callback
			// invites and launches.
			controller._nbActivitiesToBeAdded--;
			if (controller._nbActivitiesToBeAdded == 0)
			{
				// Invite users
				if (controller._invitees != null && controller._invitees.length > 0)
				{
					// Looked up from the session only when there are invitees to invite.
					ChatUI chatUI = (ChatUI) controller._session.getCompApi( "com.lotus.sametime.chatui.ChatUIComp" );
					
					// create a MeetingInfo object from parameters
					MeetingInfo meetingInfo = new MeetingInfo(MeetingTypes.ST_COLLABORATION_MEETING,
							controller._meetingPlace.getDisplayName(),
							EncLevel.ENC_LEVEL_DONT_CARE,
							controller._meetingPlace.getName(),
							"",
							controller.getParameter(MEETING_HOST));

					// send the invitations
					chatUI.inviteToMeeting(meetingInfo, controller._meetingPlace, "", controller._invitees, false, false);
				}			
						
      			// Leave the primary place
      			controller._meetingPlace.close();			
      			// Launch the meeting room URL
	    	    URL meetingRoomURL = null;
			 // A missing MeetingURL parameter passes null here, which throws MalformedURLException.
			 try {
				 meetingRoomURL = new URL(controller.getParameter(MEETING_URL));
			 }
			 catch(MalformedURLException e) {
				System.out.println( "Meeting URL - MalformedURLException" );
				meetingRoomURL = null;
			}
			if (meetingRoomURL != null)
				controller.openNativeMRC(meetingRoomURL);
			}
  		    	    		
		}
	}
	//##########################################################################
	public ENOVLightMeetingController()
	{
	}

	//##########################################################################
	//                 Interface implementation
	//##########################################################################
	public void init(ENOVLightMeetingContainer meeting_container, String iProtocol)
	{
		_meetingContainer = meeting_container;
		_sametimeProtocol = iProtocol;
		
	}
	//##########################################################################
	public String getParameter(String parameter_name)
	{
	    return getMeetingContainer().getParameter(parameter_name);		
	}
	//##########################################################################
	public Applet getApplet()
	{
	    return getMeetingContainer().getApplet();		
	}
	//##########################################################################
	public int getIntParameter(String parameter_name, int default_value)
	{
		return getMeetingContainer().getIntParameter(parameter_name, default_value );
	}
	//##########################################################################
	public URL getCodeBase()
	{
		return null;//do not use this method
	}
	//##########################################################################
	public STSession getSession()
	{
		return _session;
	}
	//##########################################################################
	//          Implementation specific
	//##########################################################################
	public void openNativeMRC(URL iURL)
	{
		getMeetingContainer().openNativeMRC(iURL);
	}
    //##########################################################################
	public void connect()
    {
       if (meetingParametersPresent())
       {
           try
           {
               _session = createSession();

               // --------------------------------------------------------------------
               //  Start the session and log into community if the login mode is
               //  Anonymous, or an authentication token or a password is provided.
               // --------------------------------------------------------------------
               _session.start();
               // USER_NAME is known to be non-null here because meetingParametersPresent checked
               // it; with no token and no password the session starts but no login is attempted.
               if ( getParameter(USER_NAME).equals("Anonymous") ||
               		null != getParameter(ACCESS_TOKEN)   ||
                    null != getParameter(PASSWORD))
               {
                   communityLogin(getParameter(USER_NAME), getParameter(PASSWORD));		
               }
           }
           catch (Exception exception)
           {   
                exception.printStackTrace();
           }
       }
    }
    //##########################################################################
    protected String[] breakString (String toBreak, String separator)
	{
		String[] result = null;

		if (toBreak != null && !toBreak.equalsIgnoreCase(""))
		{
			if (separator == null || separator.equalsIgnoreCase(""))
			{
				result = new String[1];
				result[0] = toBreak;
			}
			else
			{
				StringTokenizer stk = new StringTokenizer(toBreak, separator);
				result = new String[stk.countTokens()];
				for (int i = 0; i< result.length; i ++)
					if (stk.hasMoreTokens())
					result[i] = stk.nextToken();
				else break;
			}
		}
		return result;
	}
    //##########################################################################
    protected void resolveInvitees() // resolve users names
    {
  		_commUI = (CommUI)_session.getCompApi("com.lotus.sametime.commui.CommUIComp");
  		_commUI.addCommUIListener(this);
  		_meetingInvitees.removeAllElements();

		String invitee = getParameter(INVITEE);
      	if (invitee != null && !invitee.equals(""))
      	{
  			String[] userNames = breakString(invitee, ";");
  			// A value of only separators such as ";;" yields an empty array, and the method
  			// returns without creating a meeting.
  			if (userNames == null || userNames.length == 0)
  			{
  				return;
  			}
  			// Each resolved or resolveFailed call decrements this; a name that fails is left out.
  			_namesToResolve = userNames.length; // counter on resolve
  			for(int i=0; i<_namesToResolve; i++)
			{
  				_commUI.resolve(userNames[i]);
			}
		}
		else
		{
			// There is no user to resolve, let create the meeting
			createMeeting();		
		}
	}
    //##########################################################################
    //##########################################################################
    private boolean meetingParametersPresent()
    {
        boolean parameters_present = false;

        if ((null != getParameter(MEETING_HOST) &&
             null != getParameter(MEETING_NAME) &&
             null != getParameter(MEETING_ID)   &&
             null != getParameter(USER_NAME)) )
        {
            parameters_present = true;
        }

        return parameters_present;
    }
    //##########################################################################
    protected STSession createSession() throws Exception
    {
        if (_session == null)
        {
            _session = new STSession("ENOVLightMeetingController " + this);

            _session.loadAllComponents();
               
            // Set resource loader namespace
            ResourceLoaderService resource_loader_service =
            (ResourceLoaderService)getSession().getCompApi("com.lotus.sametime.resourceloader.ResourceLoaderComp");
    
            resource_loader_service.setNamespace(getParameter(COMMUNITY_RESOURCE_NAMESPACE));
        }

        return _session;
       
    }
    //--------------------------------------------------------------------------
    public PACService getPACService()
    {
       return getMeetingContainer().getPACService();		
    }
    //--------------------------------------------------------------------------
    // Get meeting container
    //--------------------------------------------------------------------------
    protected ENOVLightMeetingContainer getMeetingContainer()
    {
        return _meetingContainer; 
    }
    //##########################################################################
    protected void communityLogin(String user_name, String password)
    {
        try
        {
            CommunityService community_service = (CommunityService)getSession().getCompApi("com.lotus.sametime.community.STBase");
            community_service.addLoginListener(new CommunityEventsListener());

            // Any failure here is caught inside the call, so login still goes ahead without custom
            // connections.
            setCommunityConnections(community_service);

            if ( user_name.equals("Anonymous") ) // anonymous user
            {
                community_service.loginAsAnon(getParameter(MEETING_HOST), "");
            }
            else
            {
                // A token takes precedence over a password.
                if( getParameter(ACCESS_TOKEN) != null)
                 { // a token is provided, login by token
                    community_service.loginByToken(getParameter(MEETING_HOST),
                    							   user_name,
                                                   getParameter(ACCESS_TOKEN));
                 }
                 else
                 {
                     community_service.loginByPassword(getParameter(MEETING_HOST),
                                                   user_name,
                                                   password);
                 }
             }
        }
        catch (Exception exception)
        {   
            exception.printStackTrace();
        }
    }
    //##########################################################################
    //----------------------------------------------------------------------------
    // Callback notification on successful login
    // 
    //----------------------------------------------------------------------------
    class CommunityEventsListener implements LoginListener
    {
		public void loggedIn(LoginEvent event)
      	{
			resolveInvitees();
      	}
		public void loggedOut(LoginEvent event)
      	{
			System.out.println("Logged Out " + event.getReason());
	    }
    }
    //##########################################################################
	// -------------------------------------------------------------------------
	//  Create new meeting
	// -------------------------------------------------------------------------
	public void createMeeting()
	{
	  	// get the ChatUI component:	
    	ChatUI chatUI = (ChatUI) _session.getCompApi("com.lotus.sametime.chatui.ChatUIComp");

		// Registers for launchMeeting and meetingCreationFailed callbacks.
		chatUI.addMeetingListener(this);
		// obtain the invitee array:	
		_invitees = new STUser[_meetingInvitees.size()];
		if (_meetingInvitees.size() > 0)
			_meetingInvitees.copyInto(_invitees);
			
		_activitiesToBeAdded = new Vector();// clear previous activities list to be on the safest side.
	
		Vector activity_class_list = getActivityClassList();
		if( null != activity_class_list)
		{
			Enumeration iterator = activity_class_list.elements();
	
			while (iterator.hasMoreElements())
			{
				String activity_class = (String)iterator.nextElement();
	
				// Null entries from missing ActivityClassN parameters and names matching no suffix
				// add nothing.
				if( activity_class != null)
					if( activity_class.endsWith(WHITEBOARD_ACTIVITY))
					{
						_activitiesToBeAdded.addElement( new Integer(WHITEBOARD_TYPE));
					}
					else if( activity_class.endsWith(APPSHARE_ACTIVITY))
					{
						_activitiesToBeAdded.addElement( new Integer(APPSHARE_TYPE));
					}
					else if( activity_class.endsWith(CHAT_ACTIVITY))
					{
						_activitiesToBeAdded.addElement( new Integer(CHAT_TYPE));
					}
					else if( activity_class.endsWith(AUDIO_ACTIVITY))
					{
						_activitiesToBeAdded.addElement( new Integer(AUDIO_TYPE));
					}
					else if( activity_class.endsWith(VIDEO_ACTIVITY))
					{
						_activitiesToBeAdded.addElement( new Integer(VIDEO_TYPE));
					}

			}
		}
	
      	String password = getParameter(MEETING_OPTION);
      	// A non-empty MeetingOption selects the persistent place, which is entered with that same
      	// value.
      	if (password != null && !password.equals(""))
	 		initPersistentMeeting();
      	else
	 		// create the meeting with access control selected
	 		chatUI.createMeeting(getParameter(MEETING_NAME),_activitiesToBeAdded, "",	_invitees, EncLevel.ENC_LEVEL_ALL);
	}
	//#########################################################################
	public void initPersistentMeeting() 
	{
    	// Create place for persisted meeting

    	PlacesService places_service = (PlacesService)getSession().getCompApi("com.lotus.sametime.places.PlacesComp");
    	// Returns silently when the places component is not available.
    	if (places_service == null) return;

    	// The place is keyed by MeetingID and named by MeetingName.
    	Place place = places_service.createPlace(getParameter(MEETING_ID),
                      						 getParameter(MEETING_NAME),
											EncLevel.ENC_LEVEL_DONT_CARE, 0, (short)2);

    	// The handler is attached before enter so the entered callback is not missed.
    	place.addPlaceListener(new PlaceHandler(this));

    	place.enter(getParameter(MEETING_OPTION), (short)2,true);
   }
	//#########################################################################
   public void resolved(CommUIEvent event)
	{
		STUser resolved = event.getUser();
		_meetingInvitees.addElement(resolved);
		// The meeting is created only after all the names have been resolved.	
  		if (--_namesToResolve <= 0)
		{
			createMeeting();
		}
  	}
	//#########################################################################
	public void resolveFailed(CommUIEvent event)
	{
		System.out.println("resolved Failed");
  		// A failed name is left out of the invitees but still counts toward the total.
  		if (--_namesToResolve <= 0)
		{
			createMeeting();
		}
	}
	//#########################################################################
	public void launchMeeting( MeetingInfo iMeetingInfo, URL iURL ) 
	{
		// A null URL is ignored; a non-null one goes through the container, which opens the room
		// at most once.
		if(iURL != null)
		{
			openNativeMRC(iURL);
		}
	}
	//#########################################################################
	public void meetingCreationFailed( MeetingInfo iMeetingInfo, int iRetCode ) 
	{
		// Only prints the return code; nothing is retried.
		System.out.println("CATMeetingService - Failed to create the meeting: " +iRetCode);
	}

	//##########################################################################
	protected Vector getActivityClassList()
	{
		Vector activity_class_list = new Vector();
		int activity_count =0;
	
		try
		{
			// A missing or non-numeric ActivityCount throws NumberFormatException, which is
			// caught, leaving the count at 0 and the list empty.
			activity_count = Integer.parseInt(getParameter(ACTIVITY_COUNT));
		}
		catch (NumberFormatException exception)
		{   
			exception.printStackTrace();
		}
	
		for(int count=1; count<=activity_count; count++)
		{
			// Entries are ActivityClass1 through ActivityClassN; a missing one adds null.
			activity_class_list.addElement(getParameter(ACTIVITY_CLASS + count));
		}
	
		return activity_class_list;
	}

    //##########################################################################
    // Community service connectivity setup
    //##########################################################################
    private void setCommunityConnections(CommunityService community_service)
    {
        // set up connection possibilities
        try
        {
            String httpProxyHost = null;
            String socksProxyHost = null;
            String host = null;
            
            Vector connections_vector = new Vector();

            int httpProxyPort = 0;
            int socksProxyPort = 0;
          	int direct_port = 0;
          	int direct_timeout = 0;
          	int tunnel_port = 0;
          	int tunnel_timeout = 0;
            

            host = getParameter(MEETING_HOST);
          	direct_port = getIntParameter(COMMUNITY_DIRECT_PORT, COMMUNITY_DIRECT_PORT_DEFAULT);
          	direct_timeout = getIntParameter(COMMUNITY_DIRECT_TIMEOUT, COMMUNITY_DIRECT_TIMEOUT_DEFAULT);
          	tunnel_port = getIntParameter(COMMUNITY_TUNNEL_PORT, COMMUNITY_TUNNEL_PORT_DEFAULT);
          	tunnel_timeout = getIntParameter(COMMUNITY_TUNNEL_TIMEOUT, COMMUNITY_TUNNEL_TIMEOUT_DEFAULT);
          
            Vector proxies = null;

            // Construct valid URL for ProxyInfo object.
            URL url = new URL(_sametimeProtocol, host, direct_port,"");
            PACService pacs = getMeetingContainer().getPACService();
            
            if(pacs != null)
            {
            	proxies = pacs.findProxyForURL(url);
            }

            // If several proxies of one type are returned, the last one overwrites the earlier
            // ones.
            if (proxies != null && proxies.size() > 0)
            {
                Enumeration iterator = proxies.elements();

                while (iterator.hasMoreElements())
                {
                    ProxyInfo proxy = (ProxyInfo)iterator.nextElement();

                    if( proxy.getType() ==  1) // HTTP proxy
                    {
                        httpProxyHost = proxy.getHost();
                        httpProxyPort = proxy.getPort();
                    }
                    else if( proxy.getType() ==  3) // SOCKS proxy
                    {
                        socksProxyHost = proxy.getHost();
                        socksProxyPort = proxy.getPort();
                    }
                }
            }

            // Add a direct Connection
            connections_vector.addElement(new DirectSocketConnection(direct_port,
                                                                     direct_timeout));
            
            // Add a Socks proxy connection if a Socks proxy has been found (from PAC)
            if (socksProxyHost != null)
            {
                // The SOCKS connection reuses the direct port and direct timeout.
                connections_vector.addElement(new Socks4Connection(direct_port,
                                                                   socksProxyHost,
                                                                   socksProxyPort,
                                                                   null,
                                                                   direct_timeout));
            }

            if (httpProxyHost != null)
            {
                // Add an HTTP Tunnel connection if an http proxy has been found
                connections_vector.addElement(new HttpConnection(tunnel_port,
                                                                 tunnel_timeout,
                                                                 httpProxyHost,
                                                                 httpProxyPort));
            }

            Connection[] connections_array = new Connection[connections_vector.size()];

            connections_vector.copyInto(connections_array);

            // Connections are passed in the order added: direct, SOCKS, HTTP tunnel.
            community_service.setConnectivity(connections_array);
        }
        catch (Exception exception)
        {   
            exception.printStackTrace();
        }

    }
	//#########################################################################
       public void shutdown( )
       {
			if(null != _session)
	        {
	            _session.stop();
	            _session.unloadSession();
	            _session = null;
        	}

       }

}
