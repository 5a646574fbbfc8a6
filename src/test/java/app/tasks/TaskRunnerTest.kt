/*
 * Runs the installation id task twice against a file-backed store. First nothing is stored, and
 * the task must create an unregistered id and report it to listeners once. Then a registered entry
 * is saved, and the task must leave it as it is. The registrar runs its work on Runnable::run, so
 * everything finishes inside run() and the store can be read straight afterwards.
 */
package app.tasks

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import installations.FidRegistrar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import persistence.Installation
import persistence.InstallationResult
import persistence.InstallationStore
import persistence.InstallationStore.RegistrationStatus
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TaskRunnerTest {
    @Test
    fun fidTaskGivesANeverGeneratedInstallationAnIdAndKeepsARegisteredOne() {
        val context = RuntimeEnvironment.getApplication()
        // The app is initialised under its own name, which keeps this instance apart from any
        // default one.
        val firebase = FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").build(), "fid")
        val store = InstallationStore(File(context.filesDir, "installation"))
        val registrar = FidRegistrar(firebase, store, Runnable::run)
        val heard = mutableListOf<InstallationResult>()
        registrar.listeners += FidRegistrar.Listener { heard += it }

        TaskRunner(registrar).run()
        val made = store.read() as Installation
        assertNotNull(made.fid)
        assertEquals(RegistrationStatus.UNREGISTERED, made.status)
        assertEquals(made.fid, (heard.single() as Installation).fid)

        // This overwrites the generated entry, so the second run starts from an id already marked
        // registered.
        store.save(Installation("kept", RegistrationStatus.REGISTERED))
        TaskRunner(registrar).run()
        val kept = store.read() as Installation
        assertEquals("kept", kept.fid)
        assertEquals(RegistrationStatus.REGISTERED, kept.status)
    }
}
