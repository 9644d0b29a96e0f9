// Stand-in for the Sametime Java toolkit's resource loader, not the toolkit itself.
package com.lotus.sametime.resourceloader;

public class ResourceLoaderService
{
	private String _namespace = null;

	public void setNamespace(String namespace)
	{
		_namespace = namespace;
	}
}
