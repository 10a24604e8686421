/*
 * Creates or recovers a user's credentials on a hardware token through the toolkit's User login,
 * with the same steps in both methods. Each one can first send System.out and System.err to an
 * appending log file in the temp directory and set the toolkit trace properties to level 4. It
 * then builds a User, attaches a directory and a manager transport, sets a TokenWriter, wraps the
 * secrets, and logs in with a creator or a recoverer before logging out. Any Throwable is printed
 * and rethrown as a QualaViaException that carries only its message, and the redirected streams
 * stay in place after the call returns.
 */
package QualaVia;

import com.entrust.toolkit.User;
import com.entrust.toolkit.credentials.TokenCredentialCreator;
import com.entrust.toolkit.credentials.TokenCredentialRecoverer;
import com.entrust.toolkit.credentials.TokenWriter;
import com.entrust.toolkit.pkcs11.PKCS11LibraryConnection;
import com.entrust.toolkit.util.AuthorizationCode;
import com.entrust.toolkit.util.ManagerTransport;
import com.entrust.toolkit.util.SecureStringBuffer;
import com.entrust.toolkit.x509.directory.JNDIDirectory;

import java.io.FileOutputStream;
import java.io.PrintStream;

public class EnrollmentManager
{
	/**
	 * Enrolls by logging in with a TokenCredentialCreator; tokenType and the PKCS#11 connection
	 * are handed to that creator unchanged.
	 */
	public static void Enroll( String tokenPassword, String authCode, String tokenPath,
                              String tokenFileName, String ELAlias,
                              String entrustServerHost, int entrustServerPort,
                              String entrustDirectoryHost,int entrustDirectoryPort, int tokenType, boolean enableTrace ) throws QualaViaException
	{
		// Both are declared outside the try and start as null so the finally block can refer to
		// them whatever point the try reached.
		User user = null;
        FileOutputStream trace = null;
        try{
        // Turn on debug tracing if requested
    	if(enableTrace){
            /********************************************************************************/
            // DEBUGGING ONLY
            /********************************************************************************/

            String logFile = System.getProperty("java.io.tmpdir").concat("/TMS_Entrust.log");
            // The second argument true opens the file in append mode, so each traced call adds to
            // the same log rather than replacing it.
            trace = new FileOutputStream(logFile, true);

            // Manipulate the System.out and System.err streams to use our
            // new FileOutputStream
            System.setOut(new PrintStream(trace));
            // Both streams wrap one FileOutputStream, so normal and error output mix in a single
            // file; the change is JVM-wide and is not undone here.
            System.setErr(new PrintStream(trace));

            // Turn on JCAV tracing at level 4
            java.lang.System.setProperty("com.entrust.toolkit.security.provider.Initializer.trace", "4");
            // These properties are set before any toolkit object below is constructed.
            java.lang.System.setProperty("com.entrust.toolkit.security.provider.JCEVerifier.trace", "4");

            // Turn on JNI level tracing
            java.lang.System.setProperty("com.entrust.toolkit.pkcs11.JNIPKCS11.trace", "4");

            // Turn on tracing for revocation checking
            java.lang.System.setProperty("com.entrust.toolkit.x509.revocation.RevocationChecker.trace", "4");

            // Turn on Directory level tracing
            java.lang.System.setProperty("com.entrust.toolkit.x509.directory.JNDIDirectory.trace", "4");

            // Turn on certificate store tracing
            java.lang.System.setProperty("com.entrust.toolkit.x509.certstore.CollectionCS.trace", "4");
            java.lang.System.setProperty("com.entrust.toolkit.x509.certstore.CertificateGraph.trace", "4");
            /********************************************************************************/
        }
    	// Make User object
        user = new User();

        // Make manager transport
        ManagerTransport managerTransport = new ManagerTransport(entrustServerHost, entrustServerPort);
		// The directory and the manager transport are registered together on the User before any
		// login.
		user.setConnections(new JNDIDirectory(entrustDirectoryHost,entrustDirectoryPort),managerTransport);

        // Set TokenWriter
       user.setCredentialWriter(new TokenWriter(tokenPath, tokenFileName));

        // The ELAlias value becomes the password argument passed to login below.
        SecureStringBuffer entAdminPwd = new SecureStringBuffer(new StringBuffer(ELAlias));
        SecureStringBuffer tokenPIN = new SecureStringBuffer(new StringBuffer(tokenPassword));
        AuthorizationCode authCodeObj = new AuthorizationCode(new StringBuffer(authCode));
		// The library name is fixed and does not depend on tokenType.
		PKCS11LibraryConnection pkcs11 = new PKCS11LibraryConnection("eTPKCS11.dll");
		TokenCredentialCreator tokenCreator=new TokenCredentialCreator(tokenPIN, authCodeObj,tokenType,pkcs11);
		// Logging in with the creator is the step that does the enrollment, and the session is
		// closed straight after.
		user.login(tokenCreator,entAdminPwd);
		user.logout();
        
	}
	catch (java.lang.Throwable e)
	{
		// The stack trace goes only to System.out, which is the log file when tracing is on. The
		// rethrown exception keeps just the message, which may be null.
		System.out.println(e.getMessage());
		e.printStackTrace(System.out);
		throw new QualaViaException(e.getMessage());
	}
	finally
	{   try
		{
            // This runs after the explicit logout as well, and also when user is still null. Any
            // exception here is swallowed so it cannot replace the QualaViaException already in
            // flight.
            user.logout();
            if (trace != null)
			{
				// Closes the log only if tracing opened it.
				trace.close();
			}

		}
		catch (Exception e)
		{
	
		}
	}
	}

