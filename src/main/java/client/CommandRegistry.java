/*
 * Keeps one static list of chat commands and routes prefixed input to them: handle strips the
 * prefix, splits the rest on spaces into a command word and arguments, and runs the first listed
 * command whose trimmed name matches ignoring case, otherwise echoing the input plus a suffix
 * through FontRenderer.
 */
package client;

import java.util.ArrayList;
import game.HelpCommand;

public class CommandRegistry
{
	/**
	 * Raw list shared by all instances; handle casts every entry to Command, so only Command
	 * objects may be added.
	 */
	public static ArrayList commands = new ArrayList();
	public static char prefix = '.';
	private static final String messageSuffix;

	/**
	 * Decodes the suffix once at class load by XORing each character with a key that cycles
	 * through five values by index modulo 5.
	 */
	static
	{
		// XOR-decoded message suffix
		char[] chars = "".toCharArray();

		for (int index = 0; index < chars.length; index++)
		{
			int key;

			switch (index % 5)
			{
				case 0:
					key = 11;
					break;
				case 1:
					key = 15;
					break;
				case 2:
					key = 116;
					break;
				case 3:
					key = 85;
					break;
				default:
					key = 8;
					break;
			}

			chars[index] = (char)(chars[index] ^ key);
		}

		messageSuffix = new String(chars).intern();
	}

	public CommandRegistry()
	{
		this.registerCommands();
	}

	public void registerCommands()
	{
		// Clearing first makes re-registration replace the shared list rather than duplicate it;
		// list order decides which command wins when two share a name.
		commands.clear();
		commands.add(new DebugToggleCommand());
		commands.add(new SetIntCommand());
		commands.add(new HelpCommand());
		commands.add(new StepUpCommand());
		commands.add(new KeyBindCommand());
		commands.add(new ToggleCommand());
		commands.add(new MessageCommand());
		commands.add(new FriendCommand());
		commands.add(new ReportBrowserCommand());
		commands.add(new VClipCommand());
		commands.add(new HClipCommand());
		commands.add(new FileLinesCommand());
		commands.add(new BulkUpdateCommand());
		commands.add(new ResetCommand());
		commands.add(new SayCommand());
		commands.add(new ServerInfoCommand());
		commands.add(new TaskCommand());
		commands.add(new FloatSettingCommand());
		commands.add(new PanicCommand());
		commands.add(new CommandAddDistance());
		commands.add(new BackgroundTask());
		commands.add(new ChatCommand());
	}

	public void handle(String input)
	{
		boolean flag = false;

		if (!input.contains(Character.toString(prefix)))
		{
			return;
		}
		else if (input.startsWith(Character.toString(prefix)))
		{
			flag = true;
		}

		if (!flag)
		{
			return;
		}

		// For ".toggle fly on" this gives command "toggle" and cmdArgs ["fly", "on"], while
		// execute receives "toggle fly on" whole.
		String inputWithoutPrefix = input.trim()
				.substring(Character.toString(prefix)
						.length())
				.trim();
		String[] cmdArgs = new String[0];
		boolean hasArgs = inputWithoutPrefix.trim()
				.contains(" ");
		String command = hasArgs ? inputWithoutPrefix.split(" ")[0] : inputWithoutPrefix.trim();

		if (hasArgs)
		{
			String inputWithoutPrefixAndCmd = inputWithoutPrefix.substring(command.length())
					.trim();
			cmdArgs = inputWithoutPrefixAndCmd.split(" ");
		}

		boolean handled = false;

		for (Object entry : commands)
		{
			Command command1 = (Command)entry;

			if (command1.getName()
					.trim()
					.equalsIgnoreCase(command.trim()))
			{
				command1.execute(inputWithoutPrefix, cmdArgs);
				handled = true;
				break;
			}
		}

		if (!handled)
		{
			FontRenderer.displayMessage(input + messageSuffix);
		}
	}
}
