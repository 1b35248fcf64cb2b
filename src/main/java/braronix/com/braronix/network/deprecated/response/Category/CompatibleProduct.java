/*
 * Describes one compatible product from a JSON response: SKU, title, moq, price and brand objects,
 * labels, image URL and free-form attributes. Gson fills the annotated fields from their
 * @SerializedName keys, while isViewMore, which has no annotation, is set through setIsViewMore.
 */
package braronix.com.braronix.network.deprecated.response.Category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import braronix.com.braronix.network.deprecated.bean.ModelBrand;
import braronix.com.braronix.network.deprecated.bean.ModelPrice;

import java.util.HashMap;

public class CompatibleProduct {

    /**
     * Primitive boolean, so a missing quoteOnly key reads as false; its getter is named
     * getQuoteOnly rather than isQuoteOnly.
     */
    @Expose
    @SerializedName("quoteOnly")
    private boolean quoteOnly;

    @Expose
    @SerializedName("sku")
    private String sku;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * An int, so an absent moq key leaves 0.
     */
    @Expose
    @SerializedName("moq")
    private int moq;

    @Expose
    @SerializedName("moq_label")
    private String moqLabel;

    @Expose
    @SerializedName("price_label")
    private String priceLabel;

    /**
     * Nested ModelPrice object; null when the key is absent, so getPrice callers need a null
     * check, as with brand.
     */
    @Expose
    @SerializedName("price")
    private ModelPrice price;

    @Expose
    @SerializedName("brand")
    private ModelBrand brand;

    @Expose
    @SerializedName("selling_desc_label")
    private String sellingDescLabel;

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * String-to-String map, null when the key is absent; values are text, so numbers arrive as
     * strings.
     */
    @Expose
    @SerializedName("attributes")
    private HashMap<String, String> attributes;


    private boolean isViewMore;


    public boolean isViewMore() {
        return isViewMore;
    }


    public ModelBrand getBrand() {
        return brand;
    }

    public void setBrand(ModelBrand brand) {
        this.brand = brand;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getMoq() {
        return moq;
    }

    public void setMoq(int moq) {
        this.moq = moq;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoqLabel() {
        return moqLabel;
    }

    public void setMoqLabel(String moqLabel) {
        this.moqLabel = moqLabel;
    }

    public ModelPrice getPrice() {
        return price;
    }

    public void setPrice(ModelPrice price) {
        this.price = price;
    }

    public boolean getQuoteOnly() {
        return quoteOnly;
    }

    public void setQuoteOnly(boolean quoteOnly) {
        this.quoteOnly = quoteOnly;
    }

    public String getSellingDescLabel() {
        return sellingDescLabel;
    }

    public void setSellingDescLabel(String sellingDescLabel) {
        this.sellingDescLabel = sellingDescLabel;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public HashMap<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(HashMap<String, String> attributes) {
        this.attributes = attributes;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public void setIsViewMore(boolean isViewMore) {
        this.isViewMore = isViewMore;
    }

}
