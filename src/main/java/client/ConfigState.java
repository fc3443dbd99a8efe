package client;

class ConfigState {
    public ByteBuffer2 buffer = new ByteBuffer2(3042);
    public int scale = 1;
    public int shift = 0;
    public int multiplier = 1;
    public int offset = 0;
    private ConfigState(){}
    ConfigState(ConfigBuilder config) {
        this();
    }
}
