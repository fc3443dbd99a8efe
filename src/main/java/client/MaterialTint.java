package client;

class MaterialTint
{
    public double factor = 1.0D;
    public Vec4 tint = new Vec4(0.0F, 0.0F, 0.0F, 0.0F);
    public int index = 0;
    private MaterialTint() {}
    MaterialTint(ConfigBuilder builder)
    {
        this();
    }
}
