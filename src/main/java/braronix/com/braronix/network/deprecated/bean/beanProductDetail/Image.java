/*
 * Carries the URLs of one product image in four sizes, mapped by Gson from snake_case JSON keys
 * onto camelCase fields, and Serializable so instances can go through Java serialization.
 */
package braronix.com.braronix.network.deprecated.bean.beanProductDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Image implements Serializable {

    @SerializedName("image_mini")
    @Expose
    private String imageMini;
    /**
     * Stays null when its key is absent from the JSON; the same holds for each of the four sizes.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("image_small")
    @Expose
    private String imageSmall;
    @SerializedName("image_micro")
    @Expose
    private String imageMicro;

    /**
     * @return The imageMini
     */
    public String getImageMini() {
        return imageMini;
    }

    /**
     * @param imageMini The image_mini
     */
    public void setImageMini(String imageMini) {
        this.imageMini = imageMini;
    }

    /**
     * @return The image
     */
    public String getImage() {
        return image;
    }

    /**
     * @param image The image
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * @return The imageSmall
     */
    public String getImageSmall() {
        return imageSmall;
    }

    /**
     * @param imageSmall The image_small
     */
    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }

    /**
     * @return The imageMicro
     */
    public String getImageMicro() {
        return imageMicro;
    }

    /**
     * @param imageMicro The image_micro
     */
    public void setImageMicro(String imageMicro) {
        this.imageMicro = imageMicro;
    }

}
