/*
 * Forwards homepage item events (switch toggle, device tap, add device) to a presenter and casts
 * the event data to the item's UI bean; any event that arrives before setPresenter is dropped.
 */
package com.tuya.smart.homepage.view.classic.controller;

import com.tuya.android.mist.flex.ItemController;
import com.tuya.android.mist.flex.MistItem;
import com.tuya.android.mist.flex.event.NodeEvent;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;

import unnamed.HomepagePresenter;

public class BaseHomepageController extends ItemController {
    /**
     * Stays null until setPresenter is called, so every handler checks it first.
     */
    protected HomepagePresenter mPresenter;

    public BaseHomepageController(MistItem rootItem) {
        super(rootItem);
    }

    public void setPresenter(HomepagePresenter presenter) {
        this.mPresenter = presenter;
    }

    public void switchAction(NodeEvent event, Object data) {
        if (null != mPresenter) {
            // The data must be a HomeItemUIBean, or the cast throws ClassCastException.
            mPresenter.onDeviceSwitch((HomeItemUIBean) data);
        }
    }

    public void deviceClicked(NodeEvent event, Object data) {
        if (null != mPresenter) {
            mPresenter.onDeviceClick((HomeItemUIBean) data);
        }
    }

    public void onAddDevice(NodeEvent event, Object data) {
        if (null != mPresenter) {
            // Event and data are ignored here.
            mPresenter.onAddDevice();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
