package com.dormerix.app.ui.onboarding

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.CameraController
import androidx.camera.view.PreviewView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.util.Consumer
import androidx.core.view.allViews
import androidx.test.core.app.ActivityScenario
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.ui.AppJobTest
import com.dormerix.app.ui.core.DormerixActivity
import com.dormerix.server.Entity
import com.dormerix.server.locked
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * Joining jobs from a first start of DormerixActivity against the stub server: onboarding (welcome,
 * segments), joining by name and passcode, a scanned user invite and a web-app link.
 */
class JoinJobsTest : AppJobTest() {

    /**
     * Starts from a device that has not been through onboarding, so the welcome flow shows.
     */
    override val onboarded = false

    /** Taps the first enabled node showing [text] once it shows. */
    private fun tapFirst(text: String) {
        // The same text can sit on disabled nodes too, so only enabled ones count; it waits up to
        // a minute.
        compose.waitUntil(60_000) { compose.onAllNodes(hasText(text) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText(text) and isEnabled())[0].performClick()
    }

    /** The welcome, segments and policy of a first start in Maple Court, up to the stories. */
    private fun onboard() {
        // The order matters because each tap reveals the next step; "A" and "Ground floor" are the
        // segments later checked as building A and floor ground.
        listOf("Next", "Building", "A", "Floor", "Ground floor", "Continue", "Accept").forEach(::tapFirst)
        waitForText("Greening the courtyard")
    }

    /** A community named [name] that a new device registers into first. */
    private fun openCommunityFirst(name: String, code: String): Entity {
        // The passcode is empty and the policy is a one-paragraph HTML page.
        val entity = Entity("entity-$code", code, name, "", "", "", emptyList(), "1", "<p>Policy</p>", emptyMap())
        // The first entry in the map is the one a new device registers into, so the new community
        // goes first and the others are added back after it.
        server.locked {
            val others = entities.values.toList()
            entities.clear()
            entities[entity.id] = entity
            others.forEach { entities[it.id] = it }
        }
        return entity
    }

    /**
     * Opens the scanner from the menu with the camera allowed and hands [value] to the consumer of its
     * analyzer, as ML Kit does with a decoded QR code: only the camera is missing here.
     */
    private fun scan(scenario: ActivityScenario<DormerixActivity>, value: String) {
        openMenu()
        tapFirst("Join a community")
        waitForText("authorize")
        // the system's permission dialog answers yes
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        tapFirst("authorize")
        waitForText("Join with a passcode")
        scenario.onActivity { activity ->
            val preview = activity.window.decorView.allViews.filterIsInstance<PreviewView>().single()
            // The analyzer set on the camera controller is read from CameraController's private
            // field by reflection.
            val analyzer = CameraController::class.java.getDeclaredField("mAnalysisAnalyzer").apply { isAccessible = true }.get(preview.controller)
            fun field(name: String) = MlKitAnalyzer::class.java.getDeclaredField(name).apply { isAccessible = true }.get(analyzer)
            // The analyzer must hold exactly one detector, the barcode scanner; single() fails
            // otherwise.
            val scanner = (field("detectors") as List<*>).single() as BarcodeScanner
            // A dynamic proxy answers only the value type, format and raw value of the barcode;
            // every other call returns null.
            val source = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, method, _ ->
                when (method.name) { "getValueType" -> Barcode.TYPE_URL; "getFormat" -> Barcode.FORMAT_QR_CODE; "getRawValue" -> value; else -> null }
            } as BarcodeSource
            // Result's constructor is not public, so it is built by reflection from a map of the
            // scanner to its barcodes.
            val result = MlKitAnalyzer.Result::class.java.getDeclaredConstructor(Map::class.java).apply { isAccessible = true }
                .newInstance(mapOf(scanner to listOf(Barcode(source))))
            @Suppress("UNCHECKED_CAST")
            (field("consumer") as Consumer<MlKitAnalyzer.Result>).accept(result)
        }
    }

    @Test
    fun firstStartBuildsAMaskAvatarAndAsksTheSegments() {
        ActivityScenario.launch(DormerixActivity::class.java).use {
            waitForText("Next")
            // The first clickable node that is neither Next nor a text field opens the avatar, so
            // this relies on node order.
            compose.onAllNodes(hasClickAction() and !hasText("Next") and !hasSetTextAction())[0].performClick()
            listOf("Change avatar", "Eyes", "Validate").forEach(::tapFirst)
            // The mask editor closes once the mask is saved as a local file.
            compose.waitUntil(30_000) { compose.onAllNodes(hasText("Validate")).fetchSemanticsNodes().isEmpty() }
            onboard()
        }
        // The mask picture waits for the upload worker as the avatar.
        val uploads = koin<DormerixDatabase>().pendingUploadDao()
        assertTrue(runBlocking(Dispatchers.IO) { uploads.pendingUploadsFor(server.locked { device.currentEntityId!! }) }.any { it.srcUri!!.startsWith("content://") })
        assertEquals(mapOf("building" to "A", "floor" to "ground"), server.locked { device.segments.toMap() })
    }

    @Test
    fun nameAndPasscodeFromTheLandingJoinTheCommunity() {
        // A community named Dormerix is put first, so the new device lands there and the landing
        // offers to join another one by name and passcode.
        openCommunityFirst("Dormerix", "public")
        ActivityScenario.launch(DormerixActivity::class.java).use {
            tapFirst("Continue")
            waitForText("Community passcode")
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("Maple Court")
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("MAPLE42")
            tapFirst("Join")
            // The join counts as done once the device's current entity has the code name
            // maple-court.
            compose.waitUntil(30_000) { server.locked { entities.getValue(device.currentEntityId!!).codeName } == "maple-court" }
        }
    }

    @Test
    fun scannedUserInviteAsksThenJoinsThroughTheInviter() {
        ActivityScenario.launch(DormerixActivity::class.java).use { scenario ->
            onboard()
            // The inviter now lives in a second community.
            val birch = openCommunityFirst("Birch Hall", "birch-hall")
            val nadia = server.locked {
                // Nadia becomes a member of Birch Hall and is moved there, so her invite leads
                // into it.
                users.values.single { it.nickname == "Nadia" }.also { it.memberships[birch.id] = 0L; it.currentEntityId = birch.id }
            }
            // The scanned URL carries Nadia's invite token.
            scan(scenario, "dormerix://user_join/${nadia.inviteToken}")
            waitForText("Join with this user?")
            waitForText("Nadia")
            tapFirst("Join")
            compose.waitUntil(30_000) { server.locked { device.currentEntityId } == birch.id }
            // Nadia must be recorded as the enroller of this device in Birch Hall.
            assertEquals(nadia.id, server.locked { device.enrollers[birch.id] })
        }
    }

    @Test
    fun webAppLinkGivenToTheActivityConnectsTheWebAppOnceOnboarded() {
        // The link arrives in the starting intent and is acted on only after onboarding is done.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("dormerix://webapp/DESK-2024-token")).setClass(app, DormerixActivity::class.java)
        ActivityScenario.launch<DormerixActivity>(link).use {
            onboard()
            // The onboarding's segments reached the server (job 2).
            assertEquals(mapOf("building" to "A", "floor" to "ground"), server.locked { device.segments.toMap() })
            waitForText("The web app is connected to your account.")
            // The web token must be bound to this device's user.
            assertEquals(device.id, server.locked { webTokens.getValue("DESK-2024-token").userId })
        }
    }
}
