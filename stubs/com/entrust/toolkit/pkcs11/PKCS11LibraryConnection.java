// Stand-in for the Entrust Java Toolkit: keeps the PKCS#11 library's name; nothing is loaded.
package com.entrust.toolkit.pkcs11;

public class PKCS11LibraryConnection
{
    private final String library;

    public PKCS11LibraryConnection(String library)
    {
        this.library = library;
    }

    public String toString()
    {
        return library;
    }
}
