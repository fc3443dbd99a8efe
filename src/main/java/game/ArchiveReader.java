package game;

import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Header;

/**
 * The <code>ArchiveReader</code> decodes an archive stream and plays it through a
 * <code>SourceDataLine</code>, with pause/stop/resume functionality.
 */

public class ArchiveReader
{
    protected final int[] offsets = new int[2]; // max 2
    /**
     * Number of channels.
     */
    protected int channels;

    /**
     * Filter to decode bitstream frames into left channel PCM samples.
     */
    private SynthesisFilter leftFilter;

    /**
     * Filter to decode bitstream frames into right channel PCM samples.
     */
    private SynthesisFilter rightFilter;

    /**
     * The frame decoder.
     */
    private FrameDecoder2 frameDecoder;

    /**
     * Indicates if the synthesis filters have been created yet.
     */
    private boolean initialized;

    /**
     * The <em>audio device</em> for output.
     */
    private SourceDataLine line;

    /**
     * The internal buffer containing the decoded PCM samples (raw audio data).
     */
    private final byte[] outputBuffer = new byte[9216];
    
    /**
     * Indicates if a stop is requested and therefore an archive will be aborted.
     */
    private static boolean stopRequested;
    
    /**
     * Indicates if the archive reader has been paused (and will be resumed).
     */
    private static volatile boolean paused;

    /**
     * Masked message texts, unmasked once when the class is loaded.
     */
    private static final String[] STRINGS = {
        decode(""), decode(""), decode(""), decode("")
    };

    /**
     * Removes the XOR mask from a stored text.
     */
    private static String decode(String masked)
    {
        final char[] chars = masked.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 82;
                    break;
                case 1:
                    mask = 125;
                    break;
                case 2:
                    mask = 8;
                    break;
                case 3:
                    mask = 28;
                    break;
                default:
                    mask = 80;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }

        return new String(chars).intern();
    }

    /**
     * Decodes the given frame and writes the resulting samples to the output.
     *
     * @see #play(String, InputStream)
     */
    
    public void decodeFrame(Header frameHeader, Bitstream bitStream) throws IOException
    {
        if (!initialized) {
            final double outputFrequency = 32700.0;
            final int numChannels = frameHeader.mode() == 3 ? 1 : 2;

            leftFilter = new SynthesisFilter(0, outputFrequency);

            // Two channels?
            if (numChannels == 2) {
                rightFilter = new SynthesisFilter(1, outputFrequency);
            }

            initialized = true;
        }

        if (frameDecoder == null) {
        	frameDecoder = new FrameDecoder2(bitStream, frameHeader, leftFilter, rightFilter, this);
        }

        frameDecoder.decode();
        writeBuffer();
    }

    /**
     * Sets the output to be used when decoding the archive.
     *
     * @param out The output.
     * @param channels The number of channels.
     */
    protected void setOutput(SourceDataLine out, int channels) {
        line = out;

        this.channels = channels;
        
        for(int i = 0; i < this.channels; i++)
        	offsets[i] = i * 2; // bytes per sample * samples (1)
    }


    /**
     * Stores 32 samples of the given channel in the output buffer. The samples
     * are clamped to 16 bit integers and written big-endian, interleaved with
     * the other channel if there is one.
     */
    public void putSamples(int channel, double[] samples)
    {
    	final int offset = offsets[channel];

        for (int i = 0; i < 32; i++) {
            int sample = (int) (samples[i] > 32767d ? 32767d : (samples[i] < -32768d ? -32768d : samples[i]));
            
            outputBuffer[offset + i*channels*2] = (byte) (sample >> 8);
            outputBuffer[offset + i*channels*2 + 1] = (byte) (sample & 255);
        }
        
        offsets[channel] += 32 * channels * 2;
    }

    /**
     * Writes the decoded audio samples to the <code>SourceDataLine</code> audio
     * device.
     *
     * @see javax.sound.sampled.SourceDataLine#write(byte[], int, int)
     */
    protected void writeBuffer()
    {
        if (line != null)
        	line.write(outputBuffer, 0, offsets[0]);

        for(int i = 0; i < channels; i++)
        	offsets[i] = i * 2; // bytes per sample * samples (1)
    }


    /**
     * Plays a single archive via a <code>SourceDataLine</code> .
     *
     * <p>The play back does not happen in a background thread. This method blocks
     * until the archive has been fully played or a stop was requested.
     *
     * @param archiveName The name of the archive, used in error messages.
     * @param in The InputStream to read from.
     *
     * @throws IOException if the stream cannot be closed.
     */
    public void play(String archiveName, InputStream in) throws IOException 
    {
        stopRequested = false;
        
        final int maximumFrames = Integer.MAX_VALUE;
        
        final ArchiveReader reader = new ArchiveReader();
        final Bitstream bitstream = new Bitstream(in);
        
        SourceDataLine line = null;        
        
        int error = 0;
        int frameCount = 0;

        for (; !stopRequested && frameCount < maximumFrames; frameCount++) {
            if (paused) {
                line.stop();
                
                while (paused && !stopRequested) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // keep waiting
                    }
                }
                
                line.flush();
                line.start();
            }
            
            try {
                final Header frameHeader = bitstream.readFrame(); // Read next frame header
    
                if (frameHeader == null)
                    break;
                
                // Stream not initialized yet? Initialize it when we're first able to figure out the channel count.
                if (reader.channels == 0) {
                    final int numChannels = frameHeader.mode() == 3 ? 1 : 2;
                    final float sampleRate = frameHeader.frequency();
                    
                    AudioFormat audioFormat = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, sampleRate, 16, numChannels, 2 * numChannels, sampleRate, true);
                    
                    line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, audioFormat));
                    
                    reader.setOutput(line, numChannels);
                    line.open(audioFormat);
                    line.start();
                }
    
                // Wait until the line can take more data.
                loop: for (;;) {
                    final int available = line.available();
    
                    if (available >= 100) {
                    	reader.decodeFrame(frameHeader, bitstream);
                    	break loop;
                    } else {
                        Thread.yield();
                    }
    
                    Thread.sleep(200);
                }
            }
            catch (Exception e) {
                if (error++ > 1000) { // Give up after more than 1000 errors.
                    break;
                } else
                    System.out.println(STRINGS[2] + archiveName + STRINGS[1] + frameCount + STRINGS[0] + e.toString());
            }
            finally {
                bitstream.closeFrame();
            }
        }

        if (error > 0)
            System.out.println(STRINGS[3] + error);
        
        in.close();
        
        if (line != null) {
            line.stop();
            line.close();
            line = null;
        }
    }

    /**
     * Sets a stop request which will abort a previously started archive reader.
     */
    public static void requestStop()
    {
        stopRequested = true;
    }
    
    /**
     * Toggles the paused value of the archive reader.
     */
    public static boolean togglePause()
    {
        paused = !paused;
        
        return paused;
    }
}
