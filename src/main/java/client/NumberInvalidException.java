package client;

/** A command argument that should be a number (or a number in a range) is not. */
public class NumberInvalidException extends CommandException {
   /**
    * The message and its arguments go unchanged to CommandException.
    */
   public NumberInvalidException(String message, Object[] args) {
      super(message, args);
   }
}
