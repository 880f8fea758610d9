/*
 * Tests a stream reader and three JSON models. Each line of an okio Buffer goes to every parser in
 * list order, and the end of the stream reaches the error sink as an IOException. The models are
 * read with Gson and must keep their field defaults. The manager's private enabled flag is read by
 * reflection after disable and enable.
 */
package com.youzan.mobile.zanim;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.youzan.mobile.zanim.internal.network.Parser;
import com.youzan.mobile.zanim.internal.network.StreamWorker;
import com.youzan.mobile.zanim.model.Conversation;
import com.youzan.mobile.zanim.model.Reception;
import com.youzan.mobile.zanim.model.Unread;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImTest {
    /**
     * Each parser records "index:line", so one list shows the order across both parsers and all
     * lines. JUnit builds a new instance for each test, so both lists start empty every time.
     */
    private final List<String> seen = new ArrayList<>();
    private final List<IOException> errors = new ArrayList<>();

    /**
     * Parser 1 is listed before parser 2, and the worker is expected to keep that order for every
     * line. Every reported IOException lands in errors.
     */
    private StreamWorker worker(Buffer source) {
        Parser first = text -> seen.add("1:" + text);
        Parser second = text -> seen.add("2:" + text);
        return new StreamWorker(source, Arrays.asList(first, second), errors::add);
    }

    @Test
    public void everyLineReachesEveryParserThenRemoteCloseIsReported() {
        // The buffer "a\nb\n" holds the lines a and b. Line a must reach parser 1 and then parser
        // 2 before line b is read. Running out of input counts as one remote close, not as a clean
        // end.
        worker(new Buffer().writeUtf8("a\nb\n")).run();
        assertEquals(Arrays.asList("1:a", "2:a", "1:b", "2:b"), seen);
        assertEquals(1, errors.size());
        assertEquals("Remote Socket Closed", errors.get(0).getMessage());
    }

    @Test
    public void nothingIsReportedAfterClose() {
        StreamWorker worker = worker(new Buffer().writeUtf8("a\n"));
        // Closing before run means the end of the stream must not be reported. What the parsers
        // saw is not checked.
        worker.close();
        worker.run();
        assertTrue(errors.isEmpty());
    }

    @Test
    public void modelsKeepDefaultsAndReadTheirJsonNames() {
        Gson gson = new Gson();
        // The JSON keys are in snake_case. Here "timestamp" (7) is read by getLastUpdateTime and
        // "update_time" (3) by getUpdateTime. The JSON has no active key, so the true that
        // isActive returns must come from the model's default.
        Conversation c = gson.fromJson("{\"conversation_id\":\"c1\",\"update_time\":3,\"timestamp\":7}", Conversation.class);
        assertEquals("c1", c.getConversationId());
        assertTrue(c.isActive());
        assertEquals(7, c.getLastUpdateTime());
        assertEquals(3, c.getUpdateTime());
        Reception r = gson.fromJson("{\"receive_number_max\":9}", Reception.class);
        assertEquals(9, r.getMaxNumber());
        // Only the maximum is in the JSON, so the reception number stays at its default of 0.
        assertEquals(0, r.getReceptionNumber());
        Unread u = gson.fromJson("{\"unread\":2,\"last_msg_id\":11}", Unread.class);
        assertEquals(2, u.getUnread());
        assertEquals(11, u.getLastMsgId());
    }

    @Test
    public void enableAndDisableSwitchTheManager() throws Exception {
        // The flag is read from the private field, not through a getter. The singleton is shared,
        // so ending on enable leaves it enabled for later tests.
        Field enabled = ZanIMManager.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        ZanIMManager.INSTANCE.disable();
        assertFalse(enabled.getBoolean(ZanIMManager.INSTANCE));
        ZanIMManager.INSTANCE.enable();
        assertTrue(enabled.getBoolean(ZanIMManager.INSTANCE));
    }
}
