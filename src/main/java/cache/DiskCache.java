package cache;

/**
 * A key-value store of strings kept on disk, so values outlive the process.
 */
public interface DiskCache {

    void saveString(String key, String value);

    /**
     * Returns null when nothing is stored under the key.
     */
    String readString(String key);

    boolean remove(String key);

    /**
     * Bytes the stored values take on disk.
     */
    long size();
}
