// Stub of the Dormerix app's server (see StubServer.kt): upload forms, uploads, stored files and generated pictures.
package com.dormerix.server

import com.dormerix.server.Router.Access
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Locale
import java.util.TimeZone
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Media: upload forms in the shape of a presigned S3 POST whose action is this server, the
 * multipart upload itself (stored in memory, answered with S3's PostResponse XML), the stored
 * files, generated pictures, the photo library, the avatar mask parts and the rulebook page.
 */
fun Router.mediaRoutes() {
    on("POST", "/uploads/", Access.Public) {
        val policy = form["policy"].orFail(403, "policy missing")
        // Unlike Amazon S3, which checks a Signature Version 4 value made with a signing key
        // derived in steps from the secret, date, region and service, this stub checks a plain hex
        // HMAC-SHA256 of the Base64 policy text keyed with uploadSecret (see sign), and it never
        // reads the algorithm, credential or date fields.
        if (form["X-Amz-Signature"] != state.sign(policy)) throw Fail(403, "signature does not match the policy")
        val conditions = JsonParser.parseString(String(Base64.getDecoder().decode(policy))).asJsonObject
        if ((parseUtc(conditions["expiration"].asString) ?: 0) < state.now()) throw Fail(403, "policy expired")
        // Of the policy's conditions, this stub enforces only the expiration and the first array
        // condition, read by position as the key prefix; S3 rejects an upload whose form breaks
        // any condition, but here the bucket, acl, success_action_status, credential and date
        // conditions go unchecked.
        val prefix = conditions["conditions"].asJsonArray.first { it.isJsonArray }.asJsonArray[2].asString
        val file = files.firstOrNull().orFail(422, "no file part")
        val key = form["key"].orEmpty().replace("\${filename}", file.fileName!!.substringAfterLast('/').replace(Regex("[^\\w.-]"), "_"))
        // An S3 starts-with condition also accepts a key equal to its prefix, but this stub
        // rejects such a key.
        if (!key.startsWith(prefix) || key.length == prefix.length) throw Fail(403, "key $key is outside the policy")
        state.files[key] = StoredFile(file.bytes, file.contentType ?: "application/octet-stream")
        val etag = MessageDigest.getInstance("MD5").digest(file.bytes).joinToString("") { "%02x".format(it) }
        val xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PostResponse><Location>${state.fileUrl(key)}</Location>" +
            "<Bucket>$BUCKET</Bucket><Key>$key</Key><ETag>\"$etag\"</ETag></PostResponse>"
        // This stub answers 201 with the PostResponse body whatever success_action_status the form
        // sends, whereas S3 answers 204 with no body unless the form asks for 200 or 201.
        Reply(201, xml.toByteArray(), "application/xml")
    }

    on("GET", "/uploads/{key...}", Access.Public) {
        val file = state.files[param("key")].orFail(404, "no such file")
        Reply(200, file.bytes, file.contentType)
    }

    on("GET", "/images/{size}/{name}.png", Access.Public) {
        val (w, h) = param("size").split("x").map { it.toIntOrNull()?.takeIf { n -> n in 1..2048 } }
            .takeIf { it.size == 2 && null !in it }.orFail(404, "size must be WxH up to 2048").map { it!! }
        Reply(200, picture(param("name"), w, h), "image/png")
    }

    on("GET", "/masks/{palette}/{file}.png", Access.Public) {
        val parts = Regex("palette-(\\d+)_misc-(\\d+)_mask-(\\d+)_cheek-(\\d+)_eye-(\\d+)_mouth-(\\d+)_nose-(\\d+)").matchEntire(param("file"))
            ?.groupValues?.drop(1)?.map { it.toInt() }.orFail(404, "not a mask part combination")
        MASK_PARTS.values.zip(parts).forEach { (count, n) -> if (n !in 1..count) throw Fail(404, "no such mask part $n") }
        Reply(200, picture("mask-${parts.joinToString("-")}", 256, 256), "image/png")
    }

    on("GET", "/photos.json") {
        val q = query["q"].orEmpty()
        val words = q.lowercase().split(Regex("\\W+")).filter { it.length >= 3 }
        val found = PHOTOS.map { it to words.count { w -> it.contains(w) } }.filter { it.second > 0 }.sortedByDescending { it.second }.map { it.first }
        json(mapOf("text" to q, "photos" to found.map { photoJson(it) }))
    }

    on("GET", "/photos/default.json") { json(mapOf("photos" to PHOTOS.take(8).map { photoJson(it) })) }

    on("GET", "/photos/masks_config.json") { json(MASK_PARTS) }

    on("GET", "/rulebook.html", Access.Public) {
        val communities = state.entities.values.joinToString("") { "<li>${escape(it.displayName)}: ${escape(it.description)}</li>" }
        val html = "<html><head><meta charset=\"utf-8\"><title>Rulebook</title></head><body><h1>Rulebook</h1>" +
            "<ol><li>Read a story before you answer its questions.</li><li>One idea per proposal; keep it short and kind.</li>" +
            "<li>Vote from -5 to +5 on your neighbours' ideas, never on your own.</li><li>Flag what breaks these rules.</li></ol>" +
            "<h2>Communities</h2><ul>$communities</ul></body></html>"
        Reply(200, html.toByteArray(), "text/html; charset=utf-8")
    }
}

const val BUCKET = "dormerix-uploads"

/** Uploaded media become ready this long after they are confirmed, as if processed. */
const val PROCESSING_MS = 1000L

/** The avatar mask library: how many choices each part has. */
val MASK_PARTS = linkedMapOf("palettes" to 18, "miscs" to 7, "masks" to 15, "cheeks" to 6, "eyes" to 6, "mouths" to 6, "noses" to 4)

/** The photo library, one line of tags per photo. */
val PHOTOS = listOf(
    "maple tree leaves autumn", "courtyard garden bench", "bike shelter bicycle", "vegetable garden raised beds",
    "wildflowers bees meadow", "laundry room washing machine", "quiet night moon", "playground children swing",
    "solar panels roof", "compost bin garden", "street lamp lights", "rain water barrel",
)

private fun Call.photoJson(tags: String): Map<String, String> {
    val id = seedId("photo-$tags")
    return mapOf("id" to id, "large_url" to state.pictureUrl("photo-$id", 1080, 1080), "small_url" to state.pictureUrl("photo-$id", 270, 270),
        "origin" to "Dormerix library", "license" to "CC0")
}

fun ServerState.sign(policy: String): String {
    val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(uploadSecret.toByteArray(), "HmacSHA256")) }
    return mac.doFinal(policy.toByteArray()).joinToString("") { "%02x".format(it) }
}

