package client;

public interface LinkedTameable extends Tameable {
    Link getFirstLink();

    Link getSecondLink();
}
