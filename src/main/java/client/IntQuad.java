/*
 * Mutable holder of four public int fields, each zero after construction.
 */
package client;

class IntQuad
{
    public int a;
    public int b;
    public int c;
    public int d;

    IntQuad() {
        this.a = 0;
        this.b = 0;
        this.c = 0;
        this.d = 0;
    }
}
