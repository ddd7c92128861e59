/*
 * Runs extract-text from a translated camera page through ExtractTextActivity. The page's OCR text
 * appears in an EditText inside the pager's current page, and the test edits it and copies it to
 * the system clipboard. Export then Word must store a type 13 ScanDataEntity whose first content
 * row is the edited text. It must also write a .docx into a Downloads folder under the cache
 * directory. ExtractTextDataManager keeps static items, scanData and pending state that the export
 * sets, so tearDown resets those and the camera-translate singleton's lists.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.extract;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.telrifen.cjsbds.ixrozo.scan.ScanJobSupport;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.cameratranslate.CameraTranslateResultDataManager;
import com.telrifen.cjsbds.ixrozo.cameratranslate.CameraTranslateJobTest;
import com.telrifen.cjsbds.ixrozo.cameratranslate.CameraTranslateResultFragmentView;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.widget.EditText;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import static org.robolectric.Shadows.shadowOf;
import com.telrifen.cjsbds.repository.db.DbManager;
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity;
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;

/**
 * Extract text (from a camera-translate page): the page's recognised text is shown for editing; copy
 * puts the edited text on the clipboard, and Export -> Word keeps it as a type 13 record and writes
 * the .docx to Downloads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExtractTextJobTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ScanJobSupport.setUpApp(app, false);
    }

    @After
    public void tearDown() {
        CameraTranslateResultDataManager.INSTANCE.getResultList().clear();
        CameraTranslateResultDataManager.INSTANCE.getResultMap().clear();
        CameraTranslateResultDataManager.INSTANCE.getPendingBeans().clear();
        // These fields are static, so a stored record or a pending flag would otherwise carry into
        // the next test.
        ExtractTextDataManager.items.clear();
        ExtractTextDataManager.scanData = null;
        ExtractTextDataManager.pending = false;
    }

    @Test
    public void pageTextIsEditedCopiedAndKeptAsWord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraTranslateResultFragmentView pageView = CameraTranslateJobTest.translatedPage("notice.jpg", "OPEN DAILY", "CLOSED MONDAY");

        // Extract
        click(pageView.getBinding().extractLayout);
        Intent toExtract = shadowOf(app).getNextStartedActivity();
        assertEquals(ExtractTextActivity.class.getName(), toExtract.getComponent().getClassName());
        ExtractTextActivity activity = Robolectric.buildActivity(ExtractTextActivity.class, toExtract).setup().get();
        ExtractTextView view = (ExtractTextView) activity.getActivityView();
        // The text is loaded after setup. The check waits for "CLOSED", the second line, so the
        // whole page text is known to be present.
        assertTrue("text shown", ScanJobSupport.waitFor(10_000, () -> {
            EditText edit = currentEdit(view);
            return edit != null && edit.getText().toString().toUpperCase().contains("CLOSED");
        }));

        // edit, then copy
        EditText edit = currentEdit(view);
        // The text is replaced directly in the field, so the copy below must take the edited value
        // rather than the original OCR text.
        edit.setText("OPEN DAILY EXCEPT MONDAY");
        click(view.getBinding().llCopy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("OPEN DAILY EXCEPT MONDAY", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Export -> Word
        String topic = view.getBinding().tvTopic.getText().toString();
        click(view.getBinding().tvExport);
        // Kotlin keeps a lazy-delegated property in a private field named after it with a
        // $delegate suffix. Reading that field and calling getValue yields the same PopupWindow
        // the view shows.
        java.lang.reflect.Field popupField = ExtractTextView.class.getDeclaredField("exportPopWindow$delegate");
        popupField.setAccessible(true);
        PopupWindow popup = (PopupWindow) ((kotlin.Lazy<?>) popupField.get(view)).getValue();
        assertTrue(popup.isShowing());
        // once drawn, the rows above Word have area too
        ShadowLooper.idleMainLooper();
        Rect area = new Rect();
        // getGlobalVisibleRect returns false for a fully hidden view, and the extra isEmpty check
        // rejects a zero-size row. Together they show that the Excel and Save picture rows really
        // take space.
        assertTrue(popup.getContentView().findViewById(R.id.tvExportExcel).getGlobalVisibleRect(area) && !area.isEmpty());
        assertTrue(popup.getContentView().findViewById(R.id.tvSavePic).getGlobalVisibleRect(area) && !area.isEmpty());
        click(popup.getContentView().findViewById(R.id.tvExportWord));
        // The export runs in the background and sets scanData only once the record is stored.
        assertTrue("kept", ScanJobSupport.waitFor(60_000, () -> ExtractTextDataManager.scanData != null));
        ScanDataEntity saved = ExtractTextDataManager.scanData;
        assertEquals(13, saved.getType());
        // The DAO call takes a continuation, and ScanJobSupport.blocking turns it into a plain
        // synchronous result: the content rows whose parent is the saved record.
        List<DataContentEntity> rows = ScanJobSupport.blocking(c -> DbManager.INSTANCE.getDataContentDao().getByParentId(saved.getId(), c));
        assertEquals("OPEN DAILY EXCEPT MONDAY", rows.get(0).getContent());
        // The expected name drops every dot from the topic and adds .docx; for example a topic
        // "a.b" gives "ab.docx".
        File docx = new File(new File(app.getCacheDir(), "Downloads"), topic.replace(".", "") + ".docx");
        // Waits both for a non-empty file and for the popup to be dismissed, so the export has
        // finished its work on disk and on screen.
        assertTrue("word written", ScanJobSupport.waitFor(30_000, () -> docx.length() > 0 && !popup.isShowing()));
        // Apache POI opens the written .docx, and the stream closes together with the document.
        try (org.apache.poi.xwpf.usermodel.XWPFDocument doc = new org.apache.poi.xwpf.usermodel.XWPFDocument(new java.io.FileInputStream(docx))) {
            assertTrue(doc.getParagraphs().stream().anyMatch(p -> p.getText().contains("EXCEPT MONDAY")));
        }
    }

    /** The text field of the page the pager shows. */
    private static EditText currentEdit(ExtractTextView view) {
        // The pager's first child is cast to a RecyclerView holding its pages. The holder for the
        // current item is null until that page is bound, and the wait above tolerates the null
        // return.
        RecyclerView rv = (RecyclerView) view.getBinding().viewPager.getChildAt(0);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(view.getBinding().viewPager.getCurrentItem());
        return holder == null ? null : holder.itemView.findViewById(R.id.etContent);
    }

}
