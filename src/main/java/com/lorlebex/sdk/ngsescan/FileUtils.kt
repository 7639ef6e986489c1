/*
 * Copies binaries named dexdump4 to dexdump7 from the app's assets into its private files
 * directory and marks them executable. It then runs them as child processes to capture their
 * output for a given package path, and writes results, request text and timing lines as files,
 * mostly under an "opcodemc" folder on external storage. getOpCode and getOpcodeOptimize run the
 * binaries straight from the baseDir they receive, so they find them only when that is the
 * directory copyAsset filled. Smaller helpers hash files, format sizes, read a JSON asset with a
 * built-in fallback, and create or overwrite files. Most failures are logged and reported as null,
 * "" or an early return rather than thrown.
 */
package com.lorlebex.sdk.ngsescan

import android.content.Context
import android.os.Environment
import android.util.Log

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.math.BigDecimal
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object FileUtils {

    /**
     * Returns the uppercase 32-character hex MD5 of the whole file, read `bytes` at a time. The
     * result is null when computeDigest cannot get the digest or open the file. It is "" when
     * reading fails, because the RuntimeException computeDigest then throws is caught here; a
     * negative `bytes` also ends here as "". With `bytes` set to 0 every read returns 0, so the
     * digest is that of empty input whatever the file holds.
     */
    @JvmStatic
    fun MD5(file: File, bytes: Int): String? {
        val md5: String?
        try {
            md5 = computeDigest(file, "MD5", bytes)
        }
        catch (ex: Exception) {
            ex.stackTrace
            Log.e("TL", "Failed to calculate md5 for ${file.absolutePath}")
            return ""
        }
        return md5
    }

    /**
     * Feeds the file through the named MessageDigest in chunks of the given size and formats the
     * digest as hex. Failing to get the algorithm or to open the file logs and returns null; a
     * read error is rethrown unchecked.
     */
    private fun computeDigest(file: File, digestAlgorithm: String, bytes: Int): String? {
        var messageDigest: MessageDigest? = null

        try {
            messageDigest = MessageDigest.getInstance(digestAlgorithm)
        } catch (e: NoSuchAlgorithmException) {
            Log.e("TL", "Exception while getting Digest", e)
            return null
        }

        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(file)
        } catch (ex: FileNotFoundException) {
            Log.e("TL", "Exception while getting FileInputStream", ex)
            return null
        }

        // The chunk size only bounds the memory used per read; any positive size gives the same
        // digest.
        val buffer = ByteArray(bytes)
        var numOfBytesRead: Int
        try {
            while (true) {
                numOfBytesRead = fis!!.read(buffer)
                // A read of 0 is treated like end of stream, which for a file stream only happens
                // with a zero-length buffer.
                if (numOfBytesRead <= 0) {
                    break
                }
                messageDigest!!.update(buffer, 0, numOfBytesRead)
            }
            val digest = messageDigest!!.digest()
            // BigInteger(1, digest) reads the 16 bytes as a positive number, and toString(16)
            // drops leading zero digits. A digest starting 0x0A therefore gives "a..." with 31
            // characters; "%32s" left-pads it with a space, replace turns that into '0', and
            // uppercase yields "0A...". Locale.US keeps the uppercasing independent of the device
            // language.
            return String.format("%32s", BigInteger(1, digest).toString(16)).replace(' ', '0').uppercase(Locale.US)
        } catch (ex: IOException) {
            // This unchecked wrapper is what MD5 catches and turns into "".
            throw RuntimeException("Unable to process file for MD5", ex)
        } finally {
            try {
                // Runs on both the return and the rethrow path; fis is non-null here because a
                // failed open already returned.
                fis!!.close()
            } catch (e: IOException) {
                Log.e("TL", "Exception on closing MD5 input stream $e")
            }
        }
    }

    /**
     * Copies one asset, named by a path relative to the asset root, to baseDir/filename. The
     * filename may contain slashes when copyFileOrDir recurses, and its parent folder must already
     * exist because FileOutputStream does not create it; copyFileOrDir makes each folder before
     * recursing into it. Any failure, such as a missing asset, is only logged, and a partly
     * written target stays in place.
     */
    private fun copyAssetFile(context: Context, baseDir: String, filename: String) {
        val assetManager = context.assets
        try {
            assetManager.open(filename).use { inputStream ->
            val destFilePath = baseDir + "/" + filename
            FileOutputStream(destFilePath).use { outputStream ->
            val buffer = ByteArray(1024)
            while (true) {
                val length = inputStream!!.read(buffer)
                if (length == -1) {
                    break
                } else {
                    outputStream.write(buffer, 0, length)
                }
            }
            inputStream.close()
            outputStream.flush()
            outputStream.close()
            }
            }
        } catch (e: Exception) {
            Log.e("tag", e.message!!)
        }
    }

    /**
     * Adds a separator only when base lacks a trailing slash, so ("/data/files", "x") and
     * ("/data/files/", "x") both give "/data/files/x". A leading slash on suffix is kept, so
     * ("/a", "/x") gives "/a//x".
     */
    @JvmStatic
    fun buildFullPath(base: String, suffix: String): String {
        var baseDir = base
        if (!baseDir.endsWith("/")) baseDir += "/"
        return baseDir + suffix
    }

    /**
     * For each of the four binaries, copies it and marks it executable only when no regular file
     * exists at the target yet. Later calls therefore skip the copy, and an existing copy stays
     * even if the asset differs. A directory of the same name does not count as existing, so the
     * copy is tried again on every call.
     */
    @JvmStatic
    fun copyAsset(context: Context) {
        val baseDir = context.filesDir.path
        if (!isExistingFile(buildFullPath(baseDir,"dexdump4"))){
            copyFileOrDir(context, baseDir, "dexdump4")
            // setExecutable runs even when the copy failed; on a missing file it returns false,
            // which is ignored.
            setFileExecutable(context, baseDir, "dexdump4")
        }

        if (!isExistingFile(buildFullPath(baseDir,"dexdump5"))){
            copyFileOrDir(context, baseDir, "dexdump5")
            setFileExecutable(context, baseDir, "dexdump5")
        }

        if (!isExistingFile(buildFullPath(baseDir,"dexdump6"))){
            copyFileOrDir(context, baseDir, "dexdump6")
            setFileExecutable(context, baseDir, "dexdump6")
        }

        if (!isExistingFile(buildFullPath(baseDir,"dexdump7"))){
            copyFileOrDir(context, baseDir, "dexdump7")
            setFileExecutable(context, baseDir, "dexdump7")
        }
    }

    /**
     * Replaces f with the named asset's bytes and returns f's absolute path. createFile first
     * creates the parent folders and deletes any existing f. null is returned when that creation
     * fails or the asset cannot be opened or copied, and in the last case f may be left empty or
     * partly written.
     */
    @JvmStatic
    fun copyAssetAndWrite(context: Context, f: File, assetName: String): String? {
        try {
            f.absolutePath
            val newFile = createFile(f)
            if (newFile != null) {
                context.resources.assets.open(assetName).use { inputStream ->
                FileOutputStream(newFile).use { os ->
                val buffer = ByteArray(1024)
                while (true) {
                    val len = inputStream.read(buffer)
                    if (len == -1) {
                        break
                    }
                    os.write(buffer, 0, len)
                }
                os.flush()
                inputStream.close()
                os.close()
                }
                }
                newFile.absolutePath
                val sizeKb = newFile.length() / 1024
                return newFile.absolutePath
            }
        } catch (ex: Exception) {
            Log.e("TL", "copyAssetAndWrite Exception: ${ex.message}")
        }
        return null
    }

    /**
     * True only for a regular file; a missing path or a directory gives false.
     */
    private fun isExistingFile(fileStr: String): Boolean {
        val file = File(fileStr)
        return file.exists() && file.isFile
    }

    /**
     * Copies an asset path recursively into baseDir, mirroring the asset tree. AssetManager.list
     * returns a directory's child names, so an empty listing is handled as a single file. Example:
     * an asset folder "bin" holding file "a" and folder "b" with file "c" creates baseDir/bin,
     * copies bin/a, creates bin/b and copies bin/b/c.
     */
    @JvmStatic
    fun copyFileOrDir(context: Context, baseDir: String, path: String) {
        val assetManager = context.assets
        val assets: Array<String>
        try {
            assets = assetManager.list(path)!!
            if (assets.isEmpty()) {
                copyAssetFile(context, baseDir, path)
            } else {
                val fullPath = baseDir + "/" + path
                val dir = File(fullPath)
                dir.setExecutable(true)
                if (!dir.exists()) {
                    // mkdir makes only the last level; the parents already exist because the walk
                    // goes top-down from baseDir, which must exist.
                    dir.mkdir()
                }
                for (i in assets.indices) {
                    // Each child path stays relative to the asset root, which is the form both
                    // list and open take.
                    copyFileOrDir(context, baseDir, "$path/${assets[i]}")
                }
            }
        } catch (ex: IOException) {
            Log.e("tag", "I/O Exception", ex)
        }
    }

    /**
     * File.setExecutable(true) sets the execute permission for the owner only; its Boolean result
     * is dropped, so a failure goes unnoticed.
     */
    @JvmStatic
    fun setFileExecutable(context: Context, baseDir: String, filename: String) {
        val fullPath = buildFullPath(baseDir, filename)
        File(fullPath).setExecutable(true)
    }

    /**
     * Writes the text to path s with the platform default charset, appending when isAppend is true
     * and truncating the file otherwise. A missing parent folder or other I/O error is only
     * logged.
     */
    @JvmStatic
    fun writeToSD(s: String, strOpcode: String, isAppend: Boolean) {
        try {
            FileWriter(s, isAppend).use { fw ->
            fw.write(strOpcode)
            fw.close()
            }
        } catch (e: IOException) {
            Log.e("TL", "writeToSD IOException: ${e.message}")
        }
    }

    /**
     * Reads the named asset as UTF-8 and joins its lines with no separator, so "{\n  \"a\": 1\n}"
     * comes back as "{  \"a\": 1}". Valid JSON stays valid, since raw line breaks can only sit
     * between tokens. If opening or reading throws an IOException, any partial text is dropped and
     * the built-in getVirusDescJsonStr document is returned instead.
     */
    @JvmStatic
    fun getJson(context: Context, fileName: String): String {
        val stringBuilder = StringBuilder()
        try {
            //得到资源中的asset数据流
            val asst = context.assets
            try {
                val ste = asst.list("")
                for (list in ste!!) {
                }
            } catch (ex: Exception) {
                Log.e("TL", "getJson listAsset exception: ${ex.message}")
            }

            val inputStream = asst.open(fileName)
            inputStream.toString()
            val inputStreamReader = InputStreamReader(inputStream, "utf-8")
            inputStreamReader.toString()
            val bufReader = BufferedReader(inputStreamReader)
            bufReader.toString()
            // use closes the reader chain, and with it the asset stream, on both normal and
            // exceptional exit.
            bufReader.use {
            var line: String?
            while (true) {
                line = bufReader.readLine()
                if (line == null) break
                stringBuilder.append(line)
            }
            bufReader.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("TL", "getJson IOException: ${e.message}")
            return getVirusDescJsonStr()
        }

        return stringBuilder.toString()
    }

    /**
     * Closes c when it is non-null and logs a close failure instead of throwing it, so
     * runCommand's finally can close every stream in turn even if one fails.
     */
    private fun closeQuietly(c: Closeable?) {
        try {
            c?.close()
        } catch (e: IOException) {
            Log.e("TL", "close IOException: ${e.message}")
        }
    }

    /**
     * Runs cmd as a child process and returns its standard output as lines, each with one trailing
     * space added. Runtime.exec(String) splits the command on whitespace with no shell, so quotes
     * and pipes are not interpreted and an argument containing a space becomes two. On an I/O
     * error or interruption, the lines read so far are returned, possibly none.
     */
    @JvmStatic
    fun runCommand(cmd: String): List<String> {
        val result: MutableList<String> = ArrayList()
        var process: Process? = null
        var err: InputStream? = null
        var `is`: InputStream? = null
        var os: OutputStream? = null
        var bw: BufferedWriter? = null
        var bi: BufferedReader? = null
        var br: BufferedReader? = null

        try {
            process = Runtime.getRuntime().exec(cmd)
            err = process!!.errorStream
            `is` = process.inputStream
            os = process.outputStream
            br = BufferedReader(InputStreamReader(err))
            bw = BufferedWriter(OutputStreamWriter(os))
            bi = BufferedReader(InputStreamReader(`is`))

            var line: String?
            while (true) {
                line = bi.readLine()
                if (line == null) break
                // getOpCode trims this added space away again.
                result.add("$line ")
            }

            bi.close()
            // waitFor comes only after standard output has reached end of stream, so it normally
            // returns as soon as the process exits.
            process.waitFor()
            bw.close()
            br.close()
            err.close()
            `is`.close()
            os.close()

        } catch (e: IOException) {
            Log.e("TL", "runCommand IOException: ${e.message}")
        } catch (e: InterruptedException) {
            Log.e("TL", "runCommand InterruptedException: ${e.message}")
        } finally {
            // Runs on every path and also destroys the process, which may still be running when
            // reading failed.
            closeQuietly(bi)
            closeQuietly(br)
            closeQuietly(bw)
            closeQuietly(err)
            closeQuietly(`is`)
            closeQuietly(os)
            process?.destroy()
        }

        // the first line of "ps" output is the column header
        if (cmd.contains("ps") && result.size > 0){
            return result.subList(1, result.size)
        }else{
            return result
        }

    }

    /**
     * Picks the largest binary unit the size reaches and shows one decimal with no space: 1536
     * gives "1.5KB", 5242880 gives "5.0MB" and 1610612736 gives "1.5GB". Anything below 1 MiB is
     * shown in KB, including sizes under 1024, so 512 gives "0.5KB" and 0 gives "0.0KB".
     */
    @JvmStatic
    fun formatSize(fileSize: Long): String {
        var showUnit = ""
        // The Int constant 1073741824 is widened to Long for the comparison, so sizes above 2 GiB
        // compare correctly.
        return if (fileSize >= 1024 * 1024 * 1024) {
            showUnit = "GB"
            formatDecimal(fileSize.toDouble() / (1024 * 1024 * 1024), 1) + showUnit
        } else if (fileSize >= 1024 * 1024) {
            showUnit = "MB"
            formatDecimal(fileSize.toDouble() / (1024 * 1024), 1) + showUnit
        } else if (fileSize < 1024 * 1024) {
            showUnit = "KB"
            formatDecimal(fileSize.toDouble() / 1024, 1) + showUnit
        } else ""
    }

    /**
     * 对浮点数格式化 bigDecimal精确计算
     */
    @JvmStatic
    fun formatDecimal(f: Double, n: Int): String {
        // BigDecimal(Double) keeps the exact binary value of f, so HALF_DOWN rounds down only on
        // true ties. 0.25 and 0.75 are exact and give "0.2" and "0.7", while 1.05 is stored
        // slightly above and gives "1.1". With n = 1, as formatSize uses it, the text always has
        // one decimal, e.g. "3.0"; NaN or infinity would throw NumberFormatException.
        val df = BigDecimal(f)
        val data = df.setScale(n, BigDecimal.ROUND_HALF_DOWN)
        return data.toString()
    }

    /**
     * Runs dexdump6 from baseDir with "-d" and pkg, so pkg must be a path without spaces, since
     * runCommand splits on whitespace. Every output line is trimmed of spaces and control
     * characters at both ends and ended with "\n", so "  0010: nop " becomes "0010: nop\n". No
     * output, including a failed start, gives "".
     */
    @JvmStatic
    fun getOpCode(context: Context, pkg: String, baseDir: String): String {
        val command = baseDir + "/dexdump6 -d $pkg"
        val buffer = StringBuffer()
        try {
            for (line in runCommand(command)) {
                buffer.append(line.trim { it <= ' ' } + "\n")
            }
        }catch (ioobe: IndexOutOfBoundsException){
            Log.e("TL", "getOpCode IndexOutOfBoundsException: ${ioobe.message}")
        }


        return buffer.toString()
    }

    /**
     * Captures the raw standard output of each dexdump binary from level 7 down to 4 and stops at
     * the first that yields at least 200 bytes. If none does, the bytes of the last run whose read
     * completed are returned: dexdump7 giving 50 bytes, then three runs that fail to start,
     * returns those 50 bytes. null comes back only when every run failed before its read
     * completed. All exceptions here are ignored without logging.
     */
    @JvmStatic
    fun getOpcodeOptimize(context: Context, pkg: String, baseDir: String): ByteArray? {
        var `in`: InputStream? = null
        var os: OutputStream? = null
        var err: InputStream? = null
        var byteArray: ByteArray? = null

        // try the dexdump binaries from the newest to the oldest until one gives enough output
        for (level in 7 downTo 4){
            try {
                val command = baseDir + "/dexdump$level -d " + pkg
                val process = Runtime.getRuntime().exec(command)
                err = process.errorStream
                `in` = process.inputStream
                os = process.outputStream

                val bufferLength = 1024
                val buffer = ByteArray(bufferLength)

                val byteArrayOutput = ByteArrayOutputStream()
                var len = -1
                do {
                    // Standard output is drained before waitFor, so the process is waited on only
                    // after its output is consumed; the error stream is closed unread.
                    len = `in`!!.read(buffer, 0, bufferLength)
                    if (len == -1) break
                    byteArrayOutput.write(buffer, 0, len)
                } while (true)

                byteArray = byteArrayOutput.toByteArray()

                `in`.close()
                err.close()
                os.close()
                process.waitFor()
            } catch (e: IOException) {
            } catch (e: InterruptedException) {
            } finally {
                if (`in` != null) {
                    try {
                        `in`.close()
                    } catch (ex: IOException) {
                        Log.e("TL", "getOpcodeOptimize IOException: ${ex.message}")
                    }
                }
                if (os != null) {
                    try {
                        os.close()
                    } catch (ex: IOException) {
                        Log.e("TL", "getOpcodeOptimize IOException: ${ex.message}")
                    }
                }
                if (err != null) {
                    try {
                        err.close()
                    } catch (ex: IOException) {
                        Log.e("TL", "getOpcodeOptimize IOException: ${ex.message}")
                    }
                }

            }
            // Output of 200 bytes or more ends the search; anything smaller moves on to the next
            // lower-numbered binary.
            if (byteArray != null && byteArray.size >= 200) {
                break
            }
        }

        return byteArray
    }

    /**
     * Makes f a fresh empty file: missing parent folders are created, an existing f is deleted,
     * then createNewFile runs. f is returned only when that reports a new file, otherwise null. f
     * needs a parent path: for a bare relative name parentFile is null and the !! throws a
     * NullPointerException, which this method does not catch.
     */
    @JvmStatic
    fun createFile(f: File): File? {
        val pf = f.parentFile
        if (!pf!!.exists()) {
            pf.mkdirs()
        }
        if (f.exists()) {
            // If delete fails, for example on a non-empty directory, createNewFile then returns
            // false and the result is null.
            f.delete()
            f.toString()
        }
        var isCreate = false
        try {
            f.exists()
            isCreate = f.createNewFile()
            f.absolutePath
        } catch (e: IOException) {
            Log.e("TL", "createFile IOException: ${e.message}")
        }
        return if (!isCreate) null else f
    }

    /**
     * Copies the whole stream into a freshly created f and returns its absolute path, or null when
     * f cannot be created or the copy throws. Once f is created, use closes the stream whatever
     * happens. When creation fails, the stream is returned unread and still open, and closing it
     * stays with the caller.
     */
    @JvmStatic
    fun writeFile(f: File, `is`: InputStream): String? {
        var newFile: File? = null
        val BUFFER_SIZE = 1024
        val buffer = ByteArray(BUFFER_SIZE)
        var len = 0
        try {
            newFile = createFile(f)
            if (newFile != null) {
                `is`.use {
                FileOutputStream(newFile).use { os ->
                while (true) {
                    len = `is`.read(buffer)
                    if (len == -1) {
                        break
                    }
                    os.write(buffer, 0, len)
                }
                os.flush()
                `is`.close()
                os.close()
                }
                }
                f.absolutePath
                val s = f.length() / 1024
                return newFile.absolutePath
            }
        } catch (ex: Exception) {
            Log.e("TL", "writeFile Exception: ${ex.message}")
            return null
        }

        return null
    }

    /**
     * Writes req as UTF-8 to opcodemc/<packageName>.request on external storage, replacing any
     * earlier file. The package name comes from parsing the APK at apkPath. If that parse gives no
     * result, the !! throws and the outer catch drops the write without logging, though the folder
     * has already been created.
     */
    @JvmStatic
    fun writeRequestData(context: Context, req: String, apkPath: String) {
        try {
            val sdPath = Environment.getExternalStorageDirectory().path
            val dirPath = buildFullPath(sdPath, "opcodemc")
            val dir = File(dirPath)
            if (!dir.exists() || !dir.isDirectory) {
                dir.mkdirs()
            }
            val packageInfo = context.packageManager.getPackageArchiveInfo(apkPath, 0)
            val fileName = packageInfo!!.packageName
            val requestPath = buildFullPath(dirPath, "$fileName.request")
            val requestFile = File(requestPath)
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(requestFile)
                fos.write(req.toString().toByteArray())
            } catch (e: FileNotFoundException) {
                Log.e("TL", "writeRequestData FileNotFoundException: ${e.message}")
            } catch (e: IOException) {
                Log.e("TL", "writeRequestData IOException: ${e.message}")
            } finally {
                if (fos != null) {
                    try {
                        fos.close()
                    } catch (e: IOException) {
                        Log.e("TL", "writeRequestData IOException: ${e.message}")
                    }
                }
            }

        } catch (ex: Exception) {
        }

    }

    /**
     * Writes opcode to <packageName>.opcode and mc to <packageName>.mc in the external-storage
     * opcodemc folder, replacing both. Unlike writeRequestData, it returns quietly when the APK
     * cannot be parsed, and it has no outer catch, so an exception outside the two write blocks
     * reaches the caller. Each write is handled on its own, so a failed opcode write still lets
     * the mc write run.
     */
    @JvmStatic
    fun writeOpcodeMc(context: Context, opcode: String, mc: String, apkPath: String) {
        val sdPath = Environment.getExternalStorageDirectory().path
        val dirPath = buildFullPath(sdPath, "opcodemc")
        val dir = File(dirPath)
        if (!dir.exists() || !dir.isDirectory) {
            dir.mkdirs()
        }
        val packageInfo = context.packageManager.getPackageArchiveInfo(apkPath, 0)
        val fileName = packageInfo?.packageName ?: return
        val opcodePath = buildFullPath(dirPath,fileName + ".opcode")
        val mcPath = buildFullPath(dirPath, "$fileName.mc")
        val opcodeFile = File(opcodePath)
        val mcFile = File(mcPath)
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(opcodeFile)
            fos.write(opcode.toByteArray())
            fos.flush()
        } catch (e: FileNotFoundException) {
            Log.e("TL", "writeOpcodeMc FileNotFoundException: ${e.message}")
        } catch (e: IOException) {
            Log.e("TL", "writeOpcodeMc IOException: ${e.message}")
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    Log.e("TL", "writeOpcodeMc IOException: ${e.message}")
                }
            }
        }

        var fw: FileWriter? = null
        var bw: BufferedWriter? = null
        try {
            // FileWriter encodes with the platform default charset, while the opcode file above is
            // written as Kotlin's UTF-8 bytes.
            fw = FileWriter(mcFile)
            bw = BufferedWriter(fw)
            bw.write(mc)
            bw.flush()
        } catch (e: IOException) {
            // write failures are not reported, the writers are only closed
        } finally {
            // fw is closed before bw; this works because bw.flush() above already pushed all text
            // into fw, leaving bw.close() nothing to write.
            if (fw != null) {
                try {
                    fw.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            if (bw != null) {
                try {
                    bw.close()
                } catch (e: IOException) {
                    Log.e("TL", "writeOpcodeMc IOException: ${e.message}")
                }
            }
        }

    }

    /**
     * Writes jsonStr as UTF-8 to path, replacing any file there, and returns its absolute path.
     * The parent folder is not created, so a missing one makes the open fail and "" is returned,
     * as does a write error. A failure on close is only logged, and the path is still returned.
     */
    @JvmStatic
    fun saveDataToFile(path: String, jsonStr: String): String {
        val opcodeFile = File(path)
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(opcodeFile)
            fos.write(jsonStr.toByteArray())

        } catch (e: FileNotFoundException) {
            Log.e("TL", "saveDataToFile FileNotFoundException: " + e.message)
            return ""
        } catch (e: IOException) {
            Log.e("TL", "saveDataToFile IOException: " + e.message)
            return ""
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    Log.e("TL", "saveDataToFile IOException: " + e.message)
                }
            }
        }
        return opcodeFile.absolutePath
    }

    /**
     * Same as the two-argument form, but first creates any missing sdPath folders and places
     * fileName inside them. If mkdirs fails, the open fails and "" is returned.
     */
    @JvmStatic
    fun saveDataToFile(sdPath: String, fileName: String, jsonStr: String): String {

        val dir = File(sdPath)
        if (!dir.exists() || !dir.isDirectory) {
            dir.mkdirs()
        }
        val opcodeFile = File(dir, fileName)
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(opcodeFile)
            fos.write(jsonStr.toByteArray())

        } catch (e: FileNotFoundException) {
            Log.e("TL", "saveDataToFile FileNotFoundException: " + e.message)
            return ""
        } catch (e: IOException) {
            Log.e("TL", "saveDataToFile IOException: " + e.message)
            return ""
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    Log.e("TL", "saveDataToFile IOException: " + e.message)
                }
            }
        }
        return opcodeFile.absolutePath
    }

    /**
     * Appends one CSV line "<packageName>,<opcodeTime>,<mcTime>,<size>" to
     * opcodemc/dumpopcode.time on external storage, one file shared by all packages, for example
     * "pkg.name,120,45,3.2MB". The size is formatSize of the APK file's length, so a missing APK
     * shows as "0.0KB". Time strings go in as given, so a comma inside one shifts the columns. An
     * unparsable APK makes the !! throw, and the outer catch skips the line silently.
     */
    @JvmStatic
    fun writeDumpOpcodeTime(context: Context, opcodeTime: String, mcTime: String, apkPath: String) {
        try {
            val sdPath = Environment.getExternalStorageDirectory().path
            val dirPath = buildFullPath(sdPath, "opcodemc")
            val dir = File(dirPath)
            if (!dir.exists() || !dir.isDirectory) {
                dir.mkdirs()
            }
            val packageInfo = context.packageManager.getPackageArchiveInfo(apkPath, 0)
            val fileName = packageInfo!!.packageName
            val timeRecordPath = buildFullPath(dirPath, "dumpopcode.time")

            val apkFile = File(apkPath)
            val apkSize = formatSize(apkFile.length())

            val timeRecordFile = File(timeRecordPath)
            var fw: FileWriter? = null
            var bw: BufferedWriter? = null
            try {
                // true opens the file in append mode, so lines accumulate across calls instead of
                // replacing the file.
                fw = FileWriter(timeRecordFile, true)
                bw = BufferedWriter(fw)
                bw.write("$fileName,$opcodeTime,$mcTime,$apkSize\n")
                bw.flush()
            } catch (e: FileNotFoundException) {
                Log.e("TL", "writeDumpOpcodeTime FileNotFoundException: ${e.message}")
            } catch (e: IOException) {
                Log.e("TL", "writeDumpOpcodeTime IOException: ${e.message}")
            } finally {
                // Here bw is closed before fw, so its close flushes any buffered text into the
                // still-open fw.
                if (bw != null) {
                    try {
                        bw.close()
                    } catch (e: IOException) {
                        Log.e("TL", "writeDumpOpcodeTime IOException: ${e.message}")
                    }

                }
                if (fw != null) {
                    try {
                        fw.close()
                    } catch (e: IOException) {
                        Log.e("TL", "writeDumpOpcodeTime IOException: ${e.message}")
                    }

                }
            }

        } catch (ex: Exception) {
        }

    }

    /**
     * Returns the fixed JSON document that getJson falls back to. It has a "ver" field of 1 and a
     * "desc" object keyed by numeric code strings, including "-1". Each entry gives a name,
     * Chinese and English description and category texts, and a score. Entries keyed in the 800s
     * have score 8, those in the 600s score 6, and "0" and "-1" score 0.
     */
    @JvmStatic
    fun getVirusDescJsonStr(): String {
        return "{\n" +
                "  \"ver\": 1,\n" +
                "  \"desc\": {\n" +
                "    \"0\": {\n" +
                "      \"name\": \"Android.Benign\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"良性\",\n" +
                "        \"en\": \"Benign app\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"正常\",\n" +
                "        \"en\": \"Benign\"\n" +
                "      },\n" +
                "      \"score\": 0\n" +
                "    },\n" +
                "    \"800\": {\n" +
                "      \"name\": \"Android.Malware.General\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用可能包含恶意代码, 例如文件或系统损坏或开启后门\",\n" +
                "        \"en\": \"This app could cause multiple issues like files and system damages or creates backdoor\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"流氓行为\",\n" +
                "        \"en\": \"Rogue\"\n" +
                "      },\n" +
                "      \"score\": 8\n" +
                "    },\n" +
                "    \"801\": {\n" +
                "      \"name\": \"Android.Malware.Trojan\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用为木马, 控制者可能通过远程C2C服务器发送指令远程控制系统\",\n" +
                "        \"en\": \"This app could control your device through a C2C server\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"远程控制\",\n" +
                "        \"en\": \"Remote\"\n" +
                "      },\n" +
                "      \"score\": 8\n" +
                "    },\n" +
                "    \"802\": {\n" +
                "      \"name\": \"Android.Malware.Worm\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用为蠕虫, 可能会造成系统损害并尝试散播到其他装置\",\n" +
                "        \"en\": \"This app damages system and tries to replicate itself to other devices\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"恶意传播\",\n" +
                "        \"en\": \"Spread\"\n" +
                "      },\n" +
                "      \"score\": 8\n" +
                "    },\n" +
                "    \"803\": {\n" +
                "      \"name\": \"Android.Malware.Ransomware\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用为勒索软件，加密文件系统或锁屏阻止用户使用直到用户付款\",\n" +
                "        \"en\": \"This app encrypt the file system or block the user using the system until the ransom is paid\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"诱骗欺诈\",\n" +
                "        \"en\": \"Fraud\"\n" +
                "      },\n" +
                "      \"score\": 8\n" +
                "    },\n" +
                "    \"804\": {\n" +
                "      \"name\": \"Android.Malware.Backdoor\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用包含后门使用户系统被远程控制，执行系统命令\",\n" +
                "        \"en\": \"This app contains backdoor that let your device being controlled remotely\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"远程控制\",\n" +
                "        \"en\": \"Remote\"\n" +
                "      },\n" +
                "      \"score\": 8\n" +
                "    },\n" +
                "    \"805\": {\n" +
                "      \"name\": \"Android.Malware.Spyware\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用可能在后台窃取用户私密信息\",\n" +
                "        \"en\": \"This app may steal user personal information\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"隐私窃取\",\n" +
                "        \"en\": \"Privacy\"\n" +
                "      },\n" +
                "      \"score\": 8\n" +
                "    },\n" +
                "    \"600\": {\n" +
                "      \"name\": \"Android.PUA.General\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用可能包含收集用户信息, 扰人广告或引诱付费等行为\",\n" +
                "        \"en\": \"This app may contain various unwanted behaviors\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"流氓行为\",\n" +
                "        \"en\": \"Rogue\"\n" +
                "      },\n" +
                "      \"score\": 6\n" +
                "    },\n" +
                "    \"601\": {\n" +
                "      \"name\": \"Android.PUA.Riskware\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用提供的功能可能会对用户造成非预期的影响\",\n" +
                "        \"en\": \"The features of the app may have potential risks\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"流氓行为\",\n" +
                "        \"en\": \"Rogue\"\n" +
                "      },\n" +
                "      \"score\": 6\n" +
                "    },\n" +
                "    \"602\": {\n" +
                "      \"name\": \"Android.PUA.Tool\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用为root工具, 可能root系统并取得最高权限\",\n" +
                "        \"en\": \"This is app will root your system and get root permission\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"系统破坏\",\n" +
                "        \"en\": \"System\"\n" +
                "      },\n" +
                "      \"score\": 6\n" +
                "    },\n" +
                "    \"603\": {\n" +
                "      \"name\": \"Android.PUA.Spyware\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用可能在后台收集用户信息\",\n" +
                "        \"en\": \"This app may collect user information\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"隐私窃取\",\n" +
                "        \"en\": \"Privacy\"\n" +
                "      },\n" +
                "      \"score\": 6\n" +
                "    },\n" +
                "    \"604\": {\n" +
                "      \"name\": \"Android.PUA.Hacktool\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用为黑客工具, 黑客可能透过此应用发起攻击\",\n" +
                "        \"en\": \"This app is a hacktool that allows the hacker to attack your system\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"系统破坏\",\n" +
                "        \"en\": \"System\"\n" +
                "      },\n" +
                "      \"score\": 6\n" +
                "    },\n" +
                "    \"605\": {\n" +
                "      \"name\": \"Android.PUA.Payware\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用可能未经受权的情况下向用户收费\",\n" +
                "        \"en\": \"This app may charge user without consent\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"恶意扣费\",\n" +
                "        \"en\": \"Payment\"\n" +
                "      },\n" +
                "      \"score\": 6\n" +
                "    },\n" +
                "    \"606\": {\n" +
                "      \"name\": \"Android.PUA.Adware\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"该应用会在未经受权的情况下恶意推送大量广告而影响正常功能体验\",\n" +
                "        \"en\": \"This app shows irritating ad frequently\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"资费消耗\",\n" +
                "        \"en\": \"Expense\"\n" +
                "      },\n" +
                "      \"score\": 6\n" +
                "    },\n" +
                "    \"-1\": {\n" +
                "      \"name\": \"Unknown\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"暂无描述\",\n" +
                "        \"en\": \"No description for this family\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"暂无描述\",\n" +
                "        \"en\": \"Unknown\"\n" +
                "      },\n" +
                "      \"score\": 0\n" +
                "    }\n" +
                "  }\n" +
                "}"
    }
}
