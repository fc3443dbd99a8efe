/*
 * Base model whose constructor always passes false to ModelBase.
 */
package client;

import game.ModelBase;

public class SimpleModelBase extends ModelBase {
    protected SimpleModelBase() { super(false); }
}
