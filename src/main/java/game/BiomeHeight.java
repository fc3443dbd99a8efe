/*
 * Holds a height and variation pair; scaled and toVariant both return a new pair at 0.8 and 0.6
 * times, e.g. (1.0, 0.5) becomes (0.8, 0.3).
 */
package game;

public class BiomeHeight
{
    public float height;
    public float variation;

    public BiomeHeight(float par1, float par2)
    {
        this.height = par1;
        this.variation = par2;
    }

    public BiomeHeight scaled()
    {
        return new BiomeHeight(this.height * 0.8F, this.variation * 0.6F);
    }

    public BiomeHeight toVariant()
    {
        return this.scaled();
    }
}
