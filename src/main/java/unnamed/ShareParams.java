/*
 * Pairs a ShareChannel with a Bundle of typed extras, filled through the nested Builder. The
 * Builder hands its own Bundle to the built object without copying, and getExtras returns that
 * same Bundle, so share code such as WeChatShare can rewrite entries (for example LOCAL_IMG after
 * a download) in place.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public final class ShareParams {

    ShareChannel channel;
    Bundle extras;

    private ShareParams(@NonNull ShareChannel channel, @NonNull Bundle extras) {
        this.channel = channel;
        this.extras = extras;
    }

    //------------------Getter------------------//

    public ShareChannel getChannel() {
        return channel;
    }

    public Bundle getExtras() {
        return extras;
    }

    //------------------Builder Class------------------//

    public static final class Builder {

        private final ShareChannel channel;
        private final Bundle extras;

        public Builder(@NonNull ShareChannel channel) {
            this.channel = channel;
            this.extras = new Bundle();
        }

        /**
         * Skips the entry when key or value is null or empty, so readers see such a value as
         * absent rather than empty.
         */
        public Builder putString(@Nullable String key, @Nullable String value) {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                extras.putString(key, value);
            }

            return this;
        }

        public Builder putInt(@Nullable String key, int value) {
            if (!TextUtils.isEmpty(key)) {
                extras.putInt(key, value);
            }

            return this;
        }

        public ShareParams build() {
            return new ShareParams(channel, extras);
        }

    }

}
