/*
 * One serializable wall of the feed, filled field by field from its JSON and passed between
 * screens in Intent extras and into the favorites file.
 */
package ya.visualis.models;

import java.io.Serializable;

/**
 * One wall of the feed. Two walls are the same wall when their full-size image URLs are equal,
 * which is how the favorites find them.
 */
public class Walls implements Serializable {

    private String mName;
    private String mAuthor;
    private String mThumbUrl;
    private String mUrl;
    private String mCategory;

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmAuthor() {
        return mAuthor;
    }

    public void setmAuthor(String mAuthor) {
        this.mAuthor = mAuthor;
    }

    public String getmThumbUrl() {
        return mThumbUrl;
    }

    public void setmThumbUrl(String mThumbUrl) {
        this.mThumbUrl = mThumbUrl;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getmCategory() {
        return mCategory;
    }

    public void setmCategory(String mCategory) {
        this.mCategory = mCategory;
    }

    @Override
    public boolean equals(Object o) {
        // String.valueOf turns a null URL into the text "null", so two walls both lacking a URL
        // count as equal, and a null never throws.
        return o instanceof Walls && String.valueOf(mUrl).equals(String.valueOf(((Walls) o).mUrl));
    }

    @Override
    public int hashCode() {
        // Built from the same URL text as equals, so equal walls always hash alike.
        return String.valueOf(mUrl).hashCode();
    }
}
