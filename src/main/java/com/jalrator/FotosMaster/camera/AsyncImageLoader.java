/*
 * Loads drawables from URLs off the UI thread and hands the results back through a Handler.
 * loadAsync starts a new thread per request running ImageLoadTask. That task waits on lock while
 * active is false and then calls loadInto. loadInto tries the soft-reference map, then falls back
 * to loadDrawable, which reads a disk file or the network. It then posts a cached, loaded or
 * failed delivery to handler. pause and resume flip active, and resume wakes waiting tasks through
 * notifyAll on lock.
 */
package com.jalrator.FotosMaster.camera;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;

public class AsyncImageLoader {
	/**
	 * Monitor that ImageLoadTask waits on while active is false and that resume() notifies.
	 */
	Object lock = new Object();
	/**
	 * Gates both the start of a load in ImageLoadTask and the delivery of cached or loaded images.
	 */
	boolean active = true;
	
	/**
	 * Checked together with active before ImageLoadTask's unconditional load call.
	 */
	boolean loadEnabled = true;
	/**
	 * Inclusive position range from setVisibleRange; ImageLoadTask loads a position again when it
	 * lies inside it.
	 */
	int firstVisible = 0;
	int lastVisible = 0;
	
	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so posted deliveries run
	 * on that thread.
	 */
	final Handler handler = new Handler();
	
	public static Drawable loadDrawable(String imageUrl) throws IOException {
		
		Drawable drawable = null;
		
		DebugLog.log(imageUrl);
		
		// Only with storage mounted is a file under /Temp/ used as a disk cache; otherwise the URL is
		// read on every call.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// The cache file is named by FileNameHasher.toFileName of the URL.
			File cacheFile = new File(Environment.getExternalStorageDirectory() + "/Temp/" + FileNameHasher.toFileName(imageUrl));
			
			if (!cacheFile.exists()) {
				InputStream stream = (InputStream) new URL(imageUrl).getContent();
				DataInputStream dataIn = new DataInputStream(stream);
				FileOutputStream out = null;
				
				// Copies the response into the file in 1024-byte chunks until read returns -1.
				byte[] buff = new byte[1024];
				
				try {
					out = new FileOutputStream(cacheFile);
					while (true) {
						int bytes = dataIn.read(buff);
						
						if (bytes == -1) {
							break;
						}
						out.write(buff, 0, bytes);
					}
				} catch (IOException e) {
					// A partly written file would be decoded on every later call, so it goes.
					cacheFile.delete();
					throw e;
				} finally {
					dataIn.close();
					if (out != null) {
						out.close();
					}
				}
				
				Drawable.createFromStream(stream, "src");
				// Recursing now finds the file and decodes it through the existing-file branch
				// below.
				return loadDrawable(imageUrl);
			} else {
				FileInputStream in = new FileInputStream(cacheFile);
				drawable = Drawable.createFromStream(in, "src");
				in.close();
			}
		} else {
			InputStream stream = (InputStream) new URL(imageUrl).getContent();
			drawable = Drawable.createFromStream(stream, "src");
		}
		return drawable;
	}
	
	/**
	 * Soft references let the VM reclaim drawables under memory pressure; a cleared entry falls
	 * through to loadDrawable.
	 */
	private HashMap<String, SoftReference<Drawable>> cache = new HashMap<String, SoftReference<Drawable>>();
	
	/**
	 * Runs on an ImageLoadTask worker thread; listener calls are posted to handler rather than
	 * made here.
	 */
	void loadInto(String imageUrl, Integer position, ImageLoadListener listener) {
		if (this.cache.containsKey(imageUrl)) {
			SoftReference<Drawable> softReference = this.cache.get(imageUrl);
			Drawable drawable = softReference.get();
			if (drawable != null) {
				handler.post(new CachedImageDelivery(this, listener, position, drawable));
				return;
			}
		}
		
		try {
			Drawable drawable = loadDrawable(imageUrl);
			// A null drawable is not cached but is still posted as a loaded result.
			if (drawable != null)
				this.cache.put(imageUrl, new SoftReference<Drawable>(drawable));
			handler.post(new LoadedImageDelivery(this, listener, position, drawable));
			return;
		} catch (IOException e) {
			handler.post(new FailedImageDelivery(this, listener, position));
			e.printStackTrace();
		}
	}
	
	//暂停加载线程
	public void pause() {
		this.active = false;
		this.loadEnabled = false;
	}
	
	/**
	 * An inverted range such as (5, 3) is ignored and the previous bounds stay.
	 */
	public void setVisibleRange(int first, int last) {
		if (first <= last) {
			this.firstVisible = first;
			this.lastVisible = last;
		}
	}
	
	public void loadAsync(Integer position, String imageUrl, ImageLoadListener listener) {
		new Thread(new ImageLoadTask(this, imageUrl, position, listener)).start();
	}
	
	public void resume() {
		this.active = true;
		
		synchronized (this.lock) {
			this.lock.notifyAll();	//只要恢复列表就刷新加载
		}
	}
}
