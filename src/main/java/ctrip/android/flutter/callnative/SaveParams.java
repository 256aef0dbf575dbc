package ctrip.android.flutter.callnative;

/**
 * A storage request from a Flutter page, read from its JSON by field name: the value under
 * domain/key, how long it lasts (seconds; 0 for no end) and how it is kept.
 */
public class SaveParams {
    public String domain;
    public String key;
    public String value;
    public long expires;
    public boolean isSecret;
    public boolean memoryOnly;
}
