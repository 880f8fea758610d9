package com.tuya.smart.homepage;

import static org.junit.Assert.*;

import com.tuya.android.mist.flex.MistItem;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.classic.controller.BaseHomepageController;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import unnamed.bgn;

public class BaseHomepageControllerTest {
    @Test
    public void actionsReachThePresenterOnlyWhenOneIsSet() {
        List<Object> calls = new ArrayList<>();
        BaseHomepageController controller = new BaseHomepageController(new MistItem());
        HomeItemUIBean item = new HomeItemUIBean();
        controller.switchAction(null, item);
        assertTrue(calls.isEmpty());

        controller.setPresenter(new bgn() {
            @Override public void a(HomeItemUIBean bean) { calls.add("a"); calls.add(bean); }
            @Override public void b(HomeItemUIBean bean) { calls.add("b"); calls.add(bean); }
            @Override public void h() { calls.add("h"); }
        });
        controller.switchAction(null, item);
        controller.deviceClicked(null, item);
        controller.onAddDevice(null, "ignored");
        assertEquals(List.of("b", item, "a", item, "h"), calls);
    }
}
