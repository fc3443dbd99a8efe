package client;

import java.util.Collections;
import java.util.List;

import game.CollectionProvider;

/**
 * The texture section of a texture's metadata file: whether it is drawn blurred, whether it is clamped at
 * its edges, and the mipmap levels it lists.
 */
public class AnimationMetadataSection implements CollectionProvider
{
    private final boolean blur;
    private final boolean clamp;
    private final List<Integer> levels;

    public AnimationMetadataSection(boolean blur, boolean clamp, List<Integer> levels)
    {
        this.blur = blur;
        this.clamp = clamp;
        this.levels = levels;
    }

    public boolean getBlur()
    {
        return this.blur;
    }

    public boolean getClamp()
    {
        return this.clamp;
    }

    public List<Integer> getLevels()
    {
        return Collections.unmodifiableList(this.levels);
    }
}
