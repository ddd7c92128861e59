/*
 * Lets PDF-building code run under Robolectric. startPage gives the caller a Page whose canvas
 * draws into a fresh white bitmap, and finishPage stores that bitmap. writeTo turns the stored
 * bitmaps into a minimal PDF 1.4 file with one full-page JPEG image per page. Only one current
 * bitmap is held, so startPage and finishPage must alternate. getPages lists every started page,
 * while writeTo emits only finished ones.
 */
package com.telrifen.cjsbds.ixrozo.scan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Test stand-in for android.graphics.pdf.PdfDocument, whose native (Skia PDF) part Robolectric
 * lacks: each page is drawn on a bitmap canvas of the page's size and written as one JPEG image a
 * page of a plain PDF file.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private final List<PdfDocument.PageInfo> infos = new ArrayList<>();
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private Bitmap current;

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) throws Exception {
        // The page size is used as pixels, one pixel per PDF unit, so the MediaBox that writeTo
        // emits equals the bitmap size.
        current = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
        current.eraseColor(0xFFFFFFFF);
        // The constructor is reached by reflection with access forced, and the Page wraps a canvas
        // over current, so whatever the caller draws on the page lands in that bitmap.
        Constructor<PdfDocument.Page> ctor = PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
        ctor.setAccessible(true);
        infos.add(pageInfo);
        return ctor.newInstance(new Canvas(current), pageInfo);
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        // The page argument is ignored: the bitmap that startPage last made is the one kept.
        bitmaps.add(current);
        current = null;
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        return new ArrayList<>(infos);
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        // Objects are numbered 1 for the catalog and 2 for the page tree, then three per page:
        // page i (counting from 0) is 3+3i, its content stream is 4+3i and its image is 5+3i, so
        // the second page uses 6, 7 and 8.
        int n = bitmaps.size();
        write(pdf, "%PDF-1.4\n");
        // Each offset is taken just before its object is written, in object-number order, so the
        // k-th entry of offsets belongs to object k.
        offsets.add(pdf.size());
        write(pdf, "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) {
            kids.append(3 + i * 3).append(" 0 R ");
        }
        offsets.add(pdf.size());
        write(pdf, "2 0 obj << /Type /Pages /Kids [" + kids + "] /Count " + n + " >> endobj\n");
        for (int i = 0; i < n; i++) {
            Bitmap b = bitmaps.get(i);
            int page = 3 + i * 3;
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, 85, jpeg);
            // Scales the unit square to the bitmap's width and height so the image covers the
            // whole MediaBox.
            String content = "q " + b.getWidth() + " 0 0 " + b.getHeight() + " 0 0 cm /Im0 Do Q";
            offsets.add(pdf.size());
            write(pdf, page + " 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 " + b.getWidth() + " " + b.getHeight()
                    + "] /Resources << /XObject << /Im0 " + (page + 2) + " 0 R >> >> /Contents " + (page + 1) + " 0 R >> endobj\n");
            offsets.add(pdf.size());
            write(pdf, (page + 1) + " 0 obj << /Length " + content.length() + " >> stream\n" + content + "\nendstream endobj\n");
            offsets.add(pdf.size());
            write(pdf, (page + 2) + " 0 obj << /Type /XObject /Subtype /Image /Width " + b.getWidth() + " /Height " + b.getHeight()
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpeg.size() + " >> stream\n");
            jpeg.writeTo(pdf);
            write(pdf, "\nendstream endobj\n");
        }
        int xref = pdf.size();
        // The count includes the free entry for object 0: one page gives five offsets, so the
        // table starts with "0 6".
        StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) {
            // Each entry is exactly 20 bytes: a 10-digit offset, the generation, the flag, a space
            // and a newline.
            table.append(String.format("%010d 00000 n \n", off));
        }
        write(pdf, table + "trailer << /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        pdf.writeTo(out);
    }

    private static void write(ByteArrayOutputStream out, String s) throws IOException {
        // ISO-8859-1 maps each char to one byte, so lengths taken from Java strings match the
        // bytes written and the pdf.size() offsets stay exact.
        out.write(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
