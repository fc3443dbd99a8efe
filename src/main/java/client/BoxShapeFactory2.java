package client;

public class BoxShapeFactory2 implements LayerFactory2 {

    @Override
    public Particle createParticle(int data, World world, double x, double y, double z, double vX, double vY, double vZ, int[] data2) {
        return new BoxShape2(world, x, y, z, (float) vX, (float) vY, (float) vZ);
    }

}
