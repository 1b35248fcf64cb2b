/*
 * Holds one tenure's figures: monthly instalment, interest to pay, interest rate, total, and a
 * display label and integer code for the period. Gson maps each camelCase field from the
 * snake_case key named in its SerializedName annotation.
 */
package braronix.com.braronix.network.deprecated.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tenure {

    /**
     * Expose only takes effect when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation; all six fields here carry it, so all are read and
     * written either way.
     */
    @SerializedName("monthly_installment")
    @Expose
    private Double monthlyInstallment;
    /**
     * Renaming a Java field leaves the mapping unchanged, while editing an annotation string
     * changes which JSON key is read.
     */
    @SerializedName("interest_to_pay")
    @Expose
    private Double interestToPay;
    @SerializedName("rate_of_interest")
    @Expose
    private Double rateOfInterest;
    @SerializedName("total_emi")
    @Expose
    private Double totalEmi;
    @SerializedName("tenure_period_display")
    @Expose
    private String tenurePeriodDisplay;
    /**
     * Boxed types stay null when Gson finds no matching key in the payload, so unboxing any of
     * these values needs a null check first.
     */
    @SerializedName("tenure_period_code")
    @Expose
    private Integer tenurePeriodCode;


    public Double getInterestToPay() {
        return interestToPay;
    }

    public void setInterestToPay(Double interestToPay) {
        this.interestToPay = interestToPay;
    }

    public Double getRateOfInterest() {
        return rateOfInterest;
    }

    public void setRateOfInterest(Double rateOfInterest) {
        this.rateOfInterest = rateOfInterest;
    }

    public String getTenurePeriodDisplay() {
        return tenurePeriodDisplay;
    }

    public void setTenurePeriodDisplay(String tenurePeriodDisplay) {
        this.tenurePeriodDisplay = tenurePeriodDisplay;
    }

    public Double getMonthlyInstallment() {
        return monthlyInstallment;
    }

    public void setMonthlyInstallment(Double monthlyInstallment) {
        this.monthlyInstallment = monthlyInstallment;
    }

    public Double getTotalEmi() {
        return totalEmi;
    }

    public void setTotalEmi(Double totalEmi) {
        this.totalEmi = totalEmi;
    }

    public Integer getTenurePeriodCode() {
        return tenurePeriodCode;
    }

    public void setTenurePeriodCode(Integer tenurePeriodCode) {
        this.tenurePeriodCode = tenurePeriodCode;
    }
}
