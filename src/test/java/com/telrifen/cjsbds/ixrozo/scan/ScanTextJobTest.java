package com.telrifen.cjsbds.ixrozo.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.ixrozo.scanresult.ScanMultiResultActivity;
import com.telrifen.cjsbds.ixrozo.scanresult.ScanMultiResultView;
import com.telrifen.cjsbds.ixrozo.scanresult.ScanResultDataManager;
import com.telrifen.cjsbds.repository.db.DbManager;
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity;
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity;
import com.telrifen.cjsbds.testsupport.StandInServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * Text scan of two pages: the scan editor crops (page detection), recognises the words (Baidu OCR
 * stand-in on tesseract), the result screen shows them and its save keeps them in the documents.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTextJobTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        ScanJobSupport.setUpApp(RuntimeEnvironment.getApplication());
    }

    @Test
    public void twoPagesAreRecognisedShownAndSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File first = ScanJobSupport.page(app, "p1.jpg", "HELLO SCANNER", "FIRST PAGE");
        File second = ScanJobSupport.page(app, "p2.jpg", "SECOND PAGE", "MORE WORDS");
        ScanTextTableManager.INSTANCE.getTableList().add(new ScanTextTableManager.ImageScannerData(first.getPath(), "", false, true));
        ScanTextTableManager.INSTANCE.getTableList().add(new ScanTextTableManager.ImageScannerData(second.getPath(), "", false, true));

        Intent intent = new Intent(app, ScanMultiImagesActivity.class).putExtra("type", 1).putExtra("from_single", false);
        ScanMultiImagesActivity editor = Robolectric.buildActivity(ScanMultiImagesActivity.class, intent).setup().get();
        ScanMultiImagesActivityView view = (ScanMultiImagesActivityView) editor.getActivityView();
        assertTrue("pages loaded and their edges found", ScanJobSupport.waitFor(30_000, () ->
                view.getMAdapter().getItems().stream().allMatch(d -> d.getOriginBitmap() != null && d.getHasAutoChoose())));

        view.getMViewBinding().tvScan.performClick();
        assertTrue("result screen opened", ScanJobSupport.waitFor(90_000, () -> shadowOf(editor).peekNextStartedActivity() != null));
        Intent resultIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(ScanMultiResultActivity.class.getName(), resultIntent.getComponent().getClassName());

        ScanMultiResultActivity result = Robolectric.buildActivity(ScanMultiResultActivity.class, resultIntent).setup().get();
        ScanMultiResultView resultView = (ScanMultiResultView) result.getActivityView();
        assertEquals(2, resultView.getMAdapter().getItems().size());
        String page1 = resultView.getMAdapter().getItems().get(0).getText().toUpperCase();
        String page2 = resultView.getMAdapter().getItems().get(1).getText().toUpperCase();
        assertTrue(page1, page1.contains("HELLO") && page1.contains("SCANNER"));
        assertTrue(page2, page2.contains("SECOND") && page2.contains("WORDS"));

        resultView.getMViewBinding().tvSave.performClick();
        assertTrue("saved", ScanJobSupport.waitFor(20_000, () -> ScanResultDataManager.scanData != null));
        ScanDataEntity saved = ScanResultDataManager.scanData;
        assertEquals(1, saved.getType());
        List<DataContentEntity> pages = ScanJobSupport.blocking(c -> DbManager.INSTANCE.getDataContentDao().getByParentId(saved.getId(), c));
        assertEquals(2, pages.size());
        assertTrue(pages.get(0).getContent().toUpperCase().contains("HELLO"));
        assertNotNull(ScanJobSupport.blocking(c -> DbManager.INSTANCE.getScanDataDao().getById(saved.getId(), c)));
    }
}
