/*
 * Builds a diagnostic archive for one calendar day and keeps a copy in the app's private upload
 * directory. A public entry point first requires the Holmes application context, then turns the
 * given time into a day range in the chosen zone. It asks ArchiveBuilder for either a full archive
 * or one limited to the requested modules. The result must be a zip file; it is then copied under
 * a unique name. All of this runs under a single lock, so only one archive is built and copied at
 * a time.
 */
package unnamed

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

object HolmesArchive {

    private const val ZIP_EXTENSION = "zip"
    private const val UPLOAD_DIR_NAME = "holmes_upload"
    /**
     * Monitor for the synchronized block, so concurrent callers build and copy one after another
     * instead of interleaving.
     */
    private val LOCK = Any()

    @JvmStatic
    fun createArchiveInZone(dayTimeMillis: Long, zone: TimeZone): Result {
        return createArchiveInZoneWithModules(dayTimeMillis, zone, emptyList())
    }

    @JvmStatic
    fun createArchive(dayTimeMillis: Long): Result {
        return createArchiveInZone(dayTimeMillis, TimeZone.getDefault())
    }

    @JvmStatic
    fun createArchiveInZoneWithModules(
        dayTimeMillis: Long,
        zone: TimeZone,
        modules: List<String>
    ): Result {
        synchronized(LOCK) {
            val context = HolmesManager2.INSTANCE.getApplication()
                ?: return Result.Failure("Holmes is not initialized")
            val timeRange = dayRange(dayTimeMillis, zone)
            // Blank names are dropped and duplicates removed, keeping first-seen order: ["net", "
            // ", "net", "ui"] becomes ["net", "ui"]. A list that ends up empty selects the full
            // archive below.
            val effectiveModules = modules
                .filterNot { it.isBlank() }
                .distinct()
            val holmesResult = if (effectiveModules.isEmpty()) {
                ArchiveBuilder().buildArchive(timeRange.start, timeRange.end)
            } else {
                ArchiveBuilder().buildModuleArchive(timeRange.start, timeRange.end, *effectiveModules.toTypedArray())
            }
                ?: return Result.Failure("Holmes archive is null")
            // The exported file is always removed; only the copy in the upload directory is kept.
            try {
                if (!holmesResult.isFile) {
                    return Result.Failure("Holmes archive does not exist")
                }
                // A file that is not a zip is taken to hold an error report, so its text becomes
                // the failure message.
                if (!holmesResult.extension.equals(ZIP_EXTENSION, ignoreCase = true)) {
                    return Result.Failure(readFileText(holmesResult))
                }
                val uploadDir = File(context.filesDir, UPLOAD_DIR_NAME)
                // mkdirs is attempted only when the directory is missing; failing to create it
                // ends the call before any copy is made.
                if (!uploadDir.isDirectory && !uploadDir.mkdirs()) {
                    return Result.Failure("Unable to create Holmes archive directory")
                }
                val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                dateFormatter.timeZone = zone
                val uploadFile = File(
                    uploadDir,
                    "sampleapp_holmes_${dateFormatter.format(Date(timeRange.start))}_${UUID.randomUUID()}.$ZIP_EXTENSION"
                )
                try {
                    holmesResult.copyTo(uploadFile, overwrite = false)
                } catch (exception: IOException) {
                    // Removes any partial copy so a failed export leaves no broken zip in the
                    // upload directory.
                    uploadFile.delete()
                    return Result.Failure("Unable to copy Holmes archive: ${exception.message.orEmpty()}")
                }
                return Result.Success(
                    uploadFile,
                    timeRange.start,
                    timeRange.end
                )
            } finally {
                holmesResult.delete()
            }
        }
    }

    // Start and inclusive end of the calendar day that contains the given time.
    fun dayRange(dayTimeMillis: Long, zone: TimeZone): TimeRange {
        val startCalendar = Calendar.getInstance(zone)
        startCalendar.timeInMillis = dayTimeMillis
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)
        startCalendar.set(Calendar.MILLISECOND, 0)

        // Cloning keeps the start untouched. Adding one calendar day instead of 24 hours gives the
        // right end on 23- or 25-hour daylight-saving days. Example in UTC: 90,000,000 ms becomes
        // a start of 86,400,000 and an end of 172,799,999.
        val endCalendar = startCalendar.clone() as Calendar
        endCalendar.add(Calendar.DAY_OF_MONTH, 1)
        return TimeRange(
            startCalendar.timeInMillis,
            endCalendar.timeInMillis - 1L
        )
    }

    private fun readFileText(file: File): String {
        return try {
            // Trimmed text that comes out blank falls back to a generic message, so the failure is
            // never empty.
            val text = file.readText().trim()
            if (text.isBlank()) {
                "Holmes returned a non-zip file"
            } else {
                text
            }
        } catch (exception: IOException) {
            "Holmes returned a non-zip file: ${exception.message.orEmpty()}"
        }
    }
}
