package game;

public class LayerFactory implements LayerFactory2
{
    @Override
    public Particle createParticle(int id, World world, double x, double y, double z, double velX, double velY, double velZ, int[] dataArr)
    {
        DripParticle part = new DripParticle(world, x, y, z, velX, velY, velZ);
        
        part.setFrame(144);
        
        return part;
    }
}
