/*
 * Holds one promotional offer parsed from JSON by Gson: its name, description, terms, coupon code,
 * validity window and flags. Field declarations sit between the accessors, which has no effect on
 * parsing because Gson maps by the @SerializedName key, not by position in the class.
 */
package braronix.com.braronix.network.deprecated.bean.beanProductDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Offers implements Serializable {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("terms_and_conditions")
    @Expose
    private String terms_and_conditions;

    @SerializedName("promo_name")
    @Expose
    private String promo_name;
    /**
     * The only numeric field; an absent id leaves the int at 0, which cannot be told apart from a
     * real id of 0.
     */
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * start, end and created_on are kept as raw strings with no parsing, so comparing validity
     * dates needs a conversion in the caller.
     */
    @SerializedName("start")
    @Expose
    private String start;

    @SerializedName("coupon_code")
    @Expose
    private String coupon_code;



    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    /**
     * The blank line between the annotations and the field does not detach them; both still apply
     * to end.
     */
    @SerializedName("end")
    @Expose

    private String end;

    public String getCod_disabled() {
        return cod_disabled;
    }

    public void setCod_disabled(String cod_disabled) {
        this.cod_disabled = cod_disabled;
    }

    /**
     * Kept as a String rather than a boolean, so callers compare its text; the same holds for
     * active.
     */
    @SerializedName("cod_disabled")
    @Expose
    private String cod_disabled;


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getTerms_and_conditions() {
        return terms_and_conditions;
    }

    public void setTerms_and_conditions(String terms_and_conditions) {
        this.terms_and_conditions = terms_and_conditions;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    @SerializedName("created_on")
    @Expose
    private String created_on;


    public String getPromo_name() {
        return promo_name;
    }

    public void setPromo_name(String promo_name) {
        this.promo_name = promo_name;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    @SerializedName("active")
    @Expose

    private String active;





}
