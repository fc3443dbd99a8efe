package game;

public class ShapeFactory implements LayerFactory2 {

   @Override
   public Shape create(int id, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] params) {
      Material material = Material.water;
      return new ShapeImpl(world, x, y, z, material);
   }
}
