package com.ixrivia.pay.push;

import static com.telrifen.cjsbds.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ixrozo.pay.R;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.testsupport.PayStateReset;
import com.telrifen.cjsbds.testsupport.StandInServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.PayHandlers;

/** The message detail as a tapped push opens it (from 1, the notice id): the notice host's notice, then marked read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class MessageDetailActivityTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @After
    public void tearDown() {
        // NOTICES is static, so without this clear the notice seeded below would still be served
        // to later tests.
        PayHandlers.NOTICES.clear();
    }

    @Test
    public void pushOpenedDetailShowsTheNoticeAndMarksItRead() throws Exception {
        PayStateReset.freshPayState(RuntimeEnvironment.getApplication(), false);
        PayHandlers.Notice notice = new PayHandlers.Notice();
        notice.id = "7";
        notice.title = "Renewal reminder";
        notice.msg = "Your membership renews tomorrow.";
        notice.noticeTime = 0;
        PayHandlers.NOTICES.add(notice);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class)
                .putExtra("from", 1).putExtra("id", "7");
        MessageDetailActivity activity = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.ai_msg_title);
        // The notice arrives asynchronously, so the title is polled with waitFor instead of being
        // read right after setup.
        waitFor(() -> "Renewal reminder".equals(title.getText().toString()));
        assertEquals("Your membership renews tomorrow.", ((TextView) activity.findViewById(R.id.ai_msg_content)).getText().toString());
        // The read request is awaited because it can arrive after the title shows; the get check
        // that follows does not wait.
        waitFor(() -> server.get().requests.stream().anyMatch(r -> r.endsWith("/api/notice/read")));
        assertTrue(server.get().requests.stream().anyMatch(r -> r.endsWith("/api/notice/get")));
    }
}
