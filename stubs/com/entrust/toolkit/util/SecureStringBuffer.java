// Stand-in for the Entrust Java Toolkit: holds a secret, which it never shows.
package com.entrust.toolkit.util;

public class SecureStringBuffer
{
    private final StringBuffer value;

    public SecureStringBuffer(StringBuffer value)
    {
        this.value = value;
    }

    public int length()
    {
        return value.length();
    }
}
