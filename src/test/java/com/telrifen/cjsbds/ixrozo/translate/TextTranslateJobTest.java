/*
 * Follows text from the OCR result screen to the translate screen against a local server rule. The
 * result activity is launched with an image path and "Good morning", and its Translate button
 * starts TranslateActivity. The test then waits for the translation and the language list.
 * Translations come back as "[source>target] text", so the swap is checked by the reversed pair
 * before the copied text is read from the clipboard. The default languages saved in setUp are put
 * back in tearDown, and the singleton lists and maps the screen fills are cleared.
 */
package com.telrifen.cjsbds.ixrozo.translate;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static com.telrifen.cjsbds.ixrozo.scan.ScanJobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.ixrozo.bean.Language;
import com.telrifen.cjsbds.ixrozo.scan.ScanJobSupport;
import com.telrifen.cjsbds.ixrozo.scan.ScanTextTableManager;
import com.telrifen.cjsbds.ixrozo.scanresult.ScanMultiResultActivity;
import com.telrifen.cjsbds.ixrozo.scanresult.ScanMultiResultView;
import com.telrifen.cjsbds.testsupport.StandInServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * Text translate from the OCR result: "Translate" opens the translate screen, which translates the
 * recognised text through translate-gateway (/google/translate/v2) and loads the language list
 * (/google/translate/languages); swapping the languages translates again, copy puts the translation
 * on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class TextTranslateJobTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    /**
     * Hold the default languages as they were before the test, so tearDown can restore them after
     * the swap changes them.
     */
    private Language source;
    private Language target;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ScanJobSupport.setUpApp(app, false);
        source = LanguageManager.INSTANCE.getDefaultSourceLanguage();
        target = LanguageManager.INSTANCE.getDefaultTargetLanguage();
    }

    @After
    public void tearDown() {
        ScanTextTableManager.INSTANCE.getTableList().clear();
        // Clears the languages held on the companion, which would otherwise remain for later
        // tests.
        TranslateActivity.Companion.getPendingLanguages().clear();
        LanguageManager.INSTANCE.setDefaultSourceLanguage(source);
        LanguageManager.INSTANCE.setDefaultTargetLanguage(target);
        // Empties the language list and map filled from the gateway, so a later test cannot pass
        // the "ja" check without loading them.
        LanguageManager.INSTANCE.getAllLanguages().clear();
        LanguageManager.INSTANCE.getLanguageMap().clear();
        LanguageManager.INSTANCE.getSourceRecentHistory().clear();
        LanguageManager.INSTANCE.getTargetRecentHistory().clear();
    }

    @Test
    public void recognisedTextIsTranslatedSwappedAndCopied() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the OCR result of a new scan: one page with its recognised text
        android.app.Activity scanner = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Only queues an intent on the plain activity; the result screen is built from it next.
        ScanMultiResultActivity.Companion.launchWithImage(scanner, new File(app.getCacheDir(), "page.jpg").getPath(), "Good morning");
        Intent toResult = shadowOf(scanner).getNextStartedActivity();
        ScanMultiResultActivity result = Robolectric.buildActivity(ScanMultiResultActivity.class, toResult).setup().get();
        ScanMultiResultView resultView = (ScanMultiResultView) result.getActivityView();

        click(resultView.getMViewBinding().tvTranslate);
        Intent toTranslate = shadowOf(result).getNextStartedActivity();
        assertEquals(TranslateActivity.class.getName(), toTranslate.getComponent().getClassName());
        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class, toTranslate).setup().get();
        TranslateView view = (TranslateView) activity.getActivityView();

        // zh and en hold whatever the current defaults are, read before the swap changes them.
        String zh = LanguageManager.INSTANCE.getDefaultSourceLanguage().getLanguage();
        String en = LanguageManager.INSTANCE.getDefaultTargetLanguage().getLanguage();
        assertEquals("Good morning", view.getBinding().tvSrcText.getText().toString());
        // The text may arrive after setup, so the test waits for the result layout to be visible
        // and to contain the source text.
        assertTrue("translated", waitFor(20_000, () -> view.getBinding().clDstLayout.getVisibility() == View.VISIBLE
                && view.getBinding().tvDstText.getText().toString().contains("Good morning")));
        // The expected form is the language pair in brackets and then the text, for example "[" +
        // zh + ">" + en + "] Good morning".
        assertEquals("[" + zh + ">" + en + "] Good morning", view.getBinding().tvDstText.getText().toString());
        // the language list came from the gateway
        assertTrue("languages", waitFor(10_000, () -> LanguageManager.INSTANCE.getLanguageMap().containsKey("ja")));

        // swap: the other direction is asked for
        click(view.getBinding().ivSwitch);
        // After the swap, the request is sent again with the pair reversed, giving "[" + en + ">"
        // + zh + "] Good morning".
        assertTrue("translated again", waitFor(20_000, () ->
                view.getBinding().tvDstText.getText().toString().equals("[" + en + ">" + zh + "] Good morning")));
        // The swap is stored in LanguageManager's defaults, not only shown on screen.
        assertEquals(en, LanguageManager.INSTANCE.getDefaultSourceLanguage().getLanguage());

        // copy the translation
        click(view.getBinding().tvDstInfoCopy);
        // Runs the copy's posted work before the clipboard is read.
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertNotNull(clipboard.getPrimaryClip());
        // The clipboard holds the translated text with its bracketed language pair, not the source
        // text.
        assertEquals("[" + en + ">" + zh + "] Good morning", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
