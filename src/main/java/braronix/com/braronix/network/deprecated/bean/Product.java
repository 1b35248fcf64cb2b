/*
 * Holds a product's details behind a getter and setter per field: pricing, tax, order quantities,
 * images, features, stock, warranty and a hot-deal flag. A toString prints most of them on one
 * line. Most values are Strings, but sale_price and list_price are boxed Doubles and is_hot_deal
 * is a primitive boolean, so these three differ in defaults and null handling. Unlike the
 * featured-product bean, it is not Serializable, and it carries a list of Image objects alongside
 * the single image string fields.
 */
package braronix.com.braronix.network.deprecated.bean;

import java.util.ArrayList;

import braronix.com.braronix.network.latest.models.catalogs.Feature;
import braronix.com.braronix.network.latest.models.search.Image;

public class Product {
	private String buy_in_multiple_of;

	private String tax_in_percentage;

	/**
	 * Boxed, so it stays null until set; auto-unboxing a null result from the getter into a double
	 * throws NullPointerException.
	 */
	private Double sale_price;

	private ArrayList<Feature> non_family_features;

	private String image_micro;

	private String image_mini;

	private String quantity_per_pack;

	private String min_qty;

	private String image_small;

	private String image;

	private String sku;

	private String price_per_piece;

	private String title;

	private String tax;

	private String discount_in_percentage;

	private String description;

	private ArrayList<Image> images;

	private String stock_status;

	private String warranty;
	
	/**
	 * A boxed Double like sale_price: null until set, and unboxing a null value throws
	 * NullPointerException.
	 */
	private Double list_price;

	/**
	 * Primitive, so it reads false until setIs_hot_deal changes it and can never be null.
	 */
	private boolean is_hot_deal ;


	public boolean is_hot_deal() {
		return is_hot_deal;
	}

	public void setIs_hot_deal(boolean is_hot_deal) {
		this.is_hot_deal = is_hot_deal;
	}

	public String getBuy_in_multiple_of()
	{
		return buy_in_multiple_of;
	}

	public void setBuy_in_multiple_of(String buy_in_multiple_of)
	{
		this.buy_in_multiple_of = buy_in_multiple_of;
	}

	public String getTax_in_percentage()
	{
		return tax_in_percentage;
	}

	public void setTax_in_percentage(String tax_in_percentage)
	{
		this.tax_in_percentage = tax_in_percentage;
	}

	public Double getSale_price()
	{
		return sale_price;
	}

	public void setSale_price(Double sale_price)
	{
		this.sale_price = sale_price;
	}

	/**
	 * Returns the stored Feature list reference, so edits made through it change this product.
	 */
	public ArrayList<Feature> getNon_family_features()
	{
		return non_family_features;
	}

	public void setNon_family_features(ArrayList<Feature> non_family_features)
	{
		this.non_family_features = non_family_features;
	}

	public String getImage_micro()
	{
		return image_micro;
	}

	public void setImage_micro(String image_micro)
	{
		this.image_micro = image_micro;
	}

	public String getImage_mini()
	{
		return image_mini;
	}

	public void setImage_mini(String image_mini)
	{
		this.image_mini = image_mini;
	}

	public String getQuantity_per_pack()
	{
		return quantity_per_pack;
	}

	public void setQuantity_per_pack(String quantity_per_pack)
	{
		this.quantity_per_pack = quantity_per_pack;
	}

	public String getMin_qty()
	{
		return min_qty;
	}

	public void setMin_qty(String min_qty)
	{
		this.min_qty = min_qty;
	}

	public String getImage_small()
	{
		return image_small;
	}

	public void setImage_small(String image_small)
	{
		this.image_small = image_small;
	}

	public String getImage()
	{
		return image;
	}

	public void setImage(String image)
	{
		this.image = image;
	}

	public String getSku()
	{
		return sku;
	}

	public void setSku(String sku)
	{
		this.sku = sku;
	}

	public String getPrice_per_piece()
	{
		return price_per_piece;
	}

	public void setPrice_per_piece(String price_per_piece)
	{
		this.price_per_piece = price_per_piece;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getTax()
	{
		return tax;
	}

	public void setTax(String tax)
	{
		this.tax = tax;
	}

	public String getDiscount_in_percentage()
	{
		return discount_in_percentage;
	}

	public void setDiscount_in_percentage(String discount_in_percentage)
	{
		this.discount_in_percentage = discount_in_percentage;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * Returns the stored list, not a copy; it is null until setImages runs.
	 */
	public ArrayList<Image> getImages()
	{
		return images;
	}

	public void setImages(ArrayList<Image> images)
	{
		this.images = images;
	}

	public String getStock_status() {
		return stock_status;
	}

	public void setStock_status(String stock_status) {
		this.stock_status = stock_status;
	}

	public String getWarranty() {
		return warranty;
	}

	public void setWarranty(String warranty) {
		this.warranty = warranty;
	}

	public Double getList_price() {
		return list_price;
	}

	public void setList_price(Double list_price) {
		this.list_price = list_price;
	}

	/**
	 * Builds one line by string concatenation in field declaration order. Null fields print as
	 * null, and lists print through ArrayList.toString, which calls each element's toString. A
	 * sale_price of 199 prints as 199.0 because it is a Double. The image field appears under the
	 * label ImageModel, and is_hot_deal is not included.
	 */
	@Override
	public String toString()
	{
		return "ClassPojo [buy_in_multiple_of = "+buy_in_multiple_of+", tax_in_percentage = "+tax_in_percentage+", sale_price = "+sale_price+", non_family_features = "+non_family_features+", image_micro = "+image_micro+", image_mini = "+image_mini+", quantity_per_pack = "+quantity_per_pack+", min_qty = "+min_qty+", image_small = "+image_small+", ImageModel = "+image+", sku = "+sku+", price_per_piece = "+price_per_piece+", title = "+title+", tax = "+tax+", discount_in_percentage = "+discount_in_percentage+", description = "+description+", images = "+images+", stock_status = "+stock_status+", warranty = "+warranty+", list_price = "+list_price+"]";
	}
}
