package game;

/**
 * The output side of one channel's subband synthesis. JLayer's decoder runs the polyphase
 * synthesis itself (its own filter class is not open to other packages) at its fixed scale of
 * 32700; this filter turns each block of 32 samples it yields for the channel into the
 * reader's samples at the scale that was asked for.
 */
class SynthesisFilter
{
    /**
     * The scale at which JLayer's synthesis yields its samples.
     */
    private static final double DECODER_SCALE = 32700.0;

    /**
     * The channel this filter serves (0 = left, 1 = right).
     */
    final int channel;

    private final double scale;

    /**
     * There is one buffer per filter. Each call to filter overwrites the array it returned last,
     * so a caller must use or copy it first.
     */
    private final double[] samples = new double[32];

    SynthesisFilter(int channel, double scale)
    {
        this.channel = channel;
        this.scale = scale;
    }

    /**
     * Scales 32 synthesized samples to this filter's output scale. The returned array is
     * reused for the next block.
     */
    double[] filter(float[] pcm)
    {
        for (int i = 0; i < 32; i++) {
            // pcm must hold at least 32 samples. With scale 1.0, a sample of 16350 becomes 0.5.
            samples[i] = pcm[i] * scale / DECODER_SCALE;
        }

        return samples;
    }
}
