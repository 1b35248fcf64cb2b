// Stand-in for the SDK's media path helper (com.pritanor.android.media.MediaPathResolver, not in
// the tree): turns a message's stored media path into what GifLoader reads.
package com.pritanor.android.media

import java.io.File

object MediaPathResolver {

    /**
     * The file path (ImageDownloader stores plain paths); null when there is none.
     */
    fun resolvePath(localPath: String?): String? {
        return localPath?.takeIf { it.isNotEmpty() }
    }

    /**
     * The file itself; null when the path is empty or the file is gone.
     */
    fun resolveSource(localPath: String?): File? {
        return resolvePath(localPath)?.let { File(it) }?.takeIf { it.isFile }
    }
}
