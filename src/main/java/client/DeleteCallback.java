/*
 * Bridges a future's outcome into a SettableFuture. On success it hands the file to the owner,
 * then completes with null; on failure it forwards the throwable.
 */
package client;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;

class DeleteCallback implements FutureCallback
{
	final ResourcePackManager owner;
	private final File file;
	private final SettableFuture future;

	DeleteCallback(ResourcePackManager owner, File file, SettableFuture future)
	{
		this.owner = owner;
		this.file = file;
		this.future = future;
	}

	@Override
	public void onSuccess(Object result)
	{
		// useFile runs before set, so anyone waiting on the future sees the file already handed
		// over.
		this.owner.useFile(this.file);
		this.future.set(null);
	}

	@Override
	public void onFailure(Throwable throwable)
	{
		this.future.setException(throwable);
	}
}
