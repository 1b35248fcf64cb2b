/*
 * Carries one featured product's catalog data as plain fields with a getter and setter for each:
 * prices, tax, pack and order quantities, images in four sizes, features, supplier, type and
 * warranty. Every price, percentage and quantity is held as a String, so callers must parse it
 * themselves and cope with null or non-numeric text. FeaturedProductBean gathers instances in its
 * results list. Being Serializable, an instance can pass through Java serialization as long as
 * every object it references is serializable too.
 */
package braronix.com.braronix.network.deprecated.bean.FeaturedProduct;

import braronix.com.braronix.network.deprecated.bean.Supplier;
import braronix.com.braronix.network.latest.models.catalogs.Feature;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes instances serialized before the change fail to deserialize.
 */
public class FeatauredProductDetailBean implements Serializable
    {
        /**
         * Fields are package-private, so other classes in this package can read or change them
         * directly without the accessors; renaming one also changes the name that reflection sees.
         */
        String buy_in_multiple_of;
        String tax_in_percentage;
        /**
         * One String per bulk price entry, null until setBulk_price stores a list.
         */
        ArrayList<String> bulk_price;
        String sale_price;
        String image_micro;
        String image_mini;
        String quantity_per_pack;
        String min_qty;
        String image_small;
        /**
         * Java serialization writes this Feature list and the Supplier below along with the bean,
         * so each must be serializable when non-null, or writeObject throws
         * NotSerializableException.
         */
        ArrayList<Feature> features;
        String image;
        String sku;
        String price_per_piece;
        String title;
        String tax;
        String discount_in_percentage;
        String description;
        String stock_status;
        String list_price;
        Supplier supplier;
        String type;
        String warranty;

        public String getWarranty() {
            return warranty;
        }

        public void setWarranty(String warranty) {
            this.warranty = warranty;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller's edits to it change this bean.
         */
        public ArrayList<String> getBulk_price() {
            return bulk_price;
        }

        /**
         * Keeps the caller's list reference; later changes the caller makes to that list also
         * appear here.
         */
        public void setBulk_price(ArrayList<String> bulk_price) {
            this.bulk_price = bulk_price;
        }

        public String getList_price() {
            return list_price;
        }

        public void setList_price(String list_price) {
            this.list_price = list_price;
        }

        /**
         * The returned Feature list is shared in the same way as the bulk price list: it is the
         * list this bean holds.
         */
        public ArrayList<Feature> getFeatures() {
            return features;
        }

        public void setFeatures(ArrayList<Feature> features) {
            this.features = features;
        }

        public String getTax_in_percentage() {
            return tax_in_percentage;
        }

        public void setTax_in_percentage(String tax_in_percentage) {
            this.tax_in_percentage = tax_in_percentage;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTax() {
            return tax;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStock_status() {
            return stock_status;
        }

        public void setStock_status(String stock_status) {
            this.stock_status = stock_status;
        }

        public String getPrice_per_piece() {
            return price_per_piece;
        }

        public void setPrice_per_piece(String price_per_piece) {
            this.price_per_piece = price_per_piece;
        }

        /**
         * Returns the Supplier reference held by this bean, or null when none was set.
         */
        public Supplier getSupplier() {
            return supplier;
        }

        public void setSupplier(Supplier supplier) {
            this.supplier = supplier;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBuy_in_multiple_of() {
            return buy_in_multiple_of;
        }

        public void setBuy_in_multiple_of(String buy_in_multiple_of) {
            this.buy_in_multiple_of = buy_in_multiple_of;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDiscount_in_percentage() {
            return discount_in_percentage;
        }

        public void setDiscount_in_percentage(String discount_in_percentage) {
            this.discount_in_percentage = discount_in_percentage;
        }

        public String getImage_mini() {
            return image_mini;
        }

        public void setImage_mini(String image_mini) {
            this.image_mini = image_mini;
        }

        public String getMin_qty() {
            return min_qty;
        }

        public void setMin_qty(String min_qty) {
            this.min_qty = min_qty;
        }

        public String getImage_small() {
            return image_small;
        }

        public void setImage_small(String image_small) {
            this.image_small = image_small;
        }

        public String getQuantity_per_pack() {
            return quantity_per_pack;
        }

        public void setQuantity_per_pack(String quantity_per_pack) {
            this.quantity_per_pack = quantity_per_pack;
        }

        public String getImage_micro() {
            return image_micro;
        }

        public void setImage_micro(String image_micro) {
            this.image_micro = image_micro;
        }
    }
