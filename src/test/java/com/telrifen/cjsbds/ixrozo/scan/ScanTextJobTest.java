package com.telrifen.cjsbds.ixrozo.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        ScanMultiImagesActivityView view = ScanJobSupport.openEditor(RuntimeEnvironment.getApplication(), 1,
                "HELLO SCANNER\nFIRST PAGE", "SECOND PAGE\nMORE WORDS");
        ScanMultiImagesActivity editor = (ScanMultiImagesActivity) view.getActivity();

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
