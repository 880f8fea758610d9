/*
 * Builds QQ-channel ShareParams from five strings plus two fixed integer entries; any null or
 * empty string argument is left out of the Bundle by ShareParams.Builder.putString.
 */
package unnamed;

public final class QqShareFactory {
    public static ShareParams createParams(
            String appName,
            String title,
            String imageUrl,
            String summary,
            String targetUrl
    ) {
        return new ShareParams.Builder(ShareChannel.QQ)
                .putInt("req_type", 1)
                .putString("appName", appName)
                .putString("title", title)
                .putString("imageUrl", imageUrl)
                .putString("summary", summary)
                .putString("targetUrl", targetUrl)
                .putInt("cflag", 2)
                .build();
    }
}
