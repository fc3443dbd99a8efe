package game;

public interface Tameable extends Component2 {
    String getOwner();
    void setOwner(String s);
}
