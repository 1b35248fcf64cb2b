/*
 * Holds the pricing and quantity figures for one SKU line of an order as plain mutable fields,
 * read and written only through the getters and setters below.
 */
package braronix.com.braronix.network.deprecated.bean.OrderDetails;

public class QuantityDetailBeanClass {

    /**
     * sku and the other String fields have package access, so classes in this package can read or
     * change them without the setters.
     */
    String sku;

    /**
     * Boxed Double, so an absent value stays null and unboxing it into a double throws
     * NullPointerException; the same holds for sale_price.
     */
    private Double list_price;

    /**
     * Percentages, tax, bulk discount number and quantity are kept as text, so any arithmetic on
     * them needs parsing first.
     */
    String discount_percentage;

    String tax_percentage;
    private Double sale_price;

    String tax;

    String bulk_discount_number;

    String qty;


    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }


    public Double getList_price() {
        return list_price;
    }

    public void setList_price(Double list_price) {
        this.list_price = list_price;
    }

    public String getDiscount_percentage() {
        return discount_percentage;
    }

    public void setDiscount_percentage(String discount_percentage) {
        this.discount_percentage = discount_percentage;
    }

    public String getTax_percentage() {
        return tax_percentage;
    }

    public void setTax_percentage(String tax_percentage) {
        this.tax_percentage = tax_percentage;
    }

    public Double getSale_price() {
        return sale_price;
    }

    public void setSale_price(Double sale_price) {
        this.sale_price = sale_price;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getBulk_discount_number() {
        return bulk_discount_number;
    }

    public void setBulk_discount_number(String bulk_discount_number) {
        this.bulk_discount_number = bulk_discount_number;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
