package com.valdetra.parse;

/** One view of a page in the UI data: its name, its type (a View class) and its settings. */
public class UiItem {

	String name;
	String type;
	String text;
	String textColor;
	int extra1;
	int extra2;
	int[] extras;
	String[] extraStrs;

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	public String getTextColor() {
		return textColor;
	}

	public int getExtra1() {
		return extra1;
	}

	public int getExtra2() {
		return extra2;
	}

	public int[] getExtras() {
		return extras;
	}

	public String[] getExtraStrs() {
		return extraStrs;
	}
}
