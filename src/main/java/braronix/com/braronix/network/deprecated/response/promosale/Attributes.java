/*
 * Holds a product's named attributes as Gson maps them from a JSON object whose keys are readable
 * labels with spaces, units and brackets. Each field is bound to one exact key through
 * @SerializedName. Every value is kept as a String, so numeric readings such as lengths,
 * capacities and pressures arrive as text and whoever uses them must parse them. A key absent from
 * the JSON leaves its field null, and Gson ignores keys not listed here.
 */
package braronix.com.braronix.network.deprecated.response.promosale;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attributes {

    @SerializedName("Phase")
    @Expose
    private String phase;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("Type of Product")
    @Expose
    private String typeOfProduct;
    /**
     * The two blade-length fields come from separate keys, one per unit. Neither is computed from
     * the other, so a reply may fill one and leave the other null.
     */
    @SerializedName("Blade Length (mm)")
    @Expose
    private String bladeLengthMm;
    @SerializedName("Blade Length (Inch)")
    @Expose
    private String bladeLengthInch;
    @SerializedName("Product Category")
    @Expose
    private String productCategory;
    @SerializedName("Cup Capacity")
    @Expose
    private String cupCapacity;
    @SerializedName("Nozzle (in mm)")
    @Expose
    private String nozzleInMm;
    /**
     * The key must match character for character, including the spaces inside the brackets; a
     * reply that sends "Pressure (in bar/psi)" leaves this field null.
     */
    @SerializedName("Pressure ( in bar/psi)")
    @Expose
    private String pressureInBarPsi;
    @SerializedName("Order Shipment")
    @Expose
    private String orderShipment;
    @SerializedName("Material")
    @Expose
    private String material;
    /**
     * Kept as text rather than a Boolean, so callers compare the string itself instead of reading
     * a flag.
     */
    @SerializedName("Best Seller")
    @Expose
    private String bestSeller;
    @SerializedName("Rated Input Power Supply")
    @Expose
    private String ratedInputPowerSupply;
    /**
     * Renaming a Java field here does not affect parsing, because the JSON key comes from the
     * annotation; callers, however, depend on the getter and setter names.
     */
    @SerializedName("Air Delivery (cubic-mtr/min)")
    @Expose
    private String airDeliveryCubicMtrMin;

    /**
     * Like every getter here, returns null when the reply had no such key.
     */
    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(String typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public String getBladeLengthMm() {
        return bladeLengthMm;
    }

    public void setBladeLengthMm(String bladeLengthMm) {
        this.bladeLengthMm = bladeLengthMm;
    }

    public String getBladeLengthInch() {
        return bladeLengthInch;
    }

    public void setBladeLengthInch(String bladeLengthInch) {
        this.bladeLengthInch = bladeLengthInch;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getCupCapacity() {
        return cupCapacity;
    }

    public void setCupCapacity(String cupCapacity) {
        this.cupCapacity = cupCapacity;
    }

    public String getNozzleInMm() {
        return nozzleInMm;
    }

    public void setNozzleInMm(String nozzleInMm) {
        this.nozzleInMm = nozzleInMm;
    }

    public String getPressureInBarPsi() {
        return pressureInBarPsi;
    }

    public void setPressureInBarPsi(String pressureInBarPsi) {
        this.pressureInBarPsi = pressureInBarPsi;
    }

    public String getOrderShipment() {
        return orderShipment;
    }

    public void setOrderShipment(String orderShipment) {
        this.orderShipment = orderShipment;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getBestSeller() {
        return bestSeller;
    }

    public void setBestSeller(String bestSeller) {
        this.bestSeller = bestSeller;
    }

    public String getRatedInputPowerSupply() {
        return ratedInputPowerSupply;
    }

    public void setRatedInputPowerSupply(String ratedInputPowerSupply) {
        this.ratedInputPowerSupply = ratedInputPowerSupply;
    }

    public String getAirDeliveryCubicMtrMin() {
        return airDeliveryCubicMtrMin;
    }

    public void setAirDeliveryCubicMtrMin(String airDeliveryCubicMtrMin) {
        this.airDeliveryCubicMtrMin = airDeliveryCubicMtrMin;
    }

}
