/*
 * String checks for image sources: an http or https prefix, or an existing regular file. Null
 * gives false for both.
 */
package unnamed;

import java.io.File;

public final class ImagePathUtils {
    /**
     * An http or https url.
     */
    public static boolean isRemote(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /**
     * A path to a file that exists.
     */
    public static boolean isLocalFile(String path) {
        return path != null && new File(path).isFile();
    }
}
