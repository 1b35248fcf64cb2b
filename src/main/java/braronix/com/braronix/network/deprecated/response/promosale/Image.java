/*
 * Holds the image strings of one product as Gson parses them, with one field for each size key:
 * image, image_mini, image_small and image_micro. Each key is read on its own, so any of the four
 * may be null while the others are set.
 */
package braronix.com.braronix.network.deprecated.response.promosale;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public
class Image {

        /**
         * The field name matches the key, but the annotation still decides the mapping.
         */
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("image_mini")
        @Expose
        private String imageMini;
        @SerializedName("image_small")
        @Expose
        private String imageSmall;
        @SerializedName("image_micro")
        @Expose
        private String imageMicro;

        /**
         * Getters return the stored string unchanged, with no fallback to another size.
         */
        public String getImageMini() {
                return imageMini;
        }

        public void setImageMini(String imageMini) {
                this.imageMini = imageMini;
        }

        public String getImage() {
                return image;
        }

        public void setImage(String image) {
                this.image = image;
        }

        public String getImageSmall() {
                return imageSmall;
        }

        public void setImageSmall(String imageSmall) {
                this.imageSmall = imageSmall;
        }

        public String getImageMicro() {
                return imageMicro;
        }

        public void setImageMicro(String imageMicro) {
                this.imageMicro = imageMicro;
        }

}
