package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import game.CommandException3;
import game.Server;

public class ActionHandler58 extends CommandBase {
	@Override
	public String getName() {
		return strings[2];
	}

	@Override
	public int getRequiredPermissionLevel() {
		return 3;
	}

	@Override
	public String getUsage(CommandSender sender) {
		return strings[1];
	}


	@Override
	public void execute(CommandSender sender, String[] args) throws CommandException3, NumberInvalidException {
		int count = args.length;
		if (Config.mode == 0) {
			if (args.length != 1) {
				throw new CommandException3(strings[1], new Object[0]);
			}
			count = parseIntArg(args[0], 0);
		}
		Server.getInstance().setCount(count);
		notifyCommand(sender, this, strings[0], new Object[]{count});
	}

	private static final String[] strings = new String[3];

	static {
		String encoded = "";
		int state = -1;
		decoding:
		while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int index = 0;
			while (index < length) {
				char crypted = chars[index];
				switch (index % 5) {
				case 0:
					chars[index] = (char) (crypted ^ 'N');
					break;
				case 1:
					chars[index] = (char) (crypted ^ '\\');
					break;
				case 2:
					chars[index] = (char) (crypted ^ 'V');
					break;
				case 3:
					chars[index] = (char) (crypted ^ 'M');
					break;
				default:
					chars[index] = (char) (crypted ^ '\u0007');
				}
				index++;
			}
			String decoded = new String(chars).intern();
			switch (state) {
			case 0:
				strings[1] = decoded;
				encoded = "";
				state = 1;
				break;
			case 1:
				strings[2] = decoded;
				break decoding;
			default:
				strings[0] = decoded;
				encoded = "";
				state = 0;
			}
		}
	}
}
