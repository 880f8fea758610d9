/*
 * Checks that controller actions reach HomepagePresenter only after setPresenter, by recording
 * each call and its bean in a list.
 */
package com.tuya.smart.homepage;

import static org.junit.Assert.*;

import com.tuya.android.mist.flex.MistItem;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.classic.controller.BaseHomepageController;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import unnamed.HomepagePresenter;

public class BaseHomepageControllerTest {
    @Test
    public void actionsReachThePresenterOnlyWhenOneIsSet() {
        List<Object> calls = new ArrayList<>();
        BaseHomepageController controller = new BaseHomepageController(new MistItem());
        HomeItemUIBean item = new HomeItemUIBean();
        // With no presenter set, the switch action must not throw and must record nothing.
        controller.switchAction(null, item);
        assertTrue(calls.isEmpty());

        controller.setPresenter(new HomepagePresenter() {
            @Override public void onDeviceClick(HomeItemUIBean bean) { calls.add("click"); calls.add(bean); }
            @Override public void onDeviceSwitch(HomeItemUIBean bean) { calls.add("switch"); calls.add(bean); }
            @Override public void onAddDevice() { calls.add("add"); }
        });
        controller.switchAction(null, item);
        controller.deviceClicked(null, item);
        // The string argument is not passed on, since onAddDevice takes no bean.
        controller.onAddDevice(null, "ignored");
        // Order and identity both matter: each action name is followed by the very same bean
        // instance.
        assertEquals(List.of("switch", item, "click", item, "add"), calls);
    }
}
