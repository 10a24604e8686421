// Stand-in for the Entrust Java Toolkit: keeps the Security Manager's host and port; nothing is contacted.
package com.entrust.toolkit.util;

public class ManagerTransport
{
    private final String address;

    public ManagerTransport(String host, int port)
    {
        address = host + ":" + port;
    }

    public String toString()
    {
        return address;
    }
}
