// Stands in for io.paperdb.Paper (paperdb, not served by the registry): opens the book of values
// kept as files under the app's files folder. Paper.init(context) must run first (Application).
package io.paperdb

import android.content.Context
import java.io.File

object Paper {

    private var folder: File? = null

    @JvmStatic
    fun init(context: Context) {
        folder = File(context.filesDir, "paper")
    }

    @JvmStatic
    fun book() = Book(checkNotNull(folder) { "Paper.init(context) was not called" })
}
