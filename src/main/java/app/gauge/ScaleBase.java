package app.gauge;

public abstract class ScaleBase
{
    private float DEFAULT_BASE_SIZE = 1600.0f;
    protected float scale = 1.0f;
    protected float baseSize = DEFAULT_BASE_SIZE;

    /**
     * setScale(800) gives scale 0.5 and baseSize 800, so baseSize always equals the requested
     * size.
     */
    public ScaleBase setScale(int scale)
    {
        this.scale = scale / DEFAULT_BASE_SIZE;
        baseSize = this.scale * DEFAULT_BASE_SIZE;

        return this;
    }
}
