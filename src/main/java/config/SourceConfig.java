package config;

/**
 * The kind and address of the source the video player was last given ("vidsts", "localSource" with its uri); unset
 * until a source is set, which counts as a remote source.
 */
public class SourceConfig {
    /**
     * These are static, so every player shares them. They stay null until a source is set.
     */
    public static String sourceType;
    public static String sourceUri;
}
