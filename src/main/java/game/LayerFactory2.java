package game;

public interface LayerFactory2 {
   Particle create(int particleId, World worldIn, double xCoordIn, double yCoordIn, double zCoordIn, double xSpeedIn, double ySpeedIn, double zSpeedIn, int[] parameters);
}
