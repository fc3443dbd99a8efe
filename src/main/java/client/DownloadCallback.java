package client;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SettableFuture;
import java.io.File;

/** Takes a downloaded server resource pack into use once its download ends. */
class DownloadCallback implements FutureCallback
{
    private final ResourcePackManager manager;
    private final File file;
    private final SettableFuture result;

    DownloadCallback(ResourcePackManager manager, File file, SettableFuture result)
    {
        this.manager = manager;
        this.file = file;
        this.result = result;
    }

    @Override
    public void onSuccess(Object value)
    {
        this.manager.useFile(this.file);
        this.result.set(null);
    }

    @Override
    public void onFailure(Throwable thrown)
    {
        this.result.setException(thrown);
    }
}
