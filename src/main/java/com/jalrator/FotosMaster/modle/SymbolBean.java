/*
 * Symbol value that can travel in a Parcel. A text symbol keeps symbolId and value at 0. A picture
 * symbol keeps the text null.
 */
package com.jalrator.FotosMaster.modle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A symbol to spread over the grid: a typed text, or a picture drawable with its icon.
 */
public class SymbolBean implements Parcelable {
	private String symbolText;
	private int symbolId;
	private int value;

	public SymbolBean(String text) {
		this.symbolText = text;
	}

	/**
	 * getSymbols passes the drawable id as both arguments. SymbolIconAdapter uses value, as a
	 * string, for its icon cache key.
	 */
	public SymbolBean(int symbolId, int value) {
		this.symbolId = symbolId;
		this.value = value;
	}

	public String getSymbolText() {
		return symbolText;
	}

	public int getSymbolId() {
		return symbolId;
	}

	public int getValue() {
		return value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here must match the read order in CREATOR: text, then id, then value.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(symbolText);
		out.writeInt(symbolId);
		out.writeInt(value);
	}

	public static final Parcelable.Creator<SymbolBean> CREATOR = new Parcelable.Creator<SymbolBean>() {
		@Override
		public SymbolBean createFromParcel(Parcel in) {
			SymbolBean symbol = new SymbolBean(in.readString());
			symbol.symbolId = in.readInt();
			symbol.value = in.readInt();
			return symbol;
		}

		@Override
		public SymbolBean[] newArray(int size) {
			return new SymbolBean[size];
		}
	};
}
