// Stand-in for the Sametime Java toolkit's login listener, not the toolkit itself.
package com.lotus.sametime.community;

public interface LoginListener
{
	public void loggedIn(LoginEvent event);
	public void loggedOut(LoginEvent event);
}
