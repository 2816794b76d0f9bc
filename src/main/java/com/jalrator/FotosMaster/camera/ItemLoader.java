/*
 * Background thread that refills the promotion's item list from the server's JSON array, keeping
 * only apps that are not already installed.
 */
package com.jalrator.FotosMaster.camera;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ItemLoader extends Thread {
	final AppPromotion promotion;

	ItemLoader(AppPromotion promotion) {
		this.promotion = promotion;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Because the list is cleared first, a null reply or a parse error leaves it empty or only
		// partly filled.
		if (!promotion.items.isEmpty()) {
			promotion.items.clear();
		}
		PostRequest poster = new PostRequest(AppPromotion.serverUrl);
		String reply = poster.post();
		if (reply != null) {
			try {
				JSONArray jsonArray = new JSONArray(reply);
				JSONObject entry;
				int l = jsonArray.length();

				PackageChecker packageChecker = new PackageChecker();
				for (int k = 0; k < l; k++) {
					entry = jsonArray.getJSONObject(k);
					// the package name follows the last '=' of the store url
					String packageName = entry.getString("url");
					int index = packageName.lastIndexOf("=");
					packageName = packageName.substring(index + 1,
							packageName.length());
					if (!packageChecker.isPackageInstalled(packageName,
							promotion.context)) {
						// Any missing key throws JSONException, which ends the loop with earlier
						// entries already added.
						ImageInfo item = new ImageInfo();
						item.setName(entry.getString("name"));
						item.setImageUrl(entry.getString("img"));
						item.setType(entry.getString("type"));
						item.setUrl(entry.getString("url"));
						item.setJifen(entry.getString("jifen"));
						item.setDescription(entry.getString("desc"));
						promotion.items.add(item);
						System.out.println(packageName);
					}
					System.out.println(entry.getString("name"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
