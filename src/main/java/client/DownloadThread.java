/*
 * Downloads one URL on its own thread and passes either the bytes or the caught exception to the
 * callback. If the first callback call throws, it is called a second time with that exception.
 */
package client;

import game.Downloader;

public class DownloadThread extends Thread
{
	private String url = null;
	private ResponseCallback callback = null;

	public DownloadThread(String url, ResponseCallback callback)
	{
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void run()
	{
		try
		{
			byte[] bytes = Downloader.download(url);
			this.callback.onResponse(url, bytes, null);
		}
		catch (Exception e)
		{
			this.callback.onResponse(url, null, e);
		}
	}
}
