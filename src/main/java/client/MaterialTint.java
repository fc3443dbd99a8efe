package client;

class MaterialTint
{
    public double factor = 1.0D;
    public ColorState tint = new ColorState(0.0F, 0.0F, 0.0F, 0.0F);
    public int index = 0;
    private MaterialTint() {}
    MaterialTint(ConfigBuilder builder)
    {
        this();
    }
}
