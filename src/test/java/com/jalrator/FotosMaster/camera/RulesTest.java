/*
 * Checks helper rules under Robolectric with native graphics, so bitmaps hold real pixels that
 * getPixel can read. The rules covered are orientation rounding, cutting one piece of the symbol
 * per grid cell, bounded decoding of PNG bytes and cache file naming.
 */
package com.jalrator.FotosMaster.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.jalrator.FotosMaster.AppContextHolder;
import com.jalrator.FotosMaster.GridCell;
import com.jalrator.FotosMaster.image.BitmapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {
	@Test
	public void orientationGoesToTheNearestQuarterAndWraps() {
		// Each reading must go to the nearest multiple of 90 and wrap at 360. So 44 → 0, 46 → 90
		// and 290 → 270, while 449 is nearest to 450, which wraps to 90.
		assertEquals(0, AppContextHolder.normalizeOrientation(-1));
		assertEquals(0, AppContextHolder.normalizeOrientation(44));
		assertEquals(90, AppContextHolder.normalizeOrientation(46));
		assertEquals(270, AppContextHolder.normalizeOrientation(290));
		assertEquals(0, AppContextHolder.normalizeOrientation(360));
		assertEquals(90, AppContextHolder.normalizeOrientation(449));
	}

	static GridCell cell(int column, int row, int gridSize, int cells) {
		GridCell cell = new GridCell();
		cell.column = column;
		cell.row = row;
		cell.gridWidth = cell.gridHeight = gridSize;
		// Splits a square grid evenly; for example, 40 / 2 gives 20-pixel cells, and a gridSize of
		// 0 gives 0.
		cell.cellWidth = cell.cellHeight = gridSize / cells;
		return cell;
	}

	@Test
	public void eachCellGetsItsOwnPieceOfTheSymbolAndNoneWithoutASize() {
		Bitmap symbol = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		symbol.setPixel(0, 0, Color.RED);
		symbol.setPixel(1, 0, Color.GREEN);
		symbol.setPixel(0, 1, Color.BLUE);
		symbol.setPixel(1, 1, Color.YELLOW);
		AppContextHolder holder = AppContextHolder.getInstance();
		int[] expected = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW };
		for (int i = 0; i < 4; i++) {
			// Cell i is column i % 2 and row i / 2 of a 40-pixel 2 × 2 grid. Its 20-pixel piece
			// must show the symbol pixel at the same spot. For i = 3, the sample point is (16, 16)
			// and the expected colour is yellow.
			Bitmap piece = holder.createFrontBitmap(RuntimeEnvironment.getApplication(), symbol, cell(i % 2, i / 2, 40, 2));
			assertEquals(20, piece.getWidth());
			assertEquals(expected[i], piece.getPixel(4 + 12 * (i % 2), 4 + 12 * (i / 2)));
		}
		// A null symbol with a zero-size cell must give null rather than a bitmap.
		assertNull(holder.createFrontBitmap(RuntimeEnvironment.getApplication(), null, cell(0, 0, 0, 4)));
	}

	@Test
	public void decodedBytesStayWithinTheBoundsAndKeepTheirShape() {
		byte[] png = BitmapUtils.toPngBytes(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
		// Bounding 400 × 200 by 100 × 90 makes width the limit, so the image shrinks by 4 to 100 ×
		// 50 and keeps its 2:1 shape.
		Bitmap small = BitmapUtils.decodeBytesBounded(png, 100, 90);
		assertEquals(100, small.getWidth());
		assertEquals(50, small.getHeight());
		Bitmap odd = BitmapUtils.decodeBytesBounded(png, 150, 150);
		// For 150 × 150, only the bound and the 2:1 shape are required, not an exact width. Bounds
		// larger than the image leave it at 400 wide, and bytes that are no image give null.
		assertTrue(odd.getWidth() <= 150 && odd.getWidth() == 2 * odd.getHeight());
		assertEquals(400, BitmapUtils.decodeBytesBounded(png, 500, 500).getWidth());
		assertNull(BitmapUtils.decodeBytesBounded("no image".getBytes(), 100, 100));
	}

	@Test
	public void cacheFileNamesDifferOnlyForDifferentUrls() {
		// The same URL must always give the same name, and two different URLs must give different
		// names.
		assertEquals(FileNameHasher.toFileName("http://a/1.png"), FileNameHasher.toFileName("http://a/1.png"));
		assertNotEquals(FileNameHasher.toFileName("http://a/1.png"), FileNameHasher.toFileName("http://a/2.png"));
	}
}
