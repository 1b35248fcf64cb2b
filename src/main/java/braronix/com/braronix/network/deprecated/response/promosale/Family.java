/*
 * Models one product family entry of a search result as Gson parses it, carrying pricing, ordering
 * quantities, stock and status, images, category, attributes and a set of brand-keyed fields.
 * Nested objects come from Attributes, Image and Cat, so parsing a Family fills those too. Prices
 * arrive in mixed types: price, list_price and the family price range are Strings, while
 * strikedOffPrice, tax and excise are Integers. Every field has a wrapper or object type, so any
 * key absent from the reply leaves null, and the getters pass that null straight through.
 */
package braronix.com.braronix.network.deprecated.response.promosale;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import braronix.com.braronix.network.latest.models.search.Cat;

public class Family {

    /**
     * Integer fields such as this one accept only whole JSON numbers; a fractional value like 2.5
     * makes Gson's fromJson throw instead of returning a result.
     */
    @SerializedName("min_qty_i")
    @Expose
    private Integer minQtyI;
    /**
     * Parsed into the Attributes model of this package, whose keys are readable labels rather than
     * snake_case names.
     */
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    /**
     * The discount is text, so any arithmetic with it needs parsing first.
     */
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("brand")
    @Expose
    private String brand;
    /**
     * quantity_per_pack_i and qpp are separate keys, one Integer and one String, and nothing keeps
     * them in step.
     */
    @SerializedName("quantity_per_pack_i")
    @Expose
    private Integer quantityPerPackI;
    /**
     * The id is null when the reply lacks it, and unboxing it into an int then throws
     * NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("score")
    @Expose
    private Integer score;
    @SerializedName("price_label")
    @Expose
    private String priceLabel;
    @SerializedName("uom")
    @Expose
    private String uom;
    /**
     * With a Boolean wrapper, "if (getHasImage())" throws NullPointerException when the key is
     * absent, so treat null as distinct from false.
     */
    @SerializedName("has_image")
    @Expose
    private Boolean hasImage;
    /**
     * product_name and title are read from different keys and may differ.
     */
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("hide_category")
    @Expose
    private Boolean hideCategory;
    @SerializedName("has_content")
    @Expose
    private Boolean hasContent;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("qpp")
    @Expose
    private String qpp;
    @SerializedName("discount_category")
    @Expose
    private String discountCategory;

    /**
     * Each f_brand_..._l key is bound to its own field; a reply key with any other number inside
     * it is ignored, since Gson drops keys it cannot match.
     */
    @SerializedName("f_brand_1064_l")
    @Expose
    private String fBrand1064L;
    /**
     * Each array element must be a whole number within int range, or parsing fails.
     */
    @SerializedName("timestamp")
    @Expose
    private List<Integer> timestamp = null;
    /**
     * Parsed as the Image model of this package, which holds several size variants of the same
     * picture.
     */
    @SerializedName("image")
    @Expose
    private Image image;
    /**
     * buy_in_multiple_i and bim are separate Integer keys, and bim_label is a third key holding a
     * String; nothing ties their values together.
     */
    @SerializedName("buy_in_multiple_i")
    @Expose
    private Integer buyInMultipleI;
    /**
     * moq and min_qty_i are likewise separate keys, and moq_label holds text that is not derived
     * from the number.
     */
    @SerializedName("moq")
    @Expose
    private Integer moq;
    @SerializedName("moq_label")
    @Expose
    private String moqLabel;
    @SerializedName("bim_label")
    @Expose
    private String bimLabel;
    @SerializedName("brand_id")
    @Expose
    private String brandId;
    @SerializedName("bim")
    @Expose
    private Integer bim;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("keywords")
    @Expose
    private String keywords;
    @SerializedName("stock_status")
    @Expose
    private String stockStatus;
    @SerializedName("images_new")
    @Expose
    private String imagesNew;
    @SerializedName("popularity")
    @Expose
    private Integer popularity;
    @SerializedName("selling_unit")
    @Expose
    private String sellingUnit;
    /**
     * Unlike most keys, this JSON key is camelCase, so the annotation string must keep that exact
     * case.
     */
    @SerializedName("strikedOffPrice")
    @Expose
    private Integer strikedOffPrice;
    /**
     * A Boolean wrapper, so an absent key gives null rather than false.
     */
    @SerializedName("invalid")
    @Expose
    private Boolean invalid;
    @SerializedName("f_brand_2262_l")
    @Expose
    private String fBrand2262L;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("selling_desc_label")
    @Expose
    private String sellingDescLabel;
    /**
     * Parsed as a Cat from the search models package; the field takes whatever object the cat key
     * holds.
     */
    @SerializedName("cat")
    @Expose
    private Cat cat;
    @SerializedName("f_brand_5223_l")
    @Expose
    private String fBrand5223L;
    @SerializedName("f_brand_903_l")
    @Expose
    private String fBrand903L;
    @SerializedName("f_brand_3228_l")
    @Expose
    private String fBrand3228L;
    @SerializedName("tax")
    @Expose
    private Integer tax;
    @SerializedName("excise")
    @Expose
    private Integer excise;
    /**
     * The getter and setter are named getIsQuoteOnly and setIsQuoteOnly and keep the "is" prefix
     * of the field.
     */
    @SerializedName("is_quote_only")
    @Expose
    private Boolean isQuoteOnly;
    @SerializedName("list_price")
    @Expose
    private String listPrice;
    /**
     * Another camelCase key, kept as a String.
     */
    @SerializedName("magnitudeOfUom")
    @Expose
    private String magnitudeOfUom;
    @SerializedName("f_brand_4178_l")
    @Expose
    private String fBrand4178L;
    @SerializedName("f_brand_3159_l")
    @Expose
    private String fBrand3159L;


