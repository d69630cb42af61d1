/*
 * Mode argument for BitmapScaler's decode and scale calls; CompressImageTask passes FIT.
 */
package app.files.query;

public enum ScaleMode {
    CROP,
    FIT
}
