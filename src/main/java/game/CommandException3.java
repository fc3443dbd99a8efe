/*
 * Exception type that passes a message and format arguments straight to CommandException2.
 */
package game;

public class CommandException3 extends CommandException2
{
   public CommandException3(String paramString, Object... paramArrayOfObject)
   {
      super(paramString, paramArrayOfObject);
   }
}
