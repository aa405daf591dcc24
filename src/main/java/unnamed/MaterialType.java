/*
 * Six string constants: three image layouts, vertical and horizontal video, and a catch-all
 * "other"; as interface fields they are implicitly public, static and final.
 */
package unnamed;

/**
 * Material type identifiers.
 */
public interface MaterialType {

    public static final String SMALL_IMAGE = "small_image";
    public static final String BIG_IMAGE = "big_image";
    public static final String THREE_IMAGE = "three_image";
    public static final String VERTICAL_VIDEO = "vertical_video";
    public static final String HORIZONTAL_VIDEO = "horizontal_video";
    public static final String OTHER = "other";
}