    /**
     * family_min_price and family_max_price are plain Strings taken from the reply; nothing here
     * checks that the minimum is not above the maximum.
     */
    @SerializedName("family_min_price")
    @Expose
    private String familyMinPrice;

    /**
     * The field name is snake_case while its sibling is camelCase. The JSON key comes from the
     * annotation, so the difference shows only in the accessor names getFamily_max_price and
     * setFamily_max_price.
     */
    @SerializedName("family_max_price")
    @Expose
    private String family_max_price;


    /**
     * The accessors follow no fixed order relative to the fields; each returns or replaces one
     * field without validation or copying.
     */
    public String getFamilyMinPrice() {
        return familyMinPrice;
    }

    public void setFamilyMinPrice(String familyMinPrice) {
        this.familyMinPrice = familyMinPrice;
    }

    public String getFamily_max_price() {
        return family_max_price;
    }

    public void setFamily_max_price(String family_max_price) {
        this.family_max_price = family_max_price;
    }

    public String getMagnitudeOfUom() {
        return magnitudeOfUom;
    }

    public void setMagnitudeOfUom(String magnitudeOfUom) {
        this.magnitudeOfUom = magnitudeOfUom;
    }

    /**
     * Returns the wrapper as is; a caller that needs a primitive boolean can compare with
     * Boolean.TRUE to avoid unboxing a null.
     */
    public Boolean getIsQuoteOnly() {
        return isQuoteOnly;
    }

    public void setIsQuoteOnly(Boolean isQuoteOnly) {
        this.isQuoteOnly = isQuoteOnly;
    }

    public String getListPrice() {
        return listPrice;
    }

    public void setListPrice(String listPrice) {
        this.listPrice = listPrice;
    }

    public Integer getExcise() {
        return excise;
    }

    public void setExcise(Integer excise) {
        this.excise = excise;
    }

    /**
     * Returns the Image instance held by this object, so changes made through it show in this
     * Family.
     */
    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public Integer getTax() {
        return tax;
    }

