package client;

public interface ClickableWidget extends ClickableElement {
}
