/*
 * Shows a screen of toggle buttons, one per PlayerModelPart, laid out in two columns under a
 * translated title, plus a button with id 200 that saves game settings and returns to the screen
 * that opened this one. Clicking a part button flips that part's bit in game settings and rebuilds
 * its label through describe.
 */
package client;

public class Container4 extends GuiScreen2 {
	private final GuiScreen2 parentScreen;
	private String title;

	public Container4(GuiScreen2 parentScreen) {
		this.parentScreen = parentScreen;
	}

	@Override
	public void initGui() {
		this.title = Translator.translate(strings[1], new Object[0]);
		int i = 0;
		for (PlayerModelPart parent : PlayerModelPart.values()) {
			// Even counters go in the left column and odd ones in the right, two per 24-pixel row;
			// e.g. i=3 puts the button at width/2+5, height/6+24.
			this.buttonList.add(new ContainerCell(this, parent.getBit(), this.width / 2 - 155 + i % 2 * 160,
					this.height / 6 + 24 * (i >> 1), 150, 20, parent, null));
			++i;
		}

		// Rounding an odd count up makes the final button start its own row rather than sitting
		// beside the last part button.
		if (i % 2 == 1) {
			++i;
		}

		this.buttonList.add(new Button2(200, this.width / 2 - 100, this.height / 6 + 24 * (i >> 1),
				Translator.translate(strings[0], new Object[0])));
	}

	@Override
	protected void actionPerformed(Button2 button) {
		if (!button.enabled) {
			return;
		}

		if (button.id == 200) {
			this.mc.gameSettings.saveOptions();
			this.mc.displayGuiScreen(this.parentScreen);
			return;
		}

		if (!(button instanceof ContainerCell)) {
			return;
		}

		PlayerModelPart parent = ((ContainerCell) button).parent;
		this.mc.gameSettings.switchModelPartEnabled(parent.getBit());
		button.message = this.describe(parent);
	}

	@Override
	public void drawScreen(int x, int y, float timeElapsed) {
		this.drawDefaultBackground();
		this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);

		// Called after the background and title are drawn, so anything the parent screen draws
		// appears over them.
		super.drawScreen(x, y, timeElapsed);
	}

	private String describe(PlayerModelPart p) {
		// When the part is enabled the label uses strings[2] only if Config.FLAG is 0, otherwise
		// strings[3]; a disabled part always uses strings[3].
		String status = this.mc.gameSettings.isModelPartEnabled(p.getBit())
				? (Config.FLAG != 0 ? Translator.translate(strings[3], new Object[0])
						: Translator.translate(strings[2], new Object[0]))
				: Translator.translate(strings[3], new Object[0]);
		return p.getDescriptor().getText() + strings[4] + status;
	}

	// Static accessor for describe(Parent)
	static String access$000(Container4 screen, PlayerModelPart parent) {
		return screen.describe(parent);
	}
	private static final String[] strings;
	static {
		String[] encoded = { "", "", "", "", "" };
		String[] table = new String[5];
		for (int index = 0; index < table.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int position = 0;
			// XOR with a five-value rolling key; the first character is always processed
			while (position < chars.length) {
				int key;
				switch (position % 5) {
					case 0:
						key = 97;
						break;
					case 1:
						key = 74;
						break;
					case 2:
						key = 19;
						break;
					case 3:
						key = 52;
						break;
					default:
						key = 123;
						break;
				}
				chars[position] = (char) (chars[position] ^ key);
				position++;
			}
			table[index] = new String(chars).intern();
		}
		strings = table;
	}
}
