/*
 * Holds depth 1.0, an all-zero color and index 0; the builder constructor keeps these defaults.
 */
package client;

class MaterialTint
{
    public double depth = 1.0D;
    public ColorState color = new ColorState(0.0F, 0.0F, 0.0F, 0.0F);
    public int index = 0;
    private MaterialTint() {}
    MaterialTint(ConfigBuilder builder)
    {
        this();
    }
}
