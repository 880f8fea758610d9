package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tuya.share.ShareInfoWrapper;
import com.tuya.share.core.ShareCallback;

import java.util.Map;

/**
 * Registers the sharer of each channel with an app id and lets the user pick one.
 */
public enum ShareManager {

    INSTANCE;

    public void init(Context ctx, Map<ShareChannel, String> appIds) {
    }

    public void share(Activity activity, ShareInfoWrapper info, ShareCallback callback) {
    }

}
