/*
 * Declares one private status string, readable only within this class or through reflection.
 */
package braronix.com.braronix.network.deprecated.bean.CartDetailBean;

public class CartDetailParentClass {
        private String status;
}
