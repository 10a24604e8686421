// Stand-in for the Entrust Java Toolkit: nothing is contacted; login writes the digital ID to the token file.
package com.entrust.toolkit;

import com.entrust.toolkit.credentials.TokenCredentialCreator;
import com.entrust.toolkit.credentials.TokenWriter;
import com.entrust.toolkit.util.ManagerTransport;
import com.entrust.toolkit.util.SecureStringBuffer;
import com.entrust.toolkit.x509.directory.JNDIDirectory;

import java.io.IOException;

public class User
{
    private JNDIDirectory directory;
    private ManagerTransport manager;
    private TokenWriter writer;

    public void setConnections(JNDIDirectory directory, ManagerTransport manager)
    {
        this.directory = directory;
        this.manager = manager;
    }

    public void setCredentialWriter(TokenWriter writer)
    {
        this.writer = writer;
    }

    // Serves a creator and a recoverer alike. No Security Manager is reached, so the password is not checked.
    public void login(TokenCredentialCreator credentials, SecureStringBuffer password) throws IOException
    {
        credentials.writeTo(writer, manager, directory);
    }

    // Nothing is held open, so logging out, logged in or not, has nothing to release.
    public void logout()
    {
    }
}
