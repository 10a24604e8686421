/*
 * Tests run EnrollmentManager's Enroll and Recover against a fresh temporary folder from the rule,
 * then check the token file they leave, the trace log and the messages of failures. The trace test
 * changes process-wide state (standard streams and java.io.tmpdir) and puts it back in a finally
 * block, so later tests are not affected.
 */
package QualaVia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class EnrollmentManagerTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void enrollWritesCreatedIdWithoutSecrets() throws Exception
    {
        String tokenPath = folder.getRoot().getPath();
        EnrollmentManager.Enroll("1234", "AUTH-5678", tokenPath, "token.tkn", "password",
                "manager.local", 829, "directory.local", 389, 2, false);
        // The expected lines are the outcome, then token type, library, and manager and directory
        // host:port; neither the PIN "1234" nor "AUTH-5678" may appear.
        assertEquals(Arrays.asList("created", "token type: 2", "library: eTPKCS11.dll",
                "manager: manager.local:829", "directory: directory.local:389"),
                Files.readAllLines(folder.getRoot().toPath().resolve("token.tkn")));
    }

    @Test
    public void recoverWritesRecoveredId() throws Exception
    {
        String tokenPath = folder.getRoot().getPath();
        EnrollmentManager.Recover("1234", "AUTH-5678", tokenPath, "token.tkn", "password",
                "manager.local", 829, "directory.local", 389, 2, false);
        // Only the first line is checked; Recover writes "recovered" where Enroll writes
        // "created".
        assertEquals("recovered", Files.readAllLines(folder.getRoot().toPath().resolve("token.tkn")).get(0));
    }

    @Test
    public void traceAppendsFailureToLog() throws Exception
    {
        PrintStream out = System.out;
        PrintStream err = System.err;
        String tmpdir = System.getProperty("java.io.tmpdir");
        Path log = folder.getRoot().toPath().resolve("TMS_Entrust.log");
        // Seeding the log lets the test show that a traced run appends to it rather than
        // overwriting it.
        Files.write(log, "earlier run\n".getBytes());
        // The log is expected under java.io.tmpdir, so pointing that property at the folder makes
        // the log readable here.
        System.setProperty("java.io.tmpdir", folder.getRoot().getPath());
        try
        {
            QualaViaException e = assertThrows(QualaViaException.class, () -> EnrollmentManager.Enroll("1234", "",
                    folder.getRoot().getPath(), "token.tkn", "password", "manager.local", 829, "directory.local", 389, 2, true));
            assertEquals("The authorization code is empty", e.getMessage());
        }
        finally
        {
            // The streams must be restored even on failure, since tracing leaves them redirected.
            System.setOut(out);
            System.setErr(err);
            System.setProperty("java.io.tmpdir", tmpdir);
        }
        String text = new String(Files.readAllBytes(log));
        assertTrue(text.startsWith("earlier run\n"));
        assertTrue(text.contains("The authorization code is empty"));
        // This property is not reset afterwards.
        assertEquals("4", System.getProperty("com.entrust.toolkit.pkcs11.JNIPKCS11.trace"));
    }

    @Test
    public void missingTokenFolderFailsWithIoMessage()
    {
        Path missing = folder.getRoot().toPath().resolve("absent");
        QualaViaException e = assertThrows(QualaViaException.class, () -> EnrollmentManager.Recover("1234", "AUTH-5678",
                missing.toString(), "token.tkn", "password", "manager.local", 829, "directory.local", 389, 2, false));
        // Files.write on a missing directory fails with a message that is just the full file path,
        // for example ".../absent/token.tkn".
        assertEquals(missing.resolve("token.tkn").toString(), e.getMessage());
    }
}
