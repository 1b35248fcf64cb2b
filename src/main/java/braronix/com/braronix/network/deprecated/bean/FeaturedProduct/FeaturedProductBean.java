/*
 * Wraps one page of featured products: paging values held as Strings, plus a results list of
 * FeatauredProductDetailBean, each with a getter and setter.
 */
package braronix.com.braronix.network.deprecated.bean.FeaturedProduct;

import java.io.Serializable;
import java.util.ArrayList;

public class FeaturedProductBean implements Serializable {


    /**
     * Paging values are text, so any page arithmetic needs parsing first; a null next_page or
     * previous is returned unchanged by its getter.
     */
    String page;
    String page_size;
    String total_products;
    String next_page;
    ArrayList<FeatauredProductDetailBean> results;
    String previous;

    public String getTotal_products() {
        return total_products;
    }

    public void setTotal_products(String total_products) {
        this.total_products = total_products;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public String getPrevious() {
        return previous;
    }

    public void setPrevious(String previous) {
        this.previous = previous;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPage_size() {
        return page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    /**
     * Returns the stored list, not a copy, so changes by the caller alter this page's results.
     */
    public ArrayList<FeatauredProductDetailBean> getResults() {
        return results;
    }

    public void setResults(ArrayList<FeatauredProductDetailBean> results) {
        this.results = results;
    }
}
