/*
 * Mutable bean holding a product's icon, title, label and description as strings; every field has
 * a setter, and all but the icon have a getter.
 */
package app.model2;

public class ProductInfo {
    private String icon;
    private String description;
    private String label;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
