// Stands in for io.paperdb.Book (paperdb, not served by the registry): each key is one file that
// holds the value's class name and the value as JSON.
package io.paperdb

import com.google.gson.Gson
import java.io.File

class Book internal constructor(private val folder: File) {

    private val gson = Gson()

    @Synchronized
    fun <T : Any> write(key: String, value: T) {
        folder.mkdirs()
        File(folder, key).writeText(value.javaClass.name + "\n" + gson.toJson(value))
    }

    @Synchronized
    fun <T> read(key: String): T? {
        val file = File(folder, key)
        if (!file.exists()) return null
        val (type, json) = file.readText().split("\n", limit = 2)
        @Suppress("UNCHECKED_CAST")
        return gson.fromJson(json, Class.forName(type)) as T
    }

    @Synchronized
    fun delete(key: String) {
        File(folder, key).delete()
    }
}
