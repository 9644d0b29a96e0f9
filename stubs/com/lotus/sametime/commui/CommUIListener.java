// Stand-in for the Sametime Java toolkit's CommUI listener, not the toolkit itself.
package com.lotus.sametime.commui;

public interface CommUIListener
{
	public void resolved(CommUIEvent event);
	public void resolveFailed(CommUIEvent event);
}
