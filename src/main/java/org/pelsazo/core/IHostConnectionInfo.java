/*
 * Serializable details of one client connection, so they can travel over RMI.
 */
package org.pelsazo.core;

import java.io.Serializable;

public interface IHostConnectionInfo extends Serializable
{
    public String getClientTitle();

    boolean isLocalhost();

    String getPlayerName();
}
