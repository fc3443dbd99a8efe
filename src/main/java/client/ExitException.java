package client;

/**
 * Has no members; as an Error, it is not caught by catch (Exception) blocks such as
 * ServerInfoCommand's.
 */
public class ExitException extends Error {

}
