/*
 * A fixed title and text, each with its own colour int; the constructor stores them unchecked, so
 * nulls pass through the getters as they are.
 */
package unnamed;

/**
 * The content of a tip panel: a title and a text, each with its colour.
 */
public class TipInfo {
    private final String title;
    private final int titleColor;
    private final String text;
    private final int textColor;

    public TipInfo(String title, int titleColor, String text, int textColor) {
        this.title = title;
        this.titleColor = titleColor;
        this.text = text;
        this.textColor = textColor;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }
}
