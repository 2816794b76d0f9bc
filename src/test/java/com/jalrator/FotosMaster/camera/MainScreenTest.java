/*
 * Drives the main camera screen under Robolectric. Each test builds MainActivity, finds its symbol
 * grid fragment, acts through view clicks, dialog buttons and fake activity results, then checks
 * the grid cells, the static state in AppContextHolder and SharedState, dialogs and toasts. After
 * every action the helpers call idle() so posted UI work has run before the assertions. startMain
 * is public and is also called from PushTest to bring up the same screen.
 */
package com.jalrator.FotosMaster.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.jalrator.FotosMaster.AppContextHolder;
import com.jalrator.FotosMaster.SharedState;
import com.jalrator.FotosMaster.modle.CameraSymbol;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	ActivityController<MainActivity> controller;
	MainActivity main;
	SymbolFragment fragment;

	@Before
	public void startMain() {
		// These statics outlive any one activity, so they are reset first. Every test then starts
		// from a four-by-four grid, with no typed symbol and no preview marked open.
		AppContextHolder.cubeNum = 4;
		AppContextHolder.symbolText = null;
		SharedState.previewing = false;
		// setup() takes the activity through create, start and resume. The idle() after it lets
		// posted fragment work run before the lookup by tag.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		idle();
		fragment = (SymbolFragment) main.getSupportFragmentManager().findFragmentByTag("SymbolFragment");
	}

	/**
	 * Moves the main looper's fake clock on by 100 ms and runs each task due by then. It is static
	 * so PushTest and LoopbackServer.await can pump the same looper.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	Bitmap front(int cell) {
		// getChildAt returns null for a cell with no laid-out view, so this only works for cells
		// on screen. A cell with no drawable yields null.
		ImageView image = fragment.gridView.getChildAt(cell).findViewById(R.id.image_font);
		BitmapDrawable drawable = (BitmapDrawable) image.getDrawable();
		return drawable == null ? null : drawable.getBitmap();
	}

	void click(int id) {
		main.findViewById(id).performClick();
		idle();
	}

	/** Puts a photo into a cell as the camera's result does. */
	void photo(int cell, Bitmap bitmap) {
		AppContextHolder.getInstance().saveBitmap("photo" + cell, bitmap);
		// Passes the fragment the same extras a camera result carries: the key the bitmap was
		// saved under and the cell index.
		fragment.onActivityResult(1, 1, new Intent().putExtra("picpath", "photo" + cell).putExtra("position", cell));
		idle();
	}

	void tapCell(int cell, int button) {
		// A cell tap opens a dialog. The button is looked up in the newest dialog, so this relies
		// on the tap having opened one.
		fragment.gridView.performItemClick(fragment.gridView.getChildAt(cell), cell, cell);
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		idle();
	}

	@Test
	public void gridShowsEachCellsPieceOfTheSymbolAndABannerSlot() {
		// cubeNum 4 gives 4 × 4 = 16 cells, and all 16 must be laid out as children. Cells 0 and 5
		// must hold different bitmap objects.
		assertEquals(16, fragment.gridView.getCount());
		assertEquals(16, fragment.gridView.getChildCount());
		assertNotNull(front(0));
		assertNotSame(front(0), front(5));
		// Each piece is a quarter of the grid's width; for example, a 400-pixel grid gives
		// 100-pixel pieces.
		assertEquals(fragment.gridView.getWidth() / 4, front(0).getWidth());
		assertTrue(main.findViewById(R.id.adViewArea2) instanceof AdView);
	}

	@Test
	public void buttonsStillRespondAfterTheScreenTurns() {
		// recreate() tears the activity down and builds a new one, as a rotation does. main must
		// be reassigned so the click finds views in the new instance.
		main = controller.recreate().get();
		click(R.id.btn_delete);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void gridSizeFiveRebuildsTwentyFiveCells() {
		// btn_ic4 opens the grid size dialog. Choosing btn_5 must set cubeNum to 5 and rebuild 5 ×
		// 5 = 25 cells in 5 columns.
		click(R.id.btn_ic4);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_5).performClick();
		idle();
		assertEquals(5, AppContextHolder.cubeNum);
		assertEquals(25, fragment.gridView.getCount());
		assertEquals(5, fragment.gridView.getNumColumns());
		assertEquals(fragment.gridView.getWidth() / 5, front(0).getWidth());
	}

	@Test
	public void symbolDialogTakesATappedIconOrATypedTextButNotAnEmptyOne() {
		Bitmap before = front(0);
		click(R.id.btn_select);
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView icons = dialog.findViewById(R.id.symbol_select);
		// Tapping the icon at index 2 must close the dialog, select the circle symbol and redraw
		// cell 0 with a new bitmap.
		icons.performItemClick(icons.getChildAt(2), 2, 2);
		idle();
		assertFalse(dialog.isShowing());
		assertEquals(R.drawable.symbol_circle, AppContextHolder.symbolId);
		assertNotSame(before, front(0));

		click(R.id.btn_select);
		dialog = ShadowDialog.getLatestDialog();
		// OK with an empty field must keep the dialog open and leave symbolText unset. Only the
		// typed "HI" is accepted.
		dialog.findViewById(R.id.btn_ok).performClick();
		idle();
		assertTrue(dialog.isShowing());
		assertNull(AppContextHolder.symbolText);
		((EditText) dialog.findViewById(R.id.inputText)).setText("HI");
		dialog.findViewById(R.id.btn_ok).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals("HI", AppContextHolder.symbolText);
		assertNotNull(front(0));
	}

	@Test
	public void deleteAllAsksAndOnlyYesClearsThePhotos() {
		photo(3, Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888));
		click(R.id.btn_delete);
		// The negative button must keep cell 3's photo path. Only the positive one clears it,
		// drops the saved bitmap and still leaves a front bitmap in the cell.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("photo3", fragment.adapter.getItemAt(3).getPicPath());
		click(R.id.btn_delete);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertNull(fragment.adapter.getItemAt(3).getPicPath());
		assertNull(AppContextHolder.getInstance().getPhotoBitmap("photo3"));
		assertNotNull(front(3));
	}

	@Test
	public void aCellsPhotoTurnsLeftAndRightAndACellWithoutOneIsLeftAlone() {
		photo(0, Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888));
		// A cell with a photo shows that exact stored bitmap. Rotating right turns the 20 × 10
		// photo into 10 × 20, and rotating left turns it back.
		assertSame(AppContextHolder.getInstance().getPhotoBitmap("photo0"), front(0));
		tapCell(0, R.id.btn_rotateRight);
		Bitmap turned = AppContextHolder.getInstance().getPhotoBitmap("photo0");
		assertEquals(10, turned.getWidth());
		assertEquals(20, turned.getHeight());
		tapCell(0, R.id.btn_rotateLeft);
		assertEquals(20, AppContextHolder.getInstance().getPhotoBitmap("photo0").getWidth());

		// Cell 1 has no photo, so rotating it must leave its path null and keep the very same
		// front bitmap.
		Bitmap empty = front(1);
		tapCell(1, R.id.btn_rotateRight);
		assertNull(fragment.adapter.getItemAt(1).getPicPath());
		assertSame(empty, front(1));
	}

	@Test
	public void galleryPickFillsTheFirstCell() throws Exception {
		click(R.id.btn_gallery);
		// btn_gallery must start an ACTION_PICK for a result. The test answers with an empty temp
		// file's URI, whose path must become cell 0's photo path.
		ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		File picked = File.createTempFile("picked", ".png");
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		idle();
		CameraSymbol first = fragment.adapter.getItemAt(0);
		assertEquals(picked.getPath(), first.getPicPath());
	}

	@Test
	public void previewShowsTheGridAndSavesOrSharesIt() throws Exception {
		click(R.id.btn_view);
		Dialog preview = ShadowDialog.getLatestDialog();
		assertTrue(preview instanceof PreviewDialog && preview.isShowing());
		assertNotNull(((ImageView) preview.findViewById(R.id.view_image)).getDrawable());
		click(R.id.btn_view);
		assertEquals("please wait.. ", ShadowToast.getTextOfLatestToast());

		preview.findViewById(R.id.btn_save).performClick();
		// Polls in real time for up to five seconds (50 × 100 ms), running the looper each round,
		// until the success toast appears. previewing must be false afterwards.
		for (int i = 0; i < 50 && !"save success ..".equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(100);
			idle();
		}
		assertEquals("save success ..", ShadowToast.getTextOfLatestToast());
		assertFalse(SharedState.previewing);

		click(R.id.btn_view);
		// Back must close the preview and clear previewing with no idle() in between.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_back).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing() || SharedState.previewing);
		click(R.id.btn_view);
		// Share must start an ACTION_SEND whose stream URI points at a non-empty file.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_share).performClick();
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		File saved = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue(saved.length() > 0);
	}
}
