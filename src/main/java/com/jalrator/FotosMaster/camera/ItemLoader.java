package com.jalrator.FotosMaster.camera;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts to serverUrl, parses the reply as a JSON array, and keeps only entries whose app is not
 * installed on the device.
 */
class ItemLoader extends Thread {
	final AppPromotion promotion;

	ItemLoader(AppPromotion promotion) {
		this.promotion = promotion;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e2) {
			e2.printStackTrace();
		}
		// Clears earlier results so that repeated loads do not duplicate items.
		if (!promotion.items.isEmpty()) {
			promotion.items.clear();
		}
		PostRequest poster = new PostRequest(AppPromotion.serverUrl);
		String ss = poster.post();
		// A null reply leaves the list empty; a bad entry ends parsing, and the items added before
		// it are kept.
		if (ss != null) {
			try {
				JSONArray jsonArray = new JSONArray(ss);
				JSONObject temp;
				int l = jsonArray.length();

				PackageChecker packageChecker = new PackageChecker();
				for (int k = 0; k < l; k++) {
					temp = jsonArray.getJSONObject(k);
					// the package name follows the last '=' of the store url
					String packageName = temp.getString("url");
					// For example, "...?id=com.example.app" gives "com.example.app"; with no '=',
					// index is -1 and the whole url is used.
					int index = packageName.lastIndexOf("=");
					packageName = packageName.substring(index + 1,
							packageName.length());
					if (!packageChecker.isPackageInstalled(packageName,
							promotion.context)) {
						ImageInfo item = new ImageInfo();
						item.setFrontPath(temp.getString("name"));
						item.setBackPath(temp.getString("img"));
						item.setCutPath(temp.getString("type"));
						String url = temp.getString("url");
						item.setSavePath(url);
						item.setThumbPath(temp.getString("jifen"));
						item.setSharePath(temp.getString("desc"));
						promotion.items.add(item);
						System.out.println(packageName);
					}
					System.out.println(temp.getString("name"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
