/*
 * Launches something along a direction vector with a given speed and random spread.
 */
package client;

public interface ProjectileShooter {
   void shoot(double directionX, double directionY, double directionZ, float velocity, float inaccuracy);
}