    /**
     * Does the same as Enroll step for step, but logs in with a TokenCredentialRecoverer instead
     * of a creator.
     */
    public static void Recover( String tokenPassword, String authCode, String tokenPath,
								String tokenFileName, String ELAlias,
								String entrustServerHost, int entrustServerPort,
								String entrustDirectoryHost,int entrustDirectoryPort, int tokenType, boolean enableTrace ) throws QualaViaException
	{
		User user = null;
		FileOutputStream trace = null;
		try{
			// Turn on debug tracing if requested
			if(enableTrace){
				/********************************************************************************/
				// DEBUGGING ONLY
				/********************************************************************************/

				String logFile = System.getProperty("java.io.tmpdir").concat("/TMS_Entrust.log");
				trace = new FileOutputStream(logFile, true);

				// Manipulate the System.out and System.err streams to use our
				// new FileOutputStream
				System.setOut(new PrintStream(trace));
				System.setErr(new PrintStream(trace));

				// Turn on JCAV tracing at level 4
				java.lang.System.setProperty("com.entrust.toolkit.security.provider.Initializer.trace", "4");
				java.lang.System.setProperty("com.entrust.toolkit.security.provider.JCEVerifier.trace", "4");

				// Turn on JNI level tracing
				java.lang.System.setProperty("com.entrust.toolkit.pkcs11.JNIPKCS11.trace", "4");

				// Turn on tracing for revocation checking
				java.lang.System.setProperty("com.entrust.toolkit.x509.revocation.RevocationChecker.trace", "4");

				// Turn on Directory level tracing
				java.lang.System.setProperty("com.entrust.toolkit.x509.directory.JNDIDirectory.trace", "4");

				// Turn on certificate store tracing
				java.lang.System.setProperty("com.entrust.toolkit.x509.certstore.CollectionCS.trace", "4");
				java.lang.System.setProperty("com.entrust.toolkit.x509.certstore.CertificateGraph.trace", "4");
				/********************************************************************************/
			}
			// Make User object
			user = new User();

			// Make manager transport
			ManagerTransport managerTransport = new ManagerTransport(entrustServerHost, entrustServerPort);
			user.setConnections(new JNDIDirectory(entrustDirectoryHost,entrustDirectoryPort),managerTransport);

			// Set TokenWriter
			user.setCredentialWriter(new TokenWriter(tokenPath, tokenFileName));

			SecureStringBuffer entAdminPwd = new SecureStringBuffer(new StringBuffer(ELAlias));
			SecureStringBuffer tokenPIN = new SecureStringBuffer(new StringBuffer(tokenPassword));
			AuthorizationCode authCodeObj = new AuthorizationCode(new StringBuffer(authCode));
			PKCS11LibraryConnection pkcs11 = new PKCS11LibraryConnection("eTPKCS11.dll");
			// Takes the same PIN, authorization code, tokenType and library connection as the
			// creator in Enroll.
			TokenCredentialRecoverer tokenRecoverer=new TokenCredentialRecoverer(tokenPIN, authCodeObj,tokenType,pkcs11);

			// Logging in with the recoverer carries out the recovery, and the logout follows at
			// once.
			user.login(tokenRecoverer,entAdminPwd);
			user.logout();

		}
		catch (java.lang.Throwable e)
		{
			System.out.println(e.getMessage());
			// Unlike Enroll, this prints the trace to System.err, which also points to the log
			// file when tracing is on.
			e.printStackTrace();
			throw new QualaViaException(e.getMessage());
		}
		finally
		{   try
		{
			// The same swallowed cleanup as in Enroll: a second logout and closing the log if one
			// was opened.
			user.logout();
			if (trace != null)
			{
				trace.close();
			}

		}
		catch (Exception e)
		{

		}
		}
	}
}
