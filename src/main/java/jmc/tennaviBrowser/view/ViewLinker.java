/*
 * Holds a view id with the text and colour to put in it; the constructor sets all three fields and
 * the getters only read them.
 */
package jmc.tennaviBrowser.view;

/**
 * ウィジェットのテキストViewと、そこに表示する文字・文字色の組
 */
public class ViewLinker {
	private int mId;
	private String mText;
	private int mTextColor;

	public ViewLinker(int id, String text, int textColor) {
		mId = id;
		mText = text;
		mTextColor = textColor;
	}

	public int getId() {
		return mId;
	}

	public String getText() {
		return mText;
	}

	public int getTextColor() {
		return mTextColor;
	}
}
