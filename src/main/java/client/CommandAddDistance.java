package client;

public class CommandAddDistance extends Command {

    private double distance = 1.0;
	private static final String[] strings;

	static {
		String[] decoded = new String[6];
		decoded[0] = decode("");
		decoded[1] = decode("");
		decoded[2] = decode("");
		decoded[3] = decode("");
		decoded[4] = decode("");
		decoded[5] = decode("");
		strings = decoded;
	}

	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int index = 0;
		while (index < chars.length) {
			int key;
			switch (index % 5) {
				case 0:
					key = 22;
					break;
				case 1:
					key = 67;
					break;
				case 2:
					key = 21;
					break;
				case 3:
					key = 27;
					break;
				default:
					key = 51;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		return new String(chars).intern();
	}

	public CommandAddDistance() {
		super(strings[5]);
	}

	@Override
	public void execute(String msg, String[] args) {
		try {
			double in = Double.parseDouble(args[0]);
			double to = Minecraft2.getInstance().player.posY + in;
			
			Minecraft2.getInstance().player.setPositionAndRotation(Minecraft2.getInstance().player.posX, to, Minecraft2.getInstance().player.posZ, Minecraft2.getInstance().player.rotationYaw, Minecraft2.getInstance().player.rotationPitch);
			Minecraft2.getInstance().getConnection().sendPacket(new HeadLookPacket(Minecraft2.getInstance().player.posX, to - distance, Minecraft2.getInstance().player.posZ, true));
			
			FontRenderer.printChat(strings[3] + args[0] + strings[2]);
		} catch(Exception e) {
			e.printStackTrace();
			FontRenderer.printChat(strings[4] + getUsage());
		}
	}

	@Override
	public String getDescription() {
		return strings[1];
	}

	@Override
	public String getUsage() {
		return strings[0];
	}
}
