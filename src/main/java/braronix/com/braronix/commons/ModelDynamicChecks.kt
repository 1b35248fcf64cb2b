/*
 * Carries four booleans, each defaulting to true, and moves them through a Parcel so they can
 * travel in a Bundle or Intent. writeToParcel writes them as ints in declaration order and the
 * Parcel constructor reads them back in that same order, so the two must change together.
 */
package braronix.com.braronix.commons

import android.os.Parcel
import android.os.Parcelable

data class ModelDynamicChecks(
        val gst_required:Boolean=true,
        val name_required:Boolean=true,
        val email_required:Boolean=true,
        val phone_required:Boolean=true
        ): Parcelable {
        /**
         * Any nonzero int reads as true, matching the 1 or 0 written below.
         */
        constructor(parcel:Parcel):
        this(
        parcel.readInt()!=0 ,
        parcel.readInt()!=0,
        parcel.readInt()!=0,
        parcel.readInt()!=0){
        }


        companion object CREATOR:Parcelable.Creator<ModelDynamicChecks>{
        override fun createFromParcel(source: Parcel?): ModelDynamicChecks {
        return ModelDynamicChecks(source!!)
        }

        override fun newArray(size: Int): Array<ModelDynamicChecks?> {
        return arrayOfNulls(size)
        }

        }

        override fun describeContents(): Int {
        return 0
        }

        override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest!!.writeInt(if (gst_required) 1 else 0)
        dest.writeInt(if (name_required) 1 else 0)
        dest.writeInt(if (email_required) 1 else 0)
        dest.writeInt(if (phone_required) 1 else 0)
        }

        }
