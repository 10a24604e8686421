// Stand-in for the Entrust Java Toolkit: creates a digital ID on the token; no token or Security Manager is reached.
package com.entrust.toolkit.credentials;

import com.entrust.toolkit.pkcs11.PKCS11LibraryConnection;
import com.entrust.toolkit.util.AuthorizationCode;
import com.entrust.toolkit.util.ManagerTransport;
import com.entrust.toolkit.util.SecureStringBuffer;
import com.entrust.toolkit.x509.directory.JNDIDirectory;

import java.io.IOException;

public class TokenCredentialCreator
{
    private final String outcome;
    private final SecureStringBuffer tokenPIN;
    private final AuthorizationCode authCode;
    private final int tokenType;
    private final PKCS11LibraryConnection library;

    public TokenCredentialCreator(SecureStringBuffer tokenPIN, AuthorizationCode authCode, int tokenType, PKCS11LibraryConnection library)
    {
        this("created", tokenPIN, authCode, tokenType, library);
    }

    TokenCredentialCreator(String outcome, SecureStringBuffer tokenPIN, AuthorizationCode authCode, int tokenType, PKCS11LibraryConnection library)
    {
        this.outcome = outcome;
        this.tokenPIN = tokenPIN;
        this.authCode = authCode;
        this.tokenType = tokenType;
        this.library = library;
    }

    // The token refuses an empty PIN and the Security Manager an empty authorization code; neither is ever written.
    public void writeTo(TokenWriter writer, ManagerTransport manager, JNDIDirectory directory) throws IOException
    {
        if (tokenPIN.length() == 0)
            throw new IllegalArgumentException("The token PIN is empty");
        if (authCode.length() == 0)
            throw new IllegalArgumentException("The authorization code is empty");
        writer.write(outcome, "token type: " + tokenType, "library: " + library,
                "manager: " + manager, "directory: " + directory);
    }
}
