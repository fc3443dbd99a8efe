/*
 * Declares one callback that receives an EntryVisitor.
 */
package client;

public interface ResultListener
{

    void accept(EntryVisitor entryVisitor);
}
