package game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;

import javax.sound.sampled.SourceDataLine;

import org.junit.jupiter.api.Test;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Header;

/**
 * A chosen sound file played by the archive reader: each frame is decoded and its samples written to the line as
 * {@code play} opens it, for the frame's own number of channels.
 */
class SoundFilePlaybackTest {
	@Test
	void aSingleChannelFrameWritesOneSampleForEachItHolds() throws Exception {
		// one silent MPEG-1 layer III frame at 128 kbit/s and 44.1 kHz, single channel: its header, then zeros
		byte[] frame = new byte[417];
		frame[0] = (byte) 0xFF;
		frame[1] = (byte) 0xFB;
		frame[2] = (byte) 0x90;
		frame[3] = (byte) 0xC0;
		int[] written = { 0 };
		SourceDataLine line = (SourceDataLine) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { SourceDataLine.class },
				(proxy, method, args) -> {
					if (!method.getName().equals("write"))
						return null;
					written[0] += (Integer) args[2];
					return args[2];
				});
		Bitstream bits = new Bitstream(new ByteArrayInputStream(frame));
		Header header = bits.readFrame();
		ArchiveReader reader = new ArchiveReader();
		reader.setOutput(line, header.mode() == 3 ? 1 : 2);

		reader.decodeFrame(header, bits);

		assertEquals(1152 * 2, written[0]);
	}
}
