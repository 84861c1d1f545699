/*
 * Declares the remote calls that clients make on the host over RMI. A client connects by handing
 * over its IClient proxy, in one of three forms, and disconnects with its connection info. Clients
 * can also read and store integer properties keyed by client title, and read the combatant list
 * and the current index.
 */
package org.pelsazo.core;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

import org.pelsazo.objects.ICombatant;

public interface IHost extends Remote
{
    public void connect(final IClient clientProxy) throws RemoteException;

    public void connect(final IClient clientProxy, final String ip, final String hostName) throws RemoteException;

    public void connect(final IClient clientProxy, final String password) throws RemoteException;

    public void disconnect(final IHostConnectionInfo clientInfo) throws RemoteException;

    public int getProperty(final String clientTitle, final int defaultVal) throws RemoteException;

    public void setProperty(final String clientTitle, final int value) throws RemoteException;

    public List<ICombatant> getCombatants() throws RemoteException;

    public int getCurrentIndex() throws RemoteException;
}
