package com.tuya.smart.homepage.view.classic.controller;

import com.tuya.android.mist.flex.ItemController;
import com.tuya.android.mist.flex.MistItem;
import com.tuya.android.mist.flex.event.NodeEvent;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;

import unnamed.bgn;

public class BaseHomepageController extends ItemController {
    protected bgn mPresenter;

    public BaseHomepageController(MistItem rootItem) {
        super(rootItem);
    }

    public void setPresenter(bgn presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Does nothing until setPresenter supplies a non-null presenter; data must be a HomeItemUIBean
     * or the cast throws ClassCastException.
     */
    public void switchAction(NodeEvent event, Object data) {
        if (null != mPresenter) {
            mPresenter.b((HomeItemUIBean) data);
        }
    }

    public void deviceClicked(NodeEvent event, Object data) {
        if (null != mPresenter) {
            mPresenter.a((HomeItemUIBean) data);
        }
    }

    /**
     * Unlike the other handlers, data is ignored here, so no cast can fail.
     */
    public void onAddDevice(NodeEvent event, Object data) {
        if (null != mPresenter) {
            mPresenter.h();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