    public void setTax(Integer tax) {
        this.tax = tax;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getQpp() {
        return qpp;
    }

    public void setQpp(String qpp) {
        this.qpp = qpp;
    }

    /**
     * Returns the stored Cat instance itself.
     */
    public Cat getCat() {
        return cat;
    }

    public void setCat(Cat cat) {
        this.cat = cat;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getFBrand3159L() {
        return fBrand3159L;
    }

    public void setFBrand3159L(String fBrand3159L) {
        this.fBrand3159L = fBrand3159L;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public Boolean getInvalid() {
        return invalid;
    }

    public void setInvalid(Boolean invalid) {
        this.invalid = invalid;
    }

    public String getImagesNew() {
        return imagesNew;
    }

    public void setImagesNew(String imagesNew) {
        this.imagesNew = imagesNew;
    }

    public Integer getBuyInMultipleI() {
        return buyInMultipleI;
    }

    public void setBuyInMultipleI(Integer buyInMultipleI) {
        this.buyInMultipleI = buyInMultipleI;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getMoqLabel() {
        return moqLabel;
    }

    public void setMoqLabel(String moqLabel) {
        this.moqLabel = moqLabel;
    }

    /**
     * An Integer, unlike the String price, so comparing the two needs a conversion on one side.
     */
    public Integer getStrikedOffPrice() {
        return strikedOffPrice;
    }

    public void setStrikedOffPrice(Integer strikedOffPrice) {
        this.strikedOffPrice = strikedOffPrice;
    }

    public String getSellingUnit() {
        return sellingUnit;
    }

    public void setSellingUnit(String sellingUnit) {
        this.sellingUnit = sellingUnit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getBim() {
        return bim;
    }

    public void setBim(Integer bim) {
        this.bim = bim;
    }

    /**
     * Returns the stored list itself, so edits a caller makes change this Family's list.
     */
    public List<Integer> getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(List<Integer> timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getMoq() {
        return moq;
    }

    public void setMoq(Integer moq) {
        this.moq = moq;
    }

    public Boolean getHasContent() {
        return hasContent;
    }

    public void setHasContent(Boolean hasContent) {
        this.hasContent = hasContent;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getQuantityPerPackI() {
        return quantityPerPackI;
    }

    public void setQuantityPerPackI(Integer quantityPerPackI) {
        this.quantityPerPackI = quantityPerPackI;
    }

    public Integer getPopularity() {
        return popularity;
    }

    public void setPopularity(Integer popularity) {
        this.popularity = popularity;
    }

    public String getDiscountCategory() {
        return discountCategory;
    }

    public void setDiscountCategory(String discountCategory) {
        this.discountCategory = discountCategory;
    }

    public Boolean getHideCategory() {
        return hideCategory;
    }

    public void setHideCategory(Boolean hideCategory) {
        this.hideCategory = hideCategory;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Boolean getHasImage() {
        return hasImage;
    }

    public void setHasImage(Boolean hasImage) {
        this.hasImage = hasImage;
    }

    public Integer getMinQtyI() {
        return minQtyI;
    }

    public void setMinQtyI(Integer minQtyI) {
        this.minQtyI = minQtyI;
    }

    /**
     * Returns the held Attributes instance, not a copy.
     */
    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public String getFBrand5223L() {
        return fBrand5223L;
    }

    public void setFBrand5223L(String fBrand5223L) {
        this.fBrand5223L = fBrand5223L;
    }

    public String getSellingDescLabel() {
        return sellingDescLabel;
    }

    public void setSellingDescLabel(String sellingDescLabel) {
        this.sellingDescLabel = sellingDescLabel;
    }

    /**
     * The f_brand accessors use an upper-case F, so getFBrand1064L reads the field fBrand1064L.
     */
    public String getFBrand1064L() {
        return fBrand1064L;
    }

    public void setFBrand1064L(String fBrand1064L) {
        this.fBrand1064L = fBrand1064L;
    }

    public String getBimLabel() {
        return bimLabel;
    }

    public void setBimLabel(String bimLabel) {
        this.bimLabel = bimLabel;
    }

    public String getFBrand4178L() {
        return fBrand4178L;
    }

    public void setFBrand4178L(String fBrand4178L) {
        this.fBrand4178L = fBrand4178L;
    }

    public String getFBrand2262L() {
        return fBrand2262L;
    }

    public void setFBrand2262L(String fBrand2262L) {
        this.fBrand2262L = fBrand2262L;
    }

    public String getFBrand3228L() {
        return fBrand3228L;
    }

    public void setFBrand3228L(String fBrand3228L) {
        this.fBrand3228L = fBrand3228L;
    }

    /**
     * Last of the brand-keyed accessors; like the others, it returns null when its key did not
     * appear.
     */
    public String getFBrand903L() {
        return fBrand903L;
    }

    public void setFBrand903L(String fBrand903L) {
        this.fBrand903L = fBrand903L;
    }

}
