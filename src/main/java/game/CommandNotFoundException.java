package game;

import client.CommandException;

/** Thrown when no command goes by the name that was typed. */
public class CommandNotFoundException extends CommandException {
   public static final String DEFAULT_MESSAGE = "";

   public CommandNotFoundException() {
      // No arguments. The message key is DEFAULT_MESSAGE.
      this(DEFAULT_MESSAGE, new Object[0]);
   }

   public CommandNotFoundException(String message, Object[] args) {
      super(message, args);
   }
}
