package ctrip.foundation.filestorage;

/**
 * Gives the largest size, in bytes, a cache of the given kind may grow to.
 */
public interface IMaxSizeGetManager {
    long getMaxSize(String cacheType);
}
