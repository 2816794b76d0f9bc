/*
 * Plain holder for one grid entry; ImageGridAdapter loads imageUrl into each cell.
 */
package com.jalrator.FotosMaster.camera;

public class GridItem {
	public String id;
	public String title;
	public String imageUrl;
	public String subtitle;
}
