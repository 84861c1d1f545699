/*
 * Immutable record of one client's connection: the title the host built, the player name, and
 * whether the client runs on the host's machine. The host creates it in connect, hands it to the
 * client, and uses it as the value in its client map.
 */
package org.pelsazo.core;

/**
 * What the host tells a client about its connection.
 */
public class HostConnectionInfo implements IHostConnectionInfo
{
    private final String clientTitle;
    private final String playerName;
    private final boolean localhost;

    public HostConnectionInfo(final String clientTitle, final String playerName, final boolean localhost)
    {
        this.clientTitle = clientTitle;
        this.playerName = playerName;
        this.localhost = localhost;
    }

    @Override
    public String getClientTitle()
    {
        return clientTitle;
    }

    @Override
    public boolean isLocalhost()
    {
        return localhost;
    }

    @Override
    public String getPlayerName()
    {
        return playerName;
    }
}
