package cache;

/**
 * Settings of a disk cache: its location and its maximum size in bytes.
 */
public final class DiskCacheFactory {
    public final CacheLocation location;
    public final long size;

    /**
     * size is a byte count, stored without a check.
     */
    public DiskCacheFactory(CacheLocation location, long size) {
        this.location = location;
        this.size = size;
    }
}
