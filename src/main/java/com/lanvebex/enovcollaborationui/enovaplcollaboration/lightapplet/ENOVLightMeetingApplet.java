/*
 * Hosts a meeting controller inside an applet and acts as its container. init reads the
 * SametimeProtocol parameter, creates the controller, passes itself and the protocol to it, then
 * calls connect to start login and meeting set-up. Parameter lookups check a local table first and
 * fall back to the applet's own parameters. openNativeMRC opens the meeting room URL in a new
 * browser window at most once, and destroy shuts down the controller's session.
 */
package com.lanvebex.enovcollaborationui.enovaplcollaboration.lightapplet;

import com.lotus.sametime.applet.STApplet;
import com.lotus.sametime.util.pac.PACService;

import java.applet.Applet;
import java.applet.AppletContext;
import java.net.URL;
import java.util.Hashtable;

//-------------------------------------------------------------------------------------------------
public class ENOVLightMeetingApplet extends STApplet 
implements ENOVLightMeetingContainer
{
    private Hashtable _parameterList = null; 
	private ENOVLightMeetingController _meetingController = null;
	private String _meetingID = null;
	private String _sametimeProtocol = null;
	/**
	 * Set only after showDocument returns, so a later call returns at once; if no applet context
	 * is available the flag stays false and a later call can try again.
	 */
	private boolean _nativeMRCLaunched = false;
	public ENOVLightMeetingApplet()
	{
	}

	@Override
	public void init()
	{
		// Read before the controller is created because the controller uses it as the URL protocol
		// for proxy lookup.
		_sametimeProtocol = getParameter(SAMETIMEPROTOCOL);
		_meetingController = new ENOVLightMeetingController();
		_meetingController.init(this,_sametimeProtocol);
		// Does nothing unless MeetingHost, MeetingName, MeetingID and loginName all resolve to
		// non-null values.
		_meetingController.connect();
	}

	public void openNativeMRC(URL iURL)
	{
		if(_nativeMRCLaunched)return;
		try 
		{
			AppletContext ctx = getAppletContext();
			if ( ctx != null ) 
			{
				ctx.showDocument(iURL, "_blank");
				System.out.println("Launched Sametime MRC with url = " + iURL);
				_nativeMRCLaunched =true;
			}
		} 
		catch (Throwable t) 
		{
			System.out.println("Can't launch Sametime MRC with url = " + iURL);
		}
	}
	
	@Override
	public void setSize(int w, int h)
	{
		super.setSize(w, h);
		// Re-lays out child components after the size change.
		validate();
	}
	
	
	
    public String getParameter(String parameter_name)
    {
        // check the local parameter list first
        String value = (String)getParameterList().get(parameter_name);

        if (null == value)
        {
            // if not found there, look inside applet parameters
            value = super.getParameter(parameter_name);
        }

        return value;
    }
    
   
    public Applet getApplet()
    {
    	return this;
    }
    

    
    /**
     * Null or empty values give the default; any other value goes to Integer.parseInt, so "1533"
     * gives 1533, while a non-numeric value throws NumberFormatException to the caller.
     */
    public int getIntParameter(String parameter_name, int default_value)
    {
        int result = default_value;
        String value = getParameter(parameter_name);

        if (null == value || value.equals(""))
        {
            result = default_value;
        }
        else
        {
            result = Integer.parseInt(value);
        }

        return result;
    }
    
    
	public URL getCodeBase()
	{
		return null;
	}

	private ENOVLightMeetingController getMeetingController()
	{
    	if (_meetingController == null)
    		_meetingController = new ENOVLightMeetingController();
    	return _meetingController; 
	}
    
    
    public PACService getPACService()
    {
        // The applet itself is returned as the proxy lookup service the controller queries.
        return this;
    }
    
    public void start()
    {
    	super.start();
    }
    
    public void stop()
    {
    	super.stop();
    }
    
    public void destroy()
    {
    	super.destroy();
    	try
    	{
    		// Stops and unloads the session; any exception is printed and not rethrown.
    		_meetingController.shutdown();
    	}
    	catch(Exception e)
    	{
			System.out.println("Can't destroy Sametime MRC = " + e);
    	}
    }
    
    /**
     * Created on first use so lookups never see a null table; a name with no entry here falls
     * through to the applet parameters.
     */
    protected Hashtable getParameterList()
    {
        if (null == _parameterList)
        {
            // If no parameters specified, initialize empty one
            // this will avoid NullPointerException when trying to access
            // parameter list's elements
            _parameterList = new Hashtable();
        }
        
        return _parameterList;
    }
    
}
