package unnamed;

import android.content.Intent;

/**
 * Hands the results that come back to the sharing Activity to the sharers.
 */
public enum ShareResultHandler {

    INSTANCE;

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
