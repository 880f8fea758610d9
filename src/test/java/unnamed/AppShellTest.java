/*
 * Tests the app shell under Robolectric. The modules extending AppService log their lifecycle
 * calls into one static list, and the test expects every module's init before any start once the
 * Application is created. TabManager builds one view per usable tab config and a fragment only
 * where the getter returns one. It numbers those fragments in config order and drops configs whose
 * getter class is null or can't be loaded. TabConfigLoader must return a new empty list for an
 * asset that is missing.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import com.tuya.smart.api.tab.ITabGetter;
import com.tuya.smart.appshell.config.TabConfig;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    /**
     * The list is static because the application creates the modules, not the test. It outlives
     * each test, so assertions look only at its tail.
     */
    static final List<String> events = new ArrayList<>();

    public static class FirstModule extends AppService {
        @Override public void init() { events.add("init first"); }
        @Override public void start() { events.add("start first"); }
        @Override public void stop() { events.add("stop first"); }
    }

    /**
     * SecondModule leaves stop to AppService, and the test expects "stop first" to be the last
     * event after stopModules.
     */
    public static class SecondModule extends AppService {
        @Override public void init() { events.add("init second"); }
        @Override public void start() { events.add("start second"); }
    }

    public static class FragmentTab implements ITabGetter {
        @Override public View getTabView(Context context) { return new View(context); }
        @Override public Fragment getFragment() { return new Fragment(); }
    }

    /**
     * UrlTab keeps FragmentTab's view but returns no fragment. Configs that use it carry a url
     * instead.
     */
    public static class UrlTab extends FragmentTab {
        @Override public Fragment getFragment() { return null; }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The getter class is named by a string, and the same string serves as the tab name. A null or
     * unknown class name builds a config that TabManager is expected to drop.
     */
    private static TabConfig config(String tabGetter, String url) {
        TabConfig config = new TabConfig();
        config.name = tabGetter;
        config.tabGetter = tabGetter;
        config.url = url;
        return config;
    }

    @Test
    public void theApplicationInitsEveryModuleBeforeStartingAnyAndServesThemByName() {
        assertSame(RuntimeEnvironment.getApplication(), AppServices.getApplication());
        // Robolectric starts the Application anew for each test; the latest start is at the end.
        assertEquals(Arrays.asList("init first", "init second", "start first", "start second"),
                events.subList(events.size() - 4, events.size()));
        FirstModule first = AppServices.getService(FirstModule.class.getName());
        assertNotNull(first);
        // The modules are stopped after looking one up by its class name, so the log must end with
        // the one stop that FirstModule records.
        ComponentManager.stopModules();
        assertEquals("stop first", events.get(events.size() - 1));
        // An unknown name gives null, not an exception.
        assertNull(AppServices.getService("no.such.Service"));
    }

    @Test
    public void fragmentTabsAreIndexedInOrderAndBrokenConfigsAreDropped() {
        TabConfig a = config(FragmentTab.class.getName(), null);
        TabConfig b = config(UrlTab.class.getName(), "https://example.com/b");
        TabConfig c = config(FragmentTab.class.getName(), null);
        // There are five configs: a, a null getter, b, an unknown class and c. Dropping the two
        // broken ones leaves 3 views (a, b, c). Only a and c give fragments, so there are 2
        // fragments, indexed a=0 and c=1. b has no fragment and keeps -1.
        TabManager manager = new TabManager(context, Arrays.asList(
                a, config(null, null), b, config("no.such.Getter", null), c));
        assertEquals(3, manager.tabViews.size());
        assertEquals(2, manager.fragments.size());
        assertEquals(0, a.index);
        assertEquals(1, c.index);
        assertEquals(-1, b.index);
        // A layout resource id serves as the tag key. The view at position 1 carries b, which
        // shows that the views keep config order even where a fragment is missing.
        assertSame(b, manager.tabViews.get(1).getTag(com.tuya.smart.appshell.R.layout.appshell_activity_multi_page));
    }

    @Test(expected = RuntimeException.class)
    public void aSingleTabWithoutFragmentThrows() {
        // With only a URL tab there is no fragment at all, and construction must fail with a
        // RuntimeException.
        new TabManager(context, Arrays.asList(config(UrlTab.class.getName(), "https://example.com")));
    }

    @Test
    public void aMissingAssetGivesAFreshEmptyList() {
        List<TabConfig> first = TabConfigLoader.loadTabConfigs(context, "missing.json");
        assertTrue(first.isEmpty());
        // A new list comes back on each call, so a caller that changes it can't affect later
        // loads.
        assertNotSame(first, TabConfigLoader.loadTabConfigs(context, "missing.json"));
    }
}
