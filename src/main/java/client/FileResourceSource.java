/*
 * Serves a file-backed resource pack by turning resource locations into pack paths and leaving
 * file access to subclasses. formatPath fills the format in STRINGS[1] with STRINGS[0], the
 * namespace and the path, and the result goes through getInputStreamByPath or resourceExistsByPath
 * to the abstract openStream and exists. Metadata and the pack image are read the same way from
 * fixed paths in STRINGS, and metadata JSON is parsed here before a GsonRegistry deserializes the
 * requested section.
 */
package client;

import com.google.common.base.Charsets;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.util.Set;
import java.io.InputStreamReader;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import game.CollectionProvider;
import game.GsonRegistry;

public abstract class FileResourceSource implements ResourcePack {
	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * The pack's file; getName returns its name and logWarning reports it next to the offending
	 * name.
	 */
	public final File file;
	/**
	 * Indices 0 and 1 feed formatPath, 2 is the image path, 3 the metadata path and 4 the warning
	 * pattern; filled by the static block.
	 */
	private static final String[] STRINGS;

	public FileResourceSource(File file) {
		this.file = file;
	}

	private static String formatPath(ResourceLocation location) {
		return String.format(STRINGS[1], STRINGS[0], location.getNamespace(), location.getPath());
	}

	protected static String relativePath(File base, File target) {
		// URI.relativize returns the target's URI unchanged when it does not lie under base, so
		// the result is then the target's full path.
		return base.toURI().relativize(target.toURI()).getPath();
	}

	@Override
	public InputStream getInputStream(ResourceLocation location) {
		return this.getInputStreamByPath(formatPath(location));
	}

	@Override
	public boolean resourceExists(ResourceLocation location) {
		return this.resourceExistsByPath(formatPath(location));
	}

	protected InputStream getInputStreamByPath(String path) {
		return this.openStream(path);
	}

	/** Opens the file at this path inside the pack; throws when it is missing. */
	protected abstract InputStream openStream(String path);

	/** Whether the pack holds a file at this path. */
	public abstract boolean exists(String path);

	/** The resource domains (top folders) the pack holds. */
	public abstract Set list();

	@Override
	public Set getResourceDomains() {
		return this.list();
	}

	protected boolean resourceExistsByPath(String path) {
		return this.exists(path);
	}

	/** The same as logWarning (a domain name with capitals is not taken). */
	protected void warnNotLowercase(String name) {
		this.logWarning(name);
	}

	protected void logWarning(String name) {
		LOGGER.warn(STRINGS[4], new Object[] {name, this.file});
	}

	@Override
	public CollectionProvider getPackMetadata(GsonRegistry registry, String section) {
		return parseMetadata(registry, this.getInputStreamByPath(STRINGS[3]), section);
	}

	static CollectionProvider parse(GsonRegistry registry, InputStream stream, String section) {
		return parseMetadata(registry, stream, section);
	}

	static CollectionProvider parseMetadata(GsonRegistry registry, InputStream stream, String section) {
		BufferedReader reader = null;

		JsonObject json;
		try {
			reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8));
			// getAsJsonObject throws when the top-level value is not an object, such as an array,
			// and that is wrapped below as well.
			json = (new JsonParser()).parse(reader).getAsJsonObject();
		} catch (RuntimeException exception) {
			throw new JsonParseException(exception);
		} finally {
			// Runs on both paths and does nothing while reader is still null; the stream is closed
			// before deserialize works on the parsed tree.
			IOUtils.closeQuietly(reader);
		}

		return registry.deserialize(section, json);
	}

	@Override
	public BufferedImage getPackImage() throws java.io.IOException {
		// Whatever openStream does for a missing image file reaches the caller unchanged.
		return TextureUtil.readBufferedImage(this.getInputStreamByPath(STRINGS[2]));
	}

	@Override
	public String getName() {
		return this.file.getName();
	}

	// Strings are stored XOR-encoded and decoded once when the class loads
	static {
		String[] encoded = new String[] {"", "", "", "", ""};
		String[] decoded = new String[encoded.length];

		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();

			for (int position = 0; position < chars.length; position++) {
				int key;
				switch (position % 5) {
					case 0:
						key = 95;
						break;
					case 1:
						key = 112;
						break;
					case 2:
						key = 113;
						break;
					case 3:
						key = 88;
						break;
					default:
						key = 11;
				}

				chars[position] = (char) (chars[position] ^ key);
			}

			decoded[index] = new String(chars).intern();
		}

		STRINGS = decoded;
	}
}
