/*
 * Wraps a catalog family payload with a status string and the user data returned alongside it.
 */
package braronix.com.braronix.network.deprecated.response.Category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import braronix.com.braronix.network.deprecated.bean.CatalogFamilyBean;
import braronix.com.braronix.network.deprecated.response.promosale.UserData;

public class CatalogFamilyResponse {

    /**
     * status and data carry no annotations, unlike userData, so under Gson's default naming they
     * map from keys spelled exactly as the field names.
     */
    private String status;

    @Expose
    @SerializedName("user_data")
    private UserData userData;

    private CatalogFamilyBean data;

    public String getStatus ()
    {
        return status;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    public CatalogFamilyBean getData ()
    {
        return data;
    }

    public void setData (CatalogFamilyBean data)
    {
        this.data = data;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }


    /**
     * Prints only status and data; userData is left out of the string.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [status = "+status+", data = "+data+"]";
    }
}
