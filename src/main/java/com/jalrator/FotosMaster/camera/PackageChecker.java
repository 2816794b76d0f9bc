/*
 * Reports whether a package is installed by asking PackageManager for its info;
 * NameNotFoundException is logged and means not installed.
 */
package com.jalrator.FotosMaster.camera;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageChecker {
	public boolean isPackageInstalled(String packageName, Context context) {
		PackageInfo pkgInfo = null;
		try {
			pkgInfo = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}

		return pkgInfo != null;
	}
}
