package game;

import client.CommandException;

public class CommandException2 extends CommandException
{
	private static final String DEFAULT_MESSAGE = "";

	/**
	 * Creates a new command exception.
	 */
	public CommandException2()
	{
		this(DEFAULT_MESSAGE, new Object[0]);
	}

	/**
	 * Creates a new command exception.
	 *
	 * @param translationKey
	 *            the translation key for the error
	 * @param args
	 *            the translation key's arguments
	 */
	public CommandException2(String translationKey, Object[] args)
	{
		super(translationKey, args);
	}
}