/** An upload form (Uploader) for keys under [prefix]; [realKey] names the field the confirmation sets. */
fun ServerState.uploader(prefix: String, realKey: String): Map<String, String> {
    val formPrefix = "$prefix${newToken().take(8)}/"
    val date = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(now())
    val credential = "DORMERIXSTUB/${date.take(8)}/local/s3/aws4_request"
    val policy = Base64.getEncoder().encodeToString(serverGson.toJson(mapOf(
        "expiration" to utc(now() + 3600_000),
        "conditions" to listOf(mapOf("bucket" to BUCKET), listOf("starts-with", "\$key", formPrefix), mapOf("acl" to "public-read"),
            mapOf("success_action_status" to "201"), mapOf("x-amz-credential" to credential), mapOf("x-amz-date" to date)),
    )).toByteArray())
    return linkedMapOf(
        "real_key" to realKey,
        "acl" to "public-read",
        "policy" to policy,
        "signature" to sign(policy),
        "key" to "$formPrefix\${filename}",
        "aws_access_key_id" to "DORMERIXSTUB",
        "success_action_status" to "201",
        "algorithm" to "AWS4-HMAC-SHA256",
        "credential" to credential,
        "date" to date,
        "action" to url("uploads/"),
        "method" to "post",
        "enctype" to "multipart/form-data",
    )
}

/** The media stored under [key], which must be an upload for the item owning [prefix]. */
fun ServerState.uploaded(key: String, prefix: String): Media {
    if (!key.startsWith(prefix)) throw Fail(422, "$key is not an upload for this item")
    val file = files[key].orFail(422, "nothing uploaded under $key")
    val size = imageSize(file.bytes)
    return Media(fileUrl(key), now() + PROCESSING_MS, size?.first, size?.second)
}

/** Width and height read from a PNG or JPEG header. */
private fun imageSize(b: ByteArray): Pair<Int, Int>? {
    fun u(i: Int) = b[i].toInt() and 255
    fun int(i: Int) = (u(i) shl 24) or (u(i + 1) shl 16) or (u(i + 2) shl 8) or u(i + 3)
    if (b.size > 24 && u(0) == 0x89 && u(1) == 'P'.code) return int(16) to int(20)
    var i = 2
    if (b.size < 4 || u(0) != 0xFF || u(1) != 0xD8) return null
    while (i + 8 < b.size && u(i) == 0xFF) {
        val marker = u(i + 1)
        if (marker in 0xC0..0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) return ((u(i + 7) shl 8) or u(i + 8)) to ((u(i + 5) shl 8) or u(i + 6))
        i += 2 + ((u(i + 2) shl 8) or u(i + 3))
    }
    return null
}

private val PALETTE = intArrayOf(0x2E7D32, 0x1565C0, 0xAD1457, 0xEF6C00, 0x6A1B9A, 0x00838F, 0x558B2F, 0x4E342E, 0x283593, 0xC62828, 0x00695C, 0xF9A825)

private val pictures = hashMapOf<String, ByteArray>()

/** A PNG of one colour picked from [name] with a lighter disc in its middle. */
fun picture(name: String, w: Int, h: Int): ByteArray = synchronized(pictures) {
    pictures.getOrPut("$name/$w/$h") {
        val base = PALETTE[Math.floorMod(name.hashCode(), PALETTE.size)]
        val light = (0..2).sumOf { s -> (((base shr (s * 8) and 255) + 255 * 3) / 4) shl (s * 8) }
        val r = minOf(w, h) * 0.3
        png(w, h) { x, y -> if ((x - w / 2.0) * (x - w / 2.0) + (y - h / 2.0) * (y - h / 2.0) < r * r) light else base }
    }
}

private fun png(w: Int, h: Int, pixel: (Int, Int) -> Int): ByteArray {
    val raw = ByteArrayOutputStream()
    DeflaterOutputStream(raw).use { out ->
        val row = ByteArray(1 + 3 * w)
        for (y in 0 until h) {
            for (x in 0 until w) pixel(x, y).let { for (c in 0..2) row[1 + 3 * x + c] = (it shr (16 - 8 * c)).toByte() }
            out.write(row)
        }
    }
    val bytes = ByteArrayOutputStream()
    val data = DataOutputStream(bytes)
    data.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
    fun chunk(type: String, content: ByteArray) {
        data.writeInt(content.size)
        data.write(type.toByteArray())
        data.write(content)
        data.writeInt(CRC32().apply { update(type.toByteArray()); update(content) }.value.toInt())
    }
    val header = ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(w); writeInt(h); write(byteArrayOf(8, 2, 0, 0, 0)) } }
    chunk("IHDR", header.toByteArray())
    chunk("IDAT", raw.toByteArray())
    chunk("IEND", ByteArray(0))
    return bytes.toByteArray()
}
