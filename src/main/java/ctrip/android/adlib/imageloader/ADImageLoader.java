package ctrip.android.adlib.imageloader;


/**
 * Loads ad images: decodes with BitmapFactory and keeps them in memory.
 */
public class ADImageLoader {
}
