package com.jalrator.FotosMaster.modle;

import com.jalrator.FotosMaster.GridCell;

import java.io.Serializable;

/**
 * One cell of the grid: its photo's path or key, and the key of its piece of the symbol.
 */
public class CameraSymbol implements Serializable {
	private String picPath;
	private String frontKey;
	private transient GridCell cell;

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getFrontKey() {
		return frontKey;
	}

	public void setFrontKey(String frontKey) {
		this.frontKey = frontKey;
	}

	public void setCell(GridCell cell) {
		this.cell = cell;
	}
}
