package com.jalrator.FotosMaster;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jalrator.FotosMaster.camera.R;
import com.jalrator.FotosMaster.modle.CameraSymbol;
import com.jalrator.FotosMaster.modle.SymbolBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The grid's settings and the bitmaps shared by its screens: cell photos and symbol pieces by key.
 */
public class AppContextHolder {
	private static final int[] SYMBOL_DRAWABLES = { R.drawable.symbol_heart, R.drawable.symbol_star,
			R.drawable.symbol_circle, R.drawable.symbol_triangle };

	public static int cubeNum = 4;
	/** The typed text symbol; null while a picture symbol is in use. */
	public static String symbolText = null;
	public static int symbolId = SYMBOL_DRAWABLES[0];
	public static int scale = 2;

	private static AppContextHolder instance;

	private final HashMap<String, Bitmap> photos = new HashMap<String, Bitmap>();
	private final HashMap<String, Bitmap> fronts = new HashMap<String, Bitmap>();
	private final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
	private ArrayList<SymbolBean> symbols;
	private Bitmap symbolBitmap;
	private String symbolKey;

	public static synchronized AppContextHolder getInstance() {
		if (instance == null) {
			instance = new AppContextHolder();
		}
		return instance;
	}

	/** A reading in degrees to the nearest of 0, 90, 180 and 270. */
	public static int normalizeOrientation(int orientation) {
		return (Math.round(orientation / 90f) * 90 % 360 + 360) % 360;
	}

	public void setCubeNum(int cubeNum) {
		AppContextHolder.cubeNum = cubeNum;
	}

	public ArrayList<CameraSymbol> createSymbols(int cubeNum) {
		ArrayList<CameraSymbol> list = new ArrayList<CameraSymbol>();
		for (int i = 0; i < cubeNum * cubeNum; i++) {
			list.add(new CameraSymbol());
		}
		return list;
	}

	/** The picture symbols the symbol dialog offers, each its own icon. */
	public ArrayList<SymbolBean> getSymbols() {
		if (symbols == null) {
			symbols = new ArrayList<SymbolBean>();
			for (int id : SYMBOL_DRAWABLES) {
				symbols.add(new SymbolBean(id, id));
			}
		}
		return symbols;
	}

	public HashMap<String, Bitmap> getCache() {
		return cache;
	}

	public Bitmap getPhotoBitmap(String key) {
		return photos.get(key);
	}

	public void putPhotoBitmap(String key, Bitmap bitmap) {
		photos.put(key, bitmap);
	}

	public void removePhotoBitmap(String key) {
		photos.remove(key);
	}

	/** Keeps a camera photo under the key its cell's picPath gets. */
	public void saveBitmap(String key, Bitmap bitmap) {
		putPhotoBitmap(key, bitmap);
	}

	public void clearSymbolPhoto(CameraSymbol symbol) {
		if (symbol.getPicPath() != null) {
			removePhotoBitmap(symbol.getPicPath());
		}
	}

	public void clearPhotos(List<CameraSymbol> items) {
		for (CameraSymbol symbol : items) {
			clearSymbolPhoto(symbol);
		}
	}

	public Bitmap getFrontBitmap(String key) {
		return fronts.get(key);
	}

	public void putFrontBitmap(String key, Bitmap bitmap) {
		fronts.put(key, bitmap);
	}

	public void clearFrontBitmaps(List<CameraSymbol> items) {
		for (CameraSymbol symbol : items) {
			if (symbol.getFrontKey() != null) {
				fronts.remove(symbol.getFrontKey());
			}
		}
	}

	/**
	 * The cell's piece of a symbol spread over the whole grid: of the given bitmap, or when null of
	 * the current symbol. Null while the grid has no size.
	 */
	public Bitmap createFrontBitmap(Context context, Bitmap source, GridCell cell) {
		if (cell.cellWidth <= 0 || cell.cellHeight <= 0) {
			return null;
		}
		Bitmap whole = source != null
				? Bitmap.createScaledBitmap(source, cell.gridWidth, cell.gridHeight, true)
				: symbolBitmap(context, cell.gridWidth, cell.gridHeight);
		return Bitmap.createBitmap(whole, cell.column * cell.cellWidth, cell.row * cell.cellHeight,
				cell.cellWidth, cell.cellHeight);
	}

	/**
	 * The current symbol at the grid's size: the text drawn, or the symbolId drawable. Kept while
	 * the symbol and the size stay, so the cells of one grid share one.
	 */
	private Bitmap symbolBitmap(Context context, int width, int height) {
		String key = symbolText + "/" + symbolId + "/" + width + "x" + height;
		if (key.equals(symbolKey)) {
			return symbolBitmap;
		}
		if (symbolText != null) {
			symbolBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.BLACK);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(height * 0.8f);
			float textWidth = paint.measureText(symbolText);
			if (textWidth > width) {
				paint.setTextSize(paint.getTextSize() * width / textWidth);
			}
			float baseline = (height - paint.ascent() - paint.descent()) / 2;
			new Canvas(symbolBitmap).drawText(symbolText, width / 2f, baseline, paint);
		} else {
			Bitmap symbol = BitmapFactory.decodeResource(context.getResources(), symbolId);
			symbolBitmap = Bitmap.createScaledBitmap(symbol, width, height, true);
		}
		symbolKey = key;
		return symbolBitmap;
	}

	/** Writes the bitmap as a PNG into the pictures folder. */
	public File saveBitmap(Context context, Bitmap bitmap) {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		File file = new File(dir, System.currentTimeMillis() + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	public Intent createShareIntent(Context context, Bitmap bitmap) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(saveBitmap(context, bitmap)));
		return intent;
	}

	public void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/** Starts the image picker; its result goes to the fragment as request 2. */
	public void openGallery(Fragment fragment) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		fragment.startActivityForResult(intent, 2);
	}

	/** Drops the held bitmaps when the main screen ends. */
	public void release(CameraContext app) {
		photos.clear();
		fronts.clear();
		cache.clear();
		symbolBitmap = null;
		symbolKey = null;
	}
}
