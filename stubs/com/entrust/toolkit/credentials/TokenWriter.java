// Stand-in for the Entrust Java Toolkit: writes the token file as plain text, one value a line.
package com.entrust.toolkit.credentials;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

public class TokenWriter
{
    private final String tokenPath;
    private final String tokenFileName;

    public TokenWriter(String tokenPath, String tokenFileName)
    {
        this.tokenPath = tokenPath;
        this.tokenFileName = tokenFileName;
    }

    void write(String... lines) throws IOException
    {
        Files.write(Paths.get(tokenPath, tokenFileName), Arrays.asList(lines));
    }
}
