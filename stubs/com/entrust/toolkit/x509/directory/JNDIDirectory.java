// Stand-in for the Entrust Java Toolkit: keeps the directory's host and port; nothing is contacted.
package com.entrust.toolkit.x509.directory;

public class JNDIDirectory
{
    private final String address;

    public JNDIDirectory(String host, int port)
    {
        address = host + ":" + port;
    }

    public String toString()
    {
        return address;
    }
}
