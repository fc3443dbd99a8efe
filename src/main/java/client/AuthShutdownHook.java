package client;

/** Run when the program exits after a broadcast sign-in: shuts the broadcast down. */
class AuthShutdownHook extends Thread
{
    final AuthThread authThread;

    AuthShutdownHook(AuthThread authThread, String name)
    {
        super(name);
        // Keeps the sign-in thread so that its logTags can still be reached at exit.
        this.authThread = authThread;
    }

    @Override
    public void run()
    {
        // Runs on this hook's own thread while the JVM shuts down.
        this.authThread.logTags.shutdown();
    }
}
