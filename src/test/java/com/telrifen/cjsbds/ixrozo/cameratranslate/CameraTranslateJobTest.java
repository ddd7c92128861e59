/*
 * Runs the camera translate result screen end to end in Robolectric with native graphics and the
 * ShadowPdfDocument shadow. translatedPage() queues one printed page in
 * CameraTranslateResultDataManager, starts CameraTranslateResultActivity and waits until that
 * page's bean holds a successful result; the tests then check the shown rendered image and its
 * size, the PDF export with its database record, and the copy screen with the clipboard. The
 * manager is one shared object, so tearDown empties its list, map and pending beans and clears the
 * current scan data, keeping one test's pages out of the next.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmevan.kitcommon.base.BaseFragment;
import com.telrifen.cjsbds.ixrozo.scan.ScanJobSupport;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.bean.CameraTranslateResultBean;
import com.telrifen.cjsbds.ixrozo.cameratranslate.copy.CameraTranslateCopyActivity;
import com.telrifen.cjsbds.ixrozo.scan.ShadowPdfDocument;
import com.telrifen.cjsbds.repository.db.DbManager;
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity;
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity;
import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Camera translate (type 12): a shot page is recognised and translated by the Youdao stand-in, the
 * rendered picture is shown; Save -> PDF keeps the page as a type 12 record and writes a PDF.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class, shadows = ShadowPdfDocument.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTranslateJobTest {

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
        CameraTranslateResultDataManager.INSTANCE.setCurrentScanData(null);
    }

    @Test
    public void shotPageIsTranslatedShownAndKeptAsPdf() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraTranslateResultFragmentView view = translatedPage("menu.jpg", "GOOD MORNING", "FRESH BREAD");
        List<CameraTranslateResultBean> pages = CameraTranslateResultDataManager.INSTANCE.getPendingBeans();
        // Reads the first pending bean, since translatedPage queues a single page.
        OCRTranslateResult result = pages.get(0).getResult();
        assertTrue(result.getRenderImage() != null && !result.getRenderImage().isEmpty());
        // Translations are compared upper-cased so the check holds whatever letter case comes
        // back.
        assertTrue(result.getRegions().stream().anyMatch(r -> r.getTranContent().toUpperCase().contains("MORNING")));
        // the rendered picture is on the page
        assertTrue("rendered picture shown", ScanJobSupport.waitFor(20_000, () -> {
            ImageView iv = view.getBinding().viewPager.findViewById(R.id.iv);
            return iv != null && iv.getDrawable() != null;
        }));

        // Save -> the export sheet -> PDF
        click(view.getBinding().saveText);
        assertTrue("export sheet", ScanJobSupport.waitFor(20_000, () -> ShadowDialog.getLatestDialog() instanceof CameraTranslateExportDialog));
        CameraTranslateExportDialog sheet = (CameraTranslateExportDialog) ShadowDialog.getLatestDialog();
        // Read before exporting because the PDF file name below is derived from this text.
        String name = sheet.getBinding().tvFileName.getText().toString();
        click(sheet.getBinding().llExportType1);
        // A non-null current scan data marks the saved record, so the wait ends once the page is
        // kept.
        assertTrue("kept", ScanJobSupport.waitFor(60_000, () -> CameraTranslateResultDataManager.INSTANCE.getCurrentScanData() != null));
        ScanDataEntity saved = CameraTranslateResultDataManager.INSTANCE.getCurrentScanData();
        assertEquals(12, saved.getType());
        // ScanJobSupport.blocking waits for the DAO query for the record's children and returns
        // its rows; one row is expected for the one page.
        List<DataContentEntity> rows = ScanJobSupport.blocking(c -> DbManager.INSTANCE.getDataContentDao().getByParentId(saved.getId(), c));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).getContent().toUpperCase().contains("BREAD"));
        // The PDF is looked for in Downloads under the cache dir, named after the sheet's file
        // name with every dot removed, so for example "scan.1" becomes "scan1.pdf".
        File pdfFile = new File(new File(app.getCacheDir(), "Downloads"), name.replace(".", "") + ".pdf");
        assertTrue("pdf written", ScanJobSupport.waitFor(60_000, () -> pdfFile.length() > 0));
        // A non-empty file may still be mid-write, so a half-second sleep comes before reading it.
        Thread.sleep(500);
        // ISO-8859-1 maps each byte to exactly one char, so the PDF's ASCII markers stay intact
        // among binary data.
        String pdf = new String(Files.readAllBytes(pdfFile.toPath()), StandardCharsets.ISO_8859_1);
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of page objects, and one shot must give one page.
        assertEquals(1, pdf.split("/Type /Page /Parent", -1).length - 1);
    }

    @Test
    public void copyScreenShowsPageSourceAndTranslation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraTranslateResultFragmentView view = translatedPage("note.jpg", "GOOD MORNING", "FRESH BREAD");
        List<CameraTranslateResultBean> pages = CameraTranslateResultDataManager.INSTANCE.getPendingBeans();

        // Copy -> the copy screen with the page's recognised lines and their translations
        click(view.getBinding().copyLayout);
        // Idles the looper so the start requested by the click is recorded before the intent is
        // read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("copy screen opened", next);
        assertEquals(CameraTranslateCopyActivity.class.getName(), next.getComponent().getClassName());
        CameraTranslateCopyActivity copy = Robolectric.buildActivity(CameraTranslateCopyActivity.class, next).setup().get();
        StringBuilder source = new StringBuilder();
        StringBuilder translated = new StringBuilder();
        // Builds the expected texts in region order, each region's source or translation followed
        // by the platform line separator, which is the form the copy screen must show.
        for (OCRTranslateResult.Region region : pages.get(0).getResult().getRegions()) {
            source.append(region.getContext()).append(System.lineSeparator());
            translated.append(region.getTranContent()).append(System.lineSeparator());
        }
        String shownSource = ((TextView) copy.findViewById(R.id.translateResourceText)).getText().toString();
        String shownTranslation = ((TextView) copy.findViewById(R.id.translateLanguageText)).getText().toString();
        assertEquals(source.toString(), shownSource);
        assertEquals(translated.toString(), shownTranslation);
        assertTrue(shownSource.toUpperCase().contains("MORNING") && shownSource.toUpperCase().contains("BREAD"));
        assertTrue(shownTranslation.toUpperCase().contains("BREAD"));
        // Copy translation puts the translated lines on the clipboard
        click(copy.findViewById(R.id.translationCopyResource));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the shown translation, line separators included.
        assertEquals(shownTranslation, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The rendered page is shown whole, at its own size, not cropped. */
    @Test
    public void renderedPageIsShownWhole() throws Exception {
        CameraTranslateResultFragmentView view = translatedPage("sign.jpg", "GOOD MORNING", "FRESH BREAD");
        byte[] rendered = Base64.decode(CameraTranslateResultDataManager.INSTANCE.getPendingBeans().get(0).getResult().getRenderImage(), Base64.DEFAULT);
        BitmapFactory.Options page = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decoding the base64 render image fills only its width and
        // height, giving the page's own size without building a bitmap.
        page.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(rendered, 0, rendered.length, page);
        // Waits for a BitmapDrawable in particular, because the size check below casts to it.
        assertTrue("rendered picture shown", ScanJobSupport.waitFor(20_000, () -> {
            ImageView iv = view.getBinding().viewPager.findViewById(R.id.iv);
            return iv != null && iv.getDrawable() instanceof BitmapDrawable;
        }));
        ImageView iv = view.getBinding().viewPager.findViewById(R.id.iv);
        Bitmap shown = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        // Equal width and height mean the shown bitmap is the whole page at its own size, neither
        // scaled nor cropped.
        assertEquals(page.outWidth, shown.getWidth());
        assertEquals(page.outHeight, shown.getHeight());
    }

    /**
     * A page printed with lines, handed on as the camera hub hands on a type 12 shot; returns the result
     * screen's page view once the page is translated.
     */
    public static CameraTranslateResultFragmentView translatedPage(String name, String... lines) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ScanJobSupport.page writes an image with the given lines printed on it, and its path
        // becomes the bean's local path.
        CameraTranslateResultBean bean = new CameraTranslateResultBean(ScanJobSupport.page(app, name, lines).getPath(), 0, null);
        // Both the list and the map keyed by local path are filled before the activity is built,
        // so the page is already there when the screen starts.
        CameraTranslateResultDataManager.INSTANCE.getResultList().add(bean);
        CameraTranslateResultDataManager.INSTANCE.getResultMap().put(bean.getLocalPath(), bean);
        CameraTranslateResultActivity activity = Robolectric.buildActivity(CameraTranslateResultActivity.class,
                new Intent(app, CameraTranslateResultActivity.class)).setup().get();
        BaseFragment fragment = (BaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.cameraTranslateFragment);
        List<CameraTranslateResultBean> pages = CameraTranslateResultDataManager.INSTANCE.getPendingBeans();
        // Allows up to a minute; the bean must both hold a result and be flagged as a successful
        // translation.
        assertTrue("translated", ScanJobSupport.waitFor(60_000, () -> pages.get(0).getResult() != null && pages.get(0).isTranslateSuccess()));
        // Returns the fragment's page view cast to the result view type, whose binding the tests
        // use for their clicks and lookups.
        return (CameraTranslateResultFragmentView) fragment.fragmentView;
    }
}
