package client;

public interface ItemCallback extends Handler {
    void accept(Adjustable e);
}
