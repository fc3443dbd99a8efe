package game;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Sends one NameEntry for this name when the future finishes, marking only success or failure; the
 * result value is ignored.
 */
class ResultCallback implements FutureCallback {

    private final String name;

    final LoginHandler2 handler;

    ResultCallback(final LoginHandler2 handler, final String name) {
        this.handler = handler;
        this.name = name;
    }

    @Override
    public void onSuccess(final Object result) {
        PacketSender2.instance.send(new NameEntry(this.name, Results.SUCCESS));
    }

    @Override
    public void onFailure(final Throwable e) {
        PacketSender2.instance.send(new NameEntry(this.name, Results.FAILURE));
    }
}
