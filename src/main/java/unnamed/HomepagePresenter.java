package unnamed;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;

/**
 * The homepage presenter, handed to BaseHomepageController by the homepage that owns it.
 */
public interface HomepagePresenter {
    /** A device item was clicked. */
    void onDeviceClick(HomeItemUIBean bean);

    /** A device item's switch was toggled. */
    void onDeviceSwitch(HomeItemUIBean bean);

    /** The add-device entry was clicked. */
    void onAddDevice();
}
