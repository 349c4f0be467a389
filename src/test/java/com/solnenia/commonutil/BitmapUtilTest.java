/*
 * Checks two edge cases of BitmapUtil under Robolectric. The first makes the free heap look small
 * by scaling the shared static memoryFactor, then checks how chooseMode sizes a capture. The
 * second registers a media provider that refuses every insert, then checks that saveAlbumImage
 * reports the failure by returning null.
 */
package com.solnenia.commonutil;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilTest {

    @Test
    public void aCaptureThatMustShrinkKeepsTheWholeViewInProportion() {
        // Heap headroom: the most the runtime may grow to, minus what it already holds.
        long free = Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory();
        float factor = BitmapUtil.memoryFactor;
        BitmapUtil.memoryFactor = 1_000_000f / free;
        try {
            BitmapUtil.Mode mode = BitmapUtil.chooseMode(1000, 2000);
            assertTrue(mode.mWidth < 1000);
            // The 1:2 shape must survive the shrink. For example, 500x1000 gives 500*2*1000 =
            // 1,000,000, which is just inside the bound.
            assertEquals(2.0, mode.mHeight * 1.0 / mode.mWidth, 0.01);
            assertTrue(mode.mWidth * 2L * mode.mHeight <= 1_000_000);
        } finally {
            // memoryFactor is static and shared by every test in the run, so it is put back even
            // when an assertion fails.
            BitmapUtil.memoryFactor = factor;
        }
    }

    @Test
    public void aRefusedAlbumInsertReturnsNoUri() throws Exception {
        // Registers the provider under the "media" authority, so MediaStore inserts reach
        // RefusingMedia, whose insert answers null.
        Robolectric.buildContentProvider(RefusingMedia.class).create("media");
        File file = File.createTempFile("shot", ".jpg");
        assertNull(BitmapUtil.saveAlbumImage(RuntimeEnvironment.getApplication(), file, "shot", "", 10, 10));
    }

    /**
     * A content provider that accepts nothing: queries and inserts return null, and delete and
     * update report zero rows.
     */
    public static class RefusingMedia extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
