/*
 * Shows a non-cancelable dialog with a progress layout and message text, returning it so
 * dismissDialog can close it later.
 */
package com.pritanor.android.inbox.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.pritanor.android.R

object ProgressDialogHelper {

    fun showProgressDialog(context:Context,msg:String): AlertDialog? {
        try {
            val alertDialog: AlertDialog
            val mDialogView = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null)
            val mBuilder = AlertDialog.Builder(context)
                .setView(mDialogView)
            mBuilder.setCancelable(false)
            // The text is set after show(); any exception while inflating or showing yields null
            // instead of a dialog.
            alertDialog = mBuilder.show()
            mDialogView.findViewById<TextView>(R.id.tvProgressMsg).text = msg
            return alertDialog
        } catch (e: Exception) {

        }
        return null
    }

    fun dismissDialog(progressDialog: AlertDialog?) {
        // Null or already hidden dialogs are ignored.
        if (progressDialog != null && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }
}
