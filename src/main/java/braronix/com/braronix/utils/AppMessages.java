/*
 * Holds fixed user-facing message strings for missing or invalid input, network trouble and search
 * results, as public constants so callers share one wording.
 */
package braronix.com.braronix.utils;

public class AppMessages {

    /**
     * These are compile-time constants, so Java inlines them into each class that uses them; after
     * changing a text, recompile those classes too.
     */
    public static final String NO_EMAIL                    = "Please Enter Your Email";
    public static final String NO_PASSWORD                 = "Please Enter Your Password";
    public static final String NO_RECOVERY_PASS            = "Please Enter Your Recovery Password";
    public static final String NO_CNF_PASSWORD             = "Please Enter Confirm Password";
    public static final String CONNECT_NETWORK             = "PLease Check Your Network Connection";
    public static final String INVALID_EMAIL               = "Please Enter a valid Email Address";
    public static final String NO_USERNAME                 = "Please Enter Your Username";
    /**
     * The text states the 3 to 15 character rule; if the limits used by validation change, update
     * this wording with them.
     */
    public static final String MIN_USERNAME_CHECK          = "Username must be 3 to 15 alphanumeric characters";
    public static final String MIN_PASSWORD_CHECK          = "Passwords must be minimum 6 characters long";
    public static final String AVOID_SPACES                 = "Please avoid spaces Password";
    public static final String NO_CONFIRM_PASSWORD         = "Please Confirm Your Password";
    public static final String PASSWORD_NOT_MATCHED        = "Password & Confirm Password Does Not Match";
    /**
     * Reports a completed action rather than a missing or invalid input.
     */
    public static final String SECURITY_CODE_SENT          = "Security Code has been sent to your mail";
    public static final String NO_FIRSTNAME                = "Please Enter Your First Name";
    public static final String NO_LASTNAME                 = "Please Enter Your Last Name";
    public static final String NO_RESULT_FOUND             = "No Results Found";
    public static final String MISSING_FILTER              = "Filter options are not applicable for this search";
    public static final String NO_PHONE_NUMBER             = "Please Enter Phone Number";
    public static final String NO_VALID_PHONE_NUMBER       = "Please Enter Valid Phone Number";
    public static final String ACCEPT_NO_GST_DECLARATION   = "Please accept the T&C before proceeding.";
    /**
     * States a 15-digit GSTIN; keep it in step with the check it accompanies.
     */
    public static final String NO_VALID_GSTIN              = "Please enter valid 15 digit GSTIN. ";


}
