// Stand-in for the Entrust Java Toolkit: recovers an existing digital ID onto the token, written as the creator does.
package com.entrust.toolkit.credentials;

import com.entrust.toolkit.pkcs11.PKCS11LibraryConnection;
import com.entrust.toolkit.util.AuthorizationCode;
import com.entrust.toolkit.util.SecureStringBuffer;

public class TokenCredentialRecoverer extends TokenCredentialCreator
{
    public TokenCredentialRecoverer(SecureStringBuffer tokenPIN, AuthorizationCode authCode, int tokenType, PKCS11LibraryConnection library)
    {
        super("recovered", tokenPIN, authCode, tokenType, library);
    }
}
