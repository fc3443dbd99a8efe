package client;

public class SimpleModelBase extends ModelBase {
    protected SimpleModelBase() { super(false); }
}
