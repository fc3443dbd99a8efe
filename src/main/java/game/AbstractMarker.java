package game;

public abstract class AbstractMarker implements Marker3 {

}
