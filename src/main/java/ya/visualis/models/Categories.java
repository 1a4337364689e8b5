/*
 * A serializable pair of a category's name and image URL, so that a whole category can travel in
 * an Intent extra, as the category screen receives it.
 */
package ya.visualis.models;

import java.io.Serializable;

/**
 * One category of the feed: its name and the URL of its image.
 */
public class Categories implements Serializable {

    private String categoryName;
    private String categoryImage;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }
}
