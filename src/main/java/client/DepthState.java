/*
 * Holds three public settings with fixed starting values; the builder constructor ignores its
 * argument and only applies these defaults.
 */
package client;

class DepthState {
    public ByteBuffer2 depthTest = new ByteBuffer2(2929);
    public boolean maskEnabled = true;
    public int func = 513;

    private DepthState() {
    }

    DepthState(ConfigBuilder builder) {
        this();
    }

}
