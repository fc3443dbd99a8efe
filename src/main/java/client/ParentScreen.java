/*
 * Builds one child entry per scoreboard group of the current world and acts as their parent in a
 * list widget. The group list is read once, in the constructor, so groups added later do not
 * appear. The parent reports itself enabled when any child is, and it draws a fixed icon from the
 * shared texture.
 */
package client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import registry.Group;

public class ParentScreen implements ListWidgetEntry, EntryListProvider
{
	private final List entries = Lists.newArrayList();
	private static final String[] strings;

	static
	{
		// String table, XOR-decoded at class load with a five-value repeating key.
		String[] encoded = new String[] {"", ""};
		strings = new String[encoded.length];
		for (int i = 0; i < encoded.length; ++i)
			strings[i] = decode(encoded[i]);
	}

	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; ++i) {
			int key;
			switch (i % 5) {
				case 0:
					key = 78;
					break;
				case 1:
					key = 112;
					break;
				case 2:
					key = 25;
					break;
				case 3:
					key = 84;
					break;
				default:
					key = 12;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public ParentScreen() {
		int flag = Config.flag;
		// The iterator is taken from the live world at construction time, so a world must already
		// be loaded.
		Iterator iterator = Minecraft2.getInstance().world.getScoreboard().getGroups().iterator();
		boolean checkNext = true;
		// checkNext is always true, so the loop ends exactly when the groups run out. Each child
		// receives this instance as its parent.
		while (true) {
			if (checkNext && !iterator.hasNext())
				return;
			Group group = (Group) iterator.next();
			entries.add(new ServerEntryWidget(this, group));
			checkNext = true;
		}
	}

	@Override
	public List getEntries() {
		// Returns the internal list itself, not a copy.
		return entries;
	}

	@Override
	public boolean isEnabled() {
		// Stops at the first enabled child. An empty list, meaning a scoreboard without groups,
		// yields false.
		for (ListWidgetEntry entry : (List<ListWidgetEntry>) entries) {
			boolean valid = entry.isEnabled();
			if (valid)
				return true;
		}
		return false;
	}

	@Override
	public Component getPrompt() {
		return new ChatComponentText(strings[1]);
	}

	@Override
	public void accept(EntryVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public Component getComponent() {
		return new ChatComponentText(strings[0]);
	}

	@Override
	public void update(float partialTicks, int index) {
		// The icon texture is bound first, so the following draw call reads from it, using a 16 by
		// 16 region within a 256 by 256 sheet.
		Minecraft2.getInstance().getTextureManager().bindTexture(Textures.ICON);
		GuiComponent.drawTexture(0, 0, 16.0F, 0.0F,
				16, 16, 256.0F, 256.0F);
	}
}
