package game;

import java.io.IOException;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.DecoderException;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.Obuffer;

/**
 * Decodes the frames of one MPEG audio stream with JLayer's decoder and hands every block of
 * 32 samples of a channel to the reader, through that channel's synthesis filter.
 */
class FrameDecoder2
{
    private final Bitstream stream;

    /**
     * The header of the current frame: the bitstream reads each frame into the same header.
     */
    private final Header header;

    private final SynthesisFilter leftFilter;

    private final SynthesisFilter rightFilter;

    private final ArchiveReader reader;

    private final Decoder decoder = new Decoder();

    FrameDecoder2(Bitstream stream, Header header, SynthesisFilter leftFilter, SynthesisFilter rightFilter, ArchiveReader reader)
    {
        this.stream = stream;
        this.header = header;
        this.leftFilter = leftFilter;
        this.rightFilter = rightFilter;
        this.reader = reader;
        this.decoder.setOutputBuffer(new ReaderOutput());
    }

    /**
     * Decodes the frame that the bitstream has just read.
     */
    public void decode() throws IOException
    {
        try {
            // The decoder's exception is wrapped with its cause, so callers handle only
            // IOException.
            decoder.decodeFrame(header, stream);
        } catch (DecoderException e) {
            throw new IOException(e);
        }
    }

    private SynthesisFilter filterFor(int channel)
    {
        // Any channel that is not the left filter's goes to the right filter.
        return channel == leftFilter.channel ? leftFilter : rightFilter;
    }

    /**
     * The decoder's output: passes the samples on to the reader, which writes a whole frame
     * to its line itself.
     */
    private class ReaderOutput extends Obuffer
    {
        /**
         * One 32-sample block per channel; the channel index must be 0 or 1.
         */
        private final float[][] pending = new float[2][32];

        private final int[] count = new int[2];

        @Override
        public void appendSamples(int channel, float[] samples)
        {
            reader.putSamples(channel, filterFor(channel).filter(samples));
        }

        @Override
        public void append(int channel, short value)
        {
            // When a block fills, the count goes back to 0 before the block is passed on, and the
            // same array is filled again after that.
            pending[channel][count[channel]++] = value;

            if (count[channel] == 32) {
                count[channel] = 0;
                appendSamples(channel, pending[channel]);
            }
        }

        @Override
        public void write_buffer(int val)
        {
        }

        @Override
        public void close()
        {
        }

        @Override
        public void clear_buffer()
        {
            // Drops any partly filled block, so the next frame starts at sample 0.
            count[0] = 0;
            count[1] = 0;
        }

        @Override
        public void set_stop_flag()
        {
        }
    }
}
