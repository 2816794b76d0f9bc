// Stand-in for the camera renderer's flag of whether its camera is free.
package jp.co.cyberagent.android.gpuimage;

public class a_2 {
	public static boolean a = true;
}
