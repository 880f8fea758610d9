/*
 * Reads a list of TabConfig entries from a JSON asset file with fastjson's streaming JSONReader
 * and memoises each successful result per file name. A failed open or parse (logged) or a file
 * without tabList (not logged) yields a new empty list that is not cached, so the next call
 * retries the file.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONReader;
import com.tuya.smart.appshell.config.TabConfig;
import com.tuya.smart.appshell.model.TabModule;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TabConfigLoader {

    /**
     * Keyed by asset file name; the same list instance is returned to every later caller, so
     * changes to it are seen by all of them.
     */
    private static Map<String, List<TabConfig>> cache = new ConcurrentHashMap<>();

    public static List<TabConfig> loadTabConfigs(Context context, String fileName) {
        List<TabConfig> result = cache.get(fileName);
        if (result != null)
            return result;

        JSONReader parser = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            parser = new JSONReader(new InputStreamReader(is, "utf-8"));
            final TabModule module = parser.readObject(TabModule.class);
            if (module != null && module.tabList != null) {
                cache.put(fileName, module.tabList);
                return module.tabList;
            }
        } catch(Exception exp){
            AppShellLog.error("AppShellConfigLoader", "getTabList error: " + exp);
        } finally {
            if (parser != null) {
                try {
                    parser.close();
                } catch (Exception e) {

                }
            }
        }

        return new ArrayList<>();
    }

}
