// Stand-in for the Entrust Java Toolkit: an authorization code is a secret like the others.
package com.entrust.toolkit.util;

public class AuthorizationCode extends SecureStringBuffer
{
    public AuthorizationCode(StringBuffer code)
    {
        super(code);
    }
}
