package ctrip.geo.convert;

/**
 * The datum of a coordinate: WGS84 (GPS), GCJ02 (China's map datum), BD09 (Baidu's), or unknown.
 */
public enum GeoType {
    WGS84, GCJ02, BD09, UNKNOWN
}
