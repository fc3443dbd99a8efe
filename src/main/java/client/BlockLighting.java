package client;

/** Changes how much light a block lets through, for the options that make water clearer. */
public class BlockLighting {
    public static void setLightOpacity(Config block, int opacity) {
        block.setLightOpacity(opacity);
    }
}
