/*
 * Drives the word-selection screen under Robolectric by filling the static selection list with one
 * text, opening the activity on that entry and waiting until the word list's adapter has items.
 * Two word chips are then tapped and copied, and the clipboard is checked. The lines mode is
 * switched on and the item count is checked again.
 */
package com.telrifen.cjsbds.ixrozo.selections;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.scan.ScanJobSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Word selection of a recognised text: words are picked by tapping and copied; the lines mode lists the lines. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SelectionsTest {

    @Test
    public void tappedWordsAreCopied() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScanJobSupport.setUpApp(app, false);
        // The list is static, so an entry left by earlier use would shift what index 0 names.
        // Clearing it first keeps the one added below at index 0.
        SelectionsActivity.selectionList.clear();
        SelectionsActivity.selectionList.add("HELLO big WORLD\nsecond line");

        // "pos" is 0, the index of the only entry in the list.
        Intent intent = new Intent(app, SelectionsActivity.class).putExtra("pos", 0);
        SelectionsActivity activity = Robolectric.buildActivity(SelectionsActivity.class, intent).setup().get();
        SelectionsView view = (SelectionsView) activity.getActivityView();
        RecyclerView list = view.getMViewBinding().recyclerView;
        // Polls for up to 10,000 ms, because the adapter may be attached or filled only after
        // setup returns.
        ScanJobSupport.waitFor(10_000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // words: HELLO big WORLD <line break> second line
        assertEquals(6, list.getAdapter().getItemCount());

        // Going by the order in the comment above, position 0 is HELLO and position 2 is WORLD,
        // with "big" at position 1 left unpicked.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_tag));
        click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_tag));
        // Copying joins the picked words with a space, so HELLO and WORLD give "HELLO WORLD".
        click(view.getMViewBinding().tvCopy);
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertNotNull(cm.getPrimaryClip());
        assertEquals("HELLO WORLD", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // In lines mode, the one newline in the text splits it into two items.
        click(view.getMViewBinding().rbLine);
        // Lets the main looper run the work the mode switch posted before the items are counted.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
