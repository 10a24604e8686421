import QualaVia.EnrollmentManager;
import QualaVia.QualaViaException;

import java.io.File;
import java.io.PrintStream;

// Puts a digital ID on the token: enroll|recover tokenPassword authCode tokenPath tokenFileName ELAlias
// managerHost managerPort directoryHost directoryPort tokenType enableTrace
public class Example
{
    public static void main(String[] args) throws QualaViaException
    {
        // With tracing on, the calls leave System.out on the closed log
        PrintStream out = System.out;
        // Any first argument other than "enroll", including a misspelling, runs Recover. Fewer
        // than twelve arguments throw ArrayIndexOutOfBoundsException, and a non-numeric port or
        // token type throws NumberFormatException.
        if (args[0].equals("enroll"))
            EnrollmentManager.Enroll(args[1], args[2], args[3], args[4], args[5], args[6], Integer.parseInt(args[7]),
                    args[8], Integer.parseInt(args[9]), Integer.parseInt(args[10]), Boolean.parseBoolean(args[11]));
        else
            EnrollmentManager.Recover(args[1], args[2], args[3], args[4], args[5], args[6], Integer.parseInt(args[7]),
                    args[8], Integer.parseInt(args[9]), Integer.parseInt(args[10]), Boolean.parseBoolean(args[11]));
        // The file is tokenPath joined with tokenFileName, so "C:\t" and "a.tkn" give C:\t\a.tkn.
        out.println(args[0] + ": digital ID written to " + new File(args[3], args[4]));
    }
}
