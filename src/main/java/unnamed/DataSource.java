package unnamed;

/** Where loaded data came from. */
public enum DataSource {
    /** Data read unchanged from the disk cache. */
    DATA_DISK_CACHE
}
