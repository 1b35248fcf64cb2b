package braronix.com.braronix.helpers

import android.Manifest
import android.content.Context
import pub.devrel.easypermissions.EasyPermissions

object PermissionsHelper {

    // Reading and writing external storage, as the invoice download needs.
    fun hasStoragePermission(context: Context): Boolean =
        EasyPermissions.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
